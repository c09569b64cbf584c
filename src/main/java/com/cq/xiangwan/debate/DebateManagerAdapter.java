/*
 * Binds one row per debate in the management list: the match type and number, both school names
 * and the number of uploaded videos. The upload-video button is exposed as a child click for the
 * owning screen.
 */
package com.cq.xiangwan.debate;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.debate.DebateBaseBean;

public class DebateManagerAdapter extends BaseQuickAdapter<DebateBaseBean, BaseViewHolder> {
    public DebateManagerAdapter(BaseActivity activity) {
        super(R.layout.item_debate_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebateBaseBean bean) {
        helper.setText(R.id.tvGameSession, String.format(AppUtils.getString(R.string.youth_debate_debater_type),
                bean.getMatchType(), bean.getMatchNumber()));
        helper.setText(R.id.tvSchoolName1, bean.getGroup1().getSchoolName());
        helper.setText(R.id.tvSchoolName2, bean.getGroup2().getSchoolName());
        // A null or empty video list counts as 0, so the count text is always filled in.
        int videoCount = AppUtils.isListNotEmpty(bean.getVideoList()) ? bean.getVideoList().size() : 0;
        helper.setText(R.id.tvVideoCount, String.format(AppUtils.getString(R.string.youth_debate_video_count), videoCount));
        helper.addOnClickListener(R.id.btnUploadVideo);
    }
}
