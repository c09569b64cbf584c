/*
 * Checks whether the app holds every permission in a list by passing each through three gates: the
 * app-op noted for this process's uid, the app-op checked for the binder calling uid, and the
 * ordinary runtime grant. Below Android M any list passes, and so does an empty list.
 */
package com.app.main.framework.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtils {

    private static final String[] requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * 判断是否已获得列表中的全部权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull List<String> permissions) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            try {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                // null:默认允许权限
                if (TextUtils.isEmpty(op)) {
                    // A permission without an app-op skips all three gates, including
                    // checkSelfPermission.
                    continue;
                }
                int result = AppOpsManagerCompat.noteOp(context, op,
                        android.os.Process.myUid(), context.getPackageName());

                // IGNORED：拒绝权限，但是不弹出提示框
                if (result == AppOpsManagerCompat.MODE_IGNORED) {
                    // Only MODE_IGNORED fails here; other modes fall through to the next checks.
                    return false;
                }
                AppOpsManager appOpsManager =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Outside a binder call, Binder.getCallingUid() returns this process's own uid.
                result = appOpsManager.checkOp(AppOpsManager.permissionToOp(permission),
                        Binder.getCallingUid(), context.getPackageName());
                if (result == AppOpsManagerCompat.MODE_IGNORED) {
                    return false;
                }
                // The runtime grant is checked last, after both app-op gates.
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (Exception e) {
                // An exception logs and fails the whole list.
                Log.e("PermissionUtils", "[hasPermission] error ", e);
                return false;
            }

        }
        return true;
    }
}
