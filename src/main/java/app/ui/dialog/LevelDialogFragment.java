/*
 * Shows a borderless next-level message with a single OK button and reports confirmation to the
 * hosting activity, which must implement LevelDialogListener. onAttach stores the activity as the
 * listener. onCreateDialog builds the view and wires the OK button to LevelDialogOkListener, which
 * notifies the listener and dismisses. Cancelling the dialog also reports confirmation, so the
 * listener hears onLevelConfirmed whether the user taps OK or backs out.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.zalratec.balance.R;

public class LevelDialogFragment extends DialogFragment {

    /**
     * Set in onAttach; package-visible so LevelDialogOkListener can read it.
     */
    LevelDialogListener listener;

    public interface LevelDialogListener {
        public void onLevelConfirmed();
    }

    public static LevelDialogFragment newInstance() {
        return new LevelDialogFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflator, final ViewGroup viewGroup, final Bundle bundle) {
        return super.onCreateView(inflator,viewGroup,bundle);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails here, at attach, rather than later on a click;
            // the rethrown message names the activity.
            listener = (LevelDialogListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement listener of levelDialog");
        }
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        // Cancel is treated like OK, so the host moves on to the next level either way.
        if (listener != null) {
            listener.onLevelConfirmed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog levelDialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.math_level_dialog, null);

        final TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        messageView.setText(getString(R.string.next_level));

        final Button yesButton = (Button) dialogView.findViewById(R.id.button_ok);
        yesButton.setVisibility(View.VISIBLE);
        yesButton.setText(getString(R.string.ok));
        yesButton.setOnClickListener(new LevelDialogOkListener(this ));

        levelDialog.setContentView(dialogView);
        return levelDialog;
    }

}
