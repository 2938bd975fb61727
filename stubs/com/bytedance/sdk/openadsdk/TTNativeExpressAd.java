// Stand-in for the ad SDK (not on this host): a banner that renders as the plain AD view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        TTAdNative.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                view = TTAdNative.createAdView(context);
                listener.onRenderSuccess(view, 450, 120);
                listener.onAdShow(view, 1);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
