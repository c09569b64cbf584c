/*
 * Lets the user compose text for an event site, with a grid of picked media led by an add
 * placeholder and an optional bound event. initViews builds the adapter from media handed over by
 * the bind screen and reads the event id, then asks the presenter for that event's details.
 * initData wires clicks onto that adapter, so it relies on initViews having run first. The picker
 * and bind screens answer through onActivityResult with request codes 0x002 and 17. A successful
 * create caches the site and its media, starts the upload, opens the main screen and closes this
 * one.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.imagepicker.activity.MediaPickerActivity;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventReviewMediaAdapter;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestCreateXWEventReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventReviewMediaBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.mvp.activity.contract.ReleaseMeetSiteReviewContract;
import com.cq.xiangwan.mvp.activity.presenter.ReleaseMeetSiteReviewPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.widget.recycler.SwipeMoveCallback;
import com.cq.xiangwan.widget.recycler.UniformSpacingDecoration;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view, receiving event details, the created site and errors, and as the
 * callback rows use to start a drag.
 */
@SuppressLint("DefaultLocale")
public class XWEventCreateReviewActivity extends MVPBaseActivity<ReleaseMeetSiteReviewContract.View, ReleaseMeetSiteReviewPresenter>
        implements ReleaseMeetSiteReviewContract.View, ViewHolderCallback {

    @BindView(R.id.ivActType)
    ImageView ivActType;
    @BindView(R.id.tvXWEventTitleAndDate)
    TextView tvMeetTitleAndDate;

    @BindView(R.id.rlActPanel)
    RelativeLayout rlActPanel;

    @BindView(R.id.cetXWReviewText)
    CommonEditText etMeetReview;
    @BindView(R.id.rvXWEventReviewPicture)
    RecyclerView rvMeetReviewPicture;
    /**
     * Every list built here or by the bind screen carries one type-0 add placeholder, so
     * getItemCount() > 1 means at least one picked item.
     */
    private XWEventReviewMediaAdapter adapter;
    /**
     * Drives drag reordering of the grid; onViewHolderAction starts a drag on it.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Id of the bound event, null when none; it is sent with the text and handed back to the bind
     * screen so that screen can highlight it.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwevent_create_review;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_xw_event_site_create;
    }

    @Override
    protected void initData() {
        adapter.setOnItemChildClickListener((quickAdapter, view, i) -> {
            if (view.getId() == R.id.ivDeleteMedia) {
                adapter.remove(i);
                // Release may show only with the placeholder plus at least one item and text of at
                // most 500 characters. For example, the placeholder and two pictures, minus one
                // deleted picture, gives a count of 2, so Release stays visible if the text fits.
                setTitleBarVisible(adapter.getItemCount() > 1 && etMeetReview.getText().length() <= 500);
            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            XWEventReviewMediaBean item = adapter.getItem(i);
            if (item == null) {
                return;
            }
            // item type 0 is the "add media" placeholder
            if (item.getItemType() == 0) {
                // Both branches pass the current non-placeholder media. The picker gets them
                // preselected, and preview shows that same selection.
                MediaPickerLauncher.startPickerWithSelection(XWEventCreateReviewActivity.this, getSelectedMedia());
            } else {
                MediaPickerLauncher.previewSelected(XWEventCreateReviewActivity.this, getSelectedMedia());
            }
        });
        // Opens the bind screen in rebind mode with request code 17 and the current id; the chosen
        // event comes back through onActivityResult.
        tvMeetTitleAndDate.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("REBING_ACTIVITY", true);
            bundle.putString("ACTIVITY_ID", activityId);
            openActivityWithBundleForResult(XWEventSiteBindActivity.class, bundle, 17);
        });
        etMeetReview.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void onLengthStateChanged(boolean overflow) {
                // The editor reports only crossings of its length limit, so visibility is rebuilt
                // here from the overflow flag together with the media count.
                setTitleBarVisible(!overflow && adapter.getItemCount() > 1);
            }
        });
    }

    /**
     * Collects picked media in adapter order, skipping the type-0 placeholder; this list is what
     * the picker preselects or previews.
     */
    private ArrayList<MediaData> getSelectedMedia() {
        List<XWEventReviewMediaBean> list = adapter.getData();
        ArrayList<MediaData> data = new ArrayList<>();
        for (XWEventReviewMediaBean bean : list) {
            if (bean.getItemType() != 0) {
                data.add(bean.getPath());
            }
        }
        return data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        setTitleFromRes(R.string.release_xw_event_site_title);
        getTitleBar().setLeftText(R.string.release_xw_event_site_cancel).showRightText()
                .setRightText(R.string.release_xw_event_site_release).applyRightStyle().applyLeftStyle()
                .setOnLeftClickListener(view -> onBackPressed())
                .setOnRightClickListener(view -> {
                    // A tap that ThrottleUtils counts as recent within 500 ms is dropped, so a
                    // quick repeat press does not send twice.
                    if (!ThrottleUtils.isRecentScroll(500L)) {
                        submitReview();
                    }
                });
        setTitleBarColor(R.color.text_color_blue_gray);

        // If media came from the bind screen, Release shows at once. Otherwise the grid holds only
        // a new placeholder and Release stays hidden until something is picked.
        ArrayList<XWEventReviewMediaBean> data = getIntent().getParcelableArrayListExtra("SITE_MEDIA_DATA");
        if (!RegexUtils.isListEmpty(data)) {
            try {
                // Orders items by ascending media duration.
                Collections.sort(data, (bean1, bean2) -> (int) (bean1.getPath().getDuration() - bean2.getPath().getDuration()));
            } catch (NullPointerException e) {
            }
            adapter = new XWEventReviewMediaAdapter(data, this);
            setTitleBarVisible(true);
        } else {
            List<XWEventReviewMediaBean> list = new ArrayList<>();
            list.add(new XWEventReviewMediaBean());
            adapter = new XWEventReviewMediaAdapter(list, this);
            setTitleBarVisible(false);
        }

        // Four-column grid. SwipeMoveCallback works on the same adapter, so drags move its rows.
        rvMeetReviewPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rvMeetReviewPicture.setNestedScrollingEnabled(false);
        SwipeMoveCallback swipeCallback = new SwipeMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(rvMeetReviewPicture);
        adapter.bindToRecyclerView(rvMeetReviewPicture);
        rvMeetReviewPicture.addItemDecoration(new UniformSpacingDecoration(AppUtils.getDimensionPixelSize(R.dimen.qb_px_3)));

        // A full event in XWEVENT_DATA takes precedence over a bare ACTIVITY_ID extra.
        XWEventBean bean = getIntent().getParcelableExtra("XWEVENT_DATA");
        if (bean != null) {
            activityId = bean.getActivityId();
        } else {
            activityId = getIntent().getStringExtra("ACTIVITY_ID");
        }
        if (activityId != null) {// load the bound event's details
            // This showLoading is ended by hideLoading in showEventReview or showReviewError when
            // the presenter answers. The wide left padding makes room for the category icon.
            showLoading();
            ivActType.setVisibility(View.VISIBLE);
            int padXSmall = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
            int padLarge = AppUtils.getDimensionPixelSize(R.dimen.qb_px_24);
            tvMeetTitleAndDate.setPadding(padLarge, 0, padXSmall, 0);
            presenter.getEventDetail(activityId);
        } else {
            // Without an event, the line becomes a bind prompt with narrow padding on both sides
            // and no icon.
            ivActType.setVisibility(View.GONE);
            tvMeetTitleAndDate.setText(AppUtils.getString(R.string.release_xw_event_site_bind));
            int padXSmall = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
            tvMeetTitleAndDate.setPadding(padXSmall, 0, padXSmall, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that carry no data are ignored entirely, whatever their code.
        if (data != null) {
            if ((requestCode == 0x002 && resultCode == RESULT_OK)) {//image picker
                List<MediaData> selectedMediaData = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
                if (selectedMediaData != null) {
                    // The picker's answer replaces the whole grid rather than adding to it, with a
                    // new placeholder at the front, so its selection becomes the full list.
                    List<XWEventReviewMediaBean> mediaWithAdd = new ArrayList<>();
                    mediaWithAdd.add(new XWEventReviewMediaBean());

                    for (MediaData mediaData : selectedMediaData) {
                        mediaWithAdd.add(new XWEventReviewMediaBean(mediaData));
                    }
                    adapter.replaceData(mediaWithAdd);
                    setTitleBarVisible(adapter.getItemCount() > 1 && etMeetReview.getText().length() <= 500);
                }
            } else if (requestCode == 17) {
                if (resultCode == RESULT_OK) {//bind activity
                    XWEventBean bean = data.getParcelableExtra("XWEVENT_DATA");
                    bindActivityInfo(bean);
                } else if (TextUtils.isEmpty(activityId)){
                    ivActType.setVisibility(View.GONE);
                    tvMeetTitleAndDate.setText(AppUtils.getString(R.string.release_xw_event_site_bind));
                    int padXSmall = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
                    tvMeetTitleAndDate.setPadding(padXSmall, 0, padXSmall, 0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitReview() {
        // Sends the bound id, which may be null, with the trimmed text.
        RequestCreateXWEventReviewBean bean = new RequestCreateXWEventReviewBean(activityId, etMeetReview.getText().trim());
        presenter.createEventReview(bean);
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when only the placeholder is present and the text is at most one
        // character long. Anything more asks for confirmation first.
        if (adapter.getItemCount() <= 1 && etMeetReview.getText().length() <= 1) {
            super.onBackPressed();
        } else {
            DialogUtils.showTwoButtons(this, AppUtils.getString(R.string.release_xw_event_site_cancel_publish), new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    // On confirm, reports count event XW011, closes the first bind screen found on
                    // the activity stack, then closes this screen.
                    AnalyticsHelper.reportEvent(new CountEvent("XW011"));
                    for (Activity activity : ActivityStack.getActivityStack()) {
                        if (activity instanceof XWEventSiteBindActivity) {
                            activity.finish();
                            break;
                        }
                    }
                    XWEventCreateReviewActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void showReviewError(String response) {
        // Ends the loading started in initViews for the event lookup, then offers to choose
        // another event.
        hideLoading();
        showSiteDialog(response);
    }

    @Override
    public void showSubmitError(String response) {
        showToast(response, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder holder) {
        // Needs itemTouchHelper, which initViews attaches before any row can call here.
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Cancel closes every bind and picker screen on the stack and then this one. Confirm reopens
     * the bind screen in rebind mode with request code 17, just as tapping the event line does.
     */
    private void showSiteDialog(String response) {
        DialogUtils.showWithTitleAndButtons(this, response, AppUtils.getString(R.string.release_xw_event_site_select_other), new DialogUtils.DialogCallback() {
            @Override
            public void onCancel() {
                for (Activity activity : ActivityStack.getActivityStack()) {
                    if (activity instanceof XWEventSiteBindActivity ||
                            activity instanceof MediaPickerActivity) {
                        activity.finish();
                    }
                }
                finishAfterTransition();
            }

            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("REBING_ACTIVITY", true);
                bundle.putString("ACTIVITY_ID", activityId);
                openActivityWithBundleForResult(XWEventSiteBindActivity.class, bundle, 17);
            }
        });
    }

    @Override
    public void showSiteReview(XWEventSiteBean response) {
        // The site gets public state 2 and is cached before any upload starts.
        response.setPublicState(2);
        CacheManager.getInstance().saveXWEventSite(response);
        List<XWEventReviewMediaBean> list = adapter.getData();
        List<MediaData> mediaData = new ArrayList<>();
        boolean isVideo = false;
        // isVideo is reassigned for each media item, so the type of the last item decides the
        // branch. The video branch saves and uploads only the first item.
        for (XWEventReviewMediaBean bean : list) {
            if (bean.getItemType() != 0) {
                MediaData data = bean.getPath();
                // media item type 2 is a video
                isVideo = data.getItemType() == 2;
                mediaData.add(data);
            }
        }
        if (isVideo) {
            saveVideo(response.getId(), mediaData.get(0));
            presenter.uploadEventVideo(response.getId(), mediaData.get(0));
        } else {
            savePictures(response.getId(), mediaData);
            presenter.uploadEventImages(response.getId(), mediaData);
        }

        // Opens the main screen on page 3 with MY_SITE_LIST set, posts REFRESH_MY_ACT_LOG_LIST on
        // the main thread 800 ms later, then finishes.
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_PAGE", 3);
        bundle.putBoolean("MY_SITE_LIST", true);
        openActivityWithBundle(MainActivity.class, bundle);
        AnalyticsHelper.reportPage(this, true,
                AppUtils.getString(R.string.activity_name_publish_site));
        int delay = 800;
        AppUtils.postToMainDelayed(() -> EventBusHelper.postMessage("REFRESH_MY_ACT_LOG_LIST"), delay);
        finish();
    }

    private void saveVideo(String siteId, MediaData data) {
        // Caches a video record under the site id, taking the size from the media, the local path
        // as filename and the picker's thumbnail as image.
        VideoBean videoBean = new VideoBean();
        videoBean.setWidth(data.getWidth());
        videoBean.setHeight(data.getHeight());
        videoBean.setFilename(data.getPath());
        videoBean.setImage(data.getThumb());
        CacheManager.getInstance().setXWEventSiteVideo(siteId, videoBean);
    }

    private void savePictures(String siteId, List<MediaData> mediaData) {
        // Caches one picture record per item; the local path serves as both filename and
        // thumbnail.
        ArrayList<PictureBean> pictureBeans = new ArrayList<>();
        for (int i = 0; i < mediaData.size(); i++) {
            MediaData data = mediaData.get(i);
            PictureBean pictureBean = new PictureBean();
            pictureBean.setFilename(data.getPath());
            pictureBean.setHeight(data.getHeight());
            pictureBean.setThumnail(data.getPath());
            pictureBean.setWidth(data.getWidth());
            pictureBeans.add(pictureBean);
        }
        CacheManager.getInstance().setXWEventSitePictures(siteId, pictureBeans);
    }

    private void bindActivityInfo(XWEventBean bean) {
        // A null bean leaves activityId unchanged but still shows the bind prompt below.
        if (bean != null) {
            activityId = bean.getActivityId();
        }
        if (bean != null && !TextUtils.isEmpty(activityId)) {
            // States 1, 2 and 5 are accepted outright. State 4 is accepted only while less than 90
            // days have passed since getDate(). For example, a state-4 event dated 100 days ago
            // fails this test and falls to the switch.
            if (bean.getState() == 1 ||
                    bean.getState() == 2 ||
                    bean.getState() == 5 ||
                    (bean.getState() == 4 && System.currentTimeMillis() - bean.getDate() < TimeUnit.DAYS.toMillis(90))) {
                ivActType.setVisibility(View.VISIBLE);
                int padXSmall = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
                int padLarge = AppUtils.getDimensionPixelSize(R.dimen.qb_px_24);
                tvMeetTitleAndDate.setPadding(padLarge, 0, padXSmall, 0);
                tvMeetTitleAndDate.setText(bean.getTitle());
                // The icon address is the category picture with s.png appended.
                ImageLoader.load(bean.getCategoryPic() + "s.png").into(ivActType);
            } else {
                // Only states 3 and 0 raise a dialog. Any other rejected state, such as an old
                // state-4 event, leaves the line as it was.
                String alertMsg = null;
                switch (bean.getState()) {
                    case 3:
                        alertMsg = AppUtils.getString(R.string.xw_event_cancel);
                        break;
                    case 0:
                        alertMsg = AppUtils.getString(R.string.xw_event_unpublish);
                        break;
                    default:
                        break;
                }
                if (alertMsg != null) {
                    showSiteDialog(alertMsg);
                }
            }
        } else {
            ivActType.setVisibility(View.GONE);
            int padXSmall = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
            tvMeetTitleAndDate.setPadding(padXSmall, 0, padXSmall, 0);
            tvMeetTitleAndDate.setText(AppUtils.getString(R.string.release_xw_event_site_bind));
        }
    }

    @Override
    public void showEventReview(XWEventBean xwEventBean) {
        // Answers getEventDetail from initViews: ends its loading and shows the returned event.
        hideLoading();
        bindActivityInfo(xwEventBean);
    }

}
