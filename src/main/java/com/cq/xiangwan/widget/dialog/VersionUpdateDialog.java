/*
 * Shows an app update prompt whose message, version name and optional image come from bindVersion.
 * A forced update hides the close and ignore controls, blocks back-key and outside-touch cancel,
 * and keeps the dialog open after an upgrade tap. Otherwise, ignoring stores the version through
 * CacheManager. Later, show skips any version stored as ignored and calls onIgnore instead of
 * showing.
 */
package com.cq.xiangwan.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.image.ImageLoader;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.AppVersionBean;
import com.cq.xiangwan.user.CacheManager;

public class VersionUpdateDialog extends BaseDialog2 {
    ImageView ivHomeBannerImage;
    ImageView ivClose;
    TextView tvUpdateMessage;
    TextView tvVersionName;
    View line;
    TextView tvIgnoreUpgrade;
    TextView tvUpgradeNow;
    private boolean forceUpdate;
    private AppVersionBean versionBean;
    private VersionUpdateListener listener;

    public VersionUpdateDialog(@NonNull BaseActivity context, boolean isForceUpdate) {
        super(context);
        // isForceUpdate hides the divider, the ignore button and the close icon together.
        line.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        tvIgnoreUpgrade.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        ivClose.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        forceUpdate = isForceUpdate;
    }

    public VersionUpdateDialog bindVersion(AppVersionBean versionBean) {
        this.versionBean = versionBean;
        // Turns literal backslash-n pairs in the message into real line breaks, so text with
        // backslash-n between two lines shows on two lines.
        tvUpdateMessage.setText(versionBean.getMessage().replace("\\n", "\n"));
        tvVersionName.setText(versionBean.getVersionName());
        ivClose.setOnClickListener(v -> dismiss());
        // Without a version image, the image view keeps whatever its layout sets.
        if (!TextUtils.isEmpty(versionBean.getVersionImage())) {
            ImageLoader.load(versionBean.getVersionImage()).into(ivHomeBannerImage);
        }
        tvIgnoreUpgrade.setOnClickListener(v -> {
            CacheManager.getInstance().saveIgnoreVersion(this.versionBean.getVersion(), this.versionBean.getVersionName());
            if (listener != null) {
                listener.onIgnore();
            }
            dismiss();
        });
        tvUpgradeNow.setOnClickListener(v -> {
            // listener is read at click time, so setUpdateListener may come before or after
            // bindVersion.
            if (listener != null) {
                listener.onUpgrade();
            }
            // A forced update stays on screen after onUpgrade.
            if (!forceUpdate) {
                dismiss();
            }
        });
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(!forceUpdate); // 外部点击取消
        setCancelable(!forceUpdate);             // 可以用“返回键”取消
    }

    @Override
    public void show() {
        boolean isIgnored = false;
        if (versionBean != null) {
            isIgnored = CacheManager.getInstance().hasIgnoredVersion(
                    versionBean.getVersion(),
                    versionBean.getVersionName() == null ? "NullVersion" : versionBean.getVersionName()
            );
            if (isIgnored) {
                if (listener != null) {
                    listener.onIgnore();
                }
            }
        }
        // Without bindVersion, isIgnored stays false and the dialog always shows.
        if (!isIgnored) { // 已忽略则不显示弹窗
            super.show();
        }
    }

    public VersionUpdateDialog setUpdateListener(VersionUpdateListener l) {
        this.listener = l;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_update;
    }

    public interface VersionUpdateListener {
        void onIgnore();

        void onUpgrade();
    }
}
