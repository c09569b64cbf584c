/*
 * Binds debate voting cards: match details, both sides with logos and vote counts, the vote
 * buttons, and an optional video panel with a nested grid of video positions. Besides full binds
 * through convert, onBindViewHolder handles partial payloads. A DebatePushBean updates counts,
 * vote state and videos; an Integer records this device's vote for side 1 or 2; a Boolean flashes
 * the card. setupVideoPanel is shared by both paths. The chosen video position is kept as a tag on
 * the nested RecyclerView so that a rebuilt grid can restore it.
 */
package com.cq.xiangwan.debate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.widget.RoundCornerOutlineProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.entity.debate.DebatePushBean;
import com.cq.xiangwan.entity.debate.DebateVideoPositionBean;
import com.cq.xiangwan.entity.debate.SchoolBean;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

public class DebateVoteAdapter extends BaseQuickAdapter<DebateBaseBean, BaseViewHolder> {
    private BaseActivity activity;

    public interface OnVideoPositionClickListener {
        void onItemClick(View view, DebateVideoPositionBean videoPosition);
    }

    private OnVideoPositionClickListener voteListener;

    public void setVoteListener(OnVideoPositionClickListener voteListener) {
        this.voteListener = voteListener;
    }

    public DebateVoteAdapter(BaseActivity activity) {
        super(R.layout.item_debate_vote);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind through convert; otherwise only the first payload's type
        // is checked.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (payloads.get(0) instanceof DebatePushBean) {
                //服务器推送，更新票数
                DebatePushBean pushBean = (DebatePushBean) payloads.get(0);
                // The adapter position includes header rows, so the header count is subtracted to
                // reach the data index.
                DebateBaseBean baseBean = getItem(position - getHeaderLayoutCount());
                if (baseBean != null) {
                    int oldSize = baseBean.getVideoList() == null ? 0 : baseBean.getVideoList().size();
                    int newSize = pushBean.getVideoList() == null ? 0 : pushBean.getVideoList().size();
                    // The video panel is rebuilt only when the push carries more videos than the
                    // bound item, which then keeps them. Player setup runs only for a panel that had
                    // no videos; otherwise only the position grid is rebuilt.
                    if (newSize > oldSize) {
                        setupVideoPanel(oldSize > 0, holder, pushBean.getVideoList());
                        baseBean.setVideoList(pushBean.getVideoList());
                    }
                }
                // The push counts are also written into the item so a later full bind shows the
                // same numbers.
                if (baseBean != null) {
                    baseBean.getGroup1().setVotesNumber(pushBean.getVoteNum1());
                    baseBean.getGroup2().setVotesNumber(pushBean.getVoteNum2());
                }
                holder.setText(R.id.tvPositiveVoteCount, String.valueOf(pushBean.getVoteNum1()));
                holder.setText(R.id.tvNegativeVoteCount, String.valueOf(pushBean.getVoteNum2()));

                // Both buttons are enabled only when the pushed vote state is 0 and neither side
                // has voted; an item that cannot be found counts as not voted.
                boolean isVoted = baseBean != null && (baseBean.getGroup1().isVoted() || baseBean.getGroup2().isVoted());
                holder.getView(R.id.btPositiveVote).setEnabled(pushBean.getVoteState() == 0 && !isVoted);
                holder.getView(R.id.btNegativeVote).setEnabled(pushBean.getVoteState() == 0 && !isVoted);
                holder.setText(R.id.tvVote, pushBean.getVoteString());
            } else if (payloads.get(0) instanceof Integer) {
                //当前设备投票的结果
                int group = (int) payloads.get(0);
                DebateBaseBean baseBean = getItem(position - getHeaderLayoutCount());
                if (baseBean != null) {
                    if (group == 1) {
                        //投票】正方投票
                        SchoolBean group1 = baseBean.getGroup1();
                        group1.setVoted(true);
                        group1.setVotesNumber(group1.getVotesNumber() + 1);
                        holder.setText(R.id.btPositiveVote, R.string.youth_debate_voted);
                        holder.getView(R.id.btPositiveVote).setEnabled(false);
                        holder.setText(R.id.tvPositiveVoteCount, String.valueOf(group1.getVotesNumber()));
                        //另外一个按钮也不可点
                        holder.getView(R.id.btNegativeVote).setEnabled(false);
                    } else if (group == 2) {
                        //投票】反方投票
                        SchoolBean group2 = baseBean.getGroup2();
                        group2.setVoted(true);
                        group2.setVotesNumber(group2.getVotesNumber() + 1);
                        holder.setText(R.id.btNegativeVote, R.string.youth_debate_voted);
                        holder.getView(R.id.btNegativeVote).setEnabled(false);
                        holder.setText(R.id.tvNegativeVoteCount, String.valueOf(group2.getVotesNumber()));
                        holder.getView(R.id.btPositiveVote).setEnabled(false);
                    }
                }
                // Writes the same item back at its data index, again adjusted for headers.
                getData().set(position - getHeaderLayoutCount(), baseBean);
            } else if (payloads.get(0) instanceof Boolean) {
                // A Boolean payload highlights the card and restores white 500 ms later.
                holder.setBackgroundColor(R.id.root, AppUtils.getColor(R.color.appSupplement));
                AppUtils.postToMainDelayed(() -> holder.setBackgroundColor(R.id.root, AppUtils.getColor(R.color.appWhite)), 500);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DebateBaseBean bean) {
        //预加载分享背景图
        ImageRequest request = ImageLoader.load(bean.getShareBackgroundImage());
        request.start();
        request.setListener(new ImageRequest.Listener() {
            @Override
            public void onSuccess(String localPath) {

            }

            @Override
            public void onFailure(String url) {

            }
        });
        // Type "X" with number "3" gives "X(3)"; an empty number leaves the type alone.
        helper.setText(R.id.tvMatchType, bean.getMatchType() + (TextUtils.isEmpty(bean.getMatchNumber()) ? "" : "(" + bean.getMatchNumber() + ")"));
        helper.setText(R.id.tvDebateTitle, bean.getDebateTitle());
        helper.setText(R.id.tvDebateDate, DateUtils.formatMonthDayTimeRelative(bean.getDebateStartDate()));

        helper.setText(R.id.tvVoteEndDate, String.format(AppUtils.getString(R.string.youth_debate_vote_end_date),
                DateUtils.formatChineseYearMonthDayTimeNoSpace(bean.getVoteEndDate())));
        // The vote end date is visible only when it is set (non-zero) and voting is open (state
        // 0).
        helper.setVisible(R.id.tvVoteEndDate, bean.getVoteEndDate() != 0 && bean.getVoteState() == 0);

        helper.setText(R.id.tvVote, bean.getVoteString());
        //设置拉视频画面
        setupVideoPanel(false, helper, bean.getVideoList());

        //正方
        SchoolBean positiveBean = bean.getGroup1();
        helper.setText(R.id.tvPositive, debateTypeOrDefault(positiveBean.getDebateType()));
        helper.setText(R.id.tvPositiveName, positiveBean.getSchoolName());
        helper.setText(R.id.tvPositiveGroupName, positiveBean.getTeamName());
        ImageLoader.load(positiveBean.getBadgeImage()).into((ImageView) helper.getView(R.id.ivPositiveLogo));
        helper.setText(R.id.tvPositiveVoteCount, String.valueOf(positiveBean.getVotesNumber()));
        //反方
        SchoolBean negativeBean = bean.getGroup2();
        helper.setText(R.id.tvNegative, debateTypeOrDefault(negativeBean.getDebateType()));
        helper.setText(R.id.tvNegativeName, negativeBean.getSchoolName());
        helper.setText(R.id.tvNegativeGroupName, negativeBean.getTeamName());
        ImageLoader.load(negativeBean.getBadgeImage()).into((ImageView) helper.getView(R.id.ivNegativeLogo));
        helper.setText(R.id.tvNegativeVoteCount, String.valueOf(negativeBean.getVotesNumber()));

        //投票
        boolean canVoted = bean.getVoteState() == 0;//0 正常投票阶段
        // Once either side is voted, the voted side shows the voted text, the other shows the
        // default label, and both buttons are disabled. Otherwise both buttons are enabled only in
        // state 0.
        if (negativeBean.isVoted() || positiveBean.isVoted()) {
            //已经投票
            if (positiveBean.isVoted()) {
                helper.setText(R.id.btPositiveVote, R.string.youth_debate_voted);
                helper.setText(R.id.btNegativeVote, R.string.youth_debate_vote_button);
            } else if (negativeBean.isVoted()) {
                helper.setText(R.id.btNegativeVote, R.string.youth_debate_voted);
                helper.setText(R.id.btPositiveVote, R.string.youth_debate_vote_button);
            }
            helper.getView(R.id.btNegativeVote).setEnabled(false);
            helper.getView(R.id.btPositiveVote).setEnabled(false);
        } else {
            helper.getView(R.id.btNegativeVote).setEnabled(canVoted);
            helper.getView(R.id.btPositiveVote).setEnabled(canVoted);
            helper.setText(R.id.btNegativeVote, R.string.youth_debate_vote_button);
            helper.setText(R.id.btPositiveVote, R.string.youth_debate_vote_button);
        }
        // Buttons are visible when the vote state is not 1 and the end date is either unset (0 or
        // less) or not yet passed. An end date earlier than now hides them even in state 0.
        helper.setVisible(R.id.btNegativeVote, bean.getVoteState() != 1 && (bean.getVoteEndDate() <= 0 || bean.getVoteEndDate() >= System.currentTimeMillis()));
        helper.setVisible(R.id.btPositiveVote, !(bean.getVoteState() == 1) && (bean.getVoteEndDate() <= 0 || bean.getVoteEndDate() >= System.currentTimeMillis()));

        helper.addOnClickListener(R.id.btPositiveVote);
        helper.addOnClickListener(R.id.btNegativeVote);
        helper.addOnClickListener(R.id.rlShareDebate);

    }

