/*
 * Turns request objects and URL query strings into simple name/value data: toPairs reads an
 * object's fields by reflection, and parseQuery splits the part after '?' into a map.
 */
package com.app.main.framework.httputil;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpUtils工具类
 */
public class HttpUtils {

    /**
     * obj转List<NameValuePair>
     */
    public static List<NameValuePair> toPairs(Object obj) {
        // Only fields declared on obj's own class are read, not inherited ones; values printing as
        // empty or "null" are left out, e.g. {int page=1; String q=null} gives [page=1].
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        //得到声明的全部属性
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            //得到属性
            Field f = fields[i];
            //打开私有访问
            f.setAccessible(true);
            try {
                //获取属性值
                String value = String.valueOf(f.get(obj));
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    if (!"".equals(f.getName())) {
                        pairs.add(new NameValuePair(f.getName(), value));
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return pairs;
    }

    /**
     * 解析URL参数
     */
    public static Map<String, String> parseQuery(String url) {
        int pos = url.indexOf("?");
        // Returns null when there is no '?' or it is the first character.
        if (pos <= 0) {
            return null;
        }
        String query = url.substring(pos + 1);
        String params[] = query.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String q : params) {
            // "a=b=c" keeps b for a; a pair with no '=' or an empty value leaves one element, and
            // reading index 1 throws ArrayIndexOutOfBoundsException; a repeated key keeps its last
            // value.
            String query_pair[] = q.split("=");
            map.put(query_pair[0], query_pair[1]);
        }
        return map;
    }
}
