// Stand-in for the dynamic-animation library's DynamicAnimation (under the names its callers use):
// the animated view property b, and the end listeners b_2 that get a(anim, canceled, value, velocity).
package a.b.a;

import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class r {

    /** The view's vertical translation. */
    public static final Property<View, Float> b = View.TRANSLATION_Y;

    public interface b_2 {
        void a(r animation, boolean canceled, float value, float velocity);
    }

    final List<b_2> endListeners = new ArrayList<>();

    public r a(b_2 listener) {
        endListeners.add(listener);
        return this;
    }

    /** Starts the animation. */
    public abstract void b();

    final void notifyEnd(float value, float velocity) {
        for (b_2 listener : new ArrayList<>(endListeners)) {
            listener.a(this, false, value, velocity);
        }
    }
}
