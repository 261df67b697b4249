// Stand-in for the ad service's MobileAds (com.google.android.gms.ads): it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
