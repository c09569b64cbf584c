/*
 * Saves a list of UserBaseBean in one greenDAO text column as a JSON array, written and parsed
 * with Gson.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.user.UserBaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserBaseListConverter implements PropertyConverter<List<UserBaseBean>, String> {

    @Override
    public List<UserBaseBean> convertToEntityProperty(String databaseValue) {
        // A new TypeToken on each read tells Gson the element type, so entries come back as
        // UserBaseBean.
        return new Gson().fromJson(databaseValue, new TypeToken<List<UserBaseBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<UserBaseBean> gsonList) {
        return new Gson().toJson(gsonList);
    }
}
