// Stand-in for the sign-in client: i() the sign-in screen's intent, k() silent sign-in with the
// account kept on the device, j() sign-out, which forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import b.b.b.a.f.g;

public class GoogleSignInClient {
    /** The status code of a silent sign-in without a kept account. */
    static final int SIGN_IN_REQUIRED = 4;

    final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent i() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public g<GoogleSignInAccount> k() {
        GoogleSignInAccount account = GoogleSignIn.a(context);
        if (account == null) {
            return g.forException(new ApiException(SIGN_IN_REQUIRED, "Sign-in required"));
        }
        return g.forResult(account);
    }

    public g<Void> j() {
        GoogleSignIn.store(context).edit().remove(AccountManager.KEY_ACCOUNT_NAME).commit();
        return g.forResult(null);
    }
}
