// Stand-in for the Play Games events client, which nothing is sent to.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class EventsClient extends GamesClient {

    EventsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "EVENTS");
    }
}
