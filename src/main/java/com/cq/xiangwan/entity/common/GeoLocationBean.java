package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * Geo point of an activity (ActBean.geoLocation); the app reads none of its fields.
 */
public class GeoLocationBean extends BaseEntity {
}
