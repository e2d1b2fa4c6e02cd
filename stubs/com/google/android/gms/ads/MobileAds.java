// Stand-in for the ads service's start-up, which serves no ads here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    static final String TAG = "Ads";

    public static void initialize(Context context, String applicationId) {
        Log.d(TAG, "initialised for " + applicationId);
    }
}
