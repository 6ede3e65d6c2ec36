// Stand-in for the Unity Ads SDK, with no network: after initialize a video becomes ready on the
// main looper; show plays it through to COMPLETED and readies the next.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String PLACEMENT = "rewardedVideo";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        ready = false;
        handler.post(UnityAds::becomeReady);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        ready = false;
        handler.post(() -> {
            listener.onUnityAdsStart(PLACEMENT);
            // Always COMPLETED here, whereas Unity Ads can also finish SKIPPED or ERROR.
            listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            becomeReady();
        });
    }

    private static void becomeReady() {
        ready = true;
        listener.onUnityAdsReady(PLACEMENT);
    }
}
