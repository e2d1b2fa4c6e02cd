// Stand-in for the Play Games players client: it gives the signed-in player.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

public class PlayersClient extends GamesClient {

    PlayersClient(Context context, GoogleSignInAccount account) {
        super(context, account, "PLAYERS");
    }

    public Task<Player> getCurrentPlayer() {
        return Task.forResult(new Player(account.getDisplayName()));
    }
}
