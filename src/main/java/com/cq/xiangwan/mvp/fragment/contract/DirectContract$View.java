package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;

import java.util.List;

/**
 * A single list and one banner, with no paging flags at all.
 */
public interface DirectContract$View extends BaseView {

    /**
     * Unlike the paged lists in this package, this list carries no refresh or completion flags.
     */
    void showDebateList(List<DebateBaseBean> list);

    void showBanner(AdBannerBean banner);

    void showError(String s);
}
