/*
 * Completion callback for sign-out. It shows the signed-out menu without checking whether the task
 * succeeded.
 */
package de.zalratec.balance.screen.ranking;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SignOutListener implements OnCompleteListener<Void> {
    final RankingActivity activity;

    SignOutListener(RankingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        activity.showSignedOut();
    }
}
