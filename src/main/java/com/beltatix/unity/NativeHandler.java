/*
 * Static bridge between the Unity game and the Android ad SDKs. create must run first: it stores
 * the activity, then builds the AdMob, Facebook and Unity Ads controllers and starts their
 * loading. The show methods move to the UI thread and try one network, then the other, and send
 * OnAdsNotReady when neither is loaded. Results go back to Unity through the send_ methods, which
 * catch and log send errors so they never reach the SDK callbacks that call them. The lifecycle
 * methods pass activity events on to the controllers.
 */
package com.beltatix.unity;

import com.unity3d.player.UnityPlayer;

public class NativeHandler {

    /**
     * Set by create; the show methods and the package check use it, so they need create to have
     * run.
     */
    private static GameActivity gameActivity;

    public static AdmobController admobController;
    public static FacebookController facebookController;
    public static RewardedAdController rewardedAdController;

    /**
     * Splits the names inside one group of the filterInstalledApps argument and joins the three
     * picks in its reply.
     */
    public static String SEPARATOR_PACKAGE = ",";
    /**
     * Splits the argument into its icon, interstitial and more-apps groups.
     */
    public static String SEPARATOR_ADS = "-";

    public static void create(GameActivity gameActivity) {
        Log.i("NativeHandler create");

        NativeHandler.gameActivity = gameActivity;
        NativeHandler.admobController = new AdmobController(gameActivity);
        NativeHandler.facebookController = new FacebookController(gameActivity);
        NativeHandler.rewardedAdController = new RewardedAdController(gameActivity);

        admobController.createAndLoad();
        facebookController.createAndLoad();
        rewardedAdController.createAndLoad();
    }

