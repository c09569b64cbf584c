/*
 * Lets greenDAO store a UserBean as a single JSON string column, written with Gson.toJson and read
 * back with Gson.fromJson. A new Gson is created on each call.
 */
package com.cq.xiangwan.entity.login;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserConvert implements PropertyConverter<UserBean, String> {

    @Override
    public UserBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, UserBean.class);
    }

    @Override
    public String convertToDatabaseValue(UserBean entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
