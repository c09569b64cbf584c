/*
 * Holds two dimensions behind getters only. Both stay 0 unless something such as a JSON parser
 * fills them, since the class never assigns them.
 */
package com.cq.xiangwan.entity.message;

/**
 * Width and height of a video message, carried as JSON in the message's extra.
 */
public class VideoSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
