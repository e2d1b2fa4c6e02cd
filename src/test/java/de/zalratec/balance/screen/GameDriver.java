package de.zalratec.balance.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import balance.game.GamePreferences;

/**
 * Plays a game screen as a player does: tilts the device, frame by frame, so that the ball rolls
 * onto a view. Robolectric draws no frames itself, so each frame advances the clock and draws the
 * game layout, which steps its physics.
 */
final class GameDriver<T extends GameActivity> {
    static final long FRAME_MILLIS = 16;

    final SensorManager sensorManager;
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    final T activity;
    final View ball;
    final Canvas screen;

    GameDriver(Class<T> game) {
        Context application = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(accelerometer);
        activity = Robolectric.buildActivity(game).setup().get();
        // From now on frames come only as the clock is advanced, not by themselves.
        ShadowChoreographer.setPaused(true);
        // The ball is the last view that the game screen adds.
        ball = activity.gameLayout.getChildAt(activity.gameLayout.getChildCount() - 1);
        screen = new Canvas(Bitmap.createBitmap(activity.gameLayout.getWidth(),
                activity.gameLayout.getHeight(), Bitmap.Config.ARGB_8888));
    }

    void tilt(float x, float y) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(0).setValues(new float[]{x, y, 9.8f}).build());
    }

    void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        activity.gameLayout.draw(screen);
    }

    /** Lets the time pass, frame by frame, with the device held as it is. */
    void playFor(long millis) {
        for (long passed = 0; passed < millis; passed += FRAME_MILLIS) {
            frame();
        }
    }

    boolean ballOn(View view) {
        return ball.getX() > view.getLeft() && ball.getX() < view.getRight()
                && ball.getY() > view.getTop() && ball.getY() < view.getBottom();
    }

    /**
     * Tilts so that the ball's corner rolls to the view's centre and stays there, until the
     * condition holds or ten seconds have passed: a damped steering on each axis.
     */
    void steerTo(View view, BooleanSupplier until) {
        float metersPerPixel = 0.0254f / activity.getResources().getDisplayMetrics().xdpi;
        float sensitivity = new GamePreferences(activity).getSensibilityFactor();
        float speedX = 0, speedY = 0;
        long end = SystemClock.uptimeMillis() + 10_000;
        while (!until.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            float x = ball.getX(), y = ball.getY();
            float errorX = (x - (view.getLeft() + view.getRight()) / 2f) * metersPerPixel;
            float errorY = ((view.getTop() + view.getBottom()) / 2f - y) * metersPerPixel;
            tilt(clamp(3000 * errorX + 200 * speedX), clamp(3000 * errorY + 200 * speedY));
            long start = SystemClock.uptimeMillis();
            frame();
            float step = (SystemClock.uptimeMillis() - start) / 1000f * sensitivity;
            speedX = (ball.getX() - x) * metersPerPixel / step;
            speedY = (y - ball.getY()) * metersPerPixel / step;
        }
    }

    static float clamp(float gravity) {
        return Math.max(-9.8f, Math.min(9.8f, gravity));
    }
}
