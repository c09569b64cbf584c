/*
 * Sends asynchronous HTTP requests through one shared OkHttp client and hands JSON-decoded results
 * to HttpCallback objects. Each request method builds a GET, PUT, PATCH, JSON POST, multipart form
 * or raw upload request, merges common params and headers from HttpConfig, and passes it to
 * execute, which sets headers and enqueues the call. Most paths also store the Call under its URL
 * without the query, so a later request to that path can cancel it. Responses go through
 * ResponseCallback into JsonResponseCallback, which drops the stored entry, parses the body and
 * reports the outcome; init() must run before any request, since it creates the client and the
 * call map.
 */
package com.app.main.framework.httputil;

import android.net.Proxy;
import android.text.TextUtils;

import com.app.main.framework.R;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.config.HttpConfig;
import com.app.main.framework.httputil.interceptor.HeaderInterceptor;
import com.app.main.framework.httputil.upload.UploadRequestBody;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Http请求管理类
 * <p>
 * 异步访问URL工具(支持get、post、put、jsonObject、file), 可debug
 */
public class HttpManager {

    /**
     * Created on the first getInstance call, without any synchronization.
     */
    private static HttpManager instance;
    /**
     * Stays null until init(); execute creates every Call from it.
     */
    private OkHttpClient client;
    /**
     * Maps a URL without its query to the latest Call stored for it; init makes it a synchronized
     * WeakHashMap, so entries are held through weak keys.
     */
    private Map<String, Call> calls = null;
    /**
     * Set by init to no-cache plus no-store; while null, execute strips any Cache-Control header
     * instead.
     */
    private CacheControl cacheControl = null;
    /**
     * While false, execute strips the Authorization header from every request.
     */
    private boolean debug = false;
    /**
     * Supplies timeouts, common params and headers, user agent, proxy policy and logging;
     * setConfig replaces it as a whole.
     */
    private HttpConfig config;

    private HttpManager() {
        config = new HttpConfig();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    private void log(String msg) {
        if (config.isLogEnabled()) {
            Logger.logInfo(config.getLogTag(), msg);
        }
    }

    /**
     * Timeouts are read from config only here, so a config set later through setConfig keeps the
     * old timeouts until init runs again.
     */
    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder
                // 设置连接超时
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                // 设置写入超时
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                // 设置读取超时
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor("ZK", true));

        client = builder.build();

        // Example: version 2.1, model X and system 10 give OS=2.1,X,10; it joins the common params
        // of the config current at this moment, which GET URLs, PATCH bodies and multipart forms
        // carry, but JSON PUT and POST bodies do not.
        String deviceName = SystemUtils.getAppVersionName() + "," + SystemUtils.getDeviceModel()
                + "," +
                SystemUtils.getSystemVersion() + "";
        config.addParam("OS", deviceName);

        calls = Collections.synchronizedMap(new WeakHashMap<>());

        // okhttp无缓存
        cacheControl = new CacheControl.Builder().noCache().noStore().build();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setConfig(HttpConfig config) {
        this.config = config;
    }

    public HttpConfig getConfig() {
        return config;
    }

    /**
     * Uses the config's headers and leaves any earlier call to the same path running.
     */
    public <T> void get(Class<T> classOfT, String url, HttpCallback<T> callback) {
        getWithHeaders(classOfT, url, config.getHeaders(), callback, false);
    }

    /**
     * The non-empty declared fields of params become query pairs via UrlUtils.appendParams;
     * buildGetRequest then appends the common params after them.
     */
    public <T> void getWithParams(Class<T> classOfT, String url, Object params,
                                  HttpCallback<T> callback) {
        getWithHeaders(classOfT, UrlUtils.appendParams(url, HttpUtils.toPairs(params)),
                config.getHeaders(), callback, false);
    }

