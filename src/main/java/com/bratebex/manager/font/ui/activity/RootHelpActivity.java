/*
 * Root help screen that registers with ProcessExitMonitor for its lifetime and slides out to the
 * right whether it is closed by the action bar or by the back key. Its one search button fires a
 * web search for rooting this device.
 */
package com.bratebex.manager.font.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.umeng.analytics.MobclickAgent;

/**
 * Root help screen: what root is, how to get it, and a web search for rooting this device.
 */
public class RootHelpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key under which this screen registers with ProcessExitMonitor in onCreate and unregisters in
     * onDestroy, so both calls must use the same string.
     */
    private static final String TAG = RootHelpActivity.class.getSimpleName();
    private Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onDestroy reaches the same monitor instance that onCreate registered with.
        context = getApplicationContext();
        ProcessExitMonitor.getInstance(context).register(TAG);
        setContentView(R.layout.activity_root_help);
        ((ActionBar) findViewById(R.id.action_bar)).leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        // The activity's own onClick serves only this button, so it does not check which view was
        // clicked.
        findViewById(R.id.btn_search_my_device).setOnClickListener(this);
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // The query is the manufacturer and the model from Build, then the word root, joined by
        // single spaces.
        intent.putExtra(SearchManager.QUERY, Build.MANUFACTURER + " " + Build.MODEL + " root");
        // With no app to answer the search, the click does nothing.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    protected void onDestroy() {
        super.onDestroy();
        ProcessExitMonitor.getInstance(context).unregister(TAG);
    }

    protected void onPause() {
        super.onPause();
        // Each onPause here is matched by the onResume below, so the analytics agent always gets
        // paired calls.
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
