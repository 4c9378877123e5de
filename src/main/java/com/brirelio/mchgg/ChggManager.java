/*
 * Puts a banner, an interstitial and a rewarded video from an ad SDK behind the MchGGinterface
 * calls a game makes. appInit reads placement IDs and settings from string resources named like
 * the fields and starts the SDK. activityInit stores the Activity that the show and hide calls
 * cast and use for runOnUiThread, and schedules creation of the interstitial and reward ads. Show
 * calls display a ready ad or else start a load, and SDK callbacks reload after close. Reward
 * results go to the listener stored by the latest spingObj or rewardVideo call.
 */
package com.brirelio.mchgg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brirelio.publicInterface.ChGgListener;
import com.brirelio.publicInterface.MchGGinterface;

public class ChggManager implements MchGGinterface {

    /**
     * Static so GameSplashActivity can read SPLASH_POS_ID without an instance; appInit overwrites
     * all six from string resources with the same names, so they hold real values only after it
     * runs.
     */
    public static String APPID = "";
    public static String APPKEY = "";
    public static String InsertADID;
    static boolean initOnce = false;
    /**
     * Each holds the listener from the latest call of its method and is replaced on every call;
     * the reward callbacks in initVideo report to spingListener as it stands when they fire.
     */
    ChGgListener cpingListener;
    ChGgListener spingListener;
    ChGgListener hengfListener;
    public static String VIDEO_POS_ID = "";
    public static String SPLASH_POS_ID = "";
    public static String BannerID = "";
    // 声明AdView对象
    View adView;

    public static ChggManager instance;
    Context appcon;
    Context context;

    ATInterstitial mInterstitialAd;
    ATRewardVideoAd mRewardVideoAd;
    int screenOrientation, screenWidth, screenHeight;

    private TTNativeExpressAd bannerTTad;
    private Button mCreativeButton;
    private TTNativeExpressAd mTTAd;
    public TTAdNative mTTAdNative;
    FrameLayout.LayoutParams vlp;
    public int timead40 = 0;
    long jgestatime = 0L;
    private long startTime = 0L;
    private boolean mHasShowDownloadActive = false;

    /**
     * The new object is not stored here: the constructor assigns instance, so the first call
     * creates and registers one and later calls return that same object. A direct new
     * ChggManager() also replaces the shared instance.
     */
    public static ChggManager getInstance() {
        if (instance == null) {
            return new ChggManager();
        }
        return instance;
    }

    public ChggManager() {
        instance = this;
    }

    boolean isVideoFinished;

