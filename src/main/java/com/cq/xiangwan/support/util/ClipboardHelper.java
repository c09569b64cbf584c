/*
 * Wraps the system clipboard for three jobs: clearing it, reading an IntentParamsBean stored as
 * JSON in the current clip, and putting plain text on it. Each call looks up ClipboardManager from
 * the application context instead of keeping a reference. IntentRouter uses readIntentParams to
 * decide where to navigate and then calls clearClipboard.
 */
package com.cq.xiangwan.support.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.entity.common.IntentParamsBean;
import com.google.gson.Gson;

import java.util.Objects;

public class ClipboardHelper {

    public static void clearClipboard() {
        ClipboardManager systemService = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (systemService != null) {
            try {
                // clearPrimaryClip exists only from API 28 (P), so older devices go straight to
                // the steps below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    systemService.clearPrimaryClip();
                }
                // When no clip is present, requireNonNull throws and the catch logs it, so
                // setText(null) is skipped in that case.
                systemService.setPrimaryClip(Objects.requireNonNull(systemService.getPrimaryClip()));
                systemService.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static IntentParamsBean readIntentParams() {
        ClipboardManager clipboard = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        Gson converter = new Gson();
        IntentParamsBean intentParamsBean = null;
        // If the service is missing or nothing is on the clipboard, the method returns null
        // without parsing.
        boolean hasPrimaryClip = clipboard != null && clipboard.hasPrimaryClip();
        if (hasPrimaryClip) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    // String.valueOf turns a null item text into the string "null", which Gson
                    // parses to a null bean, so items with no text are passed over.
                    String addedTextString = String.valueOf(item.getText());
                    Logger.logInfo("addedTextString == " + addedTextString);
                    try {
                        // Text that is not JSON matching IntentParamsBean throws; the error is
                        // printed, and the loop goes on to the next item.
                        intentParamsBean = converter.fromJson(addedTextString, IntentParamsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The first item that parses to a non-null bean is returned, and later items
                    // are not read.
                    if (intentParamsBean != null) {
                        return intentParamsBean;
                    }
                }
            }
        }
        return null;
    }

    public static boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a fixed label. The method returns true whenever it does not throw.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        return true;
    }
}
