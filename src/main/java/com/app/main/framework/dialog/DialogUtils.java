/*
 * Static entry points that all funnel into showInternal. showInternal picks a live activity,
 * builds a CommonDialog, fills in the title, message and icon, chooses a button layout by
 * buttonsType and reports clicks through a DialogCallback. The wrappers differ only in the
 * arguments they fix: the cancelable flag, one OK button versus an OK/cancel pair, and default
 * versus caller-given labels. Every click handler dismisses the dialog before calling back, and
 * with a null callback a click only dismisses.
 */
package com.app.main.framework.dialog;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.R;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DialogUtils {

    /**
     * Resolved once when the class loads, so AppUtils must be able to read resources by the first
     * use. Index 0 is the OK label and index 1 the cancel label.
     */
    private static final List<String> BUTTON_LABELS = Arrays.asList(
            AppUtils.getString(R.string.ok_button),
            AppUtils.getString(R.string.cancel_button)
    );

    public static void show(AppCompatActivity context, String text) {
        // text fills the title slot and the message is null, so setMessage leaves the message view
        // untouched.
        showCancellableWithTitle(context, false, text, null, new DialogCallback());
    }


    /**
     * 仅确定按钮 的提示框
     */
    public static void showHintDialog(AppCompatActivity context, String text) {
        show(context, text);
    }

    /**
     * 确定 取消按钮 带标题和提示语
     */
    public static void showConfirmDialog(AppCompatActivity context, String title, String message,
                                         DialogCallback callback) {
        showWithTitleAndButtons(context, title, message, callback);
    }

    /**
     * 确定 取消按钮 带标题
     */
    public static void showConfirm(AppCompatActivity context, boolean cancelable, String message,
                                   DialogCallback callback) {
        // The message goes in the title position with no body text, under the default OK and
        // cancel labels.
        showInternal(context, cancelable, null, -1, message, null, 2, BUTTON_LABELS, callback);
    }

    /**
     * 仅确定按钮 带简短标题
     */
    public static void showWithTitle(AppCompatActivity context, String title, String text) {
        showCancellableWithTitle(context, false, title, text, new DialogCallback());
    }

    /**
     * cancelable: true 点击可消失 false 不可消失
     */
    public static void showCancellable(AppCompatActivity context, boolean cancelable, String text,
                                       DialogCallback callback) {
        showCancellableWithTitle(context, cancelable, text, null, callback);
    }

    /**
     * cancelable: true 点击可消失 false 不可消失
     * 仅确定按钮 带简短标题
     */
    public static void showCancellableWithTitle(AppCompatActivity context, boolean cancelable,
                                                String title, String message,
                                                DialogCallback callback) {
        // Wraps only the OK label in a one-element list, matching buttonsType 1, which reads just
        // index 0.
        showInternal(context, cancelable, null, -1, title, message, 1, Collections.singletonList(BUTTON_LABELS.get(0)), callback);
    }

    public static void showCancellableWithIconRes(AppCompatActivity context, String text, String title, int resId) {
        // With a null callback the OK button only dismisses.
        showInternal(context, true, null, resId, text, title, 1, Collections.singletonList(BUTTON_LABELS.get(0)), null);
    }

    public static void showWithIconRes(AppCompatActivity context, String text, int resId, DialogCallback callback) {
        showInternal(context, false, null, resId, text, null, 1, Collections.singletonList(BUTTON_LABELS.get(0)), callback);
    }

    /**
     * 两个按钮 带标题
     */
    public static void showTwoButtons(AppCompatActivity context, String message, DialogCallback callback) {
        showInternal(context, false, null, -1, message, null, 2, BUTTON_LABELS, callback);
    }

    /**
     * 两个自定义文字按钮 带标题
     */
    public static void showItems(AppCompatActivity context, String title, List<String> buttons,
                                 DialogCallback callback) {
        // buttons must hold at least two labels, or get(1) throws. Index 0 becomes the confirm
        // button, index 1 the cancel button, and any further labels are ignored.
        showInternal(context, false, null, -1, title, null, 2, buttons, callback);
    }

    /**
     * 两个按钮 带提示语标题
     */
    public static void showWithTitleAndButtons(AppCompatActivity context,
                                               String title,
                                               String text,
                                               DialogCallback callback) {
        showInternal(context, false, null, -1, title, text, 2, BUTTON_LABELS, callback);
    }

    /**
     * cancelable 点击空白处 为true关闭
     * 两个自定义文字按钮 带提示语标题
     */
    public static void showCancellableItems(AppCompatActivity context, String title, String text,
                                            List<String> buttons, DialogCallback callback) {
        showInternal(context, true, null, -1, title, text, 2, buttons, callback);
    }

    /**
     * 内部调用
     */
    private static void showInternal(AppCompatActivity context, boolean cancelable, String imageUrl,
                                     @DrawableRes int imageId, String title, String text, int buttonsType,
                                     List<String> buttons, DialogCallback callback) {

        AppCompatActivity currentActivity;
        // A null or finishing context falls back to the top of the activity stack. If no activity
        // is there, the call returns without showing anything.
        if (context == null || context.isFinishing()) {
            currentActivity = ActivityStack.getTopActivity();
            if (currentActivity == null) {
                return;
            }
        } else {
            currentActivity = context;
        }

        // The constructor binds views, and the dim overlay is added here, before any setter runs.
        CommonDialog dialog = new CommonDialog(currentActivity);

        dialog.setTitle(title);
        dialog.setMessage(text);
        // These flags are set before show, and BaseDialog2.onCreate sets them again from
        // isDismissable on the first show.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // A non-empty URL wins over a resource id, and -1 means no icon, so passing both shows
        // only the URL image.
        if (!TextUtils.isEmpty(imageUrl)) {
            dialog.setIconUrl(imageUrl);
        } else if (imageId != -1) {
            dialog.setIconRes(imageId);
        }

        // Type 1 keeps the single OK row, 2 swaps in the horizontal pair and 3 swaps in the list.
        // Any other value leaves the default OK button with its layout text and no listener.
        switch (buttonsType) {
            case 1: // 仅确定按钮
                dialog.setOkText(buttons.get(0));
                // Dismisses first, then calls onConfirm if a callback was given.
                dialog.setOkClickListener(view -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                });
                break;
            case 2: // 确定 取消按钮
                dialog.setButtonTexts(buttons.get(0), buttons.get(1));
                dialog.setButtonClickListeners(view -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }, view -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                });
                break;
            case 3: // 多个按钮
                dialog.setItemList(buttons);
                // position is the zero-based list index, so buttons.get(position) returns the
                // tapped label. onItemClick is called before onItemClickWithText.
                dialog.setItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onItemClick(position);
                        callback.onItemClickWithText(buttons.get(position), position);
                    }
                });
                break;
            default:
                break;
        }

        // Checked again for the chosen activity. BaseDialog2.show repeats the check later on the
        // main thread for the activity it found at construction.
        if (!currentActivity.isFinishing()) {

            dialog.show();
        } else {
            Logger.logInfo("DialogUtils", "currentActivity  Finishing");
        }
    }

    /**
     * 只关心确定的回调
     */
    public static class OnConfirmListener extends DialogCallback {
    }

    /**
     * 回调
     */
    public static class DialogCallback {

        /**
         * 仅确定按钮弹框点击完成按钮时回调,或者两个按钮弹框点击确定时回调
         */
        public void onConfirm() {
        }

        /**
         * 两个按钮弹框点击取消时回调
         */
        public void onCancel() {
        }

        /**
         * 多个按钮弹框点击某项时回调,position从0开始
         */
        public void onItemClick(int position) {
        }

        /**
         * 多个按钮弹框点击某项时回调,position从0开始
         */
        public void onItemClickWithText(String text, int position) {
        }
    }
}
