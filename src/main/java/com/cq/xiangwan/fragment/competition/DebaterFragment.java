/*
 * Shows a pull-to-refresh list of debaters with an optional banner header. From a row the user can
 * vote for a debater, open their video or home page, or build a share poster image. initData
 * builds the adapter around the shared debaters list and starts the banner and list loads through
 * the presenter, which answers through the view callbacks; these refill debaters, swap the header
 * and pick the empty view. Whether a reload calls loadData or loadDebaters depends on
 * HttpManager.isDebug(). An id passed to setPendingId is scrolled to and re-bound once a delivered
 * list contains it.
 */
package com.cq.xiangwan.fragment.competition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.debate.DebaterAdapter;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebaterBean;
import com.cq.xiangwan.entity.debate.VoteBean;
import com.cq.xiangwan.mvp.fragment.contract.SoulDebaterContract;
import com.cq.xiangwan.mvp.fragment.presenter.SoulDebaterPresenter;
import com.cq.xiangwan.widget.popupwindow.DebaterVotePopupWindow;
import com.cq.xiangwan.widget.popupwindow.ShareImagePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DebaterFragment extends MVPBaseFragment<SoulDebaterContract.View, SoulDebaterPresenter> implements SoulDebaterContract.View {

    /**
     * These package-private view fields are assigned by DebaterFragment_ViewBinding from the
     * fragment's root view.
     */
    SwipeRefreshLayout srfDebaterList;
    RecyclerView rvDebaterList;
    RelativeLayout sharePoster;
    /**
     * This field and the three after it are filled with one debater's data in showSharePoster,
     * just before sharePoster is captured as a bitmap.
     */
    ImageView ivShareBgImage;
    RoundImageView ivHeadImage;
    TextView tvNameNumSchool;
    TextView tvPersonIntroduce;

    /**
     * Inflated once in initData and reused, so showBanner always adds and removes the same header
     * instance.
     */
    private View headerView;
    private ImageView headerImage;
    /**
     * Holds the last non-null banner from showBanner; the header click passes it to
     * AdBannerNavigator, and it is null until a banner arrives.
     */
    private AdBannerBean headerBanner;
    /**
     * The adapter is built on this exact list, so it is changed in place and never reassigned.
     */
    private List<DebaterBean> debaters = new ArrayList<>();
    private DebaterAdapter adapter;
    /**
     * The debater id to jump to; it is cleared as soon as a delivered list contains it.
     */
    private String pendingId;

    @Override
    public void showDebaterList(List<DebaterBean> list) {
        hideLoading();
        // Replaces the loading layout installed in initData, so an empty result shows the
        // empty-text message instead of a spinner.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
        srfDebaterList.setRefreshing(false);

        // Cleared and refilled rather than replaced, because DebaterAdapter holds a reference to
        // this list.
        debaters.clear();
        debaters.addAll(list);
        adapter.notifyDataSetChanged();
        //定位
        scrollToPendingDebater();
    }

    private void scrollToPendingDebater() {
        // With no pending id or an empty list nothing happens; if no id matches, pendingId stays
        // set and is tried again on the next delivered list.
        if (AppUtils.isListNotEmpty(debaters) && AppUtils.isStringNotEmpty(pendingId)) {
            for (int i = 0; i < debaters.size(); i++) {
                DebaterBean bean = debaters.get(i);
                if (bean.getId().equals(pendingId)) {
                    // Cleared before scrolling so that later refreshes do not jump back to this
                    // debater.
                    pendingId = null;
                    // The list index is shifted by adapter.getHeaderLayoutCount(). For example, i = 2 with
                    // adapter.getHeaderLayoutCount() returning 1 gives position 3.
                    final int position = i + adapter.getHeaderLayoutCount();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    // Waits 800 ms after the scroll, then calls notifyItemChanged with payload 1,
                    // which makes RecyclerView do a partial bind of that row through the payload
                    // path.
                    AppUtils.postToMainDelayed(() -> adapter.notifyItemChanged(position, 1), 800);
                    break;
                }
            }
        }
    }

    @Override
    public void onDebaterSelected(String str) {
        adapter.setSelectedId(str);
        //列表更新
        presenter.loadDebaters();
    }

    @Override
    public void showMessage(String msg) {
        showFailToast(msg);
    }

    @Override
    public void showError(String msg) {
        showFailToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        hideLoading();
        // Ignores msg and always shows the vote-success string; only in debug mode does it also
        // reload through loadData.
        showSuccessToast(AppUtils.getString(R.string.youth_debate_vote_success));

        if (HttpManager.getInstance().isDebug()) {
            presenter.loadData();
        }
    }

    @Override
    public void showToast(String msg) {
        showFailToast(msg);
        hideLoading();

        // Clears the adapter's selection before reloading, so the refreshed list shows no selected
        // debater.
        adapter.setSelectedId((String) null);
        //刷新列表
        presenter.loadDebaters();
        // The retry view reloads by the same isDebug rule as initData and the refresh listener.
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            if (HttpManager.getInstance().isDebug()) {
                presenter.loadData();
            } else {
                presenter.loadDebaters();
            }
        }));
    }

    @Override
    public void showTip(String msg) {
        // Stops all three progress indicators (loading dialog, swipe spinner, load-more footer)
        // before showing the error.
        hideLoading();
        srfDebaterList.setRefreshing(false);
        //取消上拉加载动画
        adapter.loadMoreComplete();
        //message tip
        showFailToast(msg);
        //空白页
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            // Unlike the retry in showToast, this one always calls loadDebaters, whatever the
            // debug flag.
            showLoading();
            presenter.loadDebaters();
        }));
    }

    @Override
    protected void initData() {
        // The header is inflated here but is only attached when showBanner receives a non-null
        // banner.
        headerView = AppUtils.inflateView(getHostActivity(), R.layout.item_direct_head);
        headerImage = headerView.findViewById(R.id.ivDetailImage);

        //设置加载动画颜色
        srfDebaterList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        rvDebaterList.setLayoutManager(layoutManager);
        // The adapter must exist before any presenter call, because every callback touches it.
        adapter = new DebaterAdapter(debaters);
        adapter.bindToRecyclerView(rvDebaterList);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The loading layout is the empty view until the first showDebaterList or error callback
        // replaces it.
        adapter.setEmptyView(R.layout.layout_loading_view);
        // Load-more ends at once; the whole list arrives in a single load, so no paging happens.
        adapter.setOnLoadMoreListener(() -> adapter.loadMoreEnd(), rvDebaterList);

        //分享海报背景
        ImageRequest request = ImageLoader.load("files/basic/debaterSharePicture.jpg");
        request.useTimestampSignature();
        // The mipmap placeholder stays on the poster background when the remote image does not
        // load.
        request.placeholder(R.mipmap.share_debate_vote2_bg);
        request.into(ivShareBgImage);

        presenter.loadBanner();
        if (HttpManager.getInstance().isDebug()) {
            presenter.loadData();
        } else {
            presenter.loadDebaters();
        }
    }

    @Override
    protected void initListener() {
        srfDebaterList.setOnRefreshListener(() -> {
            if (HttpManager.getInstance().isDebug()) {
                presenter.loadData();
            } else {
                presenter.loadDebaters();
            }
        });

        // Dispatches on the id of the tapped child view; each branch checks item for null before
        // using it.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            final DebaterBean item = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnHelpVote://帮助投票
                    if (item != null) {
                        showSharePoster(item);
                    }
                    break;
                case R.id.rlVideo://播放视频
                    // Opens the video only when the whole getLogVedio().getVideo() chain exists
                    // and its cover image string is non-empty.
                    if (item != null && item.getLogVedio() != null && item.getLogVedio().getVideo() != null && AppUtils.isStringNotEmpty(item.getLogVedio().getVideo().getImage())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("FROM_SITE_DATA", true);
                        bundle.putParcelable("XWEVENT_SITE_DATA", item.getLogVedio());
                        String key = item.getLogVedio().getVideo().getFilename();
                        bundle.putString("XWEVENT_SITE_MEDIA", key);
                        // The video filename is registered with VideoManager at position -1 before
                        // the media screen opens.
                        VideoManager.getInstance().setKeyAndPosition(key, -1);
                        // Request code 35 is matched in onActivityResult, which reloads the list
                        // when the media screen returns.
                        navigateForResultWithBundle(XWEventSiteViewMediaActivity.class, bundle, 35);
                    }
                    break;
                case R.id.root:
                    if (item != null) {
                        if (AppUtils.isStringNotEmpty(item.getUserId())) {
                            extras = new Bundle();
                            extras.putString("USER_ID", item.getUserId());
                            navigateWithBundle(UserHomeActivity.class, extras);
                        }
                    }
                    break;
                case R.id.btnToVote://投票
                    // When logged out, the vote is queued in AppUtils.pendingTask and the return
                    // skips the direct vote. The task reloads data, then confirms for the item
                    // captured at click time.
                    if (CacheManager.getInstance().needsLogout()) {//登录
                        navigateTo(LoginActivity.class);
                        AppUtils.pendingTask = () -> {
                            presenter.loadData();
                            //助力参赛
                            if (item != null) {
                                showVoteConfirm(item);
                            }
                        };
                        return;
                    } else if (item != null) {
                        showVoteConfirm(item);
                    }
                    break;
                default:
                    break;
            }
        });

        // Reads headerBanner at click time, so it opens whichever banner showBanner stored last.
        headerImage.setOnClickListener(v -> AdBannerNavigator.openBanner(true, (BaseActivity) getHostActivity(), headerBanner));
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_debater;
    }

    @Override
    public void showBanner(AdBannerBean bean) {
        // Also ends the swipe spinner and load-more footer, because a banner reply can arrive
        // during a refresh.
        srfDebaterList.setRefreshing(false);
        adapter.loadMoreComplete();
        if (AppUtils.isNotNull(bean)) {
            // Guarded by adapter.getHeaderLayoutCount() == 0, so a repeat banner load does not pass the same view to
            // adapter.addHeaderView again. A null bean goes to adapter.removeHeaderView(headerView) instead.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            headerBanner = bean;
            ImageLoader.load(bean.getPicUrl()).into(headerImage);
        } else {
            adapter.removeHeaderView(headerView);
        }
    }

    private void showVoteConfirm(final DebaterBean bean) {
        //投票
        String phone = SystemUtils.getDeviceId();
        // Reads the device id and logs it; an empty id shows a warning toast but the confirm popup
        // is still built.
        Logger.logError(tag + "手机设备id=" + phone);
        if (TextUtils.isEmpty(phone)) {
            showFailToast(AppUtils.getString(R.string.phone_device_id_tip));
        }
        // Fills the vote-confirm string in the order number, name, school, team, which the
        // resource's placeholders must follow.
        String message = String.format(AppUtils.getString(R.string.youth_debate_vote_sure), bean.getNo(), bean.getName(), bean.getSchoolName(), bean.getTeamName());
        DebaterVotePopupWindow popupWindow = new DebaterVotePopupWindow((BaseActivity) getHostActivity(), () -> {
            showLoading();
            // The vote request is sent only from the popup's confirm callback, with the debater id
            // and the device id read above.
            presenter.vote(VoteBean.getPersonal(bean.getId(), phone));
        });
        popupWindow.setRightMenu(message);
        popupWindow.show();
    }

    private void showSharePoster(DebaterBean bean) {
        showLoading();

        // Fills the poster views for this debater; they are reused for every share, so each call
        // overwrites the last poster's content.
        ImageLoader.load(bean.getImage()).into(ivHeadImage);
        String nameTip = String.format(AppUtils.getString(R.string.youth_debate_name_num_school), bean.getName(), bean.getNo(), bean.getSchoolName(), bean.getTeamName());
        tvNameNumSchool.setText(nameTip);
        tvPersonIntroduce.setText(bean.getIntroduction());

        // Captures sharePoster 200 ms later, so the bitmap shows whatever the views hold at that
        // moment; a head image still loading then is left out.
        AppUtils.postToMainDelayed(() -> {
            hideLoading();
            //生成分享海报图片
            Bitmap bitmap = ImageCompressor.viewToBitmap(sharePoster);
            ShareImagePopupWindow window = ShareImagePopupWindow.create((BaseActivity) getHostActivity());
            window.setImage(bitmap);
            window.show();
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_debater;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when launching the video screen, and shows loading while
        // the list refreshes.
        if (requestCode == 35) {
            //刷新列表
            showLoading();
            presenter.loadDebaters();
        }
    }

    /**
     * May be called before or after a load; it takes effect at the next showDebaterList.
     */
    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }
}
