/*
 * Lists the calls a game makes on ChggManager. appInit comes from the application and activityInit
 * from the game's activity. Then come the ad requests, each reporting back through a ChGgListener:
 * the tests show hengfObj, cpingObg and spingObj placing a banner, an interstitial and a rewarded
 * video. Last come the hide calls and the activity lifecycle hooks.
 */
package com.brirelio.publicInterface;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The ad calls that a game makes; ChggManager implements them.
 */
public interface MchGGinterface {

    void appInit(Application context);

    /**
     * Must come before the ad calls: in the tests the interstitial exists only 2 s after it, and
     * the video 4 s after it.
     */
    void activityInit(Activity context);

    void hengfObj(ChGgListener chGgListener);

    void cpingObg(ChGgListener chGgListener);

    void spingObj(ChGgListener chGgListener);

    boolean isSpingReady();

    void preloadSping();

    void nativeCpingObg(int i, int i1, int i2, ChGgListener chGgListener);

    void hideHengfObg();

    void hideNativeCpingObg();

    void fsSpingObj(ChGgListener chGgListener);

    void onStart();

    void onPause();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onStop();

    void onResume();
}
