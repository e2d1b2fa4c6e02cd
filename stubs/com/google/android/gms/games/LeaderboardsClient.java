// Stand-in for the Play Games leaderboards client: a(id, score) submits a score, of which the
// leaderboard keeps the best; i() gives the leaderboards screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import b.b.b.a.f.g;

public class LeaderboardsClient extends GamesClient {

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "LEADERBOARDS");
    }

    public void a(String leaderboardId, long score) {
        String key = key("score", leaderboardId);
        if (!store.contains(key) || store.getLong(key, 0) < score) {
            store.edit().putLong(key, score).commit();
        }
    }

    public g<Intent> i() {
        return screenIntent();
    }
}
