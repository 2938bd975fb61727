// Replacement for the feedback SDK (com.umeng.fb, not on this host): the user's replies, added to
// the app's own storage (the "umeng_feedback" prefs, a JSON array under "replies") on sync.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public interface SyncListener {
        void onSendUserReply();
    }

    private final Context context;
    private final List<String> pendingReplies = new ArrayList<String>();

    public Conversation(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addUserReply(String content) {
        pendingReplies.add(content);
    }

    /**
     * Stores the replies added since the last sync and reports the sync done.
     */
    public void sync(SyncListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        JSONArray replies;
        try {
            replies = new JSONArray(prefs.getString("replies", "[]"));
        } catch (JSONException e) {
            replies = new JSONArray();
        }
        for (String reply : pendingReplies) {
            replies.put(reply);
        }
        pendingReplies.clear();
        prefs.edit().putString("replies", replies.toString()).commit();
        if (listener != null) {
            listener.onSendUserReply();
        }
    }
}
