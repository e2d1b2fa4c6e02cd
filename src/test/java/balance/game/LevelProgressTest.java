/*
 * Checks how LevelProgress turns the stored count of correct math answers into a difficulty, a
 * step size and the progress within the current level. Each case writes the count straight into
 * the shared preferences under the key GamePreferences reads, then builds fresh preferences and
 * progress from them.
 */
package balance.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {

    static GamePreferences withCorrectAnswers(long count) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes before it returns, so the GamePreferences built on the next line already
        // sees the count.
        context.getSharedPreferences("balanceZalratec", Context.MODE_PRIVATE).edit()
                .putLong("correctMathAnswers", count).commit();
        return new GamePreferences(context);
    }

    @Test
    public void bandsGiveDifficultyStepAndProgress() {
        // The cases sit at the band edges. For example, 24 is the last EASY count, at progress 21
        // of 22, and 25 starts START_MEDIUM at 0. A negative count stays in START with negative
        // progress.
        Object[][] cases = {
                // count, difficulty, step size, progress in level
                {-2L, Difficulty.START, 3, -2},
                {2L, Difficulty.START, 3, 2},
                {3L, Difficulty.EASY, 22, 0},
                {24L, Difficulty.EASY, 22, 21},
                {25L, Difficulty.START_MEDIUM, 75, 0},
                {99L, Difficulty.START_MEDIUM, 75, 74},
                {100L, Difficulty.MEDIUM, 150, 0},
                {130L, Difficulty.MEDIUM, 150, 30},
                {250L, Difficulty.MEDIUM, 250, 0},
                {499L, Difficulty.MEDIUM, 250, 249},
                {500L, Difficulty.HARD, 250, 0},
                {750L, Difficulty.HARD, 250, 0},
                {1999L, Difficulty.HARD, 1000, 999},
                {2000L, Difficulty.HARD, 1000, 0},
                {3000L, Difficulty.HARD, 2000, 0},
                {5007L, Difficulty.HARD, 30, 7},
        };
        for (Object[] band : cases) {
            LevelProgress progress = new LevelProgress(withCorrectAnswers((Long) band[0]));
            String count = "count " + band[0];
            assertEquals(count, band[1], progress.getDifficulty());
            assertEquals(count, band[2], progress.getStepSize());
            assertEquals(count, band[3], progress.getProgressInLevel());
        }
    }
}
