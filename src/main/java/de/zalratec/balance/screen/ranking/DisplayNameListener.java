package de.zalratec.balance.screen.ranking;

import com.google.android.gms.games.Player;

import de.zalratec.balance.R;

/**
 * Replaces the menu greeting with the player's display name.
 */
class DisplayNameListener implements b.b.b.a.f.c_2<Player> {
    final RankingActivity activity;
    DisplayNameListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.b.b.a.f.g<Player> task) {
        String displayName;
        if (task.e()) {
            displayName = task.b().getDisplayName();
        } else {
            Exception e = task.a();
            RankingActivity.notifyError(activity, e, activity.getString(R.string.connection_error_message));
            // After the error dialog, the greeting falls back to a placeholder.
            displayName = "???";
        }

        activity.menuFragment.setGreeting(displayName);
    }
}
