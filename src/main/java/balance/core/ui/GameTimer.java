package balance.core.ui;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zalratec.balance.screen.GameActivity;

import java.util.Random;

/**
 * Countdown of the time the ball must stay on a target or an answer. While it runs the counter
 * shows the seconds left; when it runs out it hands on to the play screen registered on the
 * activity.
 */
public class GameTimer extends CountDownTimer {
    /**
     * The parent-alignment rules a caught target moves to.
     */
    static final int[] TARGET_POSITIONS = {RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT,
            RelativeLayout.ALIGN_PARENT_BOTTOM};

    final TextView counterText;
    final GameActivity activity;
    boolean running = false;

    public GameTimer(long millis, TextView counterText, GameActivity activity) {
        super(millis, 1000);
        this.counterText = counterText;
        this.activity = activity;
    }

    /**
     * Shows the given time on the counter, in whole seconds rounded up.
     */
    public void showTime(long millis) {
        counterText.setText(String.valueOf((millis + 999) / 1000));
    }

    /**
     * Starts the countdown unless it already runs.
     */
    public void startUnlessRunning() {
        if (!running) {
            running = true;
            start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        running = false;
        if (activity.getPlayActivity() != null) {
            activity.getPlayActivity().placeTarget(
                    TARGET_POSITIONS[new Random().nextInt(TARGET_POSITIONS.length)]);
        } else if (activity.getMathPlayActivity() != null) {
            activity.getMathPlayActivity().handleAnswer();
        }
    }
}
