/*
 * Runnable that starts the given move-device dialog's phone swing animation when run.
 */
package app.ui.dialog;

class AnimationStarter implements Runnable {

    final MoveDeviceDialogFragment dialog;
    AnimationStarter(final MoveDeviceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.startSwingAnimation();
    }
}
