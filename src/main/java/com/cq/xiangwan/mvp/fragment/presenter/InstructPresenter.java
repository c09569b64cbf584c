package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.model.fragment.ContentModel;
import com.cq.xiangwan.entity.publics.ContentBean;
import com.cq.xiangwan.mvp.fragment.contract.InstructContract;

import java.util.List;

/**
 * Uploads content for one step of a multi-step flow.
 */
public class InstructPresenter extends BasePresenterImpl<InstructContract.View>
        implements InstructContract.Presenter {
    private ContentModel model;

    public InstructPresenter() {
        model = new ContentModel();
    }

    /**
     * step is final and is echoed to the view in both callbacks, so the returned URL or error
     * message is matched to the block that sent it.
     */
    public void loadInstruction(final ActContentBean step, List<NameValuePair> params) {
        model.uploadContent(params, new HttpCallback<ContentBean>() {
            @Override
            public void onSuccess(ContentBean result) {
                if (view != null) {
                    view.showStepInfo(step, result.getUrl());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showInstruction(step, message);
                }
            }
        });
    }
}
