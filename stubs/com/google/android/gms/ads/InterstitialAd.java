// Stand-in for an interstitial ad: it is loaded after its request; c() shows it, which here
// closes it at once and tells the listener (a()).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    String adUnitId;
    AdListener listener = new AdListener() {
    };
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdRequest request) {
        Log.d(MobileAds.TAG, "interstitial requested for " + adUnitId);
        loaded = true;
        listener.d();
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (loaded) {
            loaded = false;
            Log.d(MobileAds.TAG, "interstitial shown for " + adUnitId);
            listener.e();
            listener.a();
        }
    }
}
