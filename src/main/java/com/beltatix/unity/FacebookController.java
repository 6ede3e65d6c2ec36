/*
 * Wraps one Facebook Audience Network interstitial for the game activity. createAndLoad builds the
 * ad from the id string resource, registers this object as its listener and starts the first load.
 * isReady and showInterstitial both use the ad field, so they rely on createAndLoad having run
 * first. On dismissal the listener tells Unity through NativeHandler and reloads, so the same ad
 * instance serves every show until destroy releases it.
 */
package com.beltatix.unity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.beltatix.racer.R;

public class FacebookController implements InterstitialAdListener {

    private GameActivity activity;
    private InterstitialAd mInterstitialAd;

    public FacebookController (GameActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void createAndLoad() {

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        mInterstitialAd = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));

        mInterstitialAd.setAdListener(this);

        loadInterstitialAd();
    }

    public boolean isReady () {
        return mInterstitialAd.isAdLoaded();
    }

    public void showInterstitial() {
        mInterstitialAd.show();
    }

    private void loadInterstitialAd() {
        Log.i("loadFacebookInterstitialAd");
        mInterstitialAd.loadAd();
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
        NativeHandler.send_AdCallback();
        // Reloading here keeps an ad queued for the next show call, and no other callback reloads
        // after the first load.
        loadInterstitialAd();
    }
    @Override
    public void onError(Ad ad, AdError adError) {

    }
    @Override
    public void onAdLoaded(Ad ad) {

    }
    @Override
    public void onAdClicked(Ad ad) {

    }

    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
