/*
 * MVP contract of the debate vote tab: the presenter fills the View with debates, one banner and
 * push entries. It reports each vote either as a count change for one row or as a code with its
 * result text.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.entity.debate.DebatePushBean;

import java.util.List;

/**
 * Debate vote tab.
 */
public interface VoteContract {

    interface View extends BaseView {
        void showDebateList(List<DebateBaseBean> list);

        void showBanner(AdBannerBean adBannerBean);

        /**
         * A vote from this device went through: position is the row's data index, group1or2 the
         * side voted for (1 positive, 2 negative).
         */
        void updateVoteCount(int position, int group1or2);

        void showPushList(List<DebatePushBean> list);

        /**
         * Takes a numeric code beside the text, so the view can branch on the code rather than
         * parse the message.
         */
        void showVoteResult(int code, String result);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
