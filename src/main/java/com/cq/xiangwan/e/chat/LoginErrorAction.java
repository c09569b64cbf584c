/*
 * Confirm handler for a dialog: logs the cached user out, then opens MainActivity from the top
 * activity on the stack, but only when that activity exists and is not already finishing.
 */
package com.cq.xiangwan.e.chat;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.user.CacheManager;

import io.rong.imlib.RongIMClient;

class LoginErrorAction extends DialogUtils.DialogCallback {


    LoginErrorAction(RongIMClient.ConnectCallback callback){

    }

    @Override
    public void onConfirm() {
        CacheManager.getInstance().logout();
        BaseActivity top = (BaseActivity) ActivityStack.getTopActivity();
        if (top != null) {
            if (!top.isFinishing()) {
                top.openActivity(MainActivity.class);
            }
        }
    }
}
