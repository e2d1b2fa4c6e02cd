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

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, signedIn(account));
    }

    public static EventsClient getEventsClient(Context context, GoogleSignInAccount account) {
        return new EventsClient(context, signedIn(account));
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, signedIn(account));
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(context, signedIn(account));
    }
}
