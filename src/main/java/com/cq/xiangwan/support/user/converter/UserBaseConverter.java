/*
 * Stores a UserBaseBean in a greenDAO column as JSON text and parses it back with Gson. Each call
 * creates its own Gson, so the converter keeps no state.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.user.UserBaseBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserBaseConverter implements PropertyConverter<UserBaseBean, String> {
    @Override
    public UserBaseBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, UserBaseBean.class);
    }

    @Override
    public String convertToDatabaseValue(UserBaseBean userBean) {
        return new Gson().toJson(userBean);
    }
}
