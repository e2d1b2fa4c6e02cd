// Stand-in for the sign-in service: the signed-in account name is kept on the device.
// getLastSignedInAccount gives it; getSignedInAccountFromIntent reads the sign-in screen's result,
// which signs in the account name it carries (AccountManager.KEY_ACCOUNT_NAME) or fails.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** The status code of a sign-in that the user cancelled or that failed. */
    static final int SIGN_IN_FAILED = 12501;

    /** The application whose sign-in client was made last: the sign-in screen's result lands there. */
    static Context application;

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        application = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = store(context).getString(AccountManager.KEY_ACCOUNT_NAME, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Task.forException(new ApiException(SIGN_IN_FAILED, null));
        }
        store(application).edit().putString(AccountManager.KEY_ACCOUNT_NAME, name).commit();
        return Task.forResult(new GoogleSignInAccount(name));
    }
}
