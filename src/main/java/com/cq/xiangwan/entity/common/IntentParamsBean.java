/*
 * Carries an id and an integer intent type as a plain entity, with a default constructor and
 * setters, so the two start as null and 0 until they are set.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

public class IntentParamsBean extends BaseEntity {
    private String id;
    private int intentType;

    public String getId() {
        return id;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }
}
