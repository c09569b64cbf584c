/*
 * Saves a list of strings in one greenDAO text column as a JSON array and parses it back with
 * Gson. A null column value reads back as a null list.
 */
package com.cq.xiangwan.support.user.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The TypeToken is created on each read.
        return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> gsonList) {
        return new Gson().toJson(gsonList);
    }
}
