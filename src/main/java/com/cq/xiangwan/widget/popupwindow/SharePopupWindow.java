/*
 * Offers a share sheet in one of four modes picked by the static factories, with a row of social
 * platforms and a row of operations such as report, shield or quit. Callers set text, title, image
 * and target through chained setters before the user taps. A platform tap downloads the image,
 * then dismisses and hands title, text, image and link to ShareUtils, which reports completion and
 * forwards callbacks to an optional listener. An operation tap starts a ShareLauncher share, opens
 * a ReportPopupWindow, or passes the item's string resource to an OperationListener. Mode 3 hides
 * the operation row and adds a "more" entry to the share row instead.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.share.ShareAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.e.share.ShareLauncher;
import com.cq.xiangwan.e.share.ShareUtils;
import com.cq.xiangwan.entity.common.ShareBean;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePopupWindow extends BasePopupWindow
{

    RecyclerView rvShare;
    RecyclerView rvOperation;

    /**
     * Receives taps on operation items other than report and more, and is invoked without a check,
     * so it must be set before a shield, cancel-shield or quit item can be tapped.
     */
    private OperationListener operationListener;

    /**
     * 1 shield, 2 report, 3 platform, 4 secede, as passed by the factories; decides the operation
     * items and, for 3, the extra share item and the hidden operation row.
     */
    private int mode;
    /**
     * Chooses between the shield and cancel-shield items in modes 1 and 3.
     */
    private boolean shielded;

    private ShareAdapter shareAdapter;
    private ShareAdapter operationAdapter;
    private String imageUrl =
            "https://mmbiz.qlogo.cn/mmbiz_png/iblCsxqYCiaQR11BT0BTn6fohsdCYHjmKLd6wqZUX6WvB2I97ntnsa0N0ZkLSxkMCxxfAoicIJ2IMP4O5ReTx8Mtw/0?wx_fmt=png";
    /**
     * Link shared with the content; setShareTarget replaces it for share types 0 to 4.
     */
    private String siteUrl = "http://share.example/";
    /**
     * Starts as the app name; setTitle2 replaces it, and setShareTarget fills it only when it is
     * empty.
     */
    private String title = AppUtils.getString(R.string.main_app_name);
    /**
     * Body text set by setRightMenu and used both for platform shares and for the joined "more"
     * text.
     */
    private String shareText;
    private PlatformActionListener platformListener;

    /**
     * Passed to the share report and to ReportPopupWindow, and selects the link format in
     * setShareTarget.
     */
    private int shareType;
    private String contentId;

    private SharePopupWindow(
            int mode, BaseActivity activity, boolean shielded)
    {
        super(activity, 1);
        this.mode = mode;
        this.shielded = shielded;

        // Both item lists read mode and shielded, so those two fields have to be assigned before
        // this point.
        shareAdapter = new ShareAdapter(buildShareItems());
        operationAdapter = new ShareAdapter(buildOperationItems());

        rvShare.setLayoutManager(new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false));
        rvOperation.setLayoutManager(new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false));
        // The 6 matches the share items mode 3 ends up with, five built below plus the one
        // addMoreItem appends; the other modes keep 5.
        if (mode == 3)
        {
            rvShare.addItemDecoration(new GridSpacingDecoration(6, AppUtils.getDimensionPixelSize(R.dimen.qb_px_16)));
        }
        else
        {
            rvShare.addItemDecoration(new GridSpacingDecoration(5, AppUtils.getDimensionPixelSize(R.dimen.qb_px_16)));
        }

        // 3 matches the longest operation list, for example report, shield and more.
        rvOperation.addItemDecoration(new GridSpacingDecoration(3, AppUtils.getDimensionPixelSize(R.dimen.qb_px_16)));

        shareAdapter.bindToRecyclerView(rvShare);
        operationAdapter.bindToRecyclerView(rvOperation);

        // Runs after both adapters exist, since the click handlers read items from each.
        setupItemClicks();

        // Appends to the already bound adapter, so the more item shows at the end of the share
        // row.
        if (mode == 3)
        {
            addMoreItem();
        }
    }

    /**
     * 下载图片后分享
     */
    private void prepareImageAndShare(final String platformName)
    {

        // The download is asynchronous and both outcomes go on to share: failure keeps the remote
        // URL, and success switches to the local file.
        ImageLoader.load(imageUrl).setCallback(new ImageRequest.Callback()
        {
            @Override
            public void onFailure(String errorMessage)
            {
                shareToPlatform(platformName);
            }

            @Override
            public void onSuccess(final String localPath)
            {
                // The field is overwritten, so any later share from this window starts from the
                // local file URL.
                imageUrl = "file://" + localPath;
                shareToPlatform(platformName);
            }
        });
    }

    private void shareToPlatform(String platformName)
    {
        // Clears the loading shown by the item tap and closes the sheet before the platform takes
        // over.
        activity.hideLoading();
        dismiss();

        // The caller's listener is wrapped, so logging, and reporting on completion, happen before
        // it is called.
        ShareUtils.shareToPlatform(platformName, shareText, title, imageUrl, siteUrl, new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
                Logger.logInfo("Share-onComplete");
                // Uses the target stored by setShareTarget; if that setter never ran, this is 0
                // and null.
                ShareUtils.reportQRCodeScan(shareType, contentId);
                if (platformListener != null)
                {
                    platformListener.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                Logger.logInfo("Share-onError:" + throwable.getMessage());
                if (platformListener != null)
                {
                    platformListener.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                Logger.logInfo("Share-onCancel");
                if (platformListener != null)
                {
                    platformListener.onCancel(platform, i);
                }
            }
        });
    }

    @LayoutRes
    @Override
    protected int getLayoutId()
    {
        return R.layout.popupwindow_share;
    }

    private void addMoreItem()
    {
        // In mode 3 the operation row is hidden, so its more item cannot be reached; the same
        // action moves to the share row as its sixth entry.
        rvOperation.setVisibility(View.GONE);
        shareAdapter.addData(new ShareBean(R.mipmap.share_more, R.string.share_more));
    }

    private void setupItemClicks()
    {
        shareAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Loading is shown before dispatch: platform shares hide it in shareToPlatform after
            // the image step, and the more branch hides it itself.
            activity.showLoading();
            ShareBean bean = shareAdapter.getItem(position);
            if (bean != null)
            {
                // Items are matched by their label resource id, not by position, so reordering
                // buildShareItems keeps each item going to the same platform.
                switch (bean.getShareName())
                {
                    case R.string.share_qq_zone:
                        prepareImageAndShare(QZone.NAME);
                        break;
                    case R.string.share_qq:
                        prepareImageAndShare(QQ.NAME);
                        break;
                    case R.string.share_weibo:
                        prepareImageAndShare(SinaWeibo.NAME);
                        break;
                    case R.string.share_wechat_moments:
                        prepareImageAndShare(WechatMoments.NAME);
                        break;
                    case R.string.share_wechat:
                        prepareImageAndShare(Wechat.NAME);
                        break;
                    case R.string.share_more:
                        // Joins title, text and link with CRLF into one plain text; the subject is
                        // always the app name, even after setTitle2 has changed the title.
                        ShareLauncher.ShareBuilder builder = new ShareLauncher.ShareBuilder();
                        builder.setText(title + "\r\n" + shareText + "\r\n" + siteUrl);
                        builder.setSubject(AppUtils.getString(R.string.main_app_name));
                        builder.build().share();
                        activity.hideLoading();
                        break;
                    default:
                        break;
                }
            }
        });

        operationAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            ShareBean bean = operationAdapter.getItem(position);
            if (bean != null)
            {
                // Whatever branch runs, the tap ends with dismiss below; the report branch
                // dismisses first so the report window replaces this one.
                if (bean.getShareName() == R.string.share_more)
                {
                    ShareLauncher.ShareBuilder builder = new ShareLauncher.ShareBuilder();
                    builder.setText(title + "\r\n" + shareText + "\r\n" + siteUrl);
                    builder.setSubject(AppUtils.getString(R.string.main_app_name));
                    builder.build().share();
                }
                else if (bean.getShareName() == R.string.share_report)
                {
                    dismiss();
                    ReportPopupWindow popupWindow = new ReportPopupWindow(activity, contentId, shareType);
                    popupWindow.show();
                }
                else
                {
                    // Shield, cancel-shield and quit reach the caller as their string resource
                    // ids.
                    operationListener.onOperationSelected(bean.getShareName());
                }
            }
            dismiss();
        });
    }

    @NonNull
    private List<ShareBean> buildOperationItems()
    {
        List<ShareBean> list = new ArrayList<>();

        // Report is always first and more always last. Mode 4 adds quit, mode 2 adds nothing, and
        // modes 1 and 3 add shield or cancel-shield by shielded; for example, mode 1 with shielded
        // true gives report, cancel-shield, more.
        list.add(new ShareBean(R.mipmap.share_report, R.string.share_report));

        if (mode == 4)
        {
            list.add(new ShareBean(R.mipmap.share_secede, R.string.share_quit));
        }
        else if (mode != 2)
        {
            if (shielded)
            {
                list.add(new ShareBean(R.mipmap.share_black_s, R.string.share_cancel_shield));
            }
            else
            {
                list.add(new ShareBean(R.mipmap.share_black, R.string.share_shield));
            }
        }
        list.add(new ShareBean(R.mipmap.share_more, R.string.share_more));

        return list;
    }

    @NonNull
    private List<ShareBean> buildShareItems()
    {
        List<ShareBean> list = new ArrayList<>();

        // Five fixed platforms in display order; the switch in setupItemClicks needs a case for
        // each label.
        list.add(new ShareBean(R.mipmap.share_qq, R.string.share_qq));
        list.add(new ShareBean(R.mipmap.share_qqzone, R.string.share_qq_zone));
        list.add(new ShareBean(R.mipmap.share_wechat, R.string.share_wechat));
        list.add(new ShareBean(R.mipmap.share_moments, R.string.share_wechat_moments));

        list.add(new ShareBean(R.mipmap.share_weibo, R.string.share_weibo));

        return list;
    }

    public static SharePopupWindow createShieldWindow(BaseActivity activity, boolean shielded)
    {
        // Mode 1: share row plus report, a shield toggle and more.
        return new SharePopupWindow(1, activity, shielded);
    }

    public static SharePopupWindow createPlatformWindow(BaseActivity activity)
    {
        // Mode 3: six-item share row and no operation row.
        return new SharePopupWindow(3, activity, false);
    }

    public static SharePopupWindow createReportWindow(BaseActivity activity)
    {
        // Mode 2: share row plus report and more.
        return new SharePopupWindow(2, activity, false);
    }

    public static SharePopupWindow createSecedeWindow(BaseActivity activity)
    {
        // Mode 4: share row plus report, quit and more.
        return new SharePopupWindow(4, activity, false);
    }

    public SharePopupWindow setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public SharePopupWindow setTitle2(String title)
    {
        this.title = title;
        return this;
    }

    public SharePopupWindow setRightMenu(String rightMenuStr)
    {
        shareText = rightMenuStr;
        return this;
    }

    public SharePopupWindow setShareTarget(int shareType, String contentId)
    {
        this.shareType = shareType;
        this.contentId = contentId;

        // The title starts as the app name, so it is empty or null here only if setTitle2 was
        // called first with such a value.
        if (TextUtils.isEmpty(title) && shareType == 1)
        {
            title = AppUtils.getString(R.string.share_site_default_title);
        }

        // Types outside 0 to 4 keep the current siteUrl; type 3 passes contentId for both
        // arguments.
        switch (shareType)
        {
            case 0:
                siteUrl = ApiUrls.shareUrlForType0(contentId);
                break;
            case 1:
                siteUrl = ApiUrls.shareUrlForType1(contentId);
                break;
            case 2:
                siteUrl = ApiUrls.shareUrlForType2(contentId);
                break;
            case 3:
                siteUrl = ApiUrls.shareUrlForType3(contentId, contentId);
                break;
            case 4:
                siteUrl = ApiUrls.shareUrlForType4(contentId);
                break;
        }
        return this;
    }

    public SharePopupWindow setPlatformListener(PlatformActionListener platformListener)
    {
        this.platformListener = platformListener;
        return this;
    }

    public SharePopupWindow setOperationListener(OperationListener operationListener)
    {
        this.operationListener = operationListener;
        return this;
    }

    public interface OperationListener
    {
        /**
         * Receives the string resource id of the tapped item, such as R.string.share_quit.
         */
        void onOperationSelected(int itemNameRes);
    }

}
