// Stand-in for the support library's FragmentTransaction: a(id, fragment) adds the fragment to
// the container with that id, a() commits, which puts each added fragment's view in its container.
package android.support.v4.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentTransaction {
    final Activity activity;
    final Map<Fragment, Integer> added = new LinkedHashMap<>();

    FragmentTransaction(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        added.put(fragment, containerViewId);
        return this;
    }

    public int a() {
        for (Map.Entry<Fragment, Integer> entry : added.entrySet()) {
            ViewGroup container = (ViewGroup) activity.findViewById(entry.getValue());
            container.addView(entry.getKey().a(activity.getLayoutInflater(), container, null));
        }
        return added.size();
    }
}
