/*
 * Keeps a list of PictureBean in one greenDAO text column by writing it as a JSON array with Gson
 * and parsing it back on read.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.common.PictureBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PictureListConverter implements PropertyConverter<List<PictureBean>, String> {
    /**
     * The anonymous TypeToken subclass captures the full generic type, so Gson builds PictureBean
     * elements rather than maps, and the list it returns is an ArrayList.
     */
    private final Type listType = new TypeToken<ArrayList<PictureBean>>() {
    }.getType();

    @Override
    public List<PictureBean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<PictureBean> gsonList) {
        return new Gson().toJson(gsonList);
    }
}