    @Override
    public void appInit(Application context) {
        // appcon must be set first because getResId and initsdk both read it.
        this.appcon = context;

        System.out.println("===初始化===");
        //1 初始化广告id信息
        APPID = context.getResources().getString(getResId("APPID", "string"));
        APPKEY = context.getResources().getString(getResId("APPKEY", "string"));
        InsertADID = context.getResources().getString(getResId("InsertADID", "string"));
        BannerID = context.getResources().getString(getResId("BannerID", "string"));
        VIDEO_POS_ID = context.getResources().getString(getResId("VIDEO_POS_ID", "string"));
        SPLASH_POS_ID = context.getResources().getString(getResId("SPLASH_POS_ID", "string"));
        // Integer.valueOf throws on a non-numeric value, and getString throws when getResId finds
        // no resource and returns 0, so either stops appInit here before the SDK is started;
        // cping_jg is the interstitial interval in seconds, and BannerAD_Y picks the banner edge.
        cping_jg = Integer.valueOf(context.getResources().getString(getResId("cping_jg", "string")));
        BannerAD_Y = Integer.valueOf(context.getResources().getString(getResId("BannerAD_Y", "string")));

        // debugOpen alone is optional: a missing or non-numeric value is only printed and leaves
        // it at 0, which turns SDK network logging off in initsdk.
        try {
            debugOpen = Integer.valueOf(context.getResources().getString(getResId("debugOpen", "string")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(APPID + "," + APPKEY + "," + InsertADID + "," + BannerID + "," + VIDEO_POS_ID + "," + SPLASH_POS_ID + "," + BannerAD_Y + ",cping_jg:" + cping_jg);
        //2 初始化sdk
        this.initsdk();
    }

    public void initsdk() {
        System.out.println("=========context===APPID====" + APPID);
        if (debugOpen == 0) {
            ATSDK.setNetworkLogDebug(false);
            System.out.println("=========关闭debug开关====");

        } else {
            ATSDK.setNetworkLogDebug(true);
            System.out.println("=========开启debug开关====");
        }
        Log.i(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(appcon);

        ATSDK.testModeDeviceInfo(appcon, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {
                Log.i(TAG, "deviceInfo: " + s);
            }
        });

        ATSDK.init(appcon, APPID, APPKEY);


    }

    //获取app 名称
    public static String getAppName(Context context) {
        // Returns null for a null context or if the label lookup throws anything; otherwise the
        // application label as a String.
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void activityInit(Activity context) {
        // Stored on every call, even when initOnce skips the rest; the show and hide methods cast
        // it to Activity and post through runOnUiThread, so none of them may run before this.
        this.context = context;

        if (!initOnce) {

            //3 获取屏幕信息或活动上下文
            screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
            // Portrait when taller than wide, otherwise landscape, so a square screen counts as
            // landscape. hengfObj sizes the banner from this value.
            if (screenHeight > screenWidth) {
                //竖屏
                screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                //横屏
                screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }


            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The interstitial is created after 2000 ms
            // and the reward ad after 4000 ms; until then mInterstitialAd and mRewardVideoAd are
            // unset, so cpingObg and spingObj need to wait.
            Log.i(TAG, "=========GDTAD==init");
            //4广告插屏初始化
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initInsert();
                }
            }, 2000);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initVideo();
                }
            }, 4000);


        }

    }


    /**
     * Looks a resource up by name and type in the app's own package through appcon, returning 0
     * when none exists; appInit must have set appcon first.
     */
    public int getResId(String rid, String type) {
        return appcon.getResources().getIdentifier(rid, type, appcon.getPackageName());
    }

    // 在屏幕顶部或底部显示Banner广告
    ATBannerView mBannerView;
    /**
     * Frame built by each hengfObj call and added to the Activity's content; its layout params
     * carry the banner's size, edge and margin, and the banner view sits inside it.
     */
    FrameLayout fl;

    @Override
    public void hengfObj(ChGgListener chGgListener) {
        // Every call detaches the previous banner, builds a new frame and banner view, then loads;
        // the old view is not reused.
        this.hengfListener = chGgListener;
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (null != mBannerView) {
                    if (mBannerView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mBannerView.getParent();
                        parent.removeView(mBannerView);
                    }
                }
                Log.i(TAG, "=====BannerID====+" + BannerID);

                fl = new FrameLayout(context);
                FrameLayout.LayoutParams vlp = null;
                // Banner height is width / 6.4 in both cases. Portrait uses the full width: 1080
                // px gives 1080 x 168 (168.75 truncated). Landscape uses three fifths: 2340 px
                // gives 1404 x 219 and a left margin of 2340 * 5 / 25 = 468, leaving 468 px on the
                // right too. The banner is therefore centered when the field screenWidth measured
                // in activityInit matches the display width.
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    int screenWidth = context.getResources()
                            .getDisplayMetrics().widthPixels;
                    vlp = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / 6.4f));
                    fl.setLayoutParams(vlp);
                } else {
                    //横屏
                    int screenWidth = context.getResources()
                            .getDisplayMetrics().widthPixels * 3 / 5;
                    vlp = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / 6.4f));
                    vlp.leftMargin = ChggManager.this.screenWidth * 5 / 25;
                    fl.setLayoutParams(vlp);
                }
                if (BannerAD_Y == 0) {
                    vlp.gravity = Gravity.TOP;
                } else {
                    vlp.gravity = Gravity.BOTTOM;
                }
                // addContentView puts the frame on top of the existing content, so the banner
                // overlays the game at the chosen edge instead of resizing it.
                fl.setLayoutParams(vlp);
                ((Activity) context).addContentView(fl, vlp);

                // The banner fills its frame at the frame's size, without the frame's left margin.
                mBannerView = new ATBannerView(context);
                mBannerView.setPlacementId(BannerID);
                mBannerView.setLayoutParams(new FrameLayout.LayoutParams(vlp.width, vlp.height));
                fl.addView(mBannerView);
                // Only failures and close have handlers: failures go to the log, and to
                // DebugLogLog for refresh failures, while close detaches the banner as
                // hideHengfObg does.
                mBannerView.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo entity) {
                    }

                    @Override
                    public void onBannerShow(ATAdInfo entity) {

                    }

                    @Override
                    public void onBannerClose(ATAdInfo entity) {
                        if (null != mBannerView) {
                            if (mBannerView.getParent() != null) {
                                ViewGroup parent = (ViewGroup) mBannerView.getParent();
                                parent.removeView(mBannerView);
                            }
                        }

                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                        DebugLogLog(context, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo entity) {

                    }
                });
                mBannerView.loadAd();

            }
        });
    }

    //0关闭SDK网络调试日志，其他值开启
    int debugOpen = 0;
    String TAG = "OPPOADManager";


    long fstime;

    /**
     * With istest set the text is toasted directly; otherwise DebugLogLog chooses between a toast
     * and a log line from GDOpen.
     */
    public void ToastShow(Context context, String content) {
        if (istest) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        } else {
            DebugLogLog(context, content);
        }
    }

    public void ToastShow(Context context, String content, int con) {
        if (istest) {
            Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            DebugLogLog(context, content);
        }
    }

    /**
     * tim is ignored; the behaviour matches the two-argument ToastShow.
     */
    public void TToastshow(Context context, String content, int tim) {

        if (istest) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        } else {
            DebugLogLog(context, content);
        }
    }

    /**
     * Like ToastShow, but when istest is off the text is also printed to standard output before
     * DebugLogLog.
     */
    public void TToastshow(Context context, String content) {
        if (istest) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        } else {
            System.out.println(content);
            DebugLogLog(context, content);
        }
    }

    boolean istest = false;

    /**
     * GDOpen equal to 1 shows a long toast. Any other value, including the default 0 when realNum
     * has no GD entry, logs the text with Log.i under the tag print. GDOpen comes from
     * ChggTakeValueDeal.init, which GameSplashActivity runs in onCreate.
     */
    public void DebugLogLog(Context context, String text) {
        System.out.println("getGDOpen" + ChggTakeValueDeal.getInstance().getGDOpen());
        if (ChggTakeValueDeal.getInstance().getGDOpen() == 1) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            Log.i("print", "log:" + text);
        }

    }

    //-------插屏-------

    long cpjgtime;
    //插屏的时间间隔
    int cping_jg;
    //banner广告位置
    public int BannerAD_Y = 0;

    @Override
    public void cpingObg(ChGgListener chGgListener) {
        // The listener is stored even when the interval check below returns early.
        this.cpingListener = chGgListener;

        // cpjgtime is stamped in onInterstitialAdShow, so the interval counts from the last
        // display. With cping_jg = 30 the limit is 30000 ms, and a call 12000 ms after a display
        // returns here. cpjgtime starts at 0, so the first call is never held back.
        if ((System.currentTimeMillis() - cpjgtime) < (cping_jg * 1000)) {
            System.out.println("time not count" + (System.currentTimeMillis() - cpjgtime));
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("zx---2");
                Log.i(TAG, "++++++++++++++++loadInsertAd++id+" + InsertADID);
                Log.i(TAG, "++++++++++++++++appid++id+" + APPID);
                // Surfaces the placement ID through ToastShow, so it appears as a toast or log
                // line under that method's rules.
                ToastShow(context, InsertADID);
                // A ready ad is shown at once. Otherwise only a load starts, and since
                // onInterstitialAdLoaded does nothing, the loaded ad waits for a later cpingObg
                // call.
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show((Activity) context);
                } else {
                    mInterstitialAd.load();
                }
            }
        });
    }

    void initInsert() {

        // Needs the Activity from activityInit and InsertADID from appInit; loading right away
        // lets the first cpingObg find an ad ready.
        mInterstitialAd = new ATInterstitial(context, InsertADID);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                DebugLogLog(context, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                cpjgtime = System.currentTimeMillis();
                System.out.println("===show===");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reloading on close prepares the next interstitial, so the following cpingObg can
                // show it instead of only loading.
                mInterstitialAd.load();
                System.out.println("==close==");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                DebugLogLog(context, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });
        //start load interstitial ad
        mInterstitialAd.load();
    }

    //--------------------激励视频----------------
    boolean videoFinished;

    /**
     * These callbacks drive spingListener. onReward sets isVideoFinished and reports the award.
     * Close reloads and reports whether a reward was earned. A load failure reports onFailed. A
     * successful load clears isVideoFinished, so onClose(true) means a reward came since the last
     * load.
     */
    void initVideo() {

        // Like initInsert, this needs the Activity from activityInit and VIDEO_POS_ID from
        // appInit, and starts loading at once.
        mRewardVideoAd = new ATRewardVideoAd(context, VIDEO_POS_ID);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                //Callback when the video ad finishes loading successfully
                isVideoFinished = false;
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                //Callback when the video ad fails to load
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                DebugLogLog(context, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());

                if (spingListener != null) {
                    // The listener gets an empty message; the error details go only to the log and
                    // DebugLogLog.
                    spingListener.onFailed("");

                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                //Callback when the video ad starts playing
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                //Callback when playback of the video ad ends
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                //Callback when the video ad fails to play
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

                //Callback when the video ad is closed
                mRewardVideoAd.load();
                if (spingListener != null) {
                    spingListener.onClose(isVideoFinished);

                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

                //Clicked callback
            }

            @Override
            public void onReward(ATAdInfo entity) {
                //Callback when Rewarded
                isVideoFinished = true;
                if (spingListener != null) {
                    spingListener.onCompleteAward();
                }

            }
        });
        mRewardVideoAd.load();
    }

    @Override
    public void spingObj(ChGgListener chGgListener) {
        // Replaces the listener all reward callbacks report to, so an earlier caller stops hearing
        // about its ad.
        this.spingListener = chGgListener;

        Log.i(TAG, "++++++++++++++++loadInsertAd++id+" + InsertADID);
        Log.i(TAG, "++++++++++++++++appid++id+" + APPID);

        // onGgShow fires before show is called. With no ad ready the call only loads, and the
        // listener hears nothing unless that load fails, which brings onFailed. A later call is
        // then needed to play the ad.
        if (mRewardVideoAd.isAdReady()) {
            if (spingListener != null) {
                spingListener.onGgShow();
            }
            mRewardVideoAd.show((Activity) context);
        } else {
            mRewardVideoAd.load();
        }

    }

    @Override
    public boolean isSpingReady() {
        // Returns true without checking mRewardVideoAd; whether an ad plays or only loads is
        // decided inside spingObj.
        return true;
    }

    @Override
    public void preloadSping() {
    }

    /**
     * Has no body, like hideNativeCpingObg, fsSpingObj and the lifecycle hooks below, so calls to
     * them change nothing.
     */
    @Override
    public void nativeCpingObg(int i, int i1, int i2, ChGgListener chGgListener) {

    }

    /**
     * Detaches the banner from its frame on the UI thread; mBannerView is kept, and the next
     * hengfObj builds a new one regardless.
     */
    @Override
    public void hideHengfObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (null != mBannerView) {
                    if (mBannerView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mBannerView.getParent();
                        parent.removeView(mBannerView);
                    }
                }
            }
        });
    }

    @Override
    public void hideNativeCpingObg() {

    }

    @Override
    public void fsSpingObj(ChGgListener chGgListener) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Posts an empty task to the UI thread; fullListener is not stored and nothing is loaded or
     * shown.
     */
    public void fullScreenVideo(ChGgListener fullListener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Only stores the listener as spingListener and prints; reward callbacks go to it from then
     * on, but no ad is loaded or shown here.
     */
    public void rewardVideo(ChGgListener rewardListener) {
        this.spingListener = rewardListener;
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("==rewardVideo===");
            }
        });
    }

    /**
     * Posts an empty task; it does not load the reward ad.
     */
    public void preloadRewardvideo() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }
}
