/*
 * Popup that previews a bitmap and shares it to one of five platforms, picked from a horizontal
 * icon row. Instances come from create. setImage must be called before a share starts, because the
 * stored bitmap is what shareTo sends. A tap maps the item's name resource to a platform name,
 * shareTo hands the bitmap to ShareUtils, and each outcome (success, failure or cancel) closes the
 * popup.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.share.ShareAdapter;
import com.cq.xiangwan.entity.common.ShareBean;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;
import com.cq.xiangwan.e.share.ShareUtils;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareImagePopupWindow extends BasePopupWindow {

    RecyclerView rvShare;
    ImageView ivShareImage;

    /**
     * Set by setImage and read at share time; it stays null until setImage is called.
     */
    private Bitmap shareBitmap;
    
    private ShareAdapter shareAdapter;
    
    /**
     * Private, so instances are made through create.
     */
    private ShareImagePopupWindow(BaseActivity activity) {
        super(activity, 1);
        // Hides the base class's outside-touch area and gives the content a weight of 1, so it
        // fills the remaining space in its LinearLayout parent.
        outTouchView.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams)contentView.getLayoutParams()).weight = 1;
        shareAdapter = new ShareAdapter(buildShareList());
        rvShare.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvShare.addItemDecoration(new GridSpacingDecoration(5,
                AppUtils.getDimensionPixelSize(R.dimen.qb_px_16)));
        shareAdapter.bindToRecyclerView(rvShare);
        setItemClickListener();
    }

    /**
     * 分享图片
     * @param platform  分享平台
     */
    private void shareTo(String platform) {
        ShareUtils.shareImage(activity, platform, shareBitmap, new ShareCallbackAdapter() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 分享成功
                ShareImagePopupWindow.this.dismiss();
            }

            // On failure the throwable's message is shown as a short failure toast before the
            // popup closes.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // 分享失败
                activity.showShortFailedToast(throwable.getMessage());
                ShareImagePopupWindow.this.dismiss();
            }

            // A cancelled share closes the popup the same way as a finished one.
            @Override
            public void onCancel(Platform platform, int i) {
                // 用户取消分享
                ShareImagePopupWindow.this.dismiss();
            }
        });
    }

    /**
     * The order here is the order of the icons in the row. Each entry pairs an icon with the name
     * resource that setItemClickListener switches on.
     */
    @NonNull
    private List<ShareBean> buildShareList() {
        List<ShareBean> shareList = new ArrayList<>();
        shareList.add(new ShareBean(R.mipmap.share_qq, R.string.share_qq));
        shareList.add(new ShareBean(R.mipmap.share_qqzone, R.string.share_qq_zone));
        shareList.add(new ShareBean(R.mipmap.share_wechat, R.string.share_wechat));
        shareList.add(new ShareBean(R.mipmap.share_moments, R.string.share_wechat_moments));
        shareList.add(new ShareBean(R.mipmap.share_weibo, R.string.share_weibo));
        return shareList;
    }

    private void setItemClickListener() {
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean item = shareAdapter.getItem(position);
            if (item != null) {
                // Matching is by name resource id, so a new entry needs a case here as well as in
                // buildShareList; ids with no case do nothing.
                switch (item.getShareName()) {
                    case R.string.share_qq:
                        shareTo(QQ.NAME);
                        break;
                    case R.string.share_qq_zone:
                        shareTo(QZone.NAME);
                        break;
                    case R.string.share_wechat:
                        shareTo(Wechat.NAME);
                        break;
                    case R.string.share_wechat_moments:
                        shareTo(WechatMoments.NAME);
                        break;
                    case R.string.share_weibo:
                        shareTo(SinaWeibo.NAME);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static ShareImagePopupWindow create(BaseActivity activity) {
        return new ShareImagePopupWindow(activity);
    }

    /**
     * Shows the bitmap in the preview and keeps it for sharing; returns this so it can be chained
     * after create.
     */
    public ShareImagePopupWindow setImage(Bitmap shareBitmap) {
        ivShareImage.setImageBitmap(shareBitmap);
        this.shareBitmap = shareBitmap;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_share_image;
    }
}
