/*
 * Shows a message in a custom layout as a toast at the bottom centre of the screen, cancelling the
 * toast from an earlier call so messages replace one another instead of queueing.
 */
package ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.zalratec.balance.R;

/**
 * One static Toast is shared by all instances and replaced each time the constructor or show runs.
 */
public class CustomToast extends Toast {

    private static Toast sharedToast;
    private static int gravity = Gravity.BOTTOM;

    public CustomToast(Context context) {
        super(context);
        sharedToast = new Toast(context);
    }

    public void show(Activity activity, String message, int duration) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_balance, (ViewGroup)activity.findViewById(R.id.toast_layout_root));

        TextView text = (TextView)layout.findViewById(R.id.toast_text);
        text.setText(message);

        // Cancelling first removes the previous toast at once instead of letting the new one wait
        // behind it.
        if (sharedToast  != null) {
            sharedToast.cancel();
        }
        sharedToast = new Toast(activity);

        sharedToast.setDuration(duration);
        sharedToast.setView(layout);
        // gravity is static and set to BOTTOM; OR-ing in CENTER_HORIZONTAL centres the toast
        // across the screen, with zero offsets.
        sharedToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharedToast.show();
    }
}
