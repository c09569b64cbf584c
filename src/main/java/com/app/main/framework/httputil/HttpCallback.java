/*
 * Turns an HTTP status code and a parsed HttpResult into calls to the overridable hooks onResult,
 * onSuccess and onError. handleResponse first hides the loading indicator on the top BaseActivity,
 * unless showLoading is false. For status 200, 201 or 204 it passes the result to onResult, then
 * to onSuccess when the body's code is 0, or to onError otherwise. Any other status goes straight
 * to onError through handleError. A 401 in debug mode also queues a deferred task on the main
 * thread after the error callback.
 */
package com.app.main.framework.httputil;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.R;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.entity.HttpResult;

import java.util.Arrays;
import java.util.List;

public abstract class HttpCallback<T> {

    private boolean showLoading = true;
    private List<Integer> successCodes = Arrays.asList(200, 201, 204);

    /**
     * A null result becomes code -1, and a null or empty message is replaced by the
     * network_params_error string, so onError always receives a non-empty text.
     */
    private void handleError(HttpResult result) {
        if (result != null) {
            String msg = result.getMessage();
            onError(result.getCode(), TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.network_params_error) : msg);
        } else
            onError(-1, AppUtils.getString(R.string.network_params_error));
    }

    /**
     * 处理服务器返回的不同数据
     *
     * @param code
     * @param result
     */
    @SuppressWarnings("unchecked")
    void handleResponse(int code, HttpResult result) {
        if (showLoading) {
            AppCompatActivity activity = ActivityStack.getTopActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideLoading();
            }
        }
        // onResult is called for every success status, even when result is null, and always before
        // onSuccess or onError.
        if (successCodes.contains(code)) {
            onResult(result);
            if (result != null) {
                // A body code of 0 means business success; for example, status 200 with body code
                // 5 ends in onError(5, message).
                if (result.getCode() == 0) {
                    onSuccess((T) result.getData());
                } else
                    handleError(result);
            } else {
                handleError(null);
            }
        } else {
            handleError(result);
        }

        // This runs after the callbacks above and does not replace them.
        if (code == 401 && HttpManager.getInstance().isDebug()) {
            AppUtils.postToMain(AppUtils.deferredTask);
        }
    }

    /**
     * 有比较多的不同Code返回到服务器,所以都返回到 onResult失败也返回到onResult 交给回调做详细处理
     *
     * @param result
     */
    public void onResult(HttpResult<T> result) {

    }

    public void onError(int code, String message) {

    }

    /**
     * 业务请求成功的回调
     *
     * @param data
     */
    public void onSuccess(T data) {

    }

    public HttpCallback() {

    }

    /**
     * Passing false leaves the loading indicator as it is when the response arrives.
     */
    public HttpCallback(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
