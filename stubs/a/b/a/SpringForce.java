// Stand-in for the dynamic-animation library's SpringForce: a(x) sets the damping ratio,
// c(x) the stiffness.
package a.b.a;

public class SpringForce {
    float dampingRatio = 0.5f;
    float stiffness = 1500f;

    public SpringForce a(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    public SpringForce c(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }
}
