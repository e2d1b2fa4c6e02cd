// Stand-in for the dynamic-animation library's DynamicAnimation: the animated view property
// TRANSLATION_Y, and the end listeners that get onAnimationEnd(anim, canceled, value, velocity).
package android.support.animation;

import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicAnimation {

    /** The view's vertical translation. */
    public static final Property<View, Float> TRANSLATION_Y = View.TRANSLATION_Y;

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final List<OnAnimationEndListener> endListeners = new ArrayList<>();

    public DynamicAnimation addEndListener(OnAnimationEndListener listener) {
        endListeners.add(listener);
        return this;
    }

    /** Starts the animation. */
    public abstract void start();

    final void notifyEnd(float value, float velocity) {
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this, false, value, velocity);
        }
    }
}
