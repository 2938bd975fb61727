/*
 * Runs on a background thread and loads one page of fonts for a category, reporting through
 * LoadCallback on that same thread. It calls onStart first. If offline, it reports onComplete(3)
 * with an empty list and stops. Otherwise it may call onCached from a bundled asset, then fetches
 * online only when the json_enabled pref is true, ending with onComplete(0, parsed) or
 * onComplete(4, empty). With the online fetch disabled, the run always ends in 4, even after
 * onCached.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.f.HttpClientHolder;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.util.NetworkUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers start it with start(), so every callback arrives off the UI thread.
 */
public class FontListLoader extends Thread {
    private final int categoryId;
    private final Context context;
    private final LoadCallback listener;
    private final String orderBy;
    /**
     * Sent to the server as pageindex; the page size is fixed at 12.
     */
    private final int pageIndex;

    public FontListLoader(Context context, LoadCallback callback, int category, String order, int page) {
        this.context = context;
        this.categoryId = category;
        this.orderBy = order;
        this.pageIndex = page;
        this.listener = callback;
    }

    /**
     * Never returns null. Parsing stops at the first missing key or bad JSON and returns what was
     * built so far; for example, if the third entry lacks score, the first two are returned.
     */
    private ArrayList<FontInfo> parseFonts(String json) {
        ArrayList<FontInfo> fonts = new ArrayList<>();
        AppLogger.logDebug("parseJsonResult", json);
        try {
            JSONObject result = new JSONObject(json);
            String staticServer = result.getString("static_server");
            JSONArray array = result.getJSONArray("fonts");
            for (int i = 0; i < array.length(); i++) {
                FontInfo fontInfo = new FontInfo();
                JSONObject fontJson = array.getJSONObject(i);
                fontInfo.name = fontJson.getString("name");
                fontInfo.size = fontJson.getLong("size");
                // Relative paths are resolved against the static server
                fontInfo.url = fontJson.getString("url");
                // A startsWith("http") check accepts both http and https. Relative values are
                // prefixed by plain concatenation, so static_server must end with any separator
                // the path needs.
                if (!fontInfo.url.startsWith("http")) {
                    fontInfo.url = staticServer + fontInfo.url;
                }
                fontInfo.apkMd5 = fontJson.getString("apk_md5");
                fontInfo.previewInList = fontJson.getString("preview_in_list");
                if (!fontInfo.previewInList.startsWith("http")) {
                    fontInfo.previewInList = staticServer + fontInfo.previewInList;
                }
                fontInfo.previewInPage = fontJson.getString("preview_in_page");
                if (!fontInfo.previewInPage.startsWith("http")) {
                    fontInfo.previewInPage = staticServer + fontInfo.previewInPage;
                }
                fontInfo.uploader = fontJson.getString("uploader");
                fontInfo.score = fontJson.getInt("score");
                fonts.add(fontInfo);
            }
            return fonts;
        } catch (Exception e) {
            return fonts;
        }
    }

    public void run() {
        super.run();
        // Lower priority keeps the load from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // With no listener there is nobody to report to, so no work is done.
        if (this.listener == null) {
            return;
        }
        this.listener.onStart();
        ArrayList<FontInfo> fonts = new ArrayList<>();
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            this.listener.onComplete(3, fonts);
            return;
        }
        // A locally stored list is delivered first, before the online one
        StringBuilder cacheJsonBuilder = new StringBuilder();
        // The asset name comes from the category; for example, category 5 reads ofc_txt_5.txt. A
        // null result means there is no such asset and onCached is skipped.
        List<String> lines = AndroidUtils.readAssetLines(this.context, String.format("ofc_txt_%d.txt", this.categoryId));
        if (lines != null) {
            for (String line : lines) {
                // Lines are joined with no separator, so the stored JSON must not depend on line
                // breaks.
                cacheJsonBuilder.append(line);
            }
            this.listener.onCached(parseFonts(cacheJsonBuilder.toString()));
        }
        String jsonResult = "";
        // With this pref off, jsonResult stays empty and the run reports 4.
        if (PrefsHelper.getBoolean(this.context, "json_enabled", false)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cid", String.valueOf(this.categoryId));
            params.put("pageindex", String.valueOf(this.pageIndex));
            params.put("pagesize", String.valueOf(12));
            params.put("orderby", this.orderBy);
            // The server and path come from prefs with defaults, and buildUrl attaches the query
            // params.
            String url = NetworkUtils.buildUrl(PrefsHelper.getString(this.context, "json_server_url", "http://json.fonts.example"), PrefsHelper.getString(this.context, "json_path_font", "/font/getEntries"), params);
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                // A blocking call on this thread; body().string() reads the whole response into
                // memory.
                jsonResult = HttpClientHolder.getInstance().getClient().newCall(builder.build()).execute().body().string();
            } catch (Exception e) {
                // Any network, I/O or null-body failure reports 4 with an empty list.
                this.listener.onComplete(4, fonts);
                return;
            }
        }
        if (TextUtils.isEmpty(jsonResult)) {
            this.listener.onComplete(4, fonts);
        } else {
            // Reports 0 even if parsing yields an empty or partial list.
            this.listener.onComplete(0, parseFonts(jsonResult));
        }
    }

    /**
     * Every method is called on the loader thread, so implementations must move UI work to the
     * main thread themselves.
     */
    public interface LoadCallback {
        void onCached(ArrayList<FontInfo> fonts);

        void onComplete(int result, ArrayList<FontInfo> fonts);

        void onStart();
    }
}
