// Stand-in for a Play Games player, named as the signed-in account.
package com.google.android.gms.games;

public class Player {
    final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
