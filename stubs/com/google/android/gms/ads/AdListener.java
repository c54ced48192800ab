// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it lets the app's
// code run and never shows an ad; every load ends in the failure callback.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
