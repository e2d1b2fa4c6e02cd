// Stand-in for the support library's ActionBar, over the platform's: d(true) shows Up,
// e(true) turns on the home button.
package android.support.v7.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void d(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void e(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
