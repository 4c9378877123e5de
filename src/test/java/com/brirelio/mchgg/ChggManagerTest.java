/*
 * Robolectric tests of ChggManager against the ATSDK classes here, which answer every ad request
 * on the next main-Looper turn. Each test takes the singleton and drives it through activityInit
 * and an ad call. It then advances the paused main Looper so the delayed creations, fills and
 * closes run, and finally checks the manager's fields and the listener's record. Robolectric
 * builds the application anew for each test, so ChggApplication.onCreate runs every time. The
 * manager and ChggTakeValueDeal are singletons, so the @After method drops both to give the next
 * test fresh objects.
 */
package com.brirelio.mchgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.sdk.R;
import com.brirelio.publicInterface.ChGgListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChggManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChggManager manager = ChggManager.getInstance();
    /**
     * A plain Activity set up through onResume; it acts as the game's activity.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records each listener callback in order, with close and failure carrying their argument, so
     * a test can compare the whole sequence at once.
     */
    private final List<String> heard = new ArrayList<>();
    private final ChGgListener listener = new ChGgListener() {
        public void onGgShow() {
            heard.add("show");
        }

        public void onCompleteAward() {
            heard.add("award");
        }

        public void onClose(boolean earned) {
            heard.add("close " + earned);
        }

        public void onFailed(String msg) {
            heard.add("failed " + msg);
        }
    };

    @After
    public void forgetManager() {
        // Both classes keep their singleton in a static instance field; clearing it makes the next
        // getInstance build a fresh object instead of one holding this test's ads and settings.
        ChggManager.instance = null;
        ChggTakeValueDeal.instance = null;
    }

    /**
     * Under Robolectric the main Looper is paused, so posted and delayed work runs only when a
     * test advances time; this runs everything due within the next ms milliseconds.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void hostCreatedApplicationFillsIdsAndNumbersFromStrings() {
        // Holds only because the manifest names ChggApplication, so appInit ran before the test.
        assertTrue(app instanceof ChggApplication);
        assertEquals(app.getString(R.string.APPID), ChggManager.APPID);
        assertEquals(app.getString(R.string.APPKEY), ChggManager.APPKEY);
        assertEquals(app.getString(R.string.InsertADID), ChggManager.InsertADID);
        assertEquals(app.getString(R.string.BannerID), ChggManager.BannerID);
        assertEquals(app.getString(R.string.VIDEO_POS_ID), ChggManager.VIDEO_POS_ID);
        assertEquals(app.getString(R.string.SPLASH_POS_ID), ChggManager.SPLASH_POS_ID);
        // cping_jg and BannerAD_Y are kept as ints parsed from their string resources.
        assertEquals(Integer.parseInt(app.getString(R.string.cping_jg)), manager.cping_jg);
        assertEquals(Integer.parseInt(app.getString(R.string.BannerAD_Y)), manager.BannerAD_Y);
    }

    @Test
    public void appNameIsTheLabelAndNullWithoutContext() {
        assertEquals(app.getString(R.string.app_name), ChggManager.getAppName(app));
        assertNull(ChggManager.getAppName(null));
    }

    @Test
    public void activityInitCreatesTheInterstitialAfter2sAndTheVideoAfter4s() {
        // The default Robolectric display is portrait, and activityInit records that orientation.
        manager.activityInit(game);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, manager.screenOrientation);
        // At 1999 ms nothing exists yet. At 2000 ms the interstitial is created and its fill lands
        // in the same idle, so it is already ready. The video follows 2000 ms later, at 4000 ms.
        idleFor(1999);
        assertNull(manager.mInterstitialAd);
        idleFor(1);
        assertTrue(manager.mInterstitialAd.isAdReady());
        assertNull(manager.mRewardVideoAd);
        idleFor(2000);
        assertTrue(manager.mRewardVideoAd.isAdReady());
    }

    /**
     * Used by both banner tests. hengfObj puts manager.fl into the activity's content view with
     * the banner inside it, and idle() lets the fill add the placeholder children. Returns the
     * outer frame's layout params for the size checks.
     */
    private FrameLayout.LayoutParams showBanner() {
        manager.activityInit(game);
        manager.hengfObj(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(game.findViewById(android.R.id.content), manager.fl.getParent());
        assertSame(manager.fl, manager.mBannerView.getParent());
        assertTrue(manager.mBannerView.getChildCount() > 0);
        return (FrameLayout.LayoutParams) manager.fl.getLayoutParams();
    }

    @Test
    public void bannerInPortraitTakesTheWidthAtTheBottomAndHideDetachesIt() {
        FrameLayout.LayoutParams frame = showBanner();
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, frame.width);
        // Height is width / 6.4; for example, a 320 px wide display gives a 50 px banner.
        assertEquals((int) (width / 6.4f), frame.height);
        assertEquals(Gravity.BOTTOM, frame.gravity);

        // Hiding detaches the banner view from its frame rather than only making it invisible.
        manager.hideHengfObg();
        assertNull(manager.mBannerView.getParent());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerInLandscapeTakesThreeFifthsAtTheTopForBannerAdY0AndCloseDetachesIt() {
        // With BannerAD_Y 0 the frame is the middle three fifths at the top. For example, a 470 px
        // width gives 282 px wide, a left margin of 94 and a height of (int)(282 / 6.4) = 44.
        manager.BannerAD_Y = 0;
        FrameLayout.LayoutParams frame = showBanner();
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 3 / 5, frame.width);
        assertEquals((int) (width * 3 / 5 / 6.4f), frame.height);
        assertEquals(width / 5, frame.leftMargin);
        assertEquals(Gravity.TOP, frame.gravity);
        // The inner banner takes the frame's width with no margin of its own, so the margin is
        // applied once.
        FrameLayout.LayoutParams inFrame = (FrameLayout.LayoutParams) manager.mBannerView.getLayoutParams();
        assertEquals(frame.width, inFrame.width);
        assertEquals(0, inFrame.leftMargin);

        ViewGroup banner = manager.mBannerView;
        // The last child is the placeholder's Close button; its click reaches the manager's
        // onBannerClose, which detaches the banner.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialShowsAndIsHeldBackForCpingJgSeconds() {
        manager.activityInit(game);
        idleFor(2000);
        // Showing clears ready at once. The close is posted, so idle() runs it; the manager then
        // reloads, and that fill lands in the same idle.
        manager.cpingObg(listener);
        assertFalse(manager.mInterstitialAd.isAdReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("reloaded on close", manager.mInterstitialAd.isAdReady());

        // A second call straight away falls within cping_jg seconds of the last show, so nothing
        // is shown and the reloaded ad stays ready.
        manager.cpingObg(listener);
        assertTrue("dropped within cping_jg", manager.mInterstitialAd.isAdReady());
    }

    @Test
    public void rewardedVideoShowsRewardsAndCloses() {
        manager.activityInit(game);
        idleFor(4000);
        manager.spingObj(listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The order follows the video's callbacks: show on play start, award on onReward, then
        // close with true once the reward came.
        assertEquals(List.of("show", "award", "close true"), heard);
        assertTrue("reloaded on close", manager.mRewardVideoAd.isAdReady());
    }

    @Test
    public void rewardedVideoWithoutPlacementFails() {
        // An empty placement makes ATSDK answer with an AdError. The expected "failed " shows the
        // listener gets an empty message, not the error text.
        ChggManager.VIDEO_POS_ID = "";
        manager.activityInit(game);
        idleFor(4000);
        manager.spingObj(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed "), heard);
    }

    @Test
    public void debugMessagesToastWhenGDOpenIs1AndLogOtherwise() {
        // While GDOpen is not 1, the message is only logged under tag print with a log: prefix.
        manager.DebugLogLog(game, "quiet");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowLog.getLogsForTag("print").stream().anyMatch(log -> log.msg.equals("log:quiet")));

        // Saving GD1 as realNum and parsing again makes getGDOpen 1. Clearing InsertADID then
        // makes the interstitial load fail at 2000 ms, and that failure shows as a long toast.
        app.getSharedPreferences("mchgg", Context.MODE_PRIVATE).edit().putString("realNum", "GD1").commit();
        ChggTakeValueDeal.getInstance().init(app);
        ChggManager.InsertADID = "";
        manager.activityInit(game);
        idleFor(2000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onInterstitialAdLoadFail:"));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
