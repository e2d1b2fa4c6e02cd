/*
 * Opens the premium offer screen on click unless premium is already activated, in which case the
 * click does nothing.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.view.View;

class PremiumClickListener implements View.OnClickListener {
    final GameActivity activity;

    PremiumClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.settings.isPremiumActivated()) {
            Intent adIntent = new Intent(activity, PremiumActivation.class);
            activity.startActivity(adIntent);
        }
    }
}
