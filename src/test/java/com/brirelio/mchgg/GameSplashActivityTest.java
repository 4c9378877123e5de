/*
 * Tests GameSplashActivity as the app's launcher. It shows the splash ad over the whole display,
 * then opens the game activity whose class name is saved under mainGame_Activity in the mchgg
 * preferences, and finishes. The @Before step saves a plain Activity there. Each test builds the
 * splash from the real launch intent and advances the main Looper so the posted fill and dismissal
 * run. With no fill the game opens at once; with no saved class the splash only finishes.
 */
package com.brirelio.mchgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.anythink.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void saveGameActivity() {
        app.getSharedPreferences("mchgg", Context.MODE_PRIVATE).edit()
                .putString("mainGame_Activity", Activity.class.getName()).commit();
    }

    private GameSplashActivity launch() {
        // Resolved from the merged manifest, so this also checks that GameSplashActivity holds the
        // launcher intent filter.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameSplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(GameSplashActivity.class, launcher).setup().get();
    }

    /**
     * The first started activity must be the game; a second poll that returns null proves it was
     * started exactly once.
     */
    private static void assertOpenedGame(GameSplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void launcherShowsTheSplashOverTheDisplayThenOpensTheGameOnce() {
        GameSplashActivity splash = launch();
        DisplayMetrics display = splash.getResources().getDisplayMetrics();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // Before any ad, the container is sized to the full display in both directions.
        assertEquals(display.widthPixels, container.getLayoutParams().width);
        assertEquals(display.heightPixels, container.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splash.getRequestedOrientation());

        // idle() delivers the fill, which shows the ad at full height in the container; the game
        // must not have opened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(display.heightPixels, container.getChildAt(0).getLayoutParams().height);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Past the 3000 ms after which ATSplashAd dismisses itself, so calling onAdDismiss again
        // checks that a second dismissal does not open the game twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.onAdDismiss(null, null);
        assertOpenedGame(splash);
    }

    @Test
    public void noSplashFillGoesOnToTheGame() {
        // An empty splash placement makes ATSDK answer onNoAdError, so nothing is added and the
        // game opens straight away.
        ChggManager.SPLASH_POS_ID = "";
        GameSplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());
        assertOpenedGame(splash);
    }

    @Test
    public void withoutASavedGameActivityTheSplashOnlyFinishes() {
        // Clearing the preferences removes mainGame_Activity, leaving no class to start once the
        // splash ends.
        app.getSharedPreferences("mchgg", Context.MODE_PRIVATE).edit().clear().commit();
        GameSplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
