package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.SiteTabBean;

import java.util.List;

/**
 * Only delivers tabs; no error callback is declared in this contract.
 */
public interface SiteTabContract$View extends BaseView {
    void showSiteTabs(List<SiteTabBean> list);
}
