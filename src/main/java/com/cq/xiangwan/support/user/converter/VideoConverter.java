/*
 * Stores a VideoBean in a greenDAO column as JSON text and parses it back with Gson. A null column
 * value yields a null bean.
 */
package com.cq.xiangwan.support.user.converter;

import com.cq.xiangwan.entity.common.VideoBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoConverter implements PropertyConverter<VideoBean, String> {

    @Override
    public VideoBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, VideoBean.class);
    }

    @Override
    public String convertToDatabaseValue(VideoBean videoBean) {
        return new Gson().toJson(videoBean);
    }
}
