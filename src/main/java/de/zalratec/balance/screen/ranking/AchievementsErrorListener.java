/*
 * Failure callback for the achievements intent task. It passes the exception and the connection
 * error text to RankingActivity.notifyError, which shows that text in an OK dialog.
 */
package de.zalratec.balance.screen.ranking;

import com.google.android.gms.tasks.OnFailureListener;

import de.zalratec.balance.R;

class AchievementsErrorListener implements OnFailureListener {
    final RankingActivity activity;

    AchievementsErrorListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        RankingActivity.notifyError(activity, exception, activity.getString(R.string
                .connection_error_message));
    }
}
