/*
 * Screen where the user types the SMS code sent to the `MOBILE` number. After that the code
 * branches by the `SMSTYPE` extra into login, password setup, password reset or a third-party
 * login or bind. `initViews` registers an `SMSSDK` event handler, requests a code (numbers
 * starting with "110" are not sent one) and starts a 60-second resend countdown. The handler's
 * callbacks post UI work to the main thread. Submitting calls `presenter.smsBind`. Both a
 * successful SDK submit event and the presenter's `showCountdownStart` lead to
 * `dispatchSmsAction`, and the presenter's success callbacks decide whether to finish the login
 * flow or open `UserInfoCompleteActivity`. The handler is unregistered in `onDestroy`.
 */
package com.cq.xiangwan.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.VerifyCodeView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.LoginHelper;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.SMSLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.SMSContract;
import com.cq.xiangwan.mvp.activity.presenter.SMSPresenter;
import com.google.gson.Gson;

public class SMSActivity extends MVPBaseActivity<SMSContract.View, SMSPresenter> implements SMSContract.View {

  TextView tvSMSSuccessHint;
  TextView tvSMSInputHint;
  VerifyCodeView vcvSMSCode;
  TextView tvResendTimeTicker;
  TextView tvResendSMSCode;
  Button btVerifySMSCode;
  CheckBox cbSMSAgreement;
  TextView tvSMSCodeError;
  TextView tvAgreeProtocol;
  TextView tvAgreePrivate;

  /**
   * Shared countdown state for `CountdownTicker`. It goes down once per tick and is reset to 60
   * when it reaches zero, so a resend restarts a full minute.
   */
  private long countdownSeconds = 60L;
  /**
   * A no-argument Handler binds to the Looper of the thread that builds the activity, so ticker
   * runs happen on that thread.
   */
  private Handler handler = new Handler();
  /**
   * `dispatchSmsAction` handles types 1, 2, 3 and 4 and ignores other values; a missing extra
   * defaults to 3 (go on to `PasswordActivity`).
   */
  private int smsType;

  private String mobile;

  @Override protected boolean shouldSkipPendingTask() {
    return true;
  }

  @Override protected void initViews() {
    // `setFlags` replaces all paint flags, leaving only underline and anti-aliasing on the two
    // agreement links.
    tvAgreeProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    tvAgreePrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    smsType = getIntent().getIntExtra("SMSTYPE", 3);
    mobile = getIntent().getStringExtra("MOBILE");

    tvSMSSuccessHint.setVisibility(View.GONE);

    getTitleBar().showLoading();

    smsEventHandler = new EventHandler() {
      @Override public void afterEvent(int event, int result, Object data) {
        Logger.logInfo("afterEvent == event:" + event + ",result:" + result + ",data:" + data.toString());
        // Clears the loading state shown by `getTitleBar().showLoading()` for every SDK event
        // result.
        hideLoading();
        // Per the inline comments, result -1 means done, with event 3 for a submitted code and
        // event 2 for a requested code; result 0 is handled as an error below.
        if (result == -1) {//回调完成
          if (event == 3) {// 提交验证码
            AppUtils.postToMain(() -> dispatchSmsAction());
          } else if (event == 2) {// 获取验证码
            AppUtils.postToMain(() -> {
              tvSMSSuccessHint.setVisibility(View.VISIBLE);
              tvSMSSuccessHint.setText(String.format(AppUtils.getString(R.string.sms_code_send_success), mobile));
              showToast(AppUtils.getString(R.string.sms_code_successfully), ToastType.SHORT_SUCCESS);
            });
          }
        } else if (result == 0) {
          AppUtils.postToMain(() -> {
            int errorTip = R.string.sms_code_send_error;
            // Maps specific values to specific messages. For example, 464 gives `sms_code_app_max`
            // and 462, 463, 465 and 477 all give `sms_code_mobile_max`; any other value keeps the
            // generic `sms_code_send_error`.
            switch (event) {
              case 462:
              case 463:
              case 465:
              case 477:
                errorTip = R.string.sms_code_mobile_max;
                break;
              case 464:
                errorTip = R.string.sms_code_app_max;
                break;
              case 502:
                errorTip = R.string.sms_code_send_error_network;
                break;
              case 478:
                errorTip = R.string.sms_code_hour_12_max;
                break;
              default:
                break;
            }
            tvSMSCodeError.setText(errorTip);
            tvSMSCodeError.setVisibility(View.VISIBLE);
          });
        }
      }

      @Override public void beforeEvent(int event, Object data) {
        super.beforeEvent(event, data);
      }
    };
    // Registered before the code request below, so the SDK callback for that request reaches this
    // handler.
    SMSSDK.registerEventHandler(smsEventHandler);

    SMSSDK.getSupportedCountries();
    // The `MOBILE` extra must be present, or `startsWith` throws `NullPointerException`.
    String mobile = getIntent().getStringExtra("MOBILE");
    // Numbers starting with "110" skip the SDK request, but the countdown below still starts.
    if (!mobile.startsWith("110")) {// 110 都屏蔽短信发送
      SMSSDK.getVerificationCode("+86", mobile, "4724264", (country, phone) -> {

        return false;
      });
    }
    // Starts the countdown at once; the first run drops 60 to 59 and shows "0:59".
    handler.post(countdownRunnable);
  }

