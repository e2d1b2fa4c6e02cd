// Stand-in for the Play Games leaderboards client: it takes submitted scores, of which each
// leaderboard keeps the best, and gives the leaderboards screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient extends GamesClient {

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "LEADERBOARDS");
    }

    public void submitScore(String leaderboardId, long score) {
        String key = key("score", leaderboardId);
        if (!store.contains(key) || store.getLong(key, 0) < score) {
            store.edit().putLong(key, score).commit();
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return screenIntent();
    }
}
