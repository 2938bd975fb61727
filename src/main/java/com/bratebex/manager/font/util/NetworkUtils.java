/*
 * Two network helpers: a connectivity check against the active network, and a builder that appends
 * URL-encoded query parameters to a server address.
 */
package com.bratebex.manager.font.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * server + path + "?" + the parameters, each value URL-encoded; for example
     * ("http://a.example", "/list", {cid=1}) gives "http://a.example/list?cid=1".
     */
    public static String buildUrl(String server, String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder(server).append(path);
        // The first parameter gets '?' and each later one gets '&', in the map's iteration order;
        // {a=1, b=x y} gives "?a=1&b=x+y", and an empty map adds nothing after the path. Keys are
        // appended without encoding.
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                url.append(separator).append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
            separator = '&';
        }
        return url.toString();
    }
}
