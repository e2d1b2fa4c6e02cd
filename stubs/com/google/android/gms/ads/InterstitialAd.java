// Stand-in for an interstitial ad: it is loaded after its request; show() shows it, which here
// closes it at once and tells the listener.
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

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d(MobileAds.TAG, "interstitial requested for " + adUnitId);
        loaded = true;
        listener.onAdLoaded();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.d(MobileAds.TAG, "interstitial shown for " + adUnitId);
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
