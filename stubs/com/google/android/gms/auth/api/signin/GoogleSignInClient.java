// Stand-in for the sign-in client: the sign-in screen's intent, silent sign-in with the account
// kept on the device, and sign-out, which forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** The status code of a silent sign-in without a kept account. */
    static final int SIGN_IN_REQUIRED = 4;

    final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_REQUIRED, "Sign-in required"));
        }
        return Task.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(context).edit().remove(AccountManager.KEY_ACCOUNT_NAME).commit();
        return Task.forResult(null);
    }
}
