// Stand-in for the support library's fragment manager: a() begins a transaction.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(activity);
    }
}
