/*
 * Holds one AdMob interstitial for GameActivity: createAndLoad builds it with the ad unit id from
 * resources and starts the first load, isReady and showInterstitial let callers check and use that
 * ad, and each close reports to NativeHandler and then starts the next load. createAndLoad must
 * run first, since every other method works on the ad it creates, and onDestroy detaches and drops
 * that ad.
 */
package com.beltatix.unity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltatix.racer.R;

/**
 * Wraps one AdMob interstitial and reloads it after each close, so a later show can find a
 * loaded ad.
 */
public class AdmobController extends AdListener {

    private GameActivity activity;
    private InterstitialAd mInterstitialAd;

    public AdmobController (GameActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void createAndLoad() {

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));

        // The controller is its own listener, so each close of this ad arrives at onAdClosed
        // below.
        mInterstitialAd.setAdListener(this);

        loadInterstitialAd();
    }

    public boolean isReady () {
        return mInterstitialAd.isLoaded();
    }

    public void showInterstitial() {
        mInterstitialAd.show();
    }

    private void loadInterstitialAd() {
        Log.i("loadAdmobInterstitialAd");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClosed() {
        // NativeHandler hears of the close first, then a new load starts, so isReady turns true
        // again once that load fills.
        NativeHandler.send_AdCallback();
        loadInterstitialAd();
    }

    // An interstitial has nothing to pause or resume.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mInterstitialAd != null) {
            // With the listener detached, no callback still pending on the dropped ad reaches this
            // controller.
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
    }
}
