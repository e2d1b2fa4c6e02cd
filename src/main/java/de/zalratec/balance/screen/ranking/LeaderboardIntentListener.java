/*
 * Success callback for the leaderboard intent task. It opens the returned screen with RC_UNUSED,
 * which onActivityResult ignores.
 */
package de.zalratec.balance.screen.ranking;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class LeaderboardIntentListener implements OnSuccessListener<Intent> {
    final RankingActivity activity;

    LeaderboardIntentListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Intent intent) {
        activity.startActivityForResult(intent, RankingActivity.RC_UNUSED);
    }
}
