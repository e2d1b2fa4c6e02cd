/*
 * Reacts to an interstitial ad. When the ad is closed, a new ad is requested for the next showing
 * and the premium offer screen opens; the other ad events are ignored.
 */
package de.zalratec.balance.screen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import balance.game.AdRequestFactory;

class PremiumAdListener extends AdListener {
    final GameActivity activity;

    PremiumAdListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(AdRequestFactory.createAdRequest());
        Intent adIntent = new Intent(activity, PremiumActivation.class);
        activity.startActivity(adIntent);
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
