/*
 * Shows the about page with the version label, a menu of store-rating, agreement and phone
 * entries, and an in-app update path. Unless a download is already running (AppFlags.stateCode 2),
 * it asks the presenter for the latest version. showAppVersion compares that version with 85,
 * derives the local APK path from the URL's last segment and creates the download listener. It
 * then either opens a forced-update dialog or shows the update button. Both routes end in
 * downloadOrInstall, which installs a matching local file or requests permissions and starts a
 * download whose listener checks the MD5 before installing. AppFlags.stateCode is shared beyond
 * this page to hold the idle, downloading and downloaded states between visits.
 */
package com.cq.xiangwan.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.ProgressDialog;
import com.app.main.framework.httputil.download.DownloadNotification;
import com.app.main.framework.storage.FileUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.entity.common.AppVersionBean;
import com.cq.xiangwan.entity.setting.SettingBean;
import com.cq.xiangwan.mvp.activity.contract.AboutUsContract;
import com.cq.xiangwan.mvp.activity.presenter.AboutUsPresenter;
import com.cq.xiangwan.service.DownloadService;
import com.cq.xiangwan.widget.dialog.VersionUpdateDialog;
import com.ixuea.android.downloader.callback.DownloadListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * As AboutUsContract.View, showAppVersion and showAboutError are the entry points for
 * version-check results.
 */
public class AboutUsActivity extends MVPBaseActivity<AboutUsContract.View, AboutUsPresenter> implements AboutUsContract.View {

    /**
     * These view fields are filled by AboutUsActivity_ViewBinding from the layout ids of the same
     * names.
     */
    TextView tvVersion;
    TextView tvVersionHint;
    Button btGetNewVersion;
    RecyclerView rvAboutUsMenu;

    private SettingAdapter menuAdapter;

    /**
     * Created once by createToastView and attached to each download task that downloadOrInstall
     * builds.
     */
    private DownloadListener downloadListener;
    private com.ixuea.android.downloader.domain.DownloadInfo downloadTask;
    private com.ixuea.android.downloader.callback.DownloadManager downloadService;
    /**
     * Latest version answer, which stays null when none is returned; the button click, the retry
     * path and the post-download MD5 check all read it.
     */
    private AppVersionBean versionBean;

