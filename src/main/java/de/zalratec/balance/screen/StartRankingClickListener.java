/*
 * Opens RankingActivity from the Start screen on every click, whatever the counts are, with a
 * plain explicit intent.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.view.View;

import de.zalratec.balance.screen.ranking.RankingActivity;

class StartRankingClickListener implements View.OnClickListener {
    final Start activity;

    StartRankingClickListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RankingActivity.class);
        activity.startActivity(intent);
    }
}
