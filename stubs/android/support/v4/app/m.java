// Stand-in for the support library's FragmentActivity (under the name its callers use):
// an Activity whose h() gives the manager of the support fragments.
package android.support.v4.app;

import android.app.Activity;

public class m extends Activity {

    public FragmentManager h() {
        return new FragmentManager(this);
    }
}