    /**
     * Created in initViews; it is shown only in forced mode but dismissed on every download
     * success or failure.
     */
    private ProgressDialog progressDialog;
    /**
     * Set while a failure dialog or forced-update dialog is open, and cleared when the user
     * answers it, so only one of them shows at a time.
     */
    private boolean failureDialogShown = false;
    /**
     * True when getMustUpgrade() is 1; it blocks Back, shows the progress dialog during download,
     * and makes cancel or permission refusal exit the app.
     */
    private boolean mustUpgrade = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_about_us;
    }


    /**
     * Builds the four menu rows in display order; only the phone row carries a visible value, the
     * same number string the dial action reads.
     */
    private List<SettingBean> createContentParams() {
        // 创建菜单数据
        List<SettingBean> params = new ArrayList<>();
        params.add(SettingBean.getKeyWithRight(R.string.about_us_menu_go_to_score));
        params.add(SettingBean.getKeyWithRight(R.string.sms_code_protocol_title));
        params.add(SettingBean.getKeyWithRight(R.string.about_us_menu_privacy_policy));
        params.add(SettingBean.getKeyMobileShow(R.string.about_us_menu_call_mobile, AppUtils.getString(R.string.about_us_menu_call_mobile_value)));
        return params;
    }


    /**
     * menuAdapter is created in initViews, so that method must have run before this one.
     */
    @Override
    protected void initData() {
        // 绑定更新程序
        btGetNewVersion.setOnClickListener(v -> {
            // Hiding the button first keeps a second tap from starting another download while this
            // one runs.
            btGetNewVersion.setVisibility(View.GONE);
            tvVersionHint.setText(R.string.downloading);
            // The button is only made visible after showAppVersion has seen a newer version, so
            // versionBean and apkPath are set by the time this runs.
            downloadOrInstall(versionBean);
        });

        // 菜单栏事件监听
        menuAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // 获取当前菜单项
            SettingBean settingBean = menuAdapter.getItem(position);
            Bundle bundle = new Bundle();
            if (settingBean != null) {
                // Rows are matched by the string resource id that each SettingBean holds as its
                // key.
                switch (settingBean.getKey()) {
                    case R.string.about_us_menu_call_mobile:
                        // 拨打电话
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + AppUtils.getString(R.string.about_us_menu_call_mobile_value)));
                        startActivity(intentPhone);
                        break;
                    case R.string.about_us_menu_go_to_score:
                        // Opens the store page for this package through the market scheme.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    case R.string.about_us_menu_privacy_policy:
                        // 跳转到隐私协议
                        bundle.putBoolean("SHOW_AGREE_BAR", true);
                        bundle.putString("PROTOCOL_URL", "http://policy.example/privacy.html");
                        bundle.putString("TITLE", AppUtils.getString(R.string.about_us_menu_privacy_policy));
                        openActivityWithBundle(ProtocolActivity.class, bundle);
                        break;
                    case R.string.sms_code_protocol_title:
                        // 跳转到用户协议
                        bundle.putBoolean("SHOW_AGREE_BAR", true);
                        // Only the agree-bar flag is passed here, with no URL or title, unlike the
                        // privacy entry.
                        openActivityWithBundle(ProtocolActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the listener once, and later calls keep the existing one; showAppVersion calls this
     * before the update button or dialog can start a download, because downloadOrInstall attaches
     * whatever downloadListener holds.
     */
    private void createToastView() {
        // 初始化下载监听
        if (null == downloadListener) {
            downloadListener = new DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // The path is read back from the finished task, so the MD5 check and the
                    // install use the file that was actually written.
                    apkPath = downloadTask.getPath();// 实际下载的APK路径
                    progressDialog.dismiss();
                    Logger.logInfo("download_apk", "complete" + downloadTask.getPath());
                    // 校验下载文件的MD5，不一致则不安装
                    File downloadedFile = new File(apkPath);
                    String downloadedMd5 = FileUtils.getFileMd5(downloadedFile);
                    // Any missing value (no version, no server MD5, no file hash) counts as a
                    // mismatch. The file is then deleted and the state reset to idle, so the next
                    // attempt downloads again instead of installing this package.
                    if (null == versionBean || null == downloadedMd5 || null == versionBean.getMd5()
                            || !downloadedMd5.equalsIgnoreCase(versionBean.getMd5())) {
                        AppFlags.stateCode = 1; // 空闲
                        downloadedFile.delete();
                        // Dialogs must be shown from the main thread, so the failure dialog is
                        // posted there.
                        AppUtils.postToMain(() -> showDownloadFailedDialog("MD5 mismatch"));
                        return;
                    }
                    // 下载状态更新
                    AppFlags.stateCode = 3; // 已下载完成
                    // 获取下载完成后的存储文件位置，安装APK
                    AppUtils.postToMainDelayed(() -> SystemUtils.installApk(AboutUsActivity.this, "com.cq.xiangwan", apkPath), 100L);
                    DownloadNotification.getInstance().cancel();
                }

                @Override
                public void onWaited() {
                }

                @Override
                public void onPaused() {

                }

                @Override
                public void onRemoved() {
                }

                @Override
                public void onStart() {
                    // 起始状态更新
                    if (mustUpgrade) {
                        AppUtils.postToMain(() -> progressDialog.show());
                    }
                }

                /**
                 * @param soFarBytes 已下载大小
                 * @param totalBytes 总大小
                 */
                @Override
                public void onDownloading(long soFarBytes, long totalBytes) {
                    // 下载状态更新
                    AppFlags.stateCode = 2; // 下载中
                    // Percent computed with float math; for example, 512000 of 2048000 bytes gives
                    // 25.
                    int progress = (int) (soFarBytes * 100f / totalBytes);
                    if (mustUpgrade) {
                        progressDialog.updateProgress(progress);
                    }
                    DownloadNotification.getInstance().updateProgress(progress);
                }

                @Override
                public void onDownloadFailed(com.ixuea.android.downloader.exception.DownloadException e) {
                    // 获取下载异常消息
                    AppUtils.postToMain(() -> {
                        progressDialog.dismiss();
                        showDownloadFailedDialog(e.getMessage());
                    });
                }
            };
        }
    }

    /**
     * The failureDialogShown flag drops a second call while a failure or forced-update dialog is
     * open, so only one of them is on screen.
     */
    private void showDownloadFailedDialog(String message) {
        if (failureDialogShown) {
            return;
        }
        failureDialogShown = true;
        DialogUtils.showConfirm(AboutUsActivity.this, false, AppUtils.getString(R.string.about_us_download_apk_failed) + "\n" + message, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // 下载失败，重新下载安装
                failureDialogShown = false;
                // Retry goes back through downloadOrInstall, so a file that now matches the MD5 is
                // installed instead of downloaded.
                downloadOrInstall(versionBean);
            }

            @Override
            public void onCancel() {
                failureDialogShown = false;
                // In forced mode there is no way to continue without the update, so cancelling
                // closes the app.
                if (mustUpgrade) {
                    ActivityStack.exitApp();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // 设置二级页头为标题
        setTitleFromRes(R.string.setting_about_us);
        // 设置版本号
        tvVersion.setText("V1.2.8");
        // 设置菜单栏信息
        rvAboutUsMenu.setLayoutManager(layoutManager);
        menuAdapter = new SettingAdapter(createContentParams());
        menuAdapter.bindToRecyclerView(rvAboutUsMenu);

        progressDialog = new ProgressDialog(this);
        // 检查更新
        if (AppFlags.stateCode == 2) {
            // 下载中
            btGetNewVersion.setVisibility(View.GONE);
            tvVersionHint.setText(R.string.downloading);
        } else {
            // 空闲状态
            showLoading();
            presenter.loadAppVersion();
        }
    }

    @Override
    public void showAboutError(String message) {
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 7 closes the whole app, whatever the result code.
        if (requestCode == 7) {
            ActivityStack.exitApp();
        }
    }

    /**
     * 强制升级时屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        if (!mustUpgrade) {
            super.onBackPressed();
        }
    }

    /**
     * Installs at once or starts a download of version.getUrl() into apkPath; the download begins
     * only after permissions are granted.
     */
    private void downloadOrInstall(AppVersionBean version) {
        File targetFile = new File(apkPath);
        String saveMd5 = FileUtils.getFileMd5(targetFile);
        // State 3 skips the MD5 check and relies on the verification already done in
        // onDownloadSuccess or showAppVersion.
        if (AppFlags.stateCode == 3 || (targetFile.exists() && saveMd5.equalsIgnoreCase(version.getMd5()))) {
            // 校验通过，直接安装
            SystemUtils.installApk(this, "com.cq.xiangwan", apkPath);
            return;
        }
        // 下载APK
        String downUrl = version.getUrl();
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // FOREGROUND_SERVICE exists from API 28 (Android 9), so it is added to the request only
        // from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE};
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined Boolean, which is true only if every requested
        // permission was granted; the subscription is kept in disposable.
        disposable = rxPermissions.request(permissions).subscribe((Consumer<Boolean>) granted -> {
            if (granted) {
                // 已申请存储卡读写权限
                com.ixuea.android.downloader.config.Config config = new com.ixuea.android.downloader.config.Config();
                // Library settings: the thread counts and the 10000 connect and read timeouts are
                // passed straight to the downloader config.
                config.setDownloadThread(8);
                config.setEachDownloadThread(16);
                config.setConnectTimeout(10000);
                config.setReadTimeout(10000);
                downloadService = DownloadService.getDownloadManager(getApplicationContext(), config);
                com.ixuea.android.downloader.domain.DownloadInfo.Builder builder = new com.ixuea.android.downloader.domain.DownloadInfo.Builder();
                builder.setUrl(downUrl);
                // 下载路径
                builder.setPath(apkPath);
                // 创建下载任务
                downloadTask = builder.build();
                // 设置下载状态监听器
                downloadTask.setDownloadListener(downloadListener);
                // 提交下载任务
                downloadService.download(downloadTask);
            } else {
                // 拒绝申请存储卡读写权限
                if (mustUpgrade) {
                    ActivityStack.exitApp();
                }
            }
        });
    }


    /**
     * Local APK location, set by showAppVersion from the URL's file name; it is null until a newer
     * version has been seen.
     */
    private String apkPath;

    @Override
    public void showAppVersion(AppVersionBean version) {
        versionBean = version;
        if (null == version || version.getVersion() <= 85) {
            // 不需要升级
            btGetNewVersion.setVisibility(View.GONE);
            tvVersionHint.setText(R.string.about_us_is_new_version_hint);
        } else {
            // 需要升级
            btGetNewVersion.setVisibility(View.VISIBLE);
            tvVersionHint.setText(R.string.about_us_new_version_hint);
        }
        // The shared state is reset to idle on every answer, so an earlier finished download is
        // re-checked by MD5 below rather than assumed.
        AppFlags.stateCode = 1;  // 空闲
        if (null == version || version.getVersion() <= 85) {
            return;
        }
        // 获取最新版本安装包路径
        apkPath = FileUtils.buildFilePath("download", version.getUrl().substring(version.getUrl().lastIndexOf("/") + 1));
        // 初始化下载监听
        createToastView();
        // Forced mode uses VersionUpdateDialog, whose ignore action does nothing; with Back also
        // blocked, only onUpgrade moves on.
        if (version.getMustUpgrade() == 1) {
            // 需要强制更新app
            mustUpgrade = true;
            versionBean = version;
            // 显示更新提示
            if (failureDialogShown) {
                return;
            }
            failureDialogShown = true;
            VersionUpdateDialog dialog = new VersionUpdateDialog(this, true);
            dialog.bindVersion(versionBean);
            dialog.setUpdateListener(new VersionUpdateDialog.VersionUpdateListener() {
                @Override
                public void onUpgrade() {
                    failureDialogShown = false;
                    downloadOrInstall(version);
                }

                @Override
                public void onIgnore() {
                }
            });
            dialog.show();
        } else {
            // 不需要强制更新app
            mustUpgrade = false;
            // Optional update: the stored APK's MD5 is compared with the server's to choose
            // between the download label and the install label.
            File targetFile = new File(apkPath);
            String saveMd5 = FileUtils.getFileMd5(targetFile);
            String nowMd5 = version.getMd5();
            if (!targetFile.exists() || !saveMd5.equalsIgnoreCase(nowMd5)) {
                // APK文件不存在或MD5不同，文件需要下载
                versionBean = version;
                btGetNewVersion.setVisibility(View.VISIBLE);
                tvVersionHint.setVisibility(View.VISIBLE);
            } else {
                // 已存在待要更新的安装包
                AppFlags.stateCode = 3; // 已下载完成
                tvVersionHint.setVisibility(View.VISIBLE);
                btGetNewVersion.setVisibility(View.VISIBLE);
                btGetNewVersion.setText(AppUtils.getString(R.string.about_us_install));
                tvVersionHint.setText(AppUtils.getString(R.string.about_us_new_version_downloaded));
            }
        }
    }
}
