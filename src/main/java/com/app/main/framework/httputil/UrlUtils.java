/*
 * Builds URL strings: it takes the last path segment of a path as a file name, and appends
 * URL-encoded query parameters to a URL.
 */
package com.app.main.framework.httputil;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.List;

public class UrlUtils {
    /**
     * Returns the text after the last '/', so "a/b.apk" gives "b.apk", a trailing slash gives "",
     * and a path with no slash gives null.
     */
    public static String getFileName(String path) {
        int index = path.lastIndexOf("/");
        if (index != -1) {
            return path.substring(index + 1);
        } else {
            return null;
        }
    }

    /**
     * 将URL和参数 拼接起来
     *
     * @param url
     * @param parameters
     * @return
     */
    public static String appendParams(String url, List<NameValuePair> parameters) {
        if (TextUtils.isEmpty(url)) return "";
        // An existing query gets '&' and a bare URL gets '?', so "x?a=1" with b=2 becomes
        // "x?a=1&b=2".
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + UrlUtils.encodeParams(parameters);
        return url;
    }

    private static String encodeParams(List<NameValuePair> params) {
        StringBuffer buf = new StringBuffer();
        // Any exception ends the loop, and the pairs appended up to then are returned.
        try {
            int i = 0;
            for (NameValuePair param : params) {
                // '&' goes before every pair except the first; only values are encoded as UTF-8,
                // and names are appended as they are.
                if (i > 0 && i < params.size()) {
                    buf.append("&");
                }
                buf.append(param.getName());
                buf.append('=');
                buf.append(URLEncoder.encode(param.getValue(), "utf-8"));
                i++;
            }
        } catch (Exception e) {
        }
        return buf.toString();
    }
}
