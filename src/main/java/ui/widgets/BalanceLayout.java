/*
 * Simulates a ball rolling on a tilted screen and checks what it rests on. Accelerometer readings
 * from onSensorChanged are rotated into screen axes and stored as tiltX and tiltY; each onDraw
 * advances the ParticleSystem one step using wall-clock time, positions each Ball view from its
 * simulated position in metres, and invalidates itself to keep the loop running.
 * Ball.checkCollisions keeps the ball inside the limits set by onSizeChanged and starts or resets
 * the activity timer depending on what the ball covers. addBalls must run before the first draw.
 */
package ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import balance.game.GamePreferences;

import de.zalratec.balance.R;
import de.zalratec.balance.screen.GameActivity;
import de.zalratec.balance.screen.MathPlayActivity;
import de.zalratec.balance.screen.PlayActivity;

public class BalanceLayout extends RelativeLayout implements SensorEventListener {
    private Sensor accelerometer;
    private ParticleSystem particles;
    private long lastTime;
    private float ydpi;
    private float xdpi;
    private float offsetX, offsetY; // Coordinate of ball zero
    private float tiltX, tiltY; // tilt angle of x and y
    /**
     * Half the usable width and height in metres, measured from the centre and already reduced by
     * half the ball size.
     */
    private float limitX, limitY;
    GamePreferences settings;
    private ImageView ballImage;
    /**
     * Pixels per metre, taken from the display's physical dpi; the simulation works in metres and
     * converts to pixels only when drawing.
     */
    private float pxPerMeterX;
    private float pxPerMeterY;
    private final int ballWidth;
    private final int ballHeight;
    GameActivity activity;

    public BalanceLayout(GameActivity context) {
        super(context.getApplicationContext());
        activity = context;
        settings = new GamePreferences(context);
        accelerometer = activity.getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        //determine PPI/DPI
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        xdpi = metrics.xdpi;
        ydpi = metrics.ydpi;
        pxPerMeterX = (xdpi / 0.0254f);  // 1 in = 0.0254 m
        pxPerMeterY = (ydpi / 0.0254f);  // 1 in = 0.0254 m
        // The ball is 4 mm across: at 400 dpi pxPerMeterX is about 15748, and 15748 * 0.004 + 0.5
        // truncates to 63 pixels.
        ballWidth = (int)(pxPerMeterX * 0.004f + 0.5f);
        ballHeight = (int)(pxPerMeterY * 0.004f + 0.5f);
        particles = new ParticleSystem();
    }

