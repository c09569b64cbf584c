/*
 * Nests a no-argument callback that carries no positions, only the signal that the order changed.
 */
package com.cq.xiangwan.adapter.upload;

/**
 * Holds the callback that media upload lists fire after the user drags an item to a new place.
 */
public class MediaUploadAdapter {

    public interface OnOrderChangedListener {
        void onOrderChanged();
    }
}
