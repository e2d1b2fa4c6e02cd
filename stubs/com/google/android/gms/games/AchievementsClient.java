// Stand-in for the Play Games achievements client: it unlocks achievements, counts their steps
// and gives the achievements screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

public class AchievementsClient extends GamesClient {

    AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "ACHIEVEMENTS");
    }

    public void unlock(String achievementId) {
        store.edit().putBoolean(key("unlocked", achievementId), true).commit();
    }

    public void increment(String achievementId, int steps) {
        String key = key("steps", achievementId);
        store.edit().putInt(key, store.getInt(key, 0) + steps).commit();
    }

    public Task<Intent> getAchievementsIntent() {
        return screenIntent();
    }
}
