/*
 * Screen showing the review state of one circle creation request. It reads the request id from the
 * "KEY_ID" extra, which the list screen sets for non-type-1 items, and asks the presenter for that
 * request. The presenter answers through showVerifyState or showStateError, and both hide the
 * loading indicator. Only non-empty fields replace the layout's text and image, and the numeric
 * state picks the status icon.
 */
package com.cq.xiangwan.activity.circle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyStateContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleVerifyStatePresenter;

/**
 * 圈子申请状态界面
 */
public class CircleVerifyStateActivity extends MVPBaseActivity<CircleVerifyStateContract.View, CircleVerifyStatePresenter> implements CircleVerifyStateContract.View {
    // 审核状态的信息
    ImageView ivCircleImage;
    /**
     * Receives the circle's remote image. ivCircleImage above holds the status icon instead.
     */
    RoundImageView riCircleImage;
    TextView tvCircleName;
    TextView tvCircleIntroduction;
    TextView tvStateDesc;
    /**
     * Bound as a LinearLayout here, unlike the same-named field in the list screen.
     */
    LinearLayout srlApplyCircle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_verify_state;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_verify_state;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置标题信息
        setTitle(AppUtils.getString(R.string.circle_create_title));
        // 获取传递的信息
        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            String circleId = bundle.getString("KEY_ID");
            // Without an id no request is made and no loading indicator is shown, so the layout
            // defaults stay on screen.
            if (AppUtils.isStringNotEmpty(circleId)) {
                showLoading();
                presenter.loadVerifyState(circleId);
            }
        }
    }

    @Override
    public void showVerifyState(CircleVerifyBean data) {
        hideLoading();
        if (data != null) {
            // Each field is written only when non-empty, so a blank value keeps whatever text the
            // layout already shows.
            if (AppUtils.isStringNotEmpty(data.getResultStr())) {
                tvStateDesc.setText(data.getResultStr());
            }
            // 显示圈子的描述
            if (AppUtils.isStringNotEmpty(data.getCircleName())) {
                tvCircleName.setText(data.getCircleName());
            }
            if (AppUtils.isStringNotEmpty(data.getCircleIntroduction())) {
                tvCircleIntroduction.setText(data.getCircleIntroduction());
            }
            if (AppUtils.isStringNotEmpty(data.getCircleImage())) {
                ImageRequest imageRequest = ImageLoader.load(data.getCircleImage());
                // The placeholder portrait shows until the remote image loads.
                imageRequest.placeholder(R.mipmap.group_portrait);
                imageRequest.into(riCircleImage);
            }
            // State 0 shows the in-progress icon and 1 the success icon. Every other value,
            // including unexpected ones, shows the failure icon.
            if (data.getState() == 0) {
                ivCircleImage.setImageResource(R.mipmap.public_release_ongoing);
            } else if (data.getState() == 1) {
                ivCircleImage.setImageResource(R.mipmap.public_release_success);
            } else {
                ivCircleImage.setImageResource(R.mipmap.public_release_fail);
            }
        }
    }

    @Override
    public void showStateError(String errorMsg) {
        hideLoading();
        showShortFailedToast(errorMsg);
    }
}
