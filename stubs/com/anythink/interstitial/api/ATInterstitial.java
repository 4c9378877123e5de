// Stand-in for the TopOn (AnyThink) ad SDK: it reaches no ad network and serves plain placeholder ads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.requestAd("interstitial", placementId, error -> {
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** The stand-in ad shows nothing and closes by itself on the next turn of the Looper. */
    public void show(Activity activity) {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        listener.onInterstitialAdShow(info);
        // Closes itself without using the activity; the SDK's interstitial stays on screen until
        // the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdClose(info));
    }
}
