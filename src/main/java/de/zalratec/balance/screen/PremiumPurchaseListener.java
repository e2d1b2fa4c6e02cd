/*
 * Starts an in-app purchase of the premium product when the purchase button is tapped, using the
 * billing service held by the PremiumActivation screen. On success the buy intent is launched for
 * a result under request 1001, and the activation screen handles that result. In every other case
 * a long not-activated message is shown.
 */
package de.zalratec.balance.screen;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.zalratec.balance.R;

/**
 * Starts the premium purchase through the bound billing service. The result comes back in
 * PremiumActivation.onActivityResult under request 1001.
 */
class PremiumPurchaseListener implements View.OnClickListener {
    final PremiumActivation activation;

    PremiumPurchaseListener(PremiumActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        // Without a service, or when it refuses, premium stays off.
        if (activation.billingService != null) {
            try {
                Bundle buyIntentBundle = activation.billingService.a(3, activation.getPackageName(),
                        "premium", "inapp", null);
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // A zero response code and a present pending intent are both required; without
                // either, the code falls through to the failure message.
                if (buyIntentBundle.getInt("RESPONSE_CODE") == 0 && pendingIntent != null) {
                    activation.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
                            new Intent(), 0, 0, 0);
                    // Returning here is what keeps the failure message from showing after a
                    // purchase has started.
                    return;
                }
            } catch (RemoteException | IntentSender.SendIntentException e) {
                Log.d("balanceDebug", "purchase not started", e);
            }
        }
        PremiumActivation.billingHelper.show(activation,
                activation.getString(R.string.premium_not_activated), Toast.LENGTH_LONG);
    }
}
