// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it lets the app's
// code run and never shows an ad; every load ends in the failure callback.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
