/*
 * Keeps a list of XWEventSiteReviewBean in one greenDAO text column as a JSON array, written and
 * parsed with Gson.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReviewListConverter implements PropertyConverter<List<XWEventSiteReviewBean>, String> {
    /**
     * Capturing List<XWEventSiteReviewBean> through a TypeToken lets Gson rebuild typed review
     * elements; it is built once per converter instance and reused on every read.
     */
    private final Type listType = new TypeToken<List<XWEventSiteReviewBean>>() {
    }.getType();

    @Override
    public List<XWEventSiteReviewBean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<XWEventSiteReviewBean> gsonList) {
        return new Gson().toJson(gsonList);
    }
}
