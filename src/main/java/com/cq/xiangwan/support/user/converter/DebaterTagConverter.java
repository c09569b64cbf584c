/*
 * Stores a DebaterTagBean in a greenDAO column as JSON text and rebuilds it on read, using Gson in
 * both directions. A null database value comes back as a null bean.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DebaterTagConverter implements PropertyConverter<DebaterTagBean, String> {

    @Override
    public DebaterTagBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, DebaterTagBean.class);
    }

    @Override
    public String convertToDatabaseValue(DebaterTagBean tagBean) {
        return new Gson().toJson(tagBean);
    }
}
