/*
 * Receives the soft keyboard height, zero when hidden, and the current orientation.
 */
package com.cq.xiangwan.e.keyboard;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
