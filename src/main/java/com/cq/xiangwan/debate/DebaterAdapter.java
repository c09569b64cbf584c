/*
 * Binds debater rows with a vote rank line, a vote button, a help-vote button and an optional
 * video preview. The id passed to setSelectedId marks the debater already voted for. While it is
 * set, every vote button is disabled and only the matching row shows the voted label. Partial
 * payloads update only the rank text, and any payload of another type flashes the row.
 */
package com.cq.xiangwan.debate;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.debate.DebaterBean;
import com.cq.xiangwan.entity.me.UpdateStateBean;

import java.util.List;

public class DebaterAdapter extends BaseQuickAdapter<DebaterBean, BaseViewHolder> {
    private String selectedId;

    public DebaterAdapter(@Nullable List<DebaterBean> data) {
        super(R.layout.item_debater, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the row is fully rebound. With payloads only the first one is read: an
        // UpdateStateBean replaces the rank text, a null payload changes nothing, and any other
        // type fails the cast and triggers a 500 ms highlight.
        if (RegexUtils.isListEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            try {
                UpdateStateBean stateBean = (UpdateStateBean) payloads.get(0);
                if (stateBean != null) {
                    holder.setText(R.id.tvRange, stateBean.getStateString());
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                holder.setBackgroundColor(R.id.root, AppUtils.getColor(R.color.appSupplement));
                AppUtils.postToMainDelayed(() -> holder.setBackgroundColor(R.id.root, AppUtils.getColor(R.color.appWhite)), 500);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DebaterBean bean) {
        helper.setText(R.id.tvNo, bean.getNo());
        // The rank line is formatted from the debater's vote count and ranking.
        helper.setText(R.id.tvRange, String.format(AppUtils.getString(R.string.youth_debate_debater_vote_rank), bean.getVotesNumber(), bean.getRanking()));
        helper.setText(R.id.tvTeam, bean.getTeamName());
        helper.setText(R.id.tvName, bean.getName());
        helper.setText(R.id.tvSchoolName, bean.getSchoolName());

        String buttonText = AppUtils.getString(R.string.youth_debate_vote_button);
        // An empty selected id keeps every button enabled with the default label.
        if (AppUtils.isStringNotEmpty(selectedId)) {
            //投过票了 强制不能继续投票
            if (selectedId.equals(bean.getId())) {
                buttonText = AppUtils.getString(R.string.youth_debate_vote_button_have);
            } else {
                buttonText = AppUtils.getString(R.string.youth_debate_vote_button);
            }
            helper.getView(R.id.btnToVote).setEnabled(false);
        } else {
            helper.getView(R.id.btnToVote).setEnabled(true);
        }
        helper.setText(R.id.btnToVote, buttonText);
        // The no-video label and the video area are shown in opposite cases. The video background
        // is loaded only when both the log video and its nested video exist.
        helper.setGone(R.id.tvNoVideo, !AppUtils.isNotNull(bean.getLogVedio()));

        helper.setGone(R.id.rlVideo, AppUtils.isNotNull(bean.getLogVedio()));
        ImageLoader.load(bean.getImage()).into((ImageView) helper.getView(R.id.riDebaterImage));
        if (AppUtils.isNotNull(bean.getLogVedio()) && AppUtils.isNotNull(bean.getLogVedio().getVideo())) {
            ImageLoader.load(bean.getLogVedio().getVideo().getImage()).into((ImageView) helper.getView(R.id.ivVideoBg));
        }


        helper.addOnClickListener(R.id.btnToVote);
        helper.addOnClickListener(R.id.btnHelpVote);
        helper.addOnClickListener(R.id.rlVideo);
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Only stores the id; rows that are already bound keep their button state until they are bound
     * again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
