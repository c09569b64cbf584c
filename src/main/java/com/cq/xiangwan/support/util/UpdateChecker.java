/*
 * Runs the in-app upgrade. checkUpdate fetches release info, and handleVersion decides whether it
 * is newer and shows a VersionUpdateDialog. installOrDownload then either installs a file that
 * already matches or, once the needed permissions are held, starts a download. Download callbacks
 * drive a progress dialog and notification, then check the file's MD5 against the release before
 * installing. The global AppFlags.stateCode is set to 1 at the version check and on an MD5
 * mismatch, 2 while bytes arrive and 3 once the file verifies, and installOrDownload reads it
 * back. onSkip returns control to the caller when nothing is installed.
 */
package com.cq.xiangwan.support.util;

import android.Manifest;
import android.os.Build;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.dialog.ProgressDialog;
import com.app.main.framework.permission.PermissionUtils;
import com.app.main.framework.device.rom.RomChecker;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.download.DownloadNotification;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.entity.common.AppVersionBean;
import com.cq.xiangwan.service.DownloadService;
import com.cq.xiangwan.widget.dialog.VersionUpdateDialog;
import com.ixuea.android.downloader.callback.DownloadListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import io.reactivex.functions.Consumer;

public class UpdateChecker {
    /**
     * Host used for dialogs, permission requests and the install call.
     */
    private BaseActivity activity;
    /**
     * Set in handleVersion from the download URL's last segment, then replaced by the downloader's
     * reported path on success.
     */
    private String apkPath;
    /**
     * Set only when a newer release is found; MD5 checks and re-shown dialogs read it.
     */
    private AppVersionBean latestVersion;
    private ProgressDialog progressDialog;
    /**
     * True when the release has mustUpgrade == 1. Refusing permission or cancelling an error then
     * exits the app instead of calling onSkip.
     */
    private boolean forceUpgrade = false;
    /**
     * Keeps handleVersion from showing its dialog more than once per instance.
     */
    private boolean updateShown;
    /**
     * Held so cancelPermissionRequest can dispose the pending RxPermissions subscription.
     */
    private Disposable permissionRequest;
    /**
     * Becomes true once a newer release is found; otherwise it changes only through setUpdating.
     */
    private boolean updating = false;
    private UpdateCallback callback;
    /**
     * startDownload sets this; onDownloadSuccess reads its path.
     */
    private com.ixuea.android.downloader.domain.DownloadInfo downloadTask;
    /**
     * Created once and attached to every download task.
     */
    private DownloadListener downloadListener;

    /**
     * The progress dialog is made up front; updateProgress rebuilds it only if it is null.
     */
    public UpdateChecker(BaseActivity activity, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.progressDialog = new ProgressDialog(activity);
    }

