/*
 * Sets the menu greeting from the current-player lookup. On success it uses the player's display
 * name; on failure it shows an error dialog and uses the placeholder "???".
 */
package de.zalratec.balance.screen.ranking;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.zalratec.balance.R;

class DisplayNameListener implements OnCompleteListener<Player> {
    final RankingActivity activity;
    DisplayNameListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Player> task) {
        String displayName;
        if (task.isSuccessful()) {
            displayName = task.getResult().getDisplayName();
        } else {
            Exception e = task.getException();
            RankingActivity.notifyError(activity, e, activity.getString(R.string.connection_error_message));
            // The placeholder keeps the greeting updated even when the lookup fails, so the
            // signed-in menu never keeps the signed-out text.
            displayName = "???";
        }

        activity.menuFragment.setGreeting(displayName);
    }
}
