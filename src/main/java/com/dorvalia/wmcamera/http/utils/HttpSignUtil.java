package com.dorvalia.wmcamera.http.utils;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the query of a server call.
 */
public final class HttpSignUtil {

    private HttpSignUtil() {
    }

    /**
     * Adds "timestamp" (seconds) and "sign", the MD5 of the parameters sorted by name as
     * k1=v1&k2=v2..., to params and returns the same map.
     */
    public static Map<String, String> setAppSign(Map<String, String> params) {
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        params.put("sign", EncryptUtils.encryptMD5ToString(text.toString()));
        return params;
    }
}
