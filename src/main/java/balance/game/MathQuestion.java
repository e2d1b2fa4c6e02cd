/*
 * Generates a random arithmetic question for the player's difficulty, shows it, and fills three
 * AnswerViews with one correct and two wrong values, putting the correct one at a random position.
 * The constructor takes the difficulty from LevelProgress and builds the first question at once.
 * generateQuestion draws the operands, lets generateAnswers compute the result and fill the views,
 * then renders buildExpression, as jqMath HTML in the WebView or as plain text.
 * hasSelectedCorrectAnswer later compares the views' selection state with the correct flags set
 * here.
 */
package balance.game;

import android.webkit.WebView;
import android.widget.TextView;

import balance.ui.AnswerView;

import java.util.Random;

public class MathQuestion
{
    public Difficulty difficulty;
    LevelProgress levelProgress;
    WebView webView;

    public int answer;
    public int firstOperand;
    public int secondOperand;
    public int multiplier;

    AnswerView firstAnswer;
    AnswerView secondAnswer;
    AnswerView thirdAnswer;
    TextView questionView;

    public MathQuestion(LevelProgress levelProgress, WebView webView, AnswerView firstAnswer, AnswerView secondAnswer,
                        AnswerView thirdAnswer)
    {
        this.difficulty = Difficulty.START;
        this.levelProgress = levelProgress;
        // The question's difficulty is fixed here and is kept for later questions until
        // setDifficulty is called, even if the level rises.
        this.setDifficulty(levelProgress.getDifficulty());
        this.webView = webView;
        this.firstAnswer = firstAnswer;
        this.secondAnswer = secondAnswer;
        this.thirdAnswer = thirdAnswer;

        // Runs during construction, so all three answer views must already be non-null, because
        // generateAnswers dereferences them.
        generateQuestion();
    }

    public void generateQuestion()
    {
        // The multiplier is drawn even in tiers where the expression and the answer do not use it.
        multiplier = randomOperand();
        firstOperand = randomOperand();
        secondOperand = randomOperand();

        generateAnswers();

        String html = "<html>" +
                "<head>" +
                "<link rel='stylesheet' href='file:///android_asset/jqmath-0.4.3.css'>" +
                "<script src='file:///android_asset/jquery-1.4.3.min.js'></script>" +
                "<script src='file:///android_asset/jqmath-etc-0.4.6.min.js'></script>" +
                "</head>" +
                "<body>" +
                "<div style=\"text-align: center\">" +
                "<div style=\"color:#407b55\" \"display: inline-block\">" +
                "<script>" +
                "var s = '$" + buildExpression() + "$';" +
                "M.parseMath(s);" +
                "document.write(s);" +
                "document.body.style.fontSize=\"30pt\"" +
                "</script>" +
                "</div>" +
                "</div>" +
                "</body>";
        // The WebView takes priority; questionView gets the bare expression only when there is no
        // WebView.
        if (webView != null)
        {
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }
        else if (questionView != null)
        {
            questionView.setText(buildExpression());
        }
    }

    public void setDifficulty(Difficulty difficulty)
    {
        this.difficulty = difficulty;
    }

    /**
     * HARD and EASY draw 1–99, MEDIUM 1–19, START_MEDIUM and START 0–9. The zero-based ranges can
     * give results such as 0*(3 + 4) = 0.
     */
    public int randomOperand()
    {
        Random rand = new Random();
        int randomInteger;
        if (difficulty.equals(Difficulty.HARD))
        {
            randomInteger = rand.nextInt(99) + 1;
        }
        else if (difficulty.equals(Difficulty.MEDIUM))
        {
            randomInteger = rand.nextInt(19) + 1;
        }
        else if (difficulty.equals(Difficulty.START_MEDIUM))
        {
            randomInteger = rand.nextInt(10) + 0;
        }
        else if (difficulty.equals(Difficulty.EASY))
        {
            randomInteger = rand.nextInt(99) + 1;
        }
        else
        {
            randomInteger = rand.nextInt(10) + 0;
        }
        return randomInteger;
    }

    /**
     * The offset is 1–9 and never 0, so a wrong answer built from it never equals the correct one.
     */
    public int randomWrongOffset()
    {
        return new Random().nextInt(9) + 1;
    }

