// Stand-in for the Play Games players client: i() gives the signed-in player.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import b.b.b.a.f.g;

public class PlayersClient extends GamesClient {

    PlayersClient(Context context, GoogleSignInAccount account) {
        super(context, account, "PLAYERS");
    }

    public g<Player> i() {
        return g.forResult(new Player(account.getDisplayName()));
    }
}
