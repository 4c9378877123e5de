// Stand-in for the TopOn (AnyThink) ad SDK: it reaches no ad network and serves plain placeholder ads.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATSplashAd {
    /** How long the stand-in splash stays before it dismisses itself. */
    private static final int SHOW_MS = 3000;
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    /**
     * The default ad source and fetchAdTimeout are ignored, so onAdLoadTimeout never fires; the
     * SDK times the fetch out after fetchAdTimeout.
     */
    public ATSplashAd(Context context, String placementId, Object defaultAdSource, ATSplashAdListener listener,
                      int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATSDK.requestAd("splash", placementId, error -> {
            if (error != null) {
                listener.onNoAdError(error);
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    /** Puts a teal "Splash ad" placeholder of key_width by key_height in the container. */
    public void show(Activity activity, ViewGroup container) {
        ready = false;
        TextView ad = new TextView(activity);
        ad.setText("Splash ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 105, 92));
        ad.setGravity(Gravity.CENTER);
        container.addView(ad, new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"),
                (Integer) localExtra.get("key_height")));
        ATAdInfo info = new ATAdInfo();
        listener.onAdShow(info);
        // Dismisses on a fixed timer, whereas the SDK's splash dismisses on skip or at the end of
        // its countdown.
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()),
                SHOW_MS);
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultAdSource) {
        Log.i("ATSplashAd", "no default splash source for " + placementId);
    }
}
