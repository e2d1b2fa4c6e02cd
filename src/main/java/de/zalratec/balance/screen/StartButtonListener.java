/*
 * Opens the game type screen on click. When the correct math answer count is exactly 24, 99, 249
 * or 499, it also shows a long toast and opens the ranking.
 */
package de.zalratec.balance.screen;

import android.view.View;
import android.widget.Toast;

import de.zalratec.balance.R;

class StartButtonListener implements View.OnClickListener {
    final Start activity;

    StartButtonListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.preferences.getCorrectMathAnswers() == 24 || activity.preferences
                        .getCorrectMathAnswers() ==
                        99 ||
                activity.preferences.getCorrectMathAnswers() == 249 || activity.preferences
                .getCorrectMathAnswers() == 499) {
            activity.toast.show(activity, activity.getString(R.string.compare_performance)
                    , Toast
                            .LENGTH_LONG);
            // Game type is opened first and the ranking second. With 100 correct answers only
            // openGameType runs.
            activity.openGameType();
            activity.openRanking();
        } else {
            activity.openGameType();
        }
    }
}
