// Stand-in for the AdMob SDK's ad listener: empty callbacks, overridden as needed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
