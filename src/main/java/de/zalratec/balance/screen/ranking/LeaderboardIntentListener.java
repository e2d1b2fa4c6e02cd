package de.zalratec.balance.screen.ranking;

import android.content.Intent;

class LeaderboardIntentListener implements b.b.b.a.f.e<Intent> {
    final RankingActivity activity;

    LeaderboardIntentListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(Intent intent) {
        // RC_UNUSED, so the result is not handled.
        activity.startActivityForResult(intent, RankingActivity.RC_UNUSED);
    }
}
