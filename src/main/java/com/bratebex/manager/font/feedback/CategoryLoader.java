/*
 * Fetches the font category list on a background thread and turns the flat JSON list into a tree
 * of parent and child nodes. After onStart, the listener may get onCached with a tree built from
 * an encrypted bundled asset. It then gets one onResult: 3 with an empty list when there is no
 * network, 4 with an empty list when the request fails or returns no text, or 0 with the server's
 * tree. The server is contacted only when the "json_enabled" preference is true, and its base URL
 * and path also come from preferences.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.bratebex.manager.font.f.HttpClientHolder;
import com.bratebex.manager.font.model.FontNode;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.NetworkUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader extends Thread {
    private static final String TAG = CategoryLoader.class.getSimpleName();
    private final Context context;
    private final CategoryListener listener;

    public interface CategoryListener {
        void onStart();

        void onResult(int statusCode, ArrayList<FontNode> categories);

        void onCached(ArrayList<FontNode> categories);

    }

    public CategoryLoader(Context context, CategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds the tree in two passes: first each object in the "categories" array is keyed by cid,
     * then each node with pid 0 becomes a root and every other node is added to its parent's
     * children. A parse error stops the first pass but keeps the nodes read before it, so bad
     * input gives a partial or empty tree. A repeated cid replaces the earlier node, and HashMap
     * order is unspecified, so root and child order is not fixed. Example: {cid 1, pid 0} and {cid
     * 5, pid 1} give one root with one child.
     */
    private ArrayList<FontNode> parseCategories(String data) {
        ArrayList<FontNode> categoryTree = new ArrayList<FontNode>();
        HashMap<Integer, FontNode> categories = new HashMap<Integer, FontNode>();
        try {
            JSONObject root = new JSONObject(data);
            JSONArray rootArray = root.getJSONArray("categories");
            for (int i = 0; i < rootArray.length(); i++) {
                FontNode category = new FontNode();
                JSONObject item = rootArray.getJSONObject(i);
                category.cid = item.getInt("cid");
                category.pid = item.getInt("pid");
                category.name = item.getString("name");
                category.count = item.getInt("count");
                categories.put(category.cid, category);
            }
        } catch (Exception e) {
        }
        Set<Map.Entry<Integer, FontNode>> entries = categories.entrySet();
        for (Map.Entry<Integer, FontNode> entry : entries) {
            FontNode category = entry.getValue();
            if (category.pid == 0) {
                categoryTree.add(category);
            } else {
                FontNode parent = categories.get(category.pid);
                if (parent != null) {
                    parent.children.add(category);
                } else {
                    Log.w(TAG, "invaild category entry:" + category);
                }
            }
        }
        return categoryTree;
    }

    @Override
    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (listener == null) {
            return;
        }

        listener.onStart();

        ArrayList<FontNode> categoryTree = new ArrayList<FontNode>();
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            listener.onResult(3,
                    categoryTree);
            return;
        }

        // The bundled lines are joined with no separator, so the JSON must not rely on line
        // breaks.
        List<String> localCategories = AndroidUtils
                .readEncryptedAssetLines(context, "ofc_c.conf");
        if (localCategories != null) {
            StringBuilder builder = new StringBuilder();
            for (String line : localCategories) {
                builder.append(line);
            }
            listener.onCached(parseCategories(builder.toString()));
        }

        // When json_enabled is false this stays empty, so the run ends with status 4 after any
        // cached result.
        String data = "";
        if (PrefsHelper
                .getBoolean(context, "json_enabled", false)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("orderby", "name");
            String serverUrl = PrefsHelper.getString(context,
                    "json_server_url",
                    "http://json.fontapp.example");
            String path = PrefsHelper.getString(context,
                    "json_path_category",
                    "/font/getCategories");
            String url = NetworkUtils.buildUrl(serverUrl, path, params);

            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                Request request = requestBuilder.build();
                data = HttpClientHolder.getInstance().getClient()
                        .newCall(request).execute().body().string();
            } catch (Exception e) {
                listener.onResult(4,
                        categoryTree);
                return;
            }
        }
        if (TextUtils.isEmpty(data)) {
            listener.onResult(4,
                    categoryTree);
            return;
        }
        listener.onResult(0, parseCategories(data));
    }
}
