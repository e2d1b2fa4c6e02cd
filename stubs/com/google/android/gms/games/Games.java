// Stand-in for Play Games: the clients of one signed-in account, which keep what they are sent
// on the device. Without an account there is no client.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {

    static GoogleSignInAccount signedIn(GoogleSignInAccount account) {
        if (account == null) {
            throw new IllegalStateException("Not signed in to Play Games");
        }
        return account;
    }

    public static AchievementsClient a(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, signedIn(account));
    }

    public static b_2 b(Context context, GoogleSignInAccount account) {
        return new b_2(context, signedIn(account));
    }

    public static LeaderboardsClient c(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, signedIn(account));
    }

    public static PlayersClient d(Context context, GoogleSignInAccount account) {
        return new PlayersClient(context, signedIn(account));
    }
}
