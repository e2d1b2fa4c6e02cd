package balance.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircleTimerViewTest {
    @Test
    public void aRingStartedAgainCanStillBeCancelled() {
        // Frames come only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        CircleTimerView ring = new CircleTimerView(RuntimeEnvironment.getApplication());
        ring.startAnimation(900, Color.GREEN);
        ring.startAnimation(900, Color.RED);
        ValueAnimator second = ring.animator;

        // The first ring's reset, 100 ms after its cancel, leaves the second one alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        ring.cancelAnimation();

        assertFalse(second.isRunning());
    }
}
