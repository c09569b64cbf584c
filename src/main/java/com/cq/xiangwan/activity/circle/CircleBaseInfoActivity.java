/*
 * Shows and edits a circle's basic info: head icon, cover, introduction, categories and its
 * verify, gender and age requirements. Text and requirement edits return from child screens
 * through onActivityResult under request codes 33, 34 and 35, are written into circleBean and sent
 * to presenter.saveCircleInfo. A picked image (code 2) is previewed, compressed and handed to
 * presenter.uploadCircleImage. showInfoError takes a url, stores it as the head or cover according
 * to isUploadingHead, and saves. showCircleInfo posts the two refresh messages.
 */
package com.cq.xiangwan.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageCompressor;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.CircleFlexBoxAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.xwevent.CircleFlexBoxBean;
import com.cq.xiangwan.mvp.activity.contract.CircleBaseInfoContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleBaseInfoPresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleBaseInfoActivity extends MVPBaseActivity<CircleBaseInfoContract.View, CircleBaseInfoPresenter> implements CircleBaseInfoContract.View {
    TextView tvCircleName;
    ImageView ciImageView;
    ImageView ivCover;
    RelativeLayout rlCover;
    RecyclerView recyclerView;
    TextView tvIntroduceContent;
    TextView tvCircleVerifyType;
    TextView tvCircleGenderType;
    TextView tvCircleAgeType;

    // true while the head icon is being picked, false for the cover
    private boolean isUploadingHead = false;
    /**
     * Written in uploadImage for cover picks, where it is reset to hold just the chosen image.
     */
    private ArrayList<MediaData> selectedMedia = new ArrayList<>();
    private List<CircleFlexBoxBean> categoryItems = new ArrayList<>();
    private CircleBean circleBean;
    private CircleFlexBoxAdapter categoryAdapter;
    /**
     * Categories for a bean created locally because no "KEY_BEAN" extra arrived; Arrays.asList
     * makes this a fixed-size list.
     */
    private List<String> defaultCategories = Arrays.asList("跑步", "钓鱼");

    @Override
    protected void preInitViews() {
        super.preInitViews();
        setTitle(AppUtils.getString(R.string.circle_manage_base_info));
        // createToastView refills this same categoryItems object in place and then calls
        // notifyDataSetChanged.
        categoryAdapter = new CircleFlexBoxAdapter(categoryItems);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // A wrapping row layout lets category tags flow onto further lines instead of scrolling
        // sideways.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            circleBean = bundle.getParcelable("KEY_BEAN");
        }
        // Without a passed bean, a blank one with the default categories is used, so the later
        // steps never see a null circleBean.
        if (circleBean == null) {
            circleBean = new CircleBean();
            circleBean.setCategories(defaultCategories);
        }
        // The image, cover and introduction views are shown only when their values are non-empty;
        // the name is set only when non-empty.
        if (AppUtils.isStringNotEmpty(circleBean.getImage())) {
            ciImageView.setVisibility(View.VISIBLE);
            ImageRequest request = ImageLoader.load(circleBean.getImage());
            request.placeholder(R.mipmap.group_portrait);
            request.into(ciImageView);
        }
        if (AppUtils.isStringNotEmpty(circleBean.getCover())) {
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.load(circleBean.getCover())
                    .into(ivCover);
        }
        if (AppUtils.isStringNotEmpty(circleBean.getIntroduction())) {
            tvIntroduceContent.setVisibility(View.VISIBLE);
            tvIntroduceContent.setText(circleBean.getIntroduction());
        }
        if (AppUtils.isStringNotEmpty(circleBean.getName())) {
            tvCircleName.setText(circleBean.getName());
        }

        createContentParams();
        createToastView();
    }

    /**
     * Rebuilds the tag items from the bean's categories, each with both flags false. A null or
     * empty category list leaves the previous items and visibility unchanged.
     */
    private void createToastView() {
        if (circleBean == null) {
            return;
        }
        if (AppUtils.isListNotEmpty(circleBean.getCategories())) {
            categoryItems.clear();
            for (int i = 0; i < circleBean.getCategories().size(); i++) {
                categoryItems.add(new CircleFlexBoxBean(circleBean.getCategories().get(i), false, false));
            }
            if (AppUtils.isListNotEmpty(categoryItems)) {
                categoryAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The url goes to the head icon or the cover according to isUploadingHead, which the last
     * rlHead or rlCover click set. The whole bean is then saved.
     */
    @Override
    public void showInfoError(String url) {
        Logger.logError(tag + "upLoadImageSuccess===url===" + url);
        if (circleBean == null) {
            return;
        }
        if (isUploadingHead) {
            circleBean.setImage(url);
        } else {
            circleBean.setCover(url);
        }
        presenter.saveCircleInfo(circleBean);
    }

    public void createContentParams() {
        // A needVerify of 1 shows the need-verify text; any other value shows the no-verify text.
        tvCircleVerifyType.setText(AppUtils.getString(circleBean.getNeedVerify() == 1 ? R.string.circle_manage_need_verify : R.string.circle_manage_no_verify));

        // Gender 1, 0 and -1 each have a text; any other value leaves the view's current text as
        // it is.
        switch (circleBean.getGender()) {
            case 1:
                tvCircleGenderType.setText(R.string.circle_manage_only_boy);
                break;
            case 0:
                tvCircleGenderType.setText(R.string.circle_manage_only_girl);
                break;
            case -1:
                tvCircleGenderType.setText(R.string.circle_manage_no_gender);
                break;
        }

        // A maxAge of 0 or less means no age limit. Otherwise min and max fill the format in that
        // order, for example 18 and 30.
        if (circleBean.getMaxAge() <= 0) {
            tvCircleAgeType.setText(R.string.circle_manage_no_age);
        } else {
            tvCircleAgeType.setText(String.format(AppUtils.getString(R.string.circle_manage_age_area), circleBean.getMinAge(), circleBean.getMaxAge()));
        }
    }

    @Override
    public void showSaveError(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * The returned bean is not used; after the toast, both refresh messages are posted.
     */
    @Override
    public void showCircleInfo(CircleBean bean) {
        showSuccessToast(AppUtils.getString(R.string.circle_manage_edit));
        EventBusHelper.postMessage("REFRESH_CIRCLE");
        EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent or no extras is dropped before any case runs, so a cancelled
        // child screen changes nothing.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case 35: {
                handleCategoryResult(intent);
                break;
            }
            case 33: {
                handleBeanResult(intent);
                break;
            }
            case 34: {
                handleIntroduceResult(intent);
                break;
            }
            case 2: {
                handleImagePick(requestCode, resultCode, intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each click starts from a fresh bundle. The head and cover branches set isUploadingHead
     * before the picker opens, and that flag later routes the uploaded url. The request codes 33,
     * 34 and 35 match the onActivityResult cases.
     */
    public void onViewClicked(View view) {
        bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlHead:
                isUploadingHead = true;
                MediaPickerLauncher.pickCircleHeadIcon(this);
                break;
            case R.id.rlCover:
                isUploadingHead = false;
                MediaPickerLauncher.pickCoverImage(this);
                break;
            case R.id.llRequire:
                Logger.logError(tag + "CircleBean4=" + new Gson().toJson(circleBean));
                bundle.putParcelable("KEY_BEAN", circleBean);
                openActivityWithBundleForResult(CircleTypeRequireActivity.class, bundle, 33);
                break;
            case R.id.llIntroduce:
                bundle.putParcelable("KEY_BEAN", circleBean);
                bundle.putInt("KEY_TYPE", 1);
                openActivityWithBundleForResult(CircleIntroduceActivity.class, bundle, 34);
                break;
            case R.id.tvActivityType:
                bundle.putSerializable("KEY_LIST", (Serializable) circleBean.getCategories());
                openActivityWithBundleForResult(CircleSelectTypeActivity.class, bundle, 35);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first picked item is used, and an empty pick result does nothing.
     */
    private void handleImagePick(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            List<MediaData> mediaList = MediaPickerLauncher.getPickerResult(requestCode, resultCode, intent);
            if (!RegexUtils.isListEmpty(mediaList)) {
                MediaData imageBean = mediaList.get(0);
                uploadImage(imageBean);
            }
        }
    }

    private void handleBeanResult(Intent intent) {
        // The whole bean is replaced by the one the requirement screen returns, then saved, and
        // the requirement texts are redrawn from it.
        circleBean = intent.getParcelableExtra("KEY_BEAN");
        presenter.saveCircleInfo(circleBean);
        Logger.logError(tag + "CircleBean3=" + new Gson().toJson(circleBean));
        createContentParams();
    }

    /**
     * An empty introduction result is ignored, with no view change and no save.
     */
    private void handleIntroduceResult(Intent intent) {
        String extra = intent.getExtras().getString("KEY_CONTENT");
        if (AppUtils.isStringNotEmpty(extra)) {
            tvIntroduceContent.setVisibility(View.VISIBLE);
            tvIntroduceContent.setText(extra);
            circleBean.setIntroduction(extra);
            presenter.saveCircleInfo(circleBean);
        }
    }

    /**
     * The returned list replaces the categories before the save, and createToastView redraws the
     * tags from it.
     */
    private void handleCategoryResult(Intent intent) {
        ArrayList<String> typeList = intent.getStringArrayListExtra("KEY_LIST");
        circleBean.setCategories(typeList);
        presenter.saveCircleInfo(circleBean);
        createToastView();
    }

    /**
     * A head image is previewed at once and compressed at level 60. A cover is previewed and
     * compressed at level 100. The loading indicator appears when compression starts and is hidden
     * here only if compression fails.
     */
    private void uploadImage(MediaData image) {
        int mCompressLevel;
        if (isUploadingHead) {
            ciImageView.setVisibility(View.VISIBLE);
            ImageLoader.load(image.getPath()).into(ciImageView);
            mCompressLevel = 60;
        } else {
            mCompressLevel = 100;
            selectedMedia.clear();
            selectedMedia.add(image);
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.load(image.getPath()).into(ivCover);
        }
        ImageCompressor.compressImageFile(image.getPath(), mCompressLevel, new ImageCompressor.CompressCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCompressed(String path, byte[] data) {
                // The compressed path and bytes go to the presenter's upload.
                presenter.uploadCircleImage(path, data);
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_base_info;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_base_info;
    }

}
