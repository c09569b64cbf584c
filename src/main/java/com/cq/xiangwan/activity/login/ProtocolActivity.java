/*
 * Shows a terms or policy web page in a WebView, configured from intent extras, with an optional
 * bar for agreeing to or refusing it. `initViews` reads the extras `TITLE`, `PROTOCOL_URL`,
 * `SHOW_AGREE_BAR` and `KEY_BOOLEAN`, then sets up the WebView through `WebViewConfigurator` and
 * loads the page. `initData` wires the two bar buttons. Agreeing is the only way this screen
 * returns `RESULT_OK`, which `SMSActivity` uses (request code 38) to tick its agreement box.
 */
package com.cq.xiangwan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.analytics.WebViewConfigurator;

public class ProtocolActivity extends BaseActivity {

  WebView wvProtocol;
  ProgressBar pbWebProgress;
  ImageView ivBack;
  TextView tvTitle;
  LinearLayout llAgreeBar;
  Button btUnAgree;
  Button btAgree;

  @Override
  protected boolean hasTitleBar() {
    return false;
  }

  @Override
  protected void initData() {
    // Refusing only shows a failure toast; the page stays open and no result is set.
    btUnAgree.setOnClickListener(v -> showShortFailedToast(AppUtils.getString(R.string.refuse_protocol_hint)));
    btAgree.setOnClickListener(v -> {
      // The result is set before finishing so the caller's `onActivityResult` sees `RESULT_OK`.
      setResult(RESULT_OK);
      finishAfterTransition();
    });
  }

  @Override
  protected void initViews() {
    String titleText = getIntent().getStringExtra("TITLE");
    String loadUrl = getIntent().getStringExtra("PROTOCOL_URL");

    // Defaults to false, so callers that pass no flag get a plain page without the agree bar.
    boolean showAgreeBar = getIntent().getBooleanExtra("SHOW_AGREE_BAR", false);
    llAgreeBar.setVisibility(showAgreeBar ? View.VISIBLE : View.GONE);
    // When this flag is set, the WebView's existing layout params are changed in place to add a
    // top margin of the `qb_px_44` dimension.
    if (getIntent().getBooleanExtra("KEY_BOOLEAN", false)) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wvProtocol.getLayoutParams();
      layoutParams.topMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_44);
    }

    WebViewConfigurator configurator = new WebViewConfigurator(this);
    configurator.setProgressBar(pbWebProgress);
    // The title listener writes page titles into `tvTitle`; a non-empty `TITLE` extra is applied
    // just after this setup.
    configurator.setTitleListener(title -> tvTitle.setText(title));
    configurator.configure(wvProtocol);

    if (!TextUtils.isEmpty(titleText)) {
      tvTitle.setText(titleText);
    }
    // A missing or empty URL falls back to the fixed user-terms page; any other value first goes
    // through `ApiUrls.resolveFileUrl`.
    if (!TextUtils.isEmpty(loadUrl)) {
      wvProtocol.loadUrl(ApiUrls.resolveFileUrl(loadUrl));
    } else {
      wvProtocol.loadUrl("http://app-site.example/userterm.html");
    }
    ivBack.setOnClickListener(v -> onBackPressed());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_protocol;
  }

  @Override
  protected int getPageName() {
    return R.string.activity_name_protocol;
  }

}
