// Stand-in for the support library's AppCompatActivity: n() gives the action bar.
package android.support.v7.app;

public class AppCompatActivity extends android.support.v4.app.m {

    public ActionBar n() {
        return new ActionBar(getActionBar());
    }
}
