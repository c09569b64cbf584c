/*
 * Shows a rounded banner image with a close button. bindBanner loads the banner picture and makes
 * close dismiss the dialog. A tap on the image dismisses the dialog and opens the banner's target
 * through AdBannerNavigator with the stored activity.
 */
package com.cq.xiangwan.widget.dialog;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.entity.common.AdBannerBean;

public class HomeBannerDialog extends BaseDialog2 {
    RoundImageView ivHomeBannerImage;
    ImageView ivClose;
    private BaseActivity activity2;

    public HomeBannerDialog(@NonNull BaseActivity context) {
        super(context);
        this.activity2 = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_banner;
    }

    public HomeBannerDialog bindBanner(AdBannerBean adBanner) {
        // ivClose and ivHomeBannerImage must already be bound when this runs, or these calls fail.
        ivClose.setOnClickListener(v -> dismiss());
        ImageLoader.load(adBanner.getPicUrl()).into(ivHomeBannerImage);
        ivHomeBannerImage.setOnClickListener(v -> {
            // The dialog is dismissed before AdBannerNavigator.openBanner runs.
            dismiss();
            AdBannerNavigator.openBanner(activity2,adBanner);
        });
        return this;
    }
}
