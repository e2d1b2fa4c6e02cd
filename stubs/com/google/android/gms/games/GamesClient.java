// Stand-in for what the Play Games clients share: the account's store on the device, and the
// intent of the client's screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

abstract class GamesClient {
    final SharedPreferences store;
    final GoogleSignInAccount account;
    final String screen;

    GamesClient(Context context, GoogleSignInAccount account, String screen) {
        this.store = context.getApplicationContext().getSharedPreferences("games", Context.MODE_PRIVATE);
        this.account = account;
        this.screen = screen;
    }

    /** The store's key of an item of this account. */
    final String key(String kind, String id) {
        return account.getDisplayName() + "/" + kind + "/" + id;
    }

    final Task<Intent> screenIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_" + screen));
    }
}
