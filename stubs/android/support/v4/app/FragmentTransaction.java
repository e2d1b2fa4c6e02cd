// Stand-in for the support library's FragmentTransaction: add(id, fragment) adds the fragment to
// the container with that id; commit() puts each added fragment's view in its container.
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

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        added.put(fragment, containerViewId);
        return this;
    }

    public int commit() {
        for (Map.Entry<Fragment, Integer> entry : added.entrySet()) {
            ViewGroup container = (ViewGroup) activity.findViewById(entry.getValue());
            container.addView(entry.getKey().onCreateView(activity.getLayoutInflater(), container, null));
        }
        return added.size();
    }
}