    /**
     * 请求GET方法
     * <p>
     * 可设置header
     */
    public <T> void getWithHeaders(Class<T> classOfT, String url, Header[] headers,
                                   HttpCallback<T> callback, boolean override) {
        // When proxies are not allowed and a system proxy is set, the callback gets onError and no
        // request is built.
        if (rejectIfProxy(callback)) {
            return;
        }
        // override true cancels a pending call stored under the same query-less URL; execute has
        // already enqueued the new call by the time it is stored.
        storeCall(url, buildGetRequest(url, headers, new JsonResponseCallback<T>(classOfT, url,
                callback)), override);
    }

    /**
     * 请求PUT方法
     */
    public <T> void putJson(Class<T> classOfT, String url, String params, HttpCallback<T> callback) {
        // The JSON string is sent as given; PUT requests receive no common params.
        if (rejectIfProxy(callback)) {
            return;
        }
        storeCall(url, buildPutRequest(url, config.getHeaders(), params,
                new JsonResponseCallback<T>(classOfT, url, callback)), false);
    }

    public <T> void postJson(Class<T> classOfT, String url, String params, HttpCallback<T> callback) {
        // Same as postJsonWithHeaders with the config's headers and no cancelling of an earlier
        // call.
        postJsonWithHeaders(classOfT, url, config.getHeaders(), params, callback, false);
    }

    /**
     * 请求POST方法
     * <p>
     * 可设置header
     */
    public <T> void postJsonWithHeaders(Class<T> classOfT, String url, Header[] headers,
                                        String params, HttpCallback<T> callback,
                                        boolean cancelExisting) {
        if (rejectIfProxy(callback)) {
            return;
        }
        storeCall(url, buildPostRequest(url, headers, params,
                new JsonResponseCallback<T>(classOfT, url, callback)), cancelExisting);
    }

    /**
     * 执行GET请求
     */
    private Call buildGetRequest(String url, Header[] headers, ResponseCallback callback) {
        // The caller's url without these params is what storeCall keys on; the appended version
        // also passes through the character filter below.
        url = UrlUtils.appendParams(url, config.getParams());

        Request.Builder builder = new Request.Builder();
        // 过滤非法字符
        builder.url(url.replaceAll(".([';]+|(–)+).", ""));
        builder.get();

        return execute(builder, headers, callback);
    }

    /**
     * 执行PUT请求
     */
    private Call buildPutRequest(String url, Header[] headers, String params,
                                 ResponseCallback callback) {
        try {
            // Any exception while building, for example an invalid URL, reaches the callback as
            // code -1 with the message bytes, and null is returned instead of a Call.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), params);
            Request.Builder builder = new Request.Builder();
            // 过滤非法字符
            builder.url(url.replaceAll(".([';]+|(–)+).", ""));
            builder.put(body);

            return execute(builder, headers, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(-1, e.getMessage().getBytes());
            }
        }
        return null;
    }

    /**
     * post请求表单.
     */
    public <T> void postForm(Class<T> classOfT, String url, List<NameValuePair> pairs,
                             HttpCallback<T> callback) {
        // Form posts skip the proxy check; see executeMultipart for file handling.
        executeMultipart(url, null, config.getHeaders(), pairs, new JsonResponseCallback<T>(classOfT, url,
                callback));
    }

    /**
     * 上传表单(包含文件以及其他参数.)
     */
    public <T> void uploadForm(Class<T> classOfT, String url, String uploadType,
                               List<NameValuePair> pairs, HttpCallback<T> callback) {
        // uploadType is handed to UploadRequestBody; pairs flagged as files are read from their
        // paths.
        executeMultipart(url, uploadType, config.getHeaders(), pairs, new JsonResponseCallback<T>(classOfT,
                url, callback));
    }

    /**
     * 执行Patch方法
     */
    public <T> void patch(Class<T> classOfT, String url, List<NameValuePair> pairs,
                          HttpCallback<T> callback) {
        patchWithHeaders(classOfT, url, config.getHeaders(), pairs, callback);
    }