    /**
     * handleVersion calls this before any dialog can start a download, because startDownload
     * attaches whatever listener is stored.
     */
    private void initDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new DownloadListener() {
                @Override
                public void onDownloading(long progress, long sum) {
                    AppFlags.stateCode = 2;
                    // The percent is computed in float; for example, 3,000,000 of 12,000,000 bytes
                    // gives 25. With sum 0, the cast gives 0 for progress 0 (NaN) and
                    // Integer.MAX_VALUE otherwise.
                    int currentProgress = (int) (progress * 100f / sum);
                    //更新下载的进度
                    updateProgress(currentProgress);
                    // The notification is skipped on ROMs that RomChecker flags as restricted,
                    // while the dialog still updates.
                    if (!RomChecker.isRestrictedRom()) {
                        DownloadNotification.getInstance().updateProgress(currentProgress);
                    }
                }

                @Override
                public void onWaited() {
                }

                @Override
                public void onDownloadSuccess() {
                    apkPath = downloadTask.getPath();
                    try {
                        // The dismiss call is wrapped so an exception from it cannot stop the MD5
                        // check below.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logInfo("download_apk", "complete" + downloadTask.getPath());
                    File downloadedFile = new File(apkPath);
                    // A file fails verification when its MD5 differs, or when latestVersion, its
                    // MD5 or the file is missing; it is then deleted and reported instead of
                    // installed.
                    if (!matchesExpectedMd5(downloadedFile)) {
                        AppFlags.stateCode = 1;
                        if (downloadedFile.exists() && !downloadedFile.delete()) {
                            Logger.logInfo("download_apk", "delete failed " + apkPath);
                        }
                        showDownloadError("md5 mismatch");
                        return;
                    }
                    AppFlags.stateCode = 3;
                    // The install is posted to the main thread 100 ms later, using the fixed
                    // package name.
                    AppUtils.postToMainDelayed(() -> SystemUtils.installApk(activity, "com.cq.xiangwan", apkPath), 100L);
                }

                @Override
                public void onPaused() {
                }

                @Override
                public void onRemoved() {
                }

                @Override
                public void onStart() {
                    // Like the other UI calls here, the show is posted to the main thread.
                    AppUtils.postToMain(() -> progressDialog.show());
                }

                @Override
                public void onDownloadFailed(com.ixuea.android.downloader.exception.DownloadException e) {
                    AppUtils.postToMain(() -> {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    // The error dialog shows the exception's message below the download-failed
                    // string.
                    showDownloadError(e.getMessage());
                }
            };
        }
    }

    /**
     * Hex case is ignored, so ABC1 matches abc1.
     */
    private boolean matchesExpectedMd5(File apkFile) {
        if (latestVersion == null || latestVersion.getMd5() == null || !apkFile.exists()) {
            return false;
        }
        String md5 = FileUtils.getFileMd5(apkFile);
        return md5 != null && md5.equalsIgnoreCase(latestVersion.getMd5());
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Does nothing when no request is pending or it was already disposed.
     */
    public void cancelPermissionRequest() {
        if (permissionRequest != null && !permissionRequest.isDisposed()) {
            permissionRequest.dispose();
        }
    }

    /**
     * Called when the flow ends without installing: a failed request, no newer version, or the
     * user ignoring a dialog or cancelling a non-forced error.
     */
    public interface UpdateCallback {
        void onSkip();
    }

    public void checkUpdate() {
        // type=0 is sent as a query parameter. A request error calls onSkip at once.
        HttpManager.getInstance().get(AppVersionBean.class, ApiUrls.configReleaseUrl() + "?type=0", new HttpCallback<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean appVersionBean) {
                handleVersion(appVersionBean);
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onSkip();
            }
        });
    }

    private void handleVersion(AppVersionBean versionBean) {
        AppFlags.stateCode = 1;
        boolean hasUpdate = false;
        if (versionBean != null) {
            // Only a version above 85 counts as an update; for example, 86 shows the dialog, while
            // 85 or a null bean calls onSkip.
            if (versionBean.getVersion() > 85) {
                hasUpdate = true;
            }
        }
        if (hasUpdate) {
            String downloadUrl = versionBean.getUrl();
            // The extracted name keeps its leading slash, so a URL ending /app.apk yields
            // /app.apk.
            String localFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
            apkPath = FileUtils.buildFilePath("download", localFileName);
            // Uses the same threshold as above, so this branch runs whenever hasUpdate is true.
            if (versionBean.getVersion() > 85) {
                initDownloadListener();
                forceUpgrade = versionBean.getMustUpgrade() == 1;
                latestVersion = versionBean;
                // Later calls still refresh latestVersion and forceUpgrade but do not show a
                // second dialog.
                if (updateShown) return;
                updateShown = true;
                updating = true;
                // When AppFlags.debugEnabled is set, the flow stops here: no dialog and no onSkip.
                if (AppFlags.debugEnabled) return;
                // The dialog is told whether the upgrade is forced. Ignore calls onSkip, and
                // upgrade goes to installOrDownload.
                VersionUpdateDialog upgradeDialog = new VersionUpdateDialog(activity, forceUpgrade);
                upgradeDialog.bindVersion(latestVersion);
                upgradeDialog.setUpdateListener(new VersionUpdateDialog.VersionUpdateListener() {
                    @Override
                    public void onIgnore() {
                        callback.onSkip();
                    }

                    @Override
                    public void onUpgrade() {
                        installOrDownload(latestVersion);
                    }
                });
                upgradeDialog.show();
            }
        } else {
            callback.onSkip();
        }
    }

