package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.ActContentBean;

public interface InstructContract {

    interface View extends BaseView {
        /**
         * Both calls get back the block that was uploaded, wherever it has moved since.
         */
        void showInstruction(ActContentBean item, String title);

        void showStepInfo(ActContentBean item, String title);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
