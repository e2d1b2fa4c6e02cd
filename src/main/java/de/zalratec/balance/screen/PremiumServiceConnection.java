/*
 * Keeps PremiumActivation.billingService in step with the bound service. The field is set when the
 * connection comes up and set back to null when it drops, so code that uses it must handle null.
 */
package de.zalratec.balance.screen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PremiumServiceConnection implements ServiceConnection {
    final PremiumActivation activation;

    PremiumServiceConnection(PremiumActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is passed to b.a.a.a.a_2.a_3.a and the result is stored.
        activation.billingService = b.a.a.a.a_2.a_3.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activation.billingService = null;
    }
}
