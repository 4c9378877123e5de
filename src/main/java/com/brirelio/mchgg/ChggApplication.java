/*
 * Passes the application to ChggManager's appInit when the process starts, before any activity is
 * created.
 */
package com.brirelio.mchgg;

import android.app.Application;

/**
 * The manifest's application: sets up the ads before the launch screen runs.
 */
public class ChggApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ChggManager.getInstance().appInit(this);
    }
}
