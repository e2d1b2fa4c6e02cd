/*
 * Plays the math game through GameDriver, tilting so the ball rolls onto answer views. It checks
 * scoring, the penalty for a wrong answer, the level-up dialog, and that a tap does not select an
 * answer. Help is switched off before each test so the help dialog does not appear. The stored
 * count of correct answers tells each steering loop when a round has been scored.
 */
package de.zalratec.balance.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import balance.game.Difficulty;
import balance.game.GamePreferences;
import balance.ui.AnswerView;
import de.zalratec.balance.R;

@RunWith(RobolectricTestRunner.class)
public class MathPlayActivityTest {
    GamePreferences settings;

    @Before
    public void helpOff() {
        settings = new GamePreferences(RuntimeEnvironment.getApplication());
        settings.setHelpOn(false);
    }

    /**
     * Returns the first of the left, centre and right answers whose correctness matches; when
     * asked for a wrong one, this is the leftmost wrong answer.
     */
    static AnswerView answer(MathPlayActivity game, boolean correct) {
        for (AnswerView answer : new AnswerView[]{game.getLeftAnswer(), game.getCenterAnswer(), game.getRightAnswer()}) {
            if (answer.getIsCorrectAnswer() == correct) {
                return answer;
            }
        }
        throw new AssertionError("no such answer");
    }

    String page(MathPlayActivity game) {
        // The question is read from the last HTML data loaded into the web view.
        return shadowOf(game.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void correctAnswerHeldForTwoSecondsScoresAndBringsANewQuestion() throws IOException {
        GameDriver<MathPlayActivity> game = new GameDriver<>(MathPlayActivity.class);
        String question = page(game.activity);
        assertTrue(question.contains(game.activity.mathController.buildExpression()));
        // The app ships each script and style sheet that the page loads.
        Matcher asset = Pattern.compile("file:///android_asset/([^']+)'").matcher(question);
        while (asset.find()) {
            game.activity.getAssets().open(asset.group(1)).close();
        }

        // Steering stops the moment the stored count leaves zero, that is, as soon as the answer
        // has been held long enough.
        game.steerTo(answer(game.activity, true), () -> settings.getCorrectMathAnswers() != 0);
        assertEquals(1, settings.getCorrectMathAnswers());
        assertEquals(R.mipmap.ic_star, shadowOf(game.activity.starImage.getDrawable()).getCreatedFromResId());
        assertEquals("1", game.activity.scoreText.getText().toString());
        assertEquals(1, game.activity.progressBar.getProgress());

        // One more second of play lets the new question load, and the counter shows 2 again.
        game.playFor(1000);

        assertNotSame(question, page(game.activity));
        assertTrue(page(game.activity).contains(game.activity.mathController.buildExpression()));
        assertEquals("2", game.activity.counterText.getText().toString());
    }

    @Test
    public void tappingAnAnswerOnlyShowsHowToPlay() {
        GameDriver<MathPlayActivity> game = new GameDriver<>(MathPlayActivity.class);

        // performClick acts as a finger tap; only the rolling ball may select an answer.
        game.activity.getCenterAnswer().performClick();

        assertEquals(game.activity.getString(R.string.balance_ball_on_target), ShadowToast.getTextOfLatestToast());
        assertFalse(game.activity.getCenterAnswer().isAnswerSelected());
    }

    @Test
    public void wrongAnswerTakesOneOff() {
        // One correct answer is stored first, so the penalty can take the count from 1 to 0.
        settings.incrementCorrectMathAnswers();
        GameDriver<MathPlayActivity> game = new GameDriver<>(MathPlayActivity.class);

        game.steerTo(answer(game.activity, false), () -> settings.getCorrectMathAnswers() != 1);

        assertEquals(0, settings.getCorrectMathAnswers());
        assertEquals(R.mipmap.ic_minus_one, shadowOf(game.activity.starImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reachingALevelChangesDifficultyAndShowsTheLevelDialog() {
        // Two stored answers make the next correct one the third, and 3 is the first EASY count in
        // LevelProgressTest.
        settings.incrementCorrectMathAnswers();
        settings.incrementCorrectMathAnswers();
        GameDriver<MathPlayActivity> game = new GameDriver<>(MathPlayActivity.class);
        assertNull(game.activity.getFragmentManager().findFragmentByTag("levelDialog"));

        game.steerTo(answer(game.activity, true), () -> settings.getCorrectMathAnswers() == 3);
        game.frame();

        assertEquals(Difficulty.EASY, game.activity.mathController.difficulty);
        DialogFragment dialog = (DialogFragment) game.activity.getFragmentManager().findFragmentByTag("levelDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.button_ok).performClick();
        // The frame after OK lets the dismissal finish before the fragment is looked up again;
        // progress then reads 0, the start of the EASY band.
        game.frame();
        assertNull(game.activity.getFragmentManager().findFragmentByTag("levelDialog"));
        assertEquals(0, game.activity.progressBar.getProgress());
    }
}
