// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it lets the app's
// code run and never shows an ad; every load ends in the failure callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
