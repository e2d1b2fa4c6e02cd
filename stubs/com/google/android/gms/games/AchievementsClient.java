// Stand-in for the Play Games achievements client: a(id) unlocks, a(id, steps) counts steps,
// i() gives the achievements screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import b.b.b.a.f.g;

public class AchievementsClient extends GamesClient {

    AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "ACHIEVEMENTS");
    }

    public void a(String achievementId) {
        store.edit().putBoolean(key("unlocked", achievementId), true).commit();
    }

    public void a(String achievementId, int steps) {
        String key = key("steps", achievementId);
        store.edit().putInt(key, store.getInt(key, 0) + steps).commit();
    }

    public g<Intent> i() {
        return screenIntent();
    }
}
