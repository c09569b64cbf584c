package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.debate.DebateListBean;

/**
 * Data API of the debate manager screen (DebateListApi).
 */
public interface DebateListContract {

    void getDebateList(HttpCallback<DebateListBean> callback);
}
