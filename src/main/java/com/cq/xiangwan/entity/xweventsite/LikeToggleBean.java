/*
 * Immutable pair of a list position and a like flag, both set once in the constructor. The class
 * offers no way to change either.
 */
package com.cq.xiangwan.entity.xweventsite;

/**
 * EventBus event: the like state of the item at position changed.
 */
public class LikeToggleBean {

    private int position;
    private boolean like;

    public LikeToggleBean(int position, boolean like) {
        this.position = position;
        this.like = like;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLike() {
        return like;
    }
}
