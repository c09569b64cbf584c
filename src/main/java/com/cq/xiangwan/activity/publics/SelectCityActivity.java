/*
 * Lets the user pick a city from an indexed list or by search, and returns it as the activity
 * result. preInitViews reads the caller's city and creates both adapters, initViews loads the
 * grouped city list into the shared cities list, and initData wires the quick index and the click
 * handlers. Typing filters cities into searchResults, and the flipper switches between the full
 * list and the results. Every pick goes through returnCity.
 */
package com.cq.xiangwan.activity.publics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.poisearch.util.CityModel;
import com.amap.poisearch.util.CityUtil;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.searchcity.SearchCityAdapter;
import com.cq.xiangwan.widget.quickindex.CityListAdapter;
import com.cq.xiangwan.widget.quickindex.PinyinUtils;
import com.cq.xiangwan.widget.quickindex.QuickView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择城市界面
 */
public class SelectCityActivity extends BaseActivity {
    ListView listView;
    QuickView quickBar;
    TextView tvShow;
    TextView tvCityName;
    ViewFlipper viewFlipper;
    RecyclerView recyclerViewSearch;
    /**
     * Shared by cityAdapter, the quick index and the list click handler, so a position means the
     * same entry in all three.
     */
    private ArrayList<CityModel> cities = new ArrayList<>();
    private CityListAdapter cityAdapter;
    private String cityName;
    private SearchCityAdapter searchAdapter;
    private ArrayList<CityModel> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_choose_city;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        //滚动到指定位置
        quickBar.setIndexData(tvShow, cities, position -> listView.smoothScrollToPositionFromTop(position, 0, 200));
        listView.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            returnCity(cities.get(position));
        });
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.root) {
                returnCity(searchResults.get(position));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        ArrayList<CityModel> cities = CityUtil.getGroupCityList(this);
        this.cities.clear();
        this.cities.addAll(cities);
        // Removing through the iterator avoids a ConcurrentModificationException while filtering.
        // Cities with a zero latitude or longitude are dropped, since the caller moves the map to
        // these coordinates.
        for (Iterator<CityModel> iterator = this.cities.iterator(); iterator.hasNext(); ) {
            CityModel cityModel = iterator.next();
            cityModel.setPinyin(PinyinUtils.formatPinyin(cityModel.getPinyin(), true));
            if (cityModel.getLat() == 0 || cityModel.getLng() == 0) {
                iterator.remove();
            }
        }
        quickBar.setData(this.cities);
        // cityAdapter was built over this same list in preInitViews, so only a notify is needed.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void preInitViews() {
        super.preInitViews();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            cityName = bundle.getString("KEY_CITY");
            tvCityName.setText("当前城市 " + cityName);
        }
        cityAdapter = new CityListAdapter(cities);
        listView.setAdapter(cityAdapter);

        recyclerViewSearch.setLayoutManager(layoutManager);
        searchAdapter = new SearchCityAdapter(searchResults);
        recyclerViewSearch.setAdapter(searchAdapter);

        viewFlipper.setDisplayedChild(0);//显示第一个子视图
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finishAfterTransition();
                break;
        }
    }

    public void onTextChanged(CharSequence text) {
        searchResults.clear();
        String inputString = text.toString();

        if (AppUtils.isStringNotEmpty(inputString) && AppUtils.isListNotEmpty(cities)) {
            for (int i = 0; i < cities.size(); i++) {
                // Chinese names match by substring, and pinyin matches without regard to case; for
                // example, the input "gz" matches a pinyin that contains "GZ".
                if (cities.get(i).getCity().contains(inputString) ||
                        cities.get(i).getPinyin().toUpperCase().contains(inputString.toUpperCase())) {
                    searchResults.add(cities.get(i));
                }
            }
        }

        // Child 1 shows the results; empty input or no match returns to the full list at child 0.
        if (AppUtils.isListNotEmpty(searchResults)) {
            viewFlipper.setDisplayedChild(1);
            searchAdapter.notifyDataSetChanged();
        } else {
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void returnCity(CityModel cityModel) {
        intent = new Intent();
        // Returned under KEY_BEAN, which SelectAddressActivity reads back as a CityModel.
        intent.putExtra("KEY_BEAN", cityModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
