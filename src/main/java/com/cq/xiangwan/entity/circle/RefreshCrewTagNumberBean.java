/*
 * Describes a count change at one tag index. It is built through getAdd or getReduce, which fix
 * isAdd to true or false.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

/**
 * 成员标签上的人数变更刷新
 */
public class RefreshCrewTagNumberBean extends BaseEntity {
    private int index;
    private boolean isAdd;

    /**
     * Private, so code outside the class must use getAdd or getReduce. The index is stored without
     * any range check.
     */
    private RefreshCrewTagNumberBean(int index, boolean isAdd) {
        this.index = index;
        this.isAdd = isAdd;
    }

    public static RefreshCrewTagNumberBean getAdd(int index) {
        return new RefreshCrewTagNumberBean(index, true);
    }

    public static RefreshCrewTagNumberBean getReduce(int index) {
        return new RefreshCrewTagNumberBean(index, false);
    }

    public int getIndex() {
        return index;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
