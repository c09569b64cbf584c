package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;

public interface InstructContract$View extends BaseView {
    /**
     * Both calls pair a position with a title, so caller and view must agree on indexing.
     */
    void showInstruction(int position, String title);

    void showStepInfo(int position, String title);
}
