/*
 * Checks that MathQuestion fills its three answer views at every difficulty, with or without a web
 * view. One answer must be correct and equal to the value of the expression the question builds,
 * and the two others must be distinct values. The test evaluates the expression text itself with a
 * small pattern rather than trusting the class.
 */
package balance.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import balance.game.Difficulty;
import balance.game.GamePreferences;
import balance.game.LevelProgress;
import balance.game.MathQuestion;

@RunWith(RobolectricTestRunner.class)
public class MathQuestionTest {
    /**
     * Matches either a plain sum such as 4 + 5 or a factor times a bracketed sum such as 3*(4 +
     * 5); evaluate turns these into 9 and 27.
     */
    static final Pattern EXPRESSION = Pattern.compile("(?:(\\d+)\\*\\()?(\\d+) \\+ (\\d+)\\)?");

    static int evaluate(String expression) {
        Matcher terms = EXPRESSION.matcher(expression);
        assertEquals(expression, true, terms.matches());
        int sum = Integer.parseInt(terms.group(2)) + Integer.parseInt(terms.group(3));
        // Group 1 is absent for a plain sum, so the sum comes back unscaled.
        return terms.group(1) == null ? sum : Integer.parseInt(terms.group(1)) * sum;
    }

    @Test
    public void exactlyOneAnswerIsCorrectAndItIsTheExpressionsValue() {
        Context context = RuntimeEnvironment.getApplication();
        AnswerView[] answers = {new AnswerView(context), new AnswerView(context), new AnswerView(context)};
        MathQuestion question = new MathQuestion(new LevelProgress(new GamePreferences(context)),
                new WebView(context), answers[0], answers[1], answers[2]);
        for (Difficulty difficulty : Difficulty.values()) {
            question.setDifficulty(difficulty);
            // Two hundred rounds per difficulty give the random generator many chances to produce
            // a duplicate or a second correct answer.
            for (int round = 0; round < 200; round++) {
                question.regenerate();
                int correct = 0;
                Set<String> values = new HashSet<>();
                for (AnswerView answer : answers) {
                    values.add(answer.answerText);
                    if (answer.getIsCorrectAnswer()) {
                        correct++;
                        assertEquals(String.valueOf(evaluate(question.buildExpression())), answer.answerText);
                    }
                }
                assertEquals(1, correct);
                // Three distinct texts mean that no wrong answer repeats the correct value or the
                // other wrong one.
                assertEquals(3, values.size());
            }
        }
    }

    @Test
    public void aQuestionWithoutAWebViewStillGetsItsAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        AnswerView[] answers = {new AnswerView(context), new AnswerView(context), new AnswerView(context)};
        // The constructor alone must place the answers, since regenerate is never called here.
        new MathQuestion(new LevelProgress(new GamePreferences(context)), null, answers[0], answers[1], answers[2]);
        assertEquals(1, (answers[0].getIsCorrectAnswer() ? 1 : 0) + (answers[1].getIsCorrectAnswer() ? 1 : 0)
                + (answers[2].getIsCorrectAnswer() ? 1 : 0));
    }
}
