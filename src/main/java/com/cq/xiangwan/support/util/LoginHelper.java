/*
 * Holds two independent login helpers. One finishes whatever login-flow screens are still on the
 * activity stack; the other posts the current login state to the server. They share no state and
 * need no call order.
 */
package com.cq.xiangwan.support.util;

import android.app.Activity;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ActivityStack;
import com.cq.xiangwan.activity.login.AssociatedMobileActivity;
import com.cq.xiangwan.activity.login.ForgotPasswordActivity;
import com.cq.xiangwan.activity.login.ForgotPasswordInputMobileActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.login.PasswordActivity;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.activity.login.SMSActivity;
import com.cq.xiangwan.activity.login.UserInfoCompleteActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.RequestLoginStateBean;

public class LoginHelper {

    /**
     * Walks ActivityStack and calls finish on each instance of the nine listed login, password,
     * SMS, protocol and profile-completion screens; all other activities stay open.
     */
    public static void finishLoginActivities() {
        for (Activity activity : ActivityStack.getActivityStack()) {
            if (activity instanceof LoginActivity ||
                    activity instanceof AssociatedMobileActivity ||
                    activity instanceof ForgotPasswordActivity ||
                    activity instanceof ForgotPasswordInputMobileActivity ||
                    activity instanceof PasswordActivity ||
                    activity instanceof PasswordLoginActivity ||
                    activity instanceof SMSActivity ||
                    activity instanceof ProtocolActivity ||
                    activity instanceof UserInfoCompleteActivity) {
                activity.finish();
            }
        }
    }

    public static void requestLoginState() {
        // Sends the toString() of the RequestLoginStateBean singleton as the JSON body to
        // userUpdateUrl. The anonymous callback overrides nothing, so the reply is not handled
        // here.
        HttpManager.getInstance().postJson(String.class, ApiUrls.userUpdateUrl(), RequestLoginStateBean.getInstance().toString(), new HttpCallback<String>() {
        });
    }
}
