/*
 * Plays the target game through GameDriver. It checks a catch, leaving the target early, sensor
 * registration across pause, and the ranking that opens at a milestone. Help is switched off
 * before each test, and the stored caught-target count tells a steering loop that a catch
 * happened.
 */
package de.zalratec.balance.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;


import balance.game.GamePreferences;
import de.zalratec.balance.R;
import de.zalratec.balance.screen.ranking.RankingActivity;
import de.zalratec.balance.screen.ranking.RankingActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    GamePreferences settings;

    @Before
    public void helpOff() {
        settings = new GamePreferences(RuntimeEnvironment.getApplication());
        settings.setHelpOn(false);
    }

    @Test
    public void ballHeldOnTargetForTwoSecondsCatchesIt() {
        // A player is signed in so that the catch also records a score and an achievement under
        // that player's name.
        RankingActivityTest.signIn("Ada");
        GameDriver<PlayActivity> game = new GameDriver<>(PlayActivity.class);
        // These are the layout params before the catch. A catch moves the target to one of four
        // wall alignments, so they must differ afterwards.
        RelativeLayout.LayoutParams centred =
                (RelativeLayout.LayoutParams) game.activity.getTargetImage().getLayoutParams();

        game.steerTo(game.activity.getTargetImage(), () -> settings.getCaughtTargets() > 0);
        // The extra frame lets the screen move the target and reset the counter after the count
        // rises.
        game.frame();

        assertEquals(1, settings.getCaughtTargets());
        assertNotEquals(centred, game.activity.getTargetImage().getLayoutParams());
        assertEquals("2", game.activity.counterText.getText().toString());
        // Play Games keeps the score and the first achievement for the signed-in player.
        SharedPreferences games = game.activity.getSharedPreferences("games", Context.MODE_PRIVATE);
        assertEquals(1, games.getLong("Ada/score/" + game.activity.getString(R.string.leaderboard_caught_targets), 0));
        assertTrue(games.getBoolean("Ada/unlocked/" + game.activity.getString(R.string.achievement_1_target), false));
    }

    @Test
    public void sensingRunsWhileTheGameIsResumed() {
        ActivityController<PlayActivity> game = Robolectric.buildActivity(PlayActivity.class).setup();
        ShadowSensorManager sensors = shadowOf((SensorManager) game.get().getSystemService(Context.SENSOR_SERVICE));
        // The game layout itself is the sensor listener while the activity is resumed.
        assertTrue(sensors.hasListener(game.get().gameLayout));

        game.pause();

        assertFalse(sensors.hasListener(game.get().gameLayout));
    }

    @Test
    public void leavingTheTargetEarlyCatchesNothing() {
        GameDriver<PlayActivity> game = new GameDriver<>(PlayActivity.class);
        ImageView target = game.activity.getTargetImage();
        // A one-element array lets the lambda update the time at which the ball was last off the
        // target.
        long[] onTargetSince = {0};
        game.steerTo(target, () -> {
            if (!game.ballOn(target)) {
                onTargetSince[0] = SystemClock.uptimeMillis();
            }
            // Steering stops once the ball has stayed on the target for more than 1.2 seconds,
            // short of the two seconds a catch needs.
            return SystemClock.uptimeMillis() - onTargetSince[0] > 1200;
        });
        // Midway through the hold, the target shows the check image and the counter has counted
        // down to 1.
        assertEquals(R.mipmap.ic_check, shadowOf(target.getDrawable()).getCreatedFromResId());
        assertEquals("1", game.activity.counterText.getText().toString());

        // Full tilt on both axes rolls the ball into the bottom left corner, off the target,
        // before the hold completes.
        game.tilt(9.8f, 9.8f);
        // A hundred frames of 16 ms, 1.6 seconds in all, let the ball reach the walls and settle.
        for (int i = 0; i < 100; i++) {
            game.frame();
        }

        assertEquals(0, settings.getCaughtTargets());
        assertEquals(R.mipmap.ic_target, shadowOf(target.getDrawable()).getCreatedFromResId());
        // Held at the bottom left wall.
        assertEquals(0, game.ball.getX(), 1);
        assertEquals(game.activity.gameLayout.getHeight(), game.ball.getY() + game.ball.getHeight(), 1);
        assertEquals("2", game.activity.counterText.getText().toString());
    }

    @Test
    public void catchAtMilestoneOpensRankingWhenStarSettles() {
        // Four stored catches make the next catch the fifth, the milestone here.
        settings.incrementCaughtTargets();
        settings.incrementCaughtTargets();
        settings.incrementCaughtTargets();
        settings.incrementCaughtTargets();
        GameDriver<PlayActivity> game = new GameDriver<>(PlayActivity.class);
        game.steerTo(game.activity.getTargetImage(), () -> settings.getCaughtTargets() == 5);
        View star = (View) game.activity.starImage.getParent();
        assertEquals("5", game.activity.scoreText.getText().toString());
        // At the catch itself no ranking has opened yet.
        assertNull(shadowOf(game.activity).getNextStartedActivity());

        // Five seconds of frames let the star run its course; once it is hidden, the ranking
        // starts.
        game.playFor(5000);

        assertEquals(View.GONE, star.getVisibility());
        assertEquals(RankingActivity.class.getName(),
                shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
