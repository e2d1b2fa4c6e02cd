/*
 * Click handler for the move-device dialog's OK button: saves the hint checkbox to game
 * preferences, notifies the listener and dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import balance.game.GamePreferences;

class MoveDeviceOkListener implements View.OnClickListener {

    final MoveDeviceDialogFragment dialog;

    MoveDeviceOkListener(final MoveDeviceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final MoveDeviceDialogFragment.MoveDeviceDialogListener listener = dialog.listener;
        if(listener != null) {
            // The hint choice is saved and sent is set only when a listener exists; otherwise the
            // click just dismisses.
            final GamePreferences settings = new GamePreferences(dialog.getActivity());
            settings.setHelpOn(dialog.hintCheckBox.isChecked());
            dialog.sent = true;
            listener.onMoveDeviceConfirmed();
        }
        dialog.dismiss();
    }
}
