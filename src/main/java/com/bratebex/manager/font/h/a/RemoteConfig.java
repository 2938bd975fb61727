/*
 * Downloads a JSON object of remote settings in the background and stores each top-level key as a
 * string in the private "remote_config" preferences file, then answers lookups from that file.
 * init builds the URL from the package name, queues the request on the shared OkHttp client, and
 * reads the body line by line into saveConfig. Failures are dropped silently, leaving earlier
 * values in place. Lookups prefer a "huawei_"-prefixed key over the plain one, and the boolean
 * helpers treat only the exact string "true" as true.
 */
package com.bratebex.manager.font.h.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bratebex.manager.font.f.HttpClientHolder;
import com.bratebex.manager.font.util.AppLogger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONObject;

public class RemoteConfig {
    private static void saveConfig(String jsonResult) {
        if (TextUtils.isEmpty(jsonResult))
            return;

        Context context = Utils.getApp();
        SharedPreferences settings = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        try {
            JSONObject jsonConfig = new JSONObject(jsonResult);
            Iterator<String> iterator = jsonConfig.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns numbers and booleans into their text, so a JSON true is stored
                // as "true" and later matches the boolean lookups.
                String value = jsonConfig.getString(key);
                editor.putString(key, value);

                AppLogger.logDebug("update key: " + key + ", value: " + value);
            }
        } catch (Exception e) {
        }

        // A parse error part way through still commits the keys put before it, and keys absent
        // from a new download are never removed.
        editor.commit();
    }

    public static void init() {
        // Builds a URL ending in <package name>/huawei_1000003.json under the ad_conf base.
        String url = String.format("%s/%s/%s_%d.json", "https://assets.example/ad_conf", AppUtils.getAppPackageName(), "huawei", 1000003);
        OkHttpClient okHttpClient = HttpClientHolder.getInstance().getClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedReader reader = null;
                try {
                    // The status code is not checked: whatever body arrives goes to saveConfig,
                    // and text that does not parse as a JSON object stores nothing.
                    InputStream in = response.body().byteStream();
                    reader = new BufferedReader(new InputStreamReader(in));

                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append('\n');
                    }

                    saveConfig(builder.toString());
                } catch (Exception e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    public static boolean getConfigBoolean(Context context, String key, boolean def) {
        String value = getConfigString(context, key);
        if (TextUtils.isEmpty(value))
            return def;

        // Any other non-empty text, such as "TRUE" or "1", yields false rather than def.
        return "true".equals(value);
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = getConfigString(Utils.getApp(), key);
        if (TextUtils.isEmpty(value))
            return def;

        return "true".equals(value);
    }

    public static String getConfigString(Context context, String key) {
        context = context.getApplicationContext();
        SharedPreferences settings = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        // Example: for key "splash", a stored "huawei_splash" of "false" wins over a plain
        // "splash" of "true".
        String value = settings.getString("huawei_" + key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        value = settings.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // When both keys are missing or empty the result is null, which the boolean helpers map to
        // def.
        return null;
    }

    public static boolean isEnabled(Context context, String key) {
        return getConfigBoolean(context, key, false);
    }
}
