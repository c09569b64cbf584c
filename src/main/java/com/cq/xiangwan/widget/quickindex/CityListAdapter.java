/*
 * Adapts a list of CityModel for a ListView, reusing row views and deciding per row whether to
 * show a letter header. The header rule compares each city only with the row before it, so the
 * list has to be grouped by pinyin initial.
 */
package com.cq.xiangwan.widget.quickindex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.poisearch.util.CityModel;
import com.cq.xiangwan.R;

import java.util.ArrayList;

/**
 * City list of SelectCityActivity: one row per city, in list order, so a row position is the city's index. The
 * first city of each pinyin letter shows that letter as a header above it.
 */
public class CityListAdapter extends BaseAdapter {
    private final ArrayList<CityModel> cities;

    public CityListAdapter(ArrayList<CityModel> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityModel getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, so every field, header visibility included, is set
        // again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tvLetter);
        TextView tvCityName = convertView.findViewById(R.id.tvCityName);
        CityModel city = cities.get(position);
        String letter = letterOf(city);
        // A header shows on the first row and wherever the initial changes: beijing followed by
        // baoding share B, so only the first of them shows it.
        boolean first = position == 0 || !letter.equals(letterOf(cities.get(position - 1)));
        tvLetter.setText(letter);
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvCityName.setText(city.getCity());
        return convertView;
    }

    private String letterOf(CityModel city) {
        String pinyin = city.getPinyin();
        // Cities without a pinyin fall under "#".
        return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
    }
}
