/*
 * Opens one page in a WebView, taking the address from the intent extra "extra_url"; the action
 * bar's left button closes the screen.
 */
package com.bratebex.manager.font.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.widget.ActionBar;

/**
 * Shows the web page named by the extra "extra_url", such as the privacy policy or the terms.
 */
public class WebPageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links clicked on the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
