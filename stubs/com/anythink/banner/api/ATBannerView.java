// Stand-in for the TopOn (AnyThink) ad SDK: it reaches no ad network and serves plain placeholder ads.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** A fill shows an amber "Banner ad" placeholder with a Close button. */
    public void loadAd() {
        // Answers on the next main-Looper turn and calls onBannerLoaded and onBannerShow together,
        // never auto-refreshing; the SDK calls onBannerShow when the banner is displayed.
        ATSDK.requestAd("banner", placementId, error -> {
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            ATAdInfo info = new ATAdInfo();
            TextView ad = new TextView(getContext());
            ad.setText("Banner ad");
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.rgb(255, 179, 0));
            ad.setGravity(Gravity.CENTER);
            Button close = new Button(getContext());
            close.setText("Close");
            close.setOnClickListener(v -> listener.onBannerClose(info));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }
}
