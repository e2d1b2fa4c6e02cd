/*
 * Click handler that starts MathPlayActivity from the GameTypeActivity it was given, sending a
 * fresh explicit intent on each click.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.view.View;

class MathPlayClickListener implements View.OnClickListener {
    final GameTypeActivity activity;

    MathPlayClickListener(GameTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MathPlayActivity.class);
        activity.startActivity(intent);
    }
}
