package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;

import java.util.List;

/**
 * The tag list is the only callback; this view declares no error path of its own.
 */
public interface FindContract$View extends BaseView {
    void showTags(List<String> list);
}
