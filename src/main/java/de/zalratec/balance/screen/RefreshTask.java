/*
 * Starts a new math round. It clears the three answers, resets the timer and calls regenerate on
 * mathController, then posts DelayedRefreshTask to run 90 ms later on the current thread's looper.
 */
package de.zalratec.balance.screen;

import android.os.Handler;

class RefreshTask implements Runnable {
    final MathPlayActivity activity;

    RefreshTask(MathPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MathPlayActivity.resetAnswer(activity, activity.leftAnswer);
        MathPlayActivity.resetAnswer(activity, activity.centerAnswer);
        MathPlayActivity.resetAnswer(activity, activity.rightAnswer);
        activity.resetTimer();
        activity.mathController.regenerate();

        new Handler().postDelayed(new DelayedRefreshTask(this), 90);
    }
}
