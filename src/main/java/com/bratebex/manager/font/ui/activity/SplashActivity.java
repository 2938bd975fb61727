package com.bratebex.manager.font.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BusUtils;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.f.AdCallback;

/**
 * Shows the splash ad; when the ad is over, or fails, the screen closes and tells the waiting
 * launcher to go on with the message "1".
 */
public class SplashActivity extends AppCompatActivity {
    public static final String BUS_TAG = "splash_finished";

    private final AdBase adManager = AdBase.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // onResult runs for a shown ad and for a failure alike. The launcher waits on BUS_TAG
        // either way.
        adManager.loadSplash(this, new AdCallback<Object>() {
            @Override
            public void onResult(Object o) {
                // The screen closes before the launcher is told to go on.
                finish();
                BusUtils.post(BUS_TAG, "1");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity is torn down.
        adManager.release();
        super.onDestroy();
    }
}
