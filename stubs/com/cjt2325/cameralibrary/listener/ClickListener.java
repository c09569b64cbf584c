// Stand-in for CJT2325's ClickListener (com.cjt2325.cameralibrary 1.1.9, not served): a button of the camera view.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
