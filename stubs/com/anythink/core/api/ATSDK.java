// Stand-in for the TopOn (AnyThink) ad SDK: it reaches no ad network and serves plain placeholder ads.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        // Fixed text in this stub; the SDK returns its own version.
        return "stand-in 1.0";
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration of " + context.getPackageName() + ": app id " + appId + ", app key " + appKey);
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
    }

    /**
     * Only stores the ids, where the SDK's init starts the SDK; loads fail here until an app id is
     * set.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    /**
     * Serves every ad type of the stand-in: answers on the main Looper with null for a fill, or with
     * the AdError that names the missing id.
     */
    public static void requestAd(String format, String placementId, Consumer<AdError> answer) {
        String missing = appId == null || appId.isEmpty() ? "app id"
                : placementId == null || placementId.isEmpty() ? "placement id" : null;
        AdError error = missing == null ? null : new AdError(format + " not filled: no " + missing);
        if (networkLogDebug) {
            Log.i(TAG, "load " + format + " " + placementId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (networkLogDebug) {
                Log.i(TAG, format + " " + placementId + ": " + (error == null ? "filled" : error.getFullErrorInfo()));
            }
            answer.accept(error);
        });
    }
}