    /**
     * A null or empty debate type shows the placeholder string instead.
     */
    private String debateTypeOrDefault(String type) {
        return TextUtils.isEmpty(type) ? AppUtils.getString(R.string.youth_debate_null_params) : type;
    }


    /**
     * With onlyUpdate true, the player, thumbnail and play listeners stay as already bound, and
     * only the position grid is rebuilt. An empty or null list hides the panel and does nothing
     * else.
     */
    private void setupVideoPanel(boolean onlyUpdate, BaseViewHolder helper, List<VideoBean> videoList) {
        helper.setGone(R.id.llVideoPanel, !RegexUtils.isListEmpty(videoList));
        if (!RegexUtils.isListEmpty(videoList)) {
            if (!onlyUpdate) {
                PlayerView videoView = helper.getView(R.id.videoView);
                videoView.setClipToOutline(true);
                videoView.setOutlineProvider(new RoundCornerOutlineProvider(AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
                helper.setGone(R.id.ivPlay, true);
                videoView.setTag(R.id.videoView, "");
                ImageLoader.load(videoList.get(0).getImage()).into((ImageView) helper.getView(R.id.ivThumbnail));
                helper.addOnClickListener(R.id.ivPlay);

                helper.addOnClickListener(R.id.ivVoice);
            }
            //数据绑定
            RecyclerView mRvVideoPosition = helper.getView(R.id.rvVideoPosition);
            // Each call creates a new six-column grid and a new adapter, so the selection has to
            // be restored from the tag below.
            mRvVideoPosition.setLayoutManager(new GridLayoutManager(activity, 6));
            DebateVideoPositionAdapter videoPositionAdapter = new DebateVideoPositionAdapter();

            //数据绑定
            List<DebateVideoPositionBean> list = new ArrayList<>();
            mRvVideoPosition.setNestedScrollingEnabled(false);
            // Positions are numbered from 1. The first entry is built with its enable flag false,
            // which marks it as selected by default; the other constructor is used for the rest.
            for (VideoBean video : videoList) {
                int index = videoList.indexOf(video);
                index = index + 1;
                //默认选择第一个
                if (index == 1) {
                    list.add(new DebateVideoPositionBean(index, video.getFilename(), false, video.getImage()));
                } else {
                    list.add(new DebateVideoPositionBean(index, video.getFilename(), video.getImage()));
                }
            }
            videoPositionAdapter.setNewData(list);
            mRvVideoPosition.setAdapter(videoPositionAdapter);
            // A tap stores the tapped index on the RecyclerView, reports the card's itemView and
            // the tapped bean to the listener, then moves the selection.
            videoPositionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                mRvVideoPosition.setTag(R.id.rvVideoPosition, position);
                if (voteListener != null) {
                    voteListener.onItemClick(helper.itemView, (DebateVideoPositionBean) adapter.getItem(position));
                }
                ((DebateVideoPositionAdapter) adapter).selectPosition(position);
            });

            //初始化选择下标
            try {
                // If no index has been stored, unboxing the missing tag throws, the exception is
                // caught, and the first entry stays selected. For example, after the user picks
                // the third video, the tag is 2 and a push rebuild reselects it.
                int selectIndex = (int) mRvVideoPosition.getTag(R.id.rvVideoPosition);
                videoPositionAdapter.selectPosition(selectIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
