// Stand-in for the ad service's AdListener (com.google.android.gms.ads).
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK's AdListener also has load, open and click callbacks; only onAdClosed is declared
     * here.
     */
    public void onAdClosed() {
    }
}