    public void startSensing() {
        activity.getSensorManager().registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopSensing() {
        activity.getSensorManager().unregisterListener(this);
    }

    public ParticleSystem getParticleSystem() {
        return particles;
    }

    class Ball extends View {
        /**
         * Starting positions are random values in [0, 1) metres; any value beyond the limit is
         * clamped to the edge by the first checkCollisions.
         */
        private float x = (float)Math.random(), y = (float)Math.random();
        private float velocityX, velocityY;
        private ImageView image;

        public Ball(Context context, ImageView imageView) {
            super(context);
            this.image = imageView;
        }

        public void checkCollisions() {
            // Hitting a wall clamps the position and zeroes that velocity component, so the ball
            // stops dead with no bounce.
            if (x > limitX) {
                x = limitX;
                velocityX = 0;
            }
            else if (x < -limitX) {
                x = -limitX;
                velocityX = 0;
            }
            if (y > limitY) {
                y = limitY;
                velocityY = 0;
            }
            else if (y < -limitY) {
                y = -limitY;
                velocityY = 0;
            }

            // Only one game screen is checked per call: the PlayActivity target if present,
            // otherwise the three math answers.
            PlayActivity game = activity.getPlayActivity();
            MathPlayActivity mathgame = activity.getMathPlayActivity();

            if (game != null) {
                // The target counts as reached only while the ball's top-left corner lies strictly
                // inside its bounds. getX and getY include the translation set in the last onDraw,
                // so this test uses the drawn position, not the x and y just clamped above.
                if (game.getTargetImage() != null && (getX() > game.getTargetImage().getLeft() && getX() < game.getTargetImage().getRight())
                        && getY() > game.getTargetImage().getTop() && getY() < game.getTargetImage().getBottom()) {
                    game.getTargetImage().setImageDrawable(getResources().getDrawable(R.mipmap.ic_check));
                    activity.startTimer();
                } else {
                    if (game.getTargetImage() != null) {
                        game.getTargetImage().setImageDrawable(getResources().getDrawable(R.mipmap.ic_target));
                        activity.resetTimer();
                    }
                }
            } else if (mathgame != null) {

                if (mathgame.getCenterAnswer() != null && getX() > mathgame.getCenterAnswer().getLeft() && getX() < mathgame.getCenterAnswer().getLeft()) {

                }

                // Unlike the target test, the answer tests check rectangle overlap between the
                // whole ball view and each answer.
                boolean touchesLeftAnswer = mathgame.getLeftAnswer() != null && getX() + getWidth() > mathgame.getLeftAnswer().getLeft() &&
                        getX() < mathgame.getLeftAnswer().getRight() && getY() + getHeight() > mathgame.getLeftAnswer().getTop() &&
                        getY() < mathgame.getLeftAnswer().getBottom();

                boolean touchesCenterAnswer = mathgame.getCenterAnswer() != null && getX() + getWidth() > mathgame.getCenterAnswer().getLeft()
                        && getX() < mathgame.getCenterAnswer().getRight() && getY() + getHeight() > mathgame.getCenterAnswer().getTop()
                        && getY() < mathgame.getCenterAnswer().getBottom();

                boolean touchesRightAnswer = mathgame.getRightAnswer() != null && getX() + getWidth() > mathgame.getRightAnswer().getLeft()
                        && getX() < mathgame.getRightAnswer().getRight() && getY() + getHeight() > mathgame.getRightAnswer().getTop()
                        && getY() < mathgame.getRightAnswer().getBottom();

                // The branches are checked left, centre, right, so if the ball overlaps two
                // answers the earlier one wins and the others are deselected.
                if (touchesLeftAnswer) {
                    mathgame.getLeftAnswer().select();
                    activity.startTimer();
                    mathgame.getCenterAnswer().deselect();
                    mathgame.getRightAnswer().deselect();

                } else if (touchesCenterAnswer) {
                    mathgame.getCenterAnswer().select();
                    mathgame.getLeftAnswer().deselect();
                    mathgame.getRightAnswer().deselect();
                    activity.startTimer();
                } else if (touchesRightAnswer) {
                    mathgame.getRightAnswer().select();
                    mathgame.getLeftAnswer().deselect();
                    mathgame.getCenterAnswer().deselect();
                    activity.startTimer();
                } else if (!(touchesLeftAnswer) && !(touchesRightAnswer)
                        && !(touchesCenterAnswer)) {
                    activity.resetTimer();
                    mathgame.getLeftAnswer().deselect();
                    mathgame.getCenterAnswer().deselect();
                    mathgame.getRightAnswer().deselect();
                }
            }
        }

        /**
         * accelX already includes one factor of scaledDT, so it is the velocity change for the
         * step, and the position moves by the average of the old and new velocity. Example with a
         * factor of 1: gx 5 and dT 0.02 give accelX -0.02, so a ball at rest moves -0.0002 m and
         * ends with velocity -0.02. The minus sign makes the ball move opposite to the reported
         * reading.
         */
        public void integrate(float gx, float gy, float dT) {
            float scaledDT = dT*settings.getSensibilityFactor();
            float accelX = -gx / 5 * scaledDT;
            float accelY = -gy / 5 * scaledDT;
            x += velocityX * scaledDT + accelX * scaledDT / 2;
            y += velocityY * scaledDT + accelY * scaledDT / 2;
            velocityX += accelX;
            velocityY += accelY;
        }
    }

    public class ParticleSystem {
        /**
         * Holds exactly one ball; the slot stays null until addBalls fills it.
         */
        private Ball[] balls = new Ball[1];

        ParticleSystem() {
        }

        public float getBallX(int ball) {
            return balls[ball].x;
        }

        public float getBallY(int ball) {
            return balls[ball].y;
        }

        public int getBallCount() {
            return balls.length;
        }

        private void advance(float dx, float dy, long timestamp) {
            // The first call only records the timestamp, because there is no previous time to
            // measure a step from.
            if (lastTime != 0) {
                // Timestamps are in milliseconds, so dT is in seconds: two frames 16 ms apart give
                // 0.016.
                final float dT = (float)(timestamp - lastTime) / 1000.0f;
                int count = getBallCount();
                for (int i = 0; i < count; i++) {
                    Ball ball = balls[i];
                    ball.integrate(dx, dy, dT);
                }
            }
            lastTime = timestamp;
        }

        public void addBalls() {
            for (int i = 0; i < balls.length; i++) {
                balls[i] = new Ball(getContext(), ballImage);
                balls[i].setBackgroundResource(R.drawable.ball);
                balls[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);
                addView(balls[i], new ViewGroup.LayoutParams(ballWidth, ballHeight));
            }
        }

        /*
         * - "dx" and "dy" hold the horizontal and vertical acceleration
         * - "timestamp" is the current time in milliseconds
         * When update returns, ball positions will have been updated.
         */
        public void update(float dx, float dy, long timestamp) {
            // update the system's state
            advance(dx, dy, timestamp);

            int count = getBallCount();

            // perform collision detection & response, at most 10 passes
            boolean changed = true;
            // Each pass pushes overlapping pairs apart, and passes repeat until none overlap or
            // ten have run. With the single ball there are no pairs, so one pass runs and
            // checkCollisions is called once per update.
            for (int pass = 0; pass < 10 && changed; pass++) {
                changed = false;
                for (int i = 0; i < count; i++) {
                    Ball ball = balls[i];
                    for (int j = i + 1; j < count; j++) {
                        Ball otherball = balls[j];
                        float dpX = otherball.x - ball.x;
                        float dpY = otherball.y - ball.y;
                        // 0.004 m is the ball diameter, so this is true when two balls overlap or
                        // touch.
                        if (dpX * dpX + dpY * dpY <= 0.004f*0.004f) {
                            // add some "noise" to the direction in case the bodies have the same
                            // position
                            dpX += ((float)Math.random() - 0.5f) * 0.0001f;
                            dpY += ((float)Math.random() - 0.5f) * 0.0001f;
                            float dpLength = (float)Math.sqrt(dpX * dpX + dpY * dpY);
                            // Scales the offset to half the overlap, and each ball moves that far
                            // in opposite directions; at distance 0.003 each moves 0.0005 and they
                            // end 0.004 apart.
                            float diff = (0.004f - dpLength) * 0.5f / dpLength;
                            dpX *= diff;
                            dpY *= diff;
                            ball.x -= dpX;
                            ball.y -= dpY;
                            otherball.x += dpX;
                            otherball.y += dpY;
                            changed = true;
                        }
                    }
                    // The wall and target checks run for each ball on every pass, after that
                    // ball's pair corrections.
                    ball.checkCollisions();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    protected void onDraw(Canvas canvas) {

        // and run the simulation
        // One simulation step per frame, using wall-clock time.
        particles.update(tiltX, tiltY, System.currentTimeMillis());

        int count = particles.getBallCount();
        for (int i = 0; i < count; i++) {
            // y grows upward in the simulation but downward on screen, hence the subtraction for
            // Y. At 400 dpi and width 1080, offsetX is 508.5, so x = 0.01 m draws at about 508.5 +
            // 157.5 = 666 pixels.
            float ballX = offsetX + particles.getBallX(i) * pxPerMeterX;
            float ballY = offsetY - particles.getBallY(i) * pxPerMeterY;
            particles.balls[i].setTranslationX(ballX);
            particles.balls[i].setTranslationY(ballY);
        }

        // Requesting another draw at once keeps the simulation stepping every frame.
        invalidate();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // check sensor type
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) { return; }

        // calculate tilt angle
        switch (activity.getDisplay().getRotation()) {
            // Remaps the sensor's device axes for the current display rotation so tiltX and tiltY
            // follow the screen's current x and y.
            case Surface.ROTATION_0: tiltX = event.values[0]; tiltY = event.values[1]; break;
            case Surface.ROTATION_90: tiltX = -event.values[1]; tiltY = event.values[0]; break;
            case Surface.ROTATION_180: tiltX = -event.values[0]; tiltY = -event.values[1]; break;
            case Surface.ROTATION_270: tiltX = event.values[1]; tiltY = -event.values[0]; break;
            // An unrecognised rotation leaves the previous tilt in place.
            default: return;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldx, int oldy) {
        // offsetX and offsetY place the ball's top-left corner so that its centre sits at the
        // screen centre when the position is 0. Example: width 1080 at 400 dpi gives limitX =
        // (1080 / 15748 - 0.004) / 2, about 0.0323 m.
        offsetX = (width - ballWidth) * 0.5f;
        offsetY = (height - ballHeight) * 0.5f;
        limitX = (width / pxPerMeterX - 0.004f) * 0.5f;
        limitY = (height / pxPerMeterY- 0.004f) * 0.5f;
    }
}