    /**
     * Offers retry or cancel. Confirm re-enters installOrDownload; cancel exits the app for a
     * forced upgrade and otherwise calls onSkip.
     */
    private void showDownloadError(String message) {
        if (updateShown) return;
        updateShown = true;
        DialogUtils.showConfirm(
                activity,
                false,
                AppUtils.getString(R.string.about_us_download_apk_failed) + "\n" + message,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        if (forceUpgrade) {
                            ActivityStack.exitApp();
                        } else {
                            callback.onSkip();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        installOrDownload(latestVersion);
                    }
                });
    }

    /**
     * Installs at once when the file on disk already matches. Otherwise it asks for storage
     * permission, plus FOREGROUND_SERVICE on API 28 and above, before downloading.
     */
    private void installOrDownload(AppVersionBean latestVersion) {
        boolean needDownload;
        File apkFile = new File(apkPath);
        String md5 = FileUtils.getFileMd5(apkFile);
        // A download is skipped when stateCode is 3 or the existing file's MD5 equals the
        // release's. For example, stateCode 1 with a matching file installs directly, while
        // stateCode 1 with no file downloads.
        needDownload = AppFlags.stateCode != 3 && (!apkFile.exists() || !md5.equalsIgnoreCase(latestVersion.getMd5()));
        if (!needDownload) {
            //下载完成了，直接安装
            SystemUtils.installApk(activity, "com.cq.xiangwan", apkPath);
        } else {
            final String url = latestVersion.getUrl();
            String[] requestPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= 28) {
                requestPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE};
            }
            // If every permission is already held, the download starts without a prompt.
            if (PermissionUtils.hasPermission(activity, Arrays.asList(requestPermissions))) {
                startDownload(url);
            } else {
                // Asks for the permissions. The lambda downloads when permission.granted is true and
                // otherwise falls back to showUpdateDialog.
                permissionRequest = new RxPermissions(activity)
                        .requestEachCombined(requestPermissions)
                        .subscribe((Consumer<Permission>) permission -> {
                            // requestEachCombined folds all requested permissions into one result,
                            // so granted is true only when every one was given.
                            if (permission.granted) {
                                startDownload(url);
                            } else {
                                showUpdateDialog();
                            }
                        });
            }
        }
    }

    /**
     * Reached after a permission refusal. A forced upgrade exits the app; otherwise the dialog
     * reappears as non-forced so the user can retry or ignore.
     */
    private void showUpdateDialog() {
        if (forceUpgrade) {
            ActivityStack.exitApp();
        } else {
            VersionUpdateDialog upgradeDialog = new VersionUpdateDialog(activity, false);
            upgradeDialog.bindVersion(latestVersion);
            upgradeDialog.setUpdateListener(new VersionUpdateDialog.VersionUpdateListener() {
                @Override
                public void onIgnore() {
                    callback.onSkip();
                }

                @Override
                public void onUpgrade() {
                    installOrDownload(latestVersion);
                }
            });
            upgradeDialog.show();
        }
    }

    private void startDownload(String url) {
        // Configure the downloader, then queue the APK download into apkPath
        com.ixuea.android.downloader.config.Config downloadConfiguration = new com.ixuea.android.downloader.config.Config();
        // The thread counts 8 and 16 and 10,000 ms connect and read timeouts go to the downloader
        // as set, and the manager comes from DownloadService.
        downloadConfiguration.setDownloadThread(8);
        downloadConfiguration.setEachDownloadThread(16);
        downloadConfiguration.setConnectTimeout(10 * 1000);
        downloadConfiguration.setReadTimeout(10 * 1000);
        com.ixuea.android.downloader.callback.DownloadManager downloadManager = DownloadService.getDownloader(activity.getApplicationContext(), downloadConfiguration);
        com.ixuea.android.downloader.domain.DownloadInfo.Builder builder = new com.ixuea.android.downloader.domain.DownloadInfo.Builder();
        builder.setUrl(url);
        builder.setPath(apkPath);
        // downloadTask is stored before download() so onDownloadSuccess can read its path.
        downloadTask = builder.build();
        downloadTask.setDownloadListener(downloadListener);
        downloadManager.download(downloadTask);
    }

    /**
     * Rebuilds the dialog if it is null and posts a show to the main thread when it is hidden and
     * the host is not finishing. It then sets the value at once.
     */
    public void updateProgress(int value) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            AppUtils.postToMain(() -> progressDialog.show());
        }
        progressDialog.updateProgress(value);
    }
}
