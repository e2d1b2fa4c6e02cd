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
    public void a() {
        activity.interstitialAd.a(AdRequestFactory.createAdRequest());
        Intent adIntent = new Intent(activity, PremiumActivation.class);
        activity.startActivity(adIntent);
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
