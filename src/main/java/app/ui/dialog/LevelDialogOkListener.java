/*
 * Click handler for the level dialog's OK button: notifies the attached listener, if any, then
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

class LevelDialogOkListener implements View.OnClickListener {

    final LevelDialogFragment dialog;

    LevelDialogOkListener(final LevelDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final LevelDialogFragment.LevelDialogListener listener = dialog.listener;
        if(listener != null) {
            listener.onLevelConfirmed();
        }
        // Dismisses even when no listener is attached.
        dialog.dismiss();
    }
}
