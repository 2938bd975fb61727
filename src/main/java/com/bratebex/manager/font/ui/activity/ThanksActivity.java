/*
 * Shows a thanks screen whose translate and donate texts can be replaced by stored preference
 * values, with two buttons that open web pages in whatever app handles ACTION_VIEW. onCreate
 * registers the screen with ProcessExitMonitor under its class-name tag and onDestroy unregisters
 * it, so the two calls stay paired. onResume and onPause report the session to MobclickAgent.
 * Leaving through the action bar button or through Back plays the same slide-right transition.
 */
package com.bratebex.manager.font.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.umeng.analytics.MobclickAgent;

public class ThanksActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ThanksActivity.class.getSimpleName();
    /**
     * Holds the application context, not the activity, and is set in onCreate before anything
     * reads it.
     */
    private Context context;

    private void initViews() {
        ActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ThanksActivity.this.finish();
                // Called right after finish so the exit slides to the right instead of using the
                // default transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        String translateContent = PrefsHelper.readPref(this.context, "thanks_translate_content");
        // An empty or missing preference leaves the text from the layout in place.
        if (!TextUtils.isEmpty(translateContent)) {
            ((TextView) findViewById(R.id.thanks_translate)).setText(translateContent);
        }
        String donateContent = PrefsHelper.readPref(this.context, "thanks_donate_content");
        if (!TextUtils.isEmpty(donateContent)) {
            ((TextView) findViewById(R.id.thanks_donate)).setText(donateContent);
        }
        findViewById(R.id.btn_translate).setOnClickListener(this);
        findViewById(R.id.btn_donate).setOnClickListener(this);
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.btn_donate:
                    // Any failure to start the viewer, such as no app that can handle the link, is
                    // swallowed, so the tap does nothing instead of crashing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/donate")));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case R.id.btn_translate:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/translate")));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because both the monitor registration and initViews read this field.
        this.context = getApplicationContext();
        ProcessExitMonitor.getInstance(this.context).register(TAG);
        setContentView(R.layout.activity_thanks);
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        ProcessExitMonitor.getInstance(this.context).unregister(TAG);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
