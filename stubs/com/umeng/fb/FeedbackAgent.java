// Replacement for the feedback SDK (com.umeng.fb, not on this host): keeps the user's contact and
// replies in the app's own storage (the "umeng_feedback" prefs) and reports each sync done.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    /**
     * The stored user info, or null before any was set.
     */
    public UserInfo getUserInfo() {
        String stored = prefs().getString("contact", null);
        if (stored == null) {
            return null;
        }
        Map<String, String> contact = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                contact.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setContact(contact);
        return info;
    }

    public void setUserInfo(UserInfo info) {
        prefs().edit().putString("contact", new JSONObject(info.getContact()).toString()).commit();
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }
}
