package de.zalratec.balance.screen.ranking;

import de.zalratec.balance.R;

/**
 * Reports leaderboard loading failures through the activity's error dialog.
 */
class LeaderboardErrorListener implements b.b.b.a.f.d {
    final RankingActivity activity;

    LeaderboardErrorListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(Exception exception) {
        RankingActivity.notifyError(activity, exception, activity.getString(R.string
                .connection_error_message));
    }
}
