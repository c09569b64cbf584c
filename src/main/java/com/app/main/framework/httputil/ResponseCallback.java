/*
 * Adapts OkHttp's Callback into two onResult hooks that get a status code and raw body bytes.
 * Transport failures and body read IOExceptions report -1 with the error text as bytes; statuses
 * above 299 go to the header-less overload, and lower ones also get their headers as Header
 * objects.
 */
package com.app.main.framework.httputil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * Http响应内部callback, 将okhttp回调数据转为统一byte[]
 */
public abstract class ResponseCallback implements Callback {

    ResponseCallback() {
    }

    /**
     * 请求成功 读取Header
     */
    public abstract void onResult(int httpCode, Header[] headers, byte[] binaryData);

    /**
     * 请求完成 无Header
     */
    public abstract void onResult(int httpCode, byte[] binaryData);

    /**
     * okhttp请求失败回调
     */
    @Override
    public void onFailure(Call call, IOException e) {
        onResult(-1, (e.getMessage() != null ? e.getMessage() : e.toString()).getBytes());
    }

    /**
     * okhttp请求成功回调
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 请求结果
        int httpCode = response.code();

        // 无数据
        if (response.body() == null) {
            // Reports -1 even though the server sent a status; subclasses must accept null data.
            onResult(-1, null);
            return;
        }

        byte[] binaryData;
        try {
            // 读取字节数组数据
            binaryData = response.body().bytes();
        } catch (IllegalStateException e) {
            // An IllegalStateException while reading keeps the real status but passes null data.
            onResult(response.code(), null);
            return;
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        // 收到错误,直接回调.
        if (httpCode > 299) {
            onResult(response.code(), binaryData);
        } else {
            Headers headersData = response.headers();
            Header[] headers = new Header[headersData.size()];
            for (int i = 0; i < headersData.size(); i++) {
                headers[i] = new Header(headersData.name(i), headersData.value(i));
            }
            onResult(httpCode, headers, binaryData);
        }
    }
}
