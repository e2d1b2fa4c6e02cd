// Stand-in for the support library's fragment manager, which begins transactions.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity);
    }
}
