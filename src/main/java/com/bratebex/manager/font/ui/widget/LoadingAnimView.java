/*
 * Loading indicator that combines a frame-animated icon, a line of text and a row of animated
 * dots. The dots are driven by a Handler loop: each message of type 1 sets the dot text, then
 * posts the next message 300 ms later with its counter raised by one. Window visibility changes
 * start or stop that loop together with the icon animation.
 */
package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratebex.manager.font.R;

public class LoadingAnimView extends LinearLayout {
    /**
     * Created on the constructing thread's looper, normally the main thread, so handleMessage can
     * update views.
     */
    final AnimHandler dotsHandler = new AnimHandler();
    private Context appContext;
    private ImageView loadingIcon;
    private TextView loadingText;
    private TextView dotsText;

    class AnimHandler extends Handler {
        AnimHandler() {
        }

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Cycle between one and three dots every 300 ms
                int count = msg.arg1 % 3;
                StringBuilder dots = new StringBuilder();
                dots.append(".");
                for (int i = 0; i < count; i++) {
                    dots.append(".");
                }
                LoadingAnimView.this.dotsText.setText(dots);
                sendMessageDelayed(obtainMessage(1, msg.arg1 + 1, 0), 300);
            }
        }
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context.getApplicationContext();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(this.appContext, R.layout.view_loading_anim, this);
        bindViews();
    }

    /**
     * Starting and stopping here keeps the handler from running while hidden.
     */
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            ((AnimationDrawable) this.loadingIcon.getDrawable()).start();
            // Restarts the counter at zero each time the window becomes visible.
            this.dotsHandler.sendMessage(this.dotsHandler.obtainMessage(1, 0, 0));
            return;
        }
        ((AnimationDrawable) this.loadingIcon.getDrawable()).stop();
        this.dotsHandler.removeMessages(1);
    }

    public void setLoadingText(int resid) {
        this.loadingText.setText(resid);
    }

    private void bindViews() {
        this.loadingIcon = findViewById(R.id.loading_icon);
        this.loadingText = findViewById(R.id.loading_text);
        this.dotsText = findViewById(R.id.loading_dots);
    }
}
