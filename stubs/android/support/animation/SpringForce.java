// Stand-in for the dynamic-animation library's SpringForce: the damping ratio and the stiffness.
package android.support.animation;

public class SpringForce {
    float dampingRatio = 0.5f;
    float stiffness = 1500f;

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }
}