    public static void showAdmobFirst()
    {
        // runOnUiThread posts the work, so this returns before an ad is shown and any fallback
        // message is sent later.
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {

                Log.i("showAdmobFirst");

                // AdMob is tried first; Facebook is tried only when AdMob has nothing loaded.
                if (admobController.isReady()) {
                    admobController.showInterstitial();
                } else if (facebookController.isReady()) {
                    facebookController.showInterstitial();
                } else {
                    send_AdsNotReady();
                }
            }
        });
    }

    public static void showFacebookFirst()
    {
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {

                Log.i("showFacebookFirst");

                // Same fallback as showAdmobFirst with the order reversed.
                if (facebookController.isReady()) {
                    facebookController.showInterstitial();
                } else if (admobController.isReady()) {
                    admobController.showInterstitial();
                } else {
                    send_AdsNotReady();
                }
            }
        });
    }

    public static void showRewardedAd() {
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("showRewardedAd");

                if (rewardedAdController.isReady()) {
                    rewardedAdController.showAd();
                } else {
                    // No message goes back to Unity here, so the game learns availability only
                    // from OnRewardedAdReady.
                    Log.w("rewardedAd not ready");
                }
            }
        });
    }

    //receives list of package names and sends back list of filtered packages
    public static void filterInstalledApps(String advertisers)
    {
        Log.i("filterInstalledApps: " + advertisers);

        if (advertisers == null) {
            Log.w("argument from Unity is null. Exiting");
            return;
        }

        // Groups past the third are ignored. Example: "a,b-c-d" splits into "a,b", "c" and "d".
        String[] ads = advertisers.split(SEPARATOR_ADS);
        if (ads.length < 3) {
            Log.w("argument from Unity is not valid format (ad1||ad2||ad3). Exiting");
            return;
        }

        // Defaults kept for a group when every candidate in it is installed.
        String iconApp = "com.beltatix.drifttrafficracer";
        String interstitialApp = "com.beltatix.hillarmytransport";
        String moreAppsApp = "com.beltatix.racer.incarracing";

        Log.i("iconApps: " + ads[0]);
        String [] iconApps = ads[0].split(SEPARATOR_PACKAGE);
        // The first candidate not installed wins: with "a,b" and only a installed, iconApp becomes
        // "b".
        for (int i = 0; i < iconApps.length; i++) {
            Log.i("checking icon app: " + iconApps[i]);
            boolean isInstalled = AppUtils.isPackageInstalled(gameActivity, iconApps[i]);
            if (!isInstalled) {
                iconApp = iconApps[i];
                break;
            }
        }

        Log.i("interstitialApps: " + ads[1]);
        String [] interstitialApps = ads[1].split(SEPARATOR_PACKAGE);
        for (int i = 0; i < interstitialApps.length; i++) {
            Log.i("checking interstitial app: " + interstitialApps[i]);
            boolean isInstalled = AppUtils.isPackageInstalled(gameActivity, interstitialApps[i]);
            if (!isInstalled) {
                interstitialApp = interstitialApps[i];
                break;
            }
        }

        Log.i("moreApps: " + ads[2]);
        String [] moreApps = ads[2].split(SEPARATOR_PACKAGE);
        for (int i = 0; i < moreApps.length; i++) {
            Log.i("checking more app: " + moreApps[i]);
            boolean isInstalled = AppUtils.isPackageInstalled(gameActivity, moreApps[i]);
            if (!isInstalled) {
                moreAppsApp = moreApps[i];
                break;
            }
        }

        // The reply always holds three names in icon, interstitial, more-apps order, e.g. "b,c,d".
        StringBuilder sbFiltered = new StringBuilder();
        sbFiltered.append(iconApp).append(SEPARATOR_PACKAGE).append(interstitialApp).append(SEPARATOR_PACKAGE).append(moreAppsApp);

        Log.i("filterInstalledApps: sending callback" + sbFiltered);

        send_OnAppsFiltered(sbFiltered.toString());
    }

    public static void send_OnAppsFiltered(String filtered) {
        try {
            // Goes to the Unity object named nullapp; a failed send is only logged.
            UnityPlayer.UnitySendMessage("nullapp", "OnAppsFiltered", filtered);
        } catch (Exception e) {
            Log.e("UnitySendMessage failed" + e.getMessage());
        }
    }

    /**
     * FacebookController calls this when its interstitial is dismissed.
     */
    public static void send_AdCallback() {
        Log.i("send_AdCallback");

        try {
            UnityPlayer.UnitySendMessage("game", "OnInterstitialClosed", "");
        } catch (Exception e) {
            Log.e("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_OnRewardedAdReady() {
        Log.i("send_OnRewardedAdReady");

        try {
            UnityPlayer.UnitySendMessage("game", "OnRewardedAdReady", "");
        } catch (Exception e) {
            Log.e("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_OnRewardedAdCompleted() {
        Log.i("send_OnRewardedAdCompleted");

        try {
            UnityPlayer.UnitySendMessage("game", "OnRewardedAdCompleted", "");
        } catch (Exception e) {
            Log.e("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void send_AdsNotReady() {
        Log.i("sending sendAdsNotReady");

        try {
            UnityPlayer.UnitySendMessage("game", "OnAdsNotReady", "");
        } catch (Exception e) {
            Log.e("UnitySendMessage failed" + e.getMessage());
        }
    }

    public static void onResume() {
        // Only AdMob gets pause and resume; the null checks cover calls before create or after
        // onDestroy.
        if (admobController != null) {
            admobController.onResume();
        }
    }

    public static void onPause() {
        if (admobController != null) {
            admobController.onPause();
        }
    }

    public static void onDestroy() {
        try {
            // Fields are nulled after release so a repeated onDestroy does nothing; an exception
            // skips the rest and is only logged.
            if (admobController != null) {
                admobController.onDestroy();
                admobController = null;
            }
            if (facebookController != null) {
                facebookController.destroy();
                facebookController = null;
            }
        } catch (Exception e) {
            android.util.Log.w("NativeHandler", "Quit error: " + e.getMessage());
        }
    }
}
