/*
 * Shows a full-screen splash ad at launch, then opens the game Activity whose class name SPUtil
 * holds under mainGame_Activity, and finishes itself. onCreate parses the stored ad flags,
 * resolves the game class, sizes the splash container to the display, and either shows a cached ad
 * or requests one. onAdLoaded shows the ad once it arrives, while load timeout, no fill and
 * dismissal all end in jumpToMainActivity. The placement ID is ChggManager's static SPLASH_POS_ID,
 * so ChggManager.appInit has to have filled it before this Activity starts.
 */
package com.brirelio.mchgg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.sdk.R;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.brirelio.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class GameSplashActivity extends Activity implements ATSplashAdListener {
    boolean canJump;
    private static final String TAG = "SplashActivity";
    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;
    private boolean mForceGoMain;
    ATSplashAd splashAd;

    private boolean mHasLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs first so GDOpen is set before any DebugLogLog call made while or after the splash
        // shows.
        ChggTakeValueDeal.getInstance().init(this);
        Log.d(TAG, "onCreate");
        System.out.println("SoppoplashActivity oncreate");
        // If the stored name is missing or no class matches it, actClass stays null and the
        // exception is only printed; jumpToMainActivity then only finishes.
        try {
            //实例化Class
            actClass = Class.forName(SPUtil.getValue(this, "mainGame_Activity", null));
            System.out.println("==actClass==" + actClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("loadSplashAd");
        container = findViewById(getResId("splash_container", "id"));
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The container is sized to the full display in every branch, and only the requested
        // orientation differs. It locks to the current orientation, portrait for anything else,
        // while still following the sensor between that orientation's two directions.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        }
        // The final 5000 is the load timeout in milliseconds; when it passes, onAdLoadTimeout
        // moves on to the game.
        splashAd = new ATSplashAd(this, ChggManager.SPLASH_POS_ID, null, this, 5000);
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", layoutParams.width);
        localExtras.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localExtras);
        // A cached ad is shown straight away; otherwise loadAd starts a request whose result
        // arrives in onAdLoaded or one of the failure callbacks.
        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            splashAd.show(this, container);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
        ATSplashAd.checkSplashDefaultConfigList(GameSplashActivity.this, ChggManager.SPLASH_POS_ID, null);
    }

    @Override
    public void onAdLoaded(boolean b) {
        // With b true the ad is treated as timed out: it is only logged and never shown, leaving
        // the move to the game to the timeout, no-fill or dismiss paths.
        if (!b) {
            //在首次加载开屏广告时，需要在onAdLoaded调用show
            splashAd.show(GameSplashActivity.this, container);
        } else {
            Log.i(TAG, "onAdLoaded isTimeout");
        }
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "SplashAd load timeout");
        // Timeout and no fill both skip the ad and go straight to the game; jumpToMainActivity's
        // guard makes a second call from another path do nothing.
        jumpToMainActivity();
    }
    @Override
    public void onNoAdError(AdError adError) {
        Log.e(TAG, "onNoAdError:" + adError.getFullErrorInfo());
        jumpToMainActivity();
    }
    @Override
    public void onAdShow(ATAdInfo entity) {
    }
    @Override
    public void onAdClick(ATAdInfo entity) {
    }
    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extraInfo) {
        // Dismissal after the ad has shown is the normal route to the game.
        jumpToMainActivity();
    }

    FrameLayout container;
    boolean hasHandleJump = false;
    Class actClass;

    /**
     * Timeout, no-fill and dismiss can each call this. hasHandleJump ensures the game Activity
     * starts, when one was found, and this one finishes, only once.
     */
    public void jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true;
            System.out.println("======goToMainActivity===");
            if (actClass != null) {
                Intent intent = new Intent(GameSplashActivity.this, actClass);
                startActivity(intent);
            }
            finish();
        }
    }

    public int getResId(String rid, String type) {
        // Looks an ID up by name and type in this app's own package, returning 0 when none exists.
        return getResources().getIdentifier(rid, type, getPackageName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void showToast(String msg) {
        System.out.println(msg);
    }
}
