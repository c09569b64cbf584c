package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.entity.debate.DebatePushBean;

import java.util.List;

public interface VoteContract$View extends BaseView {
    void showDebateList(List<DebateBaseBean> list);

    void showBanner(AdBannerBean adBannerBean);

    /**
     * Counts are addressed by debater id, not by row position, so reordering the list does not
     * change which row an update targets.
     */
    void updateVoteCount(int debaterId, int count);

    void showPushList(List<DebatePushBean> list);

    /**
     * The result is keyed by id and given as text.
     */
    void showVoteResult(int id, String result);

    void showError(String s);
}
