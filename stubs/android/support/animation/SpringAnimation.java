// Stand-in for the dynamic-animation library's SpringAnimation: moves a view property to its
// final value as a damped spring, frame by frame, then tells the end listeners.
package android.support.animation;

import android.animation.TimeAnimator;
import android.util.Property;
import android.view.View;

public class SpringAnimation extends DynamicAnimation implements TimeAnimator.TimeListener {
    /** Closer than this, and slower than ten times this a second, the spring is at rest. */
    static final float REST_THRESHOLD = 0.5f;

    final View view;
    final Property<View, Float> property;
    final float finalPosition;
    final SpringForce spring = new SpringForce();
    final TimeAnimator animator = new TimeAnimator();
    float value;
    float velocity;

    public SpringAnimation(View view, Property<View, Float> property, float finalPosition) {
        this.view = view;
        this.property = property;
        this.finalPosition = finalPosition;
        animator.setTimeListener(this);
    }

    public SpringForce getSpring() {
        return spring;
    }

    @Override
    public void start() {
        value = property.get(view);
        velocity = 0f;
        animator.start();
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        float damping = 2f * spring.dampingRatio * (float) Math.sqrt(spring.stiffness);
        // Small steps keep the explicit integration stable for stiff springs.
        for (long step = 0; step < deltaTime; step++) {
            float acceleration = -spring.stiffness * (value - finalPosition) - damping * velocity;
            velocity += acceleration * 0.001f;
            value += velocity * 0.001f;
        }
        if (Math.abs(value - finalPosition) < REST_THRESHOLD && Math.abs(velocity) < REST_THRESHOLD * 10) {
            animator.end();
            property.set(view, finalPosition);
            notifyEnd(finalPosition, 0f);
        } else {
            property.set(view, value);
        }
    }
}
