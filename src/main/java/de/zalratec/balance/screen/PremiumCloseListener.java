/*
 * Closes the PremiumActivation screen by finishing it when the view is clicked.
 */
package de.zalratec.balance.screen;

import android.view.View;

class PremiumCloseListener implements View.OnClickListener {
    final PremiumActivation activation;

    PremiumCloseListener(PremiumActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        activation.finish();
    }
}