    public int randomCorrectPosition()
    {
        return new Random().nextInt(3) + 1;
    }

    /**
     * In HARD, MEDIUM and START_MEDIUM the answer is multiplier*(a+b), e.g. 4*(12+7) = 76; in the
     * other tiers it is a+b.
     */
    public void generateAnswers()
    {
        if (difficulty.equals(Difficulty.HARD) || difficulty.equals(Difficulty.MEDIUM) ||
                difficulty.equals(Difficulty.START_MEDIUM))
        {
            answer = multiplier * (firstOperand + secondOperand);
        }
        else if (difficulty.equals(Difficulty.EASY))
        {
            answer = firstOperand + secondOperand;
        }
        else
        {
            answer = firstOperand + secondOperand;
        }

        // Position 1 gives correct, +10, −offset; 2 gives +offset, correct, −offset; 3 gives +10,
        // −offset, correct. For example, answer 76 at position 2 with offsets 3 and 5 shows 79,
        // 76, 71. The three values always differ from one another.
        int correctPosition = randomCorrectPosition();
        // The views take their level from levelProgress anew for each question, which can differ
        // from this question's own difficulty field.
        firstAnswer.setLevel(levelProgress.getDifficulty());
        secondAnswer.setLevel(levelProgress.getDifficulty());
        thirdAnswer.setLevel(levelProgress.getDifficulty());
        if (correctPosition == 1)
        {
            firstAnswer.setAnswer(answer + "");
            firstAnswer.setIsCorrectAnswer(true);
            secondAnswer.setAnswer((answer + 10) + "");
            secondAnswer.setIsCorrectAnswer(false);
            thirdAnswer.setAnswer((answer - randomWrongOffset()) + "");
            thirdAnswer.setIsCorrectAnswer(false);
        }
        else if (correctPosition == 2)
        {
            firstAnswer.setAnswer((answer + randomWrongOffset()) + "");
            firstAnswer.setIsCorrectAnswer(false);
            secondAnswer.setAnswer(answer + "");
            secondAnswer.setIsCorrectAnswer(true);
            thirdAnswer.setAnswer((answer - randomWrongOffset()) + "");
            thirdAnswer.setIsCorrectAnswer(false);
        }
        else if (correctPosition == 3)
        {
            firstAnswer.setAnswer((answer + 10) + "");
            firstAnswer.setIsCorrectAnswer(false);
            secondAnswer.setAnswer((answer - randomWrongOffset()) + "");
            secondAnswer.setIsCorrectAnswer(false);
            thirdAnswer.setAnswer(answer + "");
            thirdAnswer.setIsCorrectAnswer(true);
        }
    }

    /**
     * Uses the same tier split as generateAnswers, so the displayed expression matches the stored
     * answer.
     */
    public String buildExpression()
    {
        String result = "";
        if (difficulty.equals(Difficulty.HARD))
        {
            result = multiplier + "*(" + firstOperand + " + " + secondOperand + ")";
        }
        else if (difficulty.equals(Difficulty.MEDIUM))
        {
            result = multiplier + "*(" + firstOperand + " + " + secondOperand + ")";
        }
        else if (difficulty.equals(Difficulty.START_MEDIUM))
        {
            result = multiplier + "*(" + firstOperand + " + " + secondOperand + ")";
        }
        else if (difficulty.equals(Difficulty.EASY))
        {
            result = firstOperand + " + " + secondOperand;
        }
        else
        {
            result = firstOperand + " + " + secondOperand;
        }
        return result;
    }

    public void regenerate()
    {
        generateQuestion();
    }

    /**
     * Exactly one view is flagged correct per question, so the result is true only if that view is
     * selected, whether or not a wrong view is selected too.
     */
    public boolean hasSelectedCorrectAnswer()
    {
        return (firstAnswer.getIsCorrectAnswer() && firstAnswer.isAnswerSelected()) ||
                (secondAnswer.getIsCorrectAnswer() && secondAnswer.isAnswerSelected()) ||
                (thirdAnswer.getIsCorrectAnswer() && thirdAnswer.isAnswerSelected());
    }
}