  private EventHandler smsEventHandler;

  @Override protected int getPageName() {
    return R.string.activity_name_sms;
  }

  /**
   * Each run counts down by one, hides the resend link, shows "0:" plus the seconds and reposts
   * itself one second later. At zero it resets to 60 and shows the no-result text and the resend
   * link instead of reposting.
   */
  public class CountdownTicker implements Runnable {

    @Override
    public void run() {
      if (countdownSeconds > 0) {
        --countdownSeconds;
        tvResendSMSCode.setVisibility(View.GONE);
        tvResendTimeTicker.setText(String.format(AppUtils.getString(R.string.sms_code_time_ticker), "0:" + countdownSeconds));
        handler.postDelayed(countdownRunnable, 1000);
      } else {
        countdownSeconds = 60L;
        // Drops any still-queued post of the same Runnable instance, so no stray tick continues
        // after the reset.
        handler.removeCallbacks(countdownRunnable);
        tvResendTimeTicker.setText(R.string.sms_code_no_result);
        tvResendSMSCode.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * One shared instance is used, so `removeCallbacks` and `post` always refer to the same
   * Runnable.
   */
  private Runnable countdownRunnable = new CountdownTicker();

  @Override protected void initData() {
    // The resend link is visible only after the countdown has reached zero, so each click restarts
    // from 60 and clears any earlier error.
    tvResendSMSCode.setOnClickListener(v -> {
      if (!mobile.startsWith("110")) {// 110 都屏蔽短信发送
        SMSSDK.getVerificationCode("+86", mobile, "4724264", (country, phone) -> {
          return false;
        });
      }
      handler.post(countdownRunnable);
      tvSMSCodeError.setVisibility(View.GONE);
    });

    // The verify button's enabled state reflects whether the code view is full, and
    // `createToastView` reads that state before submitting.
    vcvSMSCode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
      @Override public void onInputComplete() {
        btVerifySMSCode.setEnabled(true);
      }

      @Override public void onInputIncomplete() {
        btVerifySMSCode.setEnabled(false);
        tvSMSCodeError.setVisibility(View.GONE);
      }
    });

    btVerifySMSCode.setOnClickListener(v -> {
      createToastView();
    });

    // No `PROTOCOL_URL` is put into this bundle, so unless it already holds one `ProtocolActivity`
    // loads its default terms page.
    tvAgreeProtocol.setOnClickListener(v -> {
      bundle.putBoolean("SHOW_AGREE_BAR", true);
      // Both agreement links use request code 38, so agreeing to either page ticks the checkbox in
      // `onActivityResult`.
      openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
    });

    tvAgreePrivate.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putBoolean("SHOW_AGREE_BAR", true);
      bundle.putString("PROTOCOL_URL", "http://app-site.example/privacy.html");
      bundle.putString("TITLE", AppUtils.getString(R.string.about_us_menu_privacy_policy));
      openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
    });