    /**
     * 执行Patch方法
     */
    private <T> void patchWithHeaders(Class<T> classOfT, String url, Header[] headers,
                                      List<NameValuePair> pairs, HttpCallback<T> callback) {
        if (rejectIfProxy(callback)) {
            return;
        }
        storeCall(url, buildPatchRequest(url, headers, pairs, new JsonResponseCallback<T>(classOfT,
                url, callback)), false);
    }

    /**
     * 执行POST请求
     */
    private Call buildPostRequest(String url, Header[] headers, String params,
                                  ResponseCallback callback) {
        try {
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), params);
            // 过滤非法字符
            Request.Builder builder = new Request.Builder();
            builder.url(url.replaceAll(".([';]+|(–)+).", ""));
            builder.post(body);
            return execute(builder, headers, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(-1, e.getMessage().getBytes());
            }
        }
        return null;
    }

    /**
     * 执行Patch请求
     */
    private Call buildPatchRequest(String url, Header[] headers, List<NameValuePair> pairs,
                                   ResponseCallback callback) {
        try {
            // Common params are appended to a copy of the caller's list.
            pairs = new ArrayList<>(pairs);
            // pairs must be non-null; common params are put into the JSON after caller pairs, so
            // on a shared name the common value wins, e.g. caller id=1 and common id=2 give
            // {"id":"2"}.
            pairs.addAll(config.getParams());
            JSONObject object = new JSONObject();
            for (NameValuePair pair : pairs) {
                // With Android's JSONObject, a null value removes the name rather than writing
                // null.
                object.put(pair.getName(), pair.getValue());
            }
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), object.toString());
            // 过滤非法字符
            Request.Builder builder = new Request.Builder();
            builder.url(url.replaceAll(".([';]+|(–)+).", ""));
            builder.patch(body);
            return execute(builder, headers, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(-1, e.getMessage().getBytes());
            }
        }
        return null;
    }

    /**
     * 上传文件
     */
    public <T> void uploadFile(Class<T> classOfT, String url, String fileFieldName,
                               String fileName, byte[] uploadData, HttpCallback<T> callback) {
        // Goes through saveCall, so a new upload to the same path cancels the previous one; no
        // proxy check is made.
        uploadFileWithHeaders(classOfT, url, config.getHeaders(), fileFieldName, fileName, uploadData,
                callback);
    }

    /**
     * 上传文件
     */
    private <T> void uploadFileWithHeaders(Class<T> classOfT, String url, Header[] headers,
                                           String fileFieldName, String fileName, byte[] uploadData,
                                           HttpCallback<T> callback) {
        saveCall(url, buildUploadRequest(url, headers, fileFieldName, fileName, uploadData,
                new JsonResponseCallback<T>(classOfT, url, callback)));
    }

    /**
     * 执行表单提交和文件上传
     */
    private void executeMultipart(String url, String uploadType, Header[] headers,
                                  List<NameValuePair> pairs, ResponseCallback callback) {
        try {
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MediaType type = MediaType.parse("multipart/form-data; charset=utf-8");

            // 添加公共参数
            pairs = new ArrayList<>(pairs);
            pairs.addAll(config.getParams());
            for (int i = 0; i < pairs.size(); i++) {
                NameValuePair pair = pairs.get(i);
                // A file pair whose path does not exist is skipped without notice; an existing one
                // is sent under the file name UrlUtils derives from the path.
                if (pair.isFile()) {
                    // value应为文件路径
                    File file = new File(pair.getValue());
                    if (file.exists()) {
                        String fileName = UrlUtils.getFileName(pair.getValue());
                        requestBody.addFormDataPart(pair.getName(), fileName,
                                RequestBody.create(type, file));
                    }
                } else {
                    // Text pairs with a null name or value are dropped.
                    if (pair.getName() != null && pair.getValue() != null) {
                        requestBody.addFormDataPart(pair.getName(), pair.getValue());
                    }
                }
            }

            MultipartBody body = requestBody.build();
            Request.Builder builder = new Request.Builder();
            builder.url(url.replaceAll(".([';]+|(–)+).", ""));

            builder.post(new UploadRequestBody(body, uploadType));
            // The returned Call is not kept in calls, so no later request can cancel it.
            execute(builder, headers, callback);
        } catch (Exception e) {
            // Printed unconditionally here, while buildUploadRequest prints only when logging is
            // enabled.
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(-1, e.getMessage().getBytes());
            }
        }
    }

    /**
     * 执行上传请求
     */
    private Call buildUploadRequest(String url, Header[] headers, String fileFieldName,
                                    String fileName, byte[] uploadData, ResponseCallback callback) {
        try {
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The raw bytes form the first part under fileFieldName; common params follow as text
            // parts.
            requestBody.addFormDataPart(fileFieldName, fileName,
                    RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"),
                            uploadData));

            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            pairs.addAll(config.getParams());

            for (NameValuePair pair : pairs) {
                requestBody.addFormDataPart(pair.getName(), pair.getValue());
            }

            MultipartBody body = requestBody.build();

            Request.Builder builder = new Request.Builder();
            // Set before execute, so a caller header with the same name replaces either one.
            builder.header("content-type", "multipart/form-data");
            builder.header("consumes", "multipart/*");
            builder.url(url.replaceAll(".([';]+|(–)+).", ""));
            builder.post(body);

            return execute(builder, headers, callback);
        } catch (Exception e) {
            if (config.isLogEnabled()) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(-1, e.getMessage().getBytes());
            }
        }
        return null;
    }

    /**
     * 执行OkHttp请求
     */
    private Call execute(Request.Builder builder, Header[] headers, Callback callback) {
        boolean hasUserAgent = false;
        // Only a null array gets the Connection and Accept defaults; an empty array adds nothing.
        if (headers == null) {
            builder.header("Connection", "close");
            builder.header("Accept", "*/*");

        } else {
            for (Header h : headers) {
                // header() replaces earlier values, so among duplicate names the last Header wins.
                builder.header(h.getName(), h.getValue());

                // The comparison is case-sensitive; a header named user-agent leaves the flag
                // false, and the config user agent then replaces it, because OkHttp matches header
                // names ignoring case.
                if (!hasUserAgent && h.getName().equals("User-Agent")) {
                    hasUserAgent = true;
                }
            }
        }
        if (!hasUserAgent && !TextUtils.isEmpty(config.getUserAgent())) {
            builder.header("User-Agent", config.getUserAgent());
        }

        // 是否是debug
        if (!debug) {
            // Removal follows the caller's headers, so an Authorization passed in headers is sent
            // only in debug mode.
            builder.removeHeader("Authorization");
        }

        // 打印执行信息
        Logger.logInfo("execute", new Gson().toJson(builder));

        // After init cacheControl is set, so requests carry no-cache and no-store.
        Request request = (cacheControl == null) ? builder.removeHeader("Cache-Control").build() :
                builder.cacheControl(cacheControl).build();

        Call call = client.newCall(request);
        // OkHttp runs the call on its own dispatcher threads, so callback methods fire off the
        // caller's thread.
        call.enqueue(callback);

        return call;
    }

    /**
     * 停止执行okhttp
     */
    private void cancel(String url) {
        // Does nothing before init, while calls is still null.
        if (calls != null) {
            Call call = calls.remove(url);
            if (call != null) {
                call.cancel();
            }
        }
    }

    private void saveCall(String url, Call call) {
        storeCall(url, call, true);
    }

    private void storeCall(String url, Call call, boolean cancelExisting) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            if (cancelExisting) {
                cancel(url);
            }
            calls.put(url, call);
        }
    }

    /**
     * Cuts the query the same way as storeCall so the keys match; url must be non-null.
     */
    private void removeCall(String url) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        calls.remove(url);
    }

    /**
     * 是否是代理模式
     */
    private boolean rejectIfProxy(HttpCallback callback) {
        if (config.isProxyAllowed()) {
            return false;
        }
        String host = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        // Android reports port -1 when no proxy is configured, so that or a null host counts as no
        // proxy.
        boolean hasProxy = host != null && port >= 0;
        if (hasProxy) {
            // callback must be non-null on this path.
            callback.onError(-1, AppUtils.getString(R.string.check_proxy));
        }
        return hasProxy;
    }

    /**
     * 回调类
     */
    public class JsonResponseCallback<T> extends ResponseCallback {

        private Class<T> type;
        private String url;
        private HttpCallback<T> callback;

        JsonResponseCallback(Class<T> type, String url, HttpCallback<T> callback) {
            this.type = type;
            this.url = url;
            this.callback = callback;
        }

        /**
         * Both onResult overloads arrive here, so statuses above 299 and -1 failures take the same
         * parsing path as successes, and received headers are ignored.
         */
        private void handleResponse(int httpCode, byte[] binaryData) {
            try {
                // 执行结束后移除call
                removeCall(url);
                // binaryData is null when ResponseCallback found no readable body; the String
                // constructor then throws and the outer catch dispatches a null result.
                String data = new String(binaryData, StandardCharsets.UTF_8);
                log(url + " " + httpCode + " " + data);

                // Only URLs containing api.service.example are parsed as an HttpResult envelope;
                // any other URL is parsed directly into classOfT.
                if (!url.contains("api.service.example")) {
                    T t = new Gson().fromJson(data, type);
                    // onSuccess runs on the OkHttp thread, not through dispatchResult's
                    // main-thread posting; a parse failure here falls to the outer catch.
                    callback.onSuccess(t);
                } else {
                    // 自动解析.
                    try {
                        // The envelope is read first with untyped data (Gson yields maps, lists,
                        // strings or numbers); that data is written back to JSON and read again as
                        // classOfT, so the callback gets a typed payload.
                        Type httpType = new TypeToken<HttpResult<Object>>() {
                        }.getType();
                        Gson gson = new Gson();
                        HttpResult httpResult = gson.fromJson(data, httpType);

                        String dataString = gson.toJson(httpResult.getData());
                        Object resultObject = gson.fromJson(dataString, type);

                        httpResult.setData(resultObject);
                        dispatchResult(httpCode, httpResult, binaryData, callback);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // The fallback keeps the HTTP code and carries no data; e.g. a 200
                        // response with a non-JSON body gets data_format_error.
                        HttpResult<T> httpResult = new HttpResult<>(httpCode, "", null);
                        // -1下发的所有都是网络问题导致
                        if (httpCode == -1) {
                            httpResult.setMessage(AppUtils.getString(R.string.network_error));
                        } else {
                            httpResult.setMessage(AppUtils.getString(R.string.data_format_error));
                        }
                        dispatchResult(httpCode, httpResult, binaryData, callback);
                    }
                }
            } catch (Exception e) {
                if (config.isLogEnabled()) {
                    log("自动解析错误:" + e.toString());
                }
                // callback.handleResponse then receives a null result.
                dispatchResult(httpCode, null, binaryData, callback);
            }
        }

        @Override
        public void onResult(int httpCode, byte[] binaryData) {
            handleResponse(httpCode, binaryData);
        }

        @Override
        public void onResult(int httpCode, Header[] headers, byte[] binaryData) {
            handleResponse(httpCode, binaryData);
        }
    }

    /**
     * A plain holder, not a Runnable; run() forwards code and result to callback.handleResponse
     * through AppUtils.postToMain.
     */
    private class ResultRunnable<T> {
        public HttpCallback<T> callback;
        int code;
        public HttpResult<T> result;

        public void run() {
            if (callback != null) {
                AppUtils.postToMain(() -> callback.handleResponse(code, result));

            }
        }
    }

    private <T> void dispatchResult(int code, HttpResult<T> result, byte[] binaryData,
                                    HttpCallback<T> callback) {
        ResultRunnable<T> runnable = new ResultRunnable<>();
        runnable.code = code;
        runnable.result = result;
        runnable.callback = callback;
        // run() is itself posted and posts again, so the callback is reached after two hand-offs;
        // binaryData is not forwarded.
        AppUtils.postToMain(() -> runnable.run());
    }
}
