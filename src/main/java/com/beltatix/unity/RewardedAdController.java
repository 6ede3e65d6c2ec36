/*
 * Starts Unity Ads with the game id string resource and registers this object as the SDK listener.
 * SDK events go back to the game through NativeHandler. isReady and showAd wrap the SDK calls that
 * take no placement. A ready event becomes OnRewardedAdReady, and only a COMPLETED finish sends
 * OnRewardedAdCompleted, so skipped or failed views give no reward.
 */
package com.beltatix.unity;

import com.beltatix.racer.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class RewardedAdController implements IUnityAdsListener
{
    private GameActivity activity;

    public RewardedAdController(GameActivity activity) {
        this.activity = activity;
    }

    public void createAndLoad() {
        UnityAds.initialize(activity, activity.getString(R.string.unity_rewardedAd_gameId), this);
    }

    private void loadRewardedAd() {
        //nothing to do
    }

    public boolean isReady() {
        return UnityAds.isReady();
    }

    public void showAd() {
        UnityAds.show(activity);
    }

    @Override
    public void onUnityAdsReady(String zoneId) {
        Log.i("onRewardedVideoAdLoaded");
        NativeHandler.send_OnRewardedAdReady();
    }

    @Override
    public void onUnityAdsStart(String zoneId) {

    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
        Log.i("onRewarded");
        if (finishState == UnityAds.FinishState.COMPLETED) {
            NativeHandler.send_OnRewardedAdCompleted();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        // Errors are only logged, and the game gets no message.
        Log.i("onRewardedVideoAdFailedToLoad: " + message);
    }
}
