/*
 * Carries one int visibility value, whose intended values are listed in the nested Visible
 * constants.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ToggleBean extends BaseEntity{

    private int isVisible;

    public ToggleBean(@VisibleType int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(@VisibleType int isVisible) {
        this.isVisible = isVisible;
    }

    public interface Visible{
        int VISIBLE = 0;
        int GONE = 1;
        int TOGGLE = 2;
    }

    /**
     * Marker for int parameters that is kept in the class file but not at runtime. Nothing here
     * checks the value, so the constructor and setter accept any int.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.PARAMETER)
    @interface VisibleType {}
}
