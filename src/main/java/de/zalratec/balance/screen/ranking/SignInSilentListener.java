package de.zalratec.balance.screen.ranking;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of the silent sign-in started on each resume.
 */
class SignInSilentListener implements OnCompleteListener<GoogleSignInAccount> {
    final RankingActivity activity;
    SignInSilentListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        // On success, the account from task.getResult() is passed on. On failure, the exception is logged
        // and the signed-out menu is shown.
        if (task.isSuccessful()) {
            Log.d("balanceDebug", "signInSilently(): success");
            RankingActivity.notifySignedIn(activity, task.getResult());
        } else {
            Log.d("balanceDebug", "signInSilently(): failure", task.getException());
            activity.showSignedOut();
        }
    }
}
