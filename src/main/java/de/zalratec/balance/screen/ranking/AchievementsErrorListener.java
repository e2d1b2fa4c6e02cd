package de.zalratec.balance.screen.ranking;

import de.zalratec.balance.R;

/**
 * Reports achievement loading failures through the activity's error dialog.
 */
class AchievementsErrorListener implements b.b.b.a.f.d {
    final RankingActivity activity;

    AchievementsErrorListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(Exception exception) {
        RankingActivity.notifyError(activity, exception, activity.getString(R.string
                .connection_error_message));
    }
}
