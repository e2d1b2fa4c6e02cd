/*
 * Shows a borderless hint telling the player to balance the ball on the target, with a swinging
 * phone image, a hint checkbox and an OK button. The hosting activity must implement
 * MoveDeviceDialogListener, and onAttach stores it. onCreateDialog inflates the view and keeps the
 * image and checkbox in fields. onResume starts the swing through AnimationStarter, and
 * MoveDeviceOkListener reads the listener and checkbox on click.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalratec.balance.R;

public class MoveDeviceDialogFragment extends DialogFragment {

    MoveDeviceDialogListener listener;
    /**
     * Assigned in onCreateDialog; package-visible so MoveDeviceOkListener can read its checked
     * state.
     */
    CheckBox hintCheckBox;
    ImageView phoneImage;
    /**
     * Set true by MoveDeviceOkListener once the listener has been notified.
     */
    boolean sent = false;

    public interface MoveDeviceDialogListener {
        void onMoveDeviceConfirmed();
    }

    public static MoveDeviceDialogFragment newInstance() {
        return new MoveDeviceDialogFragment();
    }

    /**
     * Needs phoneImage, which onCreateDialog assigns. REVERSE makes each repeat play backward, so
     * the phone swings to and fro instead of jumping back to its start.
     */
    final void startSwingAnimation() {
        final Animation swingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging);
        swingAnimation.setRepeatMode(Animation.REVERSE);
        phoneImage.startAnimation(swingAnimation);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails at attach instead of on the first click.
            listener = (MoveDeviceDialogListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement listener of moveDeviceDialog");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog moveDeviceDialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.move_device_dialog, null);

        final TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        messageView.setText(getString(R.string.balance_ball_on_target));
        phoneImage = (ImageView) dialogView.findViewById(R.id.image_phone);

        hintCheckBox = (CheckBox) dialogView.findViewById(R.id.switchHint);

        final Button yesButton = (Button) dialogView.findViewById(R.id.button_ok);
        yesButton.setVisibility(View.VISIBLE);
        yesButton.setText(getString(R.string.ok));
        yesButton.setOnClickListener(new MoveDeviceOkListener(this));

        moveDeviceDialog.setContentView(dialogView);
        return moveDeviceDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflator, final ViewGroup viewGroup, final Bundle bundle) {
        return super.onCreateView(inflator,viewGroup,bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the dialog view exists, so the animation starts again each time the dialog
        // returns to the foreground.
        new AnimationStarter(this).run();
    }
}
