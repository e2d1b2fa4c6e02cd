package de.zalratec.balance.screen.ranking;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Result of the silent sign-in started on each resume.
 */
class SignInSilentListener implements b.b.b.a.f.c_2<GoogleSignInAccount> {
    final RankingActivity activity;
    SignInSilentListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.b.b.a.f.g<GoogleSignInAccount> task) {
        // On success, the account from task.b() is passed on. On failure, the exception is logged
        // and the signed-out menu is shown.
        if (task.e()) {
            Log.d("balanceDebug", "signInSilently(): success");
            RankingActivity.notifySignedIn(activity, task.b());
        } else {
            Log.d("balanceDebug", "signInSilently(): failure", task.a());
            activity.showSignedOut();
        }
    }
}
