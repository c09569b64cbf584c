/*
 * Shows a refreshable list of debates that users can vote on, play short videos for, and share as
 * an image. The presenter delivers data through the contract callbacks: the debate list, a banner
 * header, vote results and periodic push updates. The push updates are matched to rows through an
 * id-to-index map that is rebuilt with each new list. All list rows share one video player and one
 * volume state, so starting a video in one row stops the one before it. A handler polls for push
 * updates while the fragment is started. A hidden share card is filled in and then rendered to a
 * bitmap for sharing.
 */
package com.cq.xiangwan.fragment.competition;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.debate.DebateVoteAdapter;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.media.VideoPlayerBuilder;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.entity.debate.DebatePushBean;
import com.cq.xiangwan.entity.debate.RequestVoteDebateBean;
import com.cq.xiangwan.entity.debate.SchoolBean;
import com.cq.xiangwan.mvp.fragment.contract.VoteContract;
import com.cq.xiangwan.mvp.fragment.presenter.VotePresenter;
import com.cq.xiangwan.widget.popupwindow.DebaterVotePopupWindow;
import com.cq.xiangwan.widget.popupwindow.ShareImagePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteFragment extends MVPBaseFragment<VoteContract.View, VotePresenter> implements VoteContract.View {

    /**
     * Inflated in initData and added as the list header by showBanner once a banner arrives;
     * tapping it opens adBanner.
     */
    private ImageView ivAdBanner;

    SwipeRefreshLayout srfVoteList;

    RecyclerView rvVoteList;

    /**
     * Off-screen share card views; shareDebate fills them and then renders llShareDebate into the
     * shared bitmap.
     */
    RelativeLayout llShareDebate;
    TextView tvDebateTitle;
    TextView tvDebateTitleBackground;
    TextView tvPositive;
    RoundImageView ivPositiveLogo;
    TextView tvPositiveName;
    TextView tvPositiveGroupName;
    TextView tvNegative;
    RoundImageView ivNegativeLogo;
    TextView tvNegativeName;
    TextView tvNegativeGroupName;
    ImageView ivShareBackground;

    /**
     * Last non-null banner received from showBanner; it stays null until one arrives, and the
     * header click passes it to AdBannerNavigator.
     */
    private AdBannerBean adBanner;

    /**
     * The one player shared by every row; it is released and set to null when a new list arrives
     * and when the fragment is destroyed.
     */
    private SimpleExoPlayer player;
    /**
     * Debate id to scroll to once it is indexed; it comes from the KEY_ID argument or from a
     * scrollToDebate call made before the list loaded.
     */
    private String pendingDebateId;

    private DebateVoteAdapter debateAdapter;
    /**
     * Offset recorded the last time a scroll paused the video.
     */
    private int savedScrollOffset = 0;
    /**
     * Sum of dy since the last reset; for example, scrolling 250 px down from rest gives 250,
     * which is more than 200 away from a saved 0, so the video pauses, 250 is saved and the sum
     * resets.
     */
    private int scrollOffset = 0;
    /**
     * Shared mute state: the ivVoice toggle flips it, and each newly built player starts with
     * volume 5 when it is true or 0 when it is false.
     */
    private boolean volumeOn = false;
    /**
     * Maps a debate id to its index in the data list; callers add getHeaderLayoutCount to turn
     * that index into an adapter position.
     */
    private Map<String, Integer> debateIndexMap = new HashMap<>();

    /**
     * Each message loads the push list and schedules the next one 60000 ms (60 s) later. The chain
     * stops once presenter is null, and onPause removes message 0.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != presenter) {
                presenter.loadPushList();
                refreshHandler.sendEmptyMessageDelayed(0, 60000);
            }
        }
    };

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_vote;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vote;
    }

    /**
     * 滚动到指定辩论
     */
    public void scrollToDebate(String id) {
        // The header count shifts the index, so a debate at data index 3 scrolls to position 4
        // when the banner header is present; after 500 ms the row is redrawn with payload true. An
        // unknown id is kept in pendingDebateId for showDebateList.
        Integer index = debateIndexMap.get(id);
        if (index != null) {
            layoutManager.scrollToPositionWithOffset(index + debateAdapter.getHeaderLayoutCount(), 0);
            AppUtils.postToMainDelayed(() -> debateAdapter.notifyItemChanged(index + debateAdapter.getHeaderLayoutCount(), true), 500L);
        } else {
            pendingDebateId = id;
        }
    }

    @Override
    protected void initListener() {
        // A pull-to-refresh reloads the debates and the banner, but not the push list, which the
        // handler polls.
        srfVoteList.setOnRefreshListener(() -> {
            presenter.loadDebates();
            presenter.loadBanner();
        });

        //列表视频播放
        debateAdapter.setVoteListener((itemView, item) -> {
            ImageView play = itemView.findViewById(R.id.ivPlay);
            play.setTag(R.id.ivPlay, item.getPosition() - 1);
            PlayerView playerView = itemView.findViewById(R.id.videoView);
            ImageView thumbnail = itemView.findViewById(R.id.ivThumbnail);
            ProgressBar progressBar = itemView.findViewById(R.id.videoLoading);
            ImageView soundIcon = itemView.findViewById(R.id.ivVoice);
            playVideo(playerView, thumbnail, play, progressBar, soundIcon, item.getVideoUrl(), item.getThumb());
        });

        //列表按钮的点击
        debateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DebateBaseBean item = debateAdapter.getItem(position);
            if (item == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.btPositiveVote:
                    // A user who must log in is sent to LoginActivity, and the dialog is stored as
                    // AppUtils.pendingTask so it can open afterwards; the position and item are
                    // captured at click time.
                    if (CacheManager.getInstance().needsLogout()) {
                        navigateTo(LoginActivity.class);

                        AppUtils.pendingTask = () -> {
                            showVoteDialog(position, 1, item.getGroup1(), item.getId());
                        };
                    } else {
                        showVoteDialog(position, 1, item.getGroup1(), item.getId());
                    }
                    break;
                case R.id.btNegativeVote:
                    if (CacheManager.getInstance().needsLogout()) {
                        navigateTo(LoginActivity.class);

                        AppUtils.pendingTask = () -> {
                            showVoteDialog(position, 2, item.getGroup2(), item.getId());
                        };
                    } else {
                        showVoteDialog(position, 2, item.getGroup2(), item.getId());
                    }
                    break;
                case R.id.rlShareDebate:
                    // The loading shown here is hidden in shareDebate's delayed task.
                    this.showLoading();
                    shareDebate(item);
                    break;
                case R.id.ivPlay:
                    RelativeLayout parent = (RelativeLayout) view.getParent();
                    List<VideoBean> videoList = item.getVideoList();
                    int videoIndex = 0;
                    // If the tag is missing, unboxing it throws NullPointerException, which is
                    // caught, so index 0 is used.
                    try {
                        videoIndex = (int) view.getTag(R.id.ivPlay);
                    } catch (NullPointerException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (RegexUtils.isListEmpty(videoList)) {
                        return;
                    } else {
                        // An index past the end is clamped to the last video; for example, tag 5
                        // with three videos plays index 2.
                        videoIndex = videoIndex >= videoList.size() ? videoList.size() - 1 : videoIndex;
                        playVideo(
                            (PlayerView) parent.findViewById(R.id.videoView),
                            (ImageView) parent.findViewById(R.id.ivThumbnail),
                            (ImageView) parent.findViewById(R.id.ivPlay),
                            (ProgressBar) parent.findViewById(R.id.videoLoading),
                            (ImageView) parent.findViewById(R.id.ivVoice),
                            videoList.get(videoIndex).getFilename(),
                            videoList.get(videoIndex).getImage()
                        );
                    }
                    break;

                case R.id.ivVoice:
                    // Nothing happens when no player exists yet; otherwise volumeOn and the icon
                    // flip together, and playVideo applies the same state to later players.
                    if (player != null) {
                        if (volumeOn) {
                            ((ImageView) view).setImageResource(R.mipmap.public_media_audio_d);
                            player.setVolume(0);
                            volumeOn = false;
                        } else {
                            player.setVolume(5);
                            ((ImageView) view).setImageResource(R.mipmap.public_media_audio);
                            volumeOn = true;
                        }
                    }
                    break;
                default:
                    break;

            }
        });

        ivAdBanner.setOnClickListener (v->{
            AdBannerNavigator.openBanner (true, (BaseActivity) getHostActivity(), adBanner);
        });

        rvVoteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The video only pauses after the list comes to rest more than 200 px away from
                // the saved offset, so small nudges leave it playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && Math.abs(scrollOffset - savedScrollOffset) > 200) {
                    savedScrollOffset = scrollOffset;
                    if (player != null) {
                        //暂停正在播放的视频
                        player.setPlayWhenReady(false);
                    }
                    scrollOffset = 0;
                }
            }
        });

        // Each load-more request ends at once, so the list never requests a further page.
        this.debateAdapter.setOnLoadMoreListener (() -> debateAdapter.loadMoreEnd (),
                this.rvVoteList);
    }

    @Override
    protected void initData() {
        // The KEY_ID argument becomes the pending scroll target, which is applied once
        // showDebateList has indexed the list.
        Bundle bundle = getArguments ();
        if (bundle != null) {
            this.pendingDebateId = bundle.getString ("KEY_ID");
        }
        this.ivAdBanner = (ImageView) AppUtils.inflateView (getHostActivity (), R.layout.item_direct_head);

        this.srfVoteList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        rvVoteList.setLayoutManager(layoutManager);
        rvVoteList.addItemDecoration(new DividerDecoration());
        debateAdapter = new DebateVoteAdapter((BaseActivity) getHostActivity());
        debateAdapter.bindToRecyclerView (this.rvVoteList);
        debateAdapter.setEmptyView(R.layout.layout_loading_view);
        debateAdapter.setLoadMoreView(new SpaceLoadMoreView());

        presenter.loadDebates();
        presenter.loadBanner();

        // The placeholder shows until showBanner loads the real picture; the view is not yet in
        // the list, because showBanner adds it as the header.
        ivAdBanner.setImageResource(R.mipmap.cover_pic);

        // The first push refresh runs 60 s from now; onStart also sends an immediate message.
        refreshHandler.sendEmptyMessageDelayed(0, 60000);
        // Default share background; shareDebate replaces it with each debate's own image.
        ImageRequest request = ImageLoader.load("files/basic/debateSharePicture.jpg");
        request.placeholder(R.mipmap.share_debate_vote1_bg);
        request.into(ivShareBackground);
    }

    @Override
    public void showError(String msg) {
        // The empty view becomes a network-error view whose retry turns the spinner back on and
        // reloads only the debates.
        srfVoteList.setRefreshing(false);
        showFailToast(msg);
        debateAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            srfVoteList.setRefreshing(true);
            //重试
            presenter.loadDebates();
        }));
    }

    @Override
    public void showDebateList(List<DebateBaseBean> list) {
        // 先释放播放器
        if (player != null) {
            // Rows are about to be rebound, so the shared player is dropped; playVideo builds a
            // new one because the field is null.
            player.release();
            player = null;
        }

        srfVoteList.setRefreshing(false);

        // 缓存索引
        debateIndexMap.clear();
        for (int i = 0; i < list.size(); i++) {
            debateIndexMap.put(list.get(i).getId(), i);
        }

        if (pendingDebateId != null) {
            scrollToDebate(pendingDebateId);
            pendingDebateId = null;
        }

        debateAdapter.setNewData(list);
        debateAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
    }

    @Override
    public void showPushList(List<DebatePushBean> list) {
        // Each push entry whose debate id is indexed redraws that row with the bean as its
        // payload; entries with a null or unknown id are skipped.
        if (RegexUtils.isListEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            DebatePushBean bean = list.get(i);
            if (bean.getDebateBaseId() == null) {
                continue;
            }
            Integer position = debateIndexMap.get(bean.getDebateBaseId());
            if (position != null) {
                Logger.logInfo("onBindViewHolder == true:" + bean.toString());
                debateAdapter.notifyItemChanged(position + debateAdapter.getHeaderLayoutCount(), bean);
            }
        }
    }


    @Override
    public void updateVoteCount(int position, int itemCount) {
        hideLoading();
        showSuccessToast(AppUtils.getString(R.string.youth_debate_vote_success));

        // The row is redrawn with the new vote count as its payload, offset by the header count
        // like every other position here.
        debateAdapter.notifyItemChanged(position + debateAdapter.getHeaderLayoutCount(), itemCount);
    }

    @Override
    public void showVoteResult(int code, String msg) {
        hideLoading();

        // A code of -1 or any code above 299 shows the failure text; any other code shows the
        // server message in a dialog, so 200 gives a dialog and 500 a toast.
        if (code == -1 || code > 299) {
            showSuccessToast(AppUtils.getString(R.string.youth_debate_vote_failed));
        } else {
            DialogUtils.show((AppCompatActivity) getHostActivity(),msg);
        }
    }

    @Override
    public void showBanner(AdBannerBean data) {
        if (null != data) {
            adBanner = data;

            // The header is added only once, so later banner loads just reload the image into the
            // same view.
            if (debateAdapter.getHeaderLayoutCount () == 0){
                debateAdapter.addHeaderView(ivAdBanner);
            }
            ImageLoader.load (data.getPicUrl ())
                    .into (ivAdBanner);
        }
    }

    /**
     * Group 1 sends a group1 request and any other value a group2 request; confirming shows
     * loading, which updateVoteCount or showVoteResult hide. The schoolBean must be non-null,
     * because its names label the dialog.
     */
    private void showVoteDialog(int position, int group, SchoolBean schoolBean, String debateId) {
        DebaterVotePopupWindow popupWindow = new DebaterVotePopupWindow((BaseActivity) getHostActivity(), () -> {
            //提交投票
            showLoading();

            if (group == 1) {
                //正方
                presenter.vote(position, RequestVoteDebateBean.group1(debateId));
            } else {
                //反方
                presenter.vote(position, RequestVoteDebateBean.group2(debateId));
            }
        });
        popupWindow.setRightMenu(schoolBean.getSchoolName() + "\n" + schoolBean.getTeamName());
        popupWindow.show();
    }

    /**
     * Fills the share card with the debate's title, badges, sides and names, waits 500 ms so the
     * images can load, then renders the card to a bitmap and shows it in a share popup.
     */
    private void shareDebate(DebateBaseBean baseBean) {
        ImageRequest request = ImageLoader.load(baseBean.getShareBackgroundImage());
        request.noPlaceholder();
        request.into(ivShareBackground);

        tvDebateTitle.setText(baseBean.getDebateTitle());
        tvDebateTitleBackground.setText(baseBean.getDebateTitle());

        SchoolBean group1 = baseBean.getGroup1();
        SchoolBean group2 = baseBean.getGroup2();

        String AFFIRMATION = AppUtils.getString(R.string.debate_vote_share_positive);
        String NEGATIVE = AppUtils.getString(R.string.debate_vote_share_negative);

        if (group1 != null) {
            ImageLoader.load(group1.getBadgeImage()).into(ivPositiveLogo);
            // A type equal to the affirmative text gives blue, one equal to the negative text
            // gives red, and any other type gives gray; an empty type shows the null-params text
            // instead.
            if (AFFIRMATION.equals(group1.getDebateType()) || NEGATIVE.equals(group1.getDebateType())) {
                tvPositive.setBackgroundResource(AFFIRMATION.equals(group1.getDebateType()) ?
                        R.drawable.shape_app_blue_border_background : R.drawable.shape_app_red_border_background);
            } else {
                tvPositive.setBackgroundResource(R.drawable.shape_app_gray_border_background);
            }
            if (!TextUtils.isEmpty(group1.getDebateType())) {
                tvPositive.setText(group1.getDebateType());
            } else {
                tvPositive.setText(AppUtils.getString(R.string.youth_debate_null_params));
            }

            tvPositiveName.setText(group1.getSchoolName());
            tvPositiveGroupName.setText(group1.getTeamName());
        }
        if (group2 != null) {
            ImageLoader.load(group2.getBadgeImage()).into(ivNegativeLogo);
            if (AFFIRMATION.equals(group2.getDebateType()) || NEGATIVE.equals(group2.getDebateType())) {
                // Same mapping as group 1: red unless the type equals the affirmative text.
                tvNegative.setBackgroundResource(!AFFIRMATION.equals(group2.getDebateType()) ?
                        R.drawable.shape_app_red_border_background : R.drawable.shape_app_blue_border_background);
            } else {
                tvNegative.setBackgroundResource(R.drawable.shape_app_gray_border_background);
            }
            if (!TextUtils.isEmpty(group2.getDebateType())) {
                tvNegative.setText(group2.getDebateType());
            } else {
                tvNegative.setText(AppUtils.getString(R.string.youth_debate_null_params));
            }

            tvNegativeName.setText(group2.getSchoolName());
            tvNegativeGroupName.setText(group2.getTeamName());
        }

        AppUtils.postToMainDelayed(() -> {
            hideLoading();
            ShareImagePopupWindow popupWindow = ShareImagePopupWindow.create((BaseActivity) getHostActivity());
            popupWindow.setImage(ImageCompressor.layoutToBitmap(llShareDebate));
            popupWindow.show();
        }, 500);

    }

    /**
     * Shows the thumbnail, pauses any current video, and makes sure this view holds the shared
     * player. It prepares the URL only when it differs from the URL tagged on the view, then
     * restarts playback from the beginning.
     */
    private void playVideo(@NonNull PlayerView playerView, ImageView thumbnail, ImageView play, ProgressBar vPb, ImageView soundIcon, String url, String imageUrl) {
        ImageLoader.load (imageUrl).into (thumbnail);
        play.setVisibility(View.GONE);

        if (player != null) {
            player.setPlayWhenReady(false);
        }

        // A new player is built when there is none or this view does not hold the current one.
        // The previous player is released first. It takes its volume from volumeOn.
        if (playerView.getPlayer() != player || player == null) {
            VideoPlayerBuilder builder = new VideoPlayerBuilder();
            builder.initialize(getHostActivity());

            if (player != null) {
                player.release();
            }
            player = builder.createPlayer();
            // A fresh player has no source yet, so the URL below must be prepared again.
            playerView.setTag(R.id.videoView, "");
            if (volumeOn) {
                soundIcon.setImageResource(R.mipmap.public_media_audio);

                player.setVolume(5);
            } else {
                player.setVolume(0);
                soundIcon.setImageResource(R.mipmap.public_media_audio_d);
            }
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                // Ended or idle brings back the thumbnail and play button, and the spinner shows
                // only while buffering.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                        thumbnail.setVisibility(View.VISIBLE);
                        play.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == Player.STATE_BUFFERING) {
                        vPb.setVisibility(View.VISIBLE);
                    } else {
                        vPb.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        thumbnail.setVisibility(View.GONE);
                        play.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // The view's player is released and detached, and its tag is cleared, so the
                    // next playVideo call finds the view's player different from the field and
                    // builds a new one.
                    showFailToast(AppUtils.getString(R.string.youth_debate_video_play_error));
                    playerView.getPlayer().release();
                    playerView.setPlayer(null);
                    playerView.setTag(R.id.videoView, "");

                    vPb.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    thumbnail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
            playerView.setPlayer(player);
        }

        // The same URL as the one tagged on the view skips preparing again and only replays. The
        // URL goes through ApiUrls.proxyUrl, and a loop count of 1 plays the video once.
        if (!url.equals(String.valueOf(playerView.getTag(R.id.videoView)))) {
            playerView.setTag(R.id.videoView, url);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getHostActivity(),
                    Util.getUserAgent(getHostActivity(), AppUtils.getString(R.string.app_name)), bandwidthMeter);
            ProgressiveMediaSource.Factory extractorsFactory = new ProgressiveMediaSource.Factory(defaultDataSourceFactory);
            ProgressiveMediaSource mediaSource = extractorsFactory.createMediaSource(Uri.parse(ApiUrls.proxyUrl(url)));
            final LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource, 1 /*loopCount*/);
            ((SimpleExoPlayer) playerView.getPlayer()).prepare(loopingSource);
        }

        // Playback always restarts from the beginning, even when the same video is resumed.
        playerView.getPlayer().seekTo(0);
        playerView.getPlayer().setPlayWhenReady(true);
    }

    @Override
    public void onStringEvent(String message) {
        super.onStringEvent(message);
        // This event reloads the debate list without the banner.
        if (message.equals("KEY_REFRESH_VOTE_LIST")) {
            presenter.loadDebates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here so it does not outlive the fragment.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the video and the push refresh chain; onStart restarts the chain with an
        // immediate message.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        refreshHandler.removeMessages(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
