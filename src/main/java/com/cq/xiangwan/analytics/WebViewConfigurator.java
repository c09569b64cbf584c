/*
 * Applies one fixed set of WebSettings and clients to a WebView: JavaScript on, file and content
 * access off, no caching, and wide-viewport layout with pinch zoom but no zoom buttons. The inner
 * clients hide the activity's loading indicator when a page finishes or reaches 100% progress.
 * They also drive an optional ProgressBar, pass non-empty titles to an optional TitleListener,
 * show a bundled error page on load errors and cancel SSL errors. The clients read these fields
 * when each callback fires, so the chained setters may run before or after configure.
 */
package com.cq.xiangwan.analytics;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.Logger;

/**
 * 功能描述: 浏览器WebView Widget的封装
 */

public class WebViewConfigurator {
    /**
     * Checked for null and isFinishing before hideLoading, so callbacks arriving after the screen
     * closes leave it alone.
     */
    private BaseActivity activity;
    private ProgressBar progressBar;
    private TitleListener titleListener;

    public WebViewConfigurator(BaseActivity context) {
        this.activity = context;
    }

    public WebViewConfigurator setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public WebViewConfigurator setTitleListener(TitleListener listener) {
        this.titleListener = listener;
        return this;
    }

    /**
     * Replaces any clients already set on the given WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configure(WebView webView) {

        // 隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // 垂直
        webView.setVerticalScrollBarEnabled(false);

        //声明WebSettings子类
        WebSettings settings = webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript。
        settings.setJavaScriptEnabled(true);

        // 禁止访问本地文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 关闭 WebView 中 window.open() 方法
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Wide viewport plus overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);// 让内容适应屏幕大小 (自适应屏幕),重点！
        settings.setSupportZoom(true);// 支持缩放，默认为true
        settings.setGeolocationEnabled(false);// 关闭定位
        settings.setAllowContentAccess(false);// 关闭从Web页面中访问加载的内容权限  (推荐设置)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置渲染适配屏幕

        //设置支持缩放
        settings.setBuiltInZoomControls(true);

        //设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);

        // 设置WebView是否应该加载图像资源, 默认值 true
        settings.setLoadsImagesAutomatically(true);

        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);

        // 不需要初始焦点
        settings.setNeedInitialFocus(false);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置 缓存模式: 不使用缓存, 都从网络读取
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // These are inner classes, so they read this configurator's activity, progressBar and
        // titleListener.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // 移除系统自动注册的 JavaScript 接口，避免远程代码执行漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // hideLoading can run twice per page, here and at 100% in the chrome client; both
            // calls guard against a finishing activity.
            if(activity != null && !activity.isFinishing()){
                activity.hideLoading();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                                    String failUrl) {
            Logger.logInfo("errorCode = " + errorCode + " description = " + description + " failingUrl = " + failUrl);
            // After logging, the failed page is replaced with a bundled asset page.
            webView.loadUrl("file:///android_asset/html_error_page.html");
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedSslError(WebView webView, SslErrorHandler slr, SslError se) {
            // cancel refuses the connection on any certificate error, so such pages never load;
            // the default super call also cancels.
            slr.cancel();
            super.onReceivedSslError(webView, slr, se);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 在当前 WebView 中打开链接
            webView.loadUrl(url);
            // Returning true after loadUrl keeps every link, whatever its scheme, inside this
            // WebView instead of handing it to another app.
            return true;

        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if(newProgress == 100 && activity != null && !activity.isFinishing()){
                activity.hideLoading();
            }

            if (progressBar != null) {
                progressBar.setProgress(newProgress);

                // 加载完成后隐藏进度条
                if (newProgress == 100) {
                    // Nothing in this class makes the bar visible again for a later load.
                    progressBar.setVisibility(View.GONE);
                }

            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // 将页面标题回调给调用方
            if (titleListener != null && !TextUtils.isEmpty(title)) {
                titleListener.onTitleReceived(title);
            }
            Logger.logInfo("onReceivedTitle == " +  title);
        }

        /**
         * These JavaScript dialog and timeout hooks only defer to WebChromeClient's default
         * behaviour.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsTimeout() {
            return super.onJsTimeout();
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    /**
     * 页面标题回调
     */
    public interface TitleListener {
        /**
         * Receives the non-empty title of each page as the chrome client reports it.
         */
        void onTitleReceived(String title);
    }
}
