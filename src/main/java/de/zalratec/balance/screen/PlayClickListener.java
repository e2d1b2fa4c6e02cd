/*
 * Click handler that starts PlayActivity from the GameTypeActivity it was given, with a fresh
 * explicit intent per click.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final GameTypeActivity activity;

    PlayClickListener(GameTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayActivity.class);
        activity.startActivity(intent);
    }
}