    vcvSMSCode.getEditText().setOnKeyListener((v, keyCode, event) -> {
      // Keycodes 84 and 66 submit only on `ACTION_UP`, so one key press submits once; both down
      // and up events are consumed.
      if (keyCode == 84 /*搜索*/ || keyCode == 66) {// 回车确认
        if (event.getAction() == KeyEvent.ACTION_UP) createToastView();
        return true;
      }
      return false;
    });
  }

  /**
   * Submits the code only when the button is enabled, meaning the code is complete. Without a
   * ticked agreement box it shows a hint instead of calling `smsBind`.
   */
  private void createToastView() {
    if (btVerifySMSCode.isEnabled()) {
      if (cbSMSAgreement.isChecked()) {
        showLoading();
        presenter.smsBind(new SMSLoginBean(mobile, vcvSMSCode.getEditContent()));
        tvSMSCodeError.setVisibility(View.GONE);
      } else {
        showToastRes(R.string.sms_code_agree_protocol, ToastType.SHORT_SUCCESS);
      }
    }
  }

  @Override public void showSmsError(String errorMsg) {
    tvSMSCodeError.setVisibility(View.VISIBLE);
    tvSMSCodeError.setText(errorMsg);
  }

  @Override public void showSmsCodeError(String errorMsg) {
    AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_sms), false));
    showToast(getStringOrNetworkError(errorMsg), ToastType.SHORT_FAILED);
  }

  @Override protected void onResume() {
    super.onResume();
    // The keyboard is opened 500 ms after every resume, not only the first one.
    AppUtils.postToMainDelayed(() -> vcvSMSCode.showKeyboard(SMSActivity.this), 500L);
  }

  /**
   * Presenter-driven route into the same branching that a successful SDK submit event takes.
   */
  @Override public void showCountdownStart() {
    AppUtils.postToMain(this::dispatchSmsAction);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 38) {
        cbSMSAgreement.setChecked(true);
      }
    }
  }

  /**
   * Builds the next screen's extras: `MOBILE` plus `SMSCODE` from the current input. Types 1 and 3
   * open a new screen and finish this one; types 2 and 4 wait for presenter callbacks.
   */
  private void dispatchSmsAction() {
    Bundle bundle = new Bundle();
    bundle.putString("MOBILE", mobile);
    bundle.putString("SMSCODE", vcvSMSCode.getEditContent());
    if (smsType == 2) {
      presenter.smsLogin(new SMSLoginBean(mobile, vcvSMSCode.getEditContent()));
    } else if (smsType == 3) {
      bundle.putString("SMSCODE", vcvSMSCode.getEditContent());
      openActivityWithBundle(PasswordActivity.class, bundle);
      finish();
    } else if (smsType == 1) {
      openActivityWithBundle(ForgotPasswordActivity.class, bundle);
      finish();
    } else if (smsType == 4) {
      showLoading();
      // 这里还需要提交三方登录信息
      RequestThirdLoginBean requestThirdLoginBean = CacheManager.getInstance().getThirdLoginData();
      requestThirdLoginBean.setMobile(mobile);
      switch (requestThirdLoginBean.getLoginType()) {
        case 1:
          presenter.thirdLogin(requestThirdLoginBean);
          break;
        case 2:
          presenter.thirdBind(requestThirdLoginBean);
          break;
        default:
          break;
      }
    }
  }

  @Override public void showSmsLoginSuccess(UserBean userData) {
    hideLoading();
    // Reads the cached third-party type before clearing it below; type 1 is reported as a QQ login
    // and anything else as WeChat.
    int currentLoginType = CacheManager.getInstance().getThirdLoginData().getLoginType();
    AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(currentLoginType == 1 ? R.string.login_qq : R.string.login_wechat), true));
    CacheManager.getInstance().saveThirdLoginData(null);
    // A true result from `handleLoginState` closes the login screens; false sends the user to
    // complete their profile.
    boolean isRefreshState = CacheManager.getInstance().handleLoginState(userData);
    if (isRefreshState) {
      LoginHelper.finishLoginActivities();
    } else {
      openActivity(UserInfoCompleteActivity.class);
    }
  }

  @Override public void showSmsBindSuccess(UserBean userBean) {
    // Records a count event and a successful SMS login event before applying the login state.
    AnalyticsHelper.reportEvent(new CountEvent("XW005"));
    AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_sms), true));
    boolean isRefreshState = CacheManager.getInstance().handleLoginState(userBean);
    Logger.logError(tag + "smsLoginSuccess===" + new Gson().toJson(userBean));
    if (isRefreshState) {
      LoginHelper.finishLoginActivities();
    } else {
      openActivity(UserInfoCompleteActivity.class);
    }
  }

  @Override public void showSmsFailure(String errorMsg) {
    hideLoading();
    showToast(errorMsg, ToastType.SHORT_FAILED);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Clears cached third-party login data so a later SMS screen does not reuse it after the user
    // backs out.
    CacheManager.getInstance().saveThirdLoginData(null);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_sms;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the registration in `initViews`, so the SDK stops calling back into this destroyed
    // activity.
    SMSSDK.unregisterEventHandler(smsEventHandler);
  }
}
