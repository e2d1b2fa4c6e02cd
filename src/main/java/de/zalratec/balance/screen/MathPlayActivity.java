/*
 * Runs the math game round: three answer bubbles sit left, center and right on the shared game
 * layout, each stacked under a circular feedback view, with a web view above them that is handed
 * to MathQuestion together with the three answer views. When an answer is chosen, handleAnswer
 * scores it against the stored count of correct answers, pops up a star or minus-one badge,
 * updates the progress bar and plays the feedback ring. At fixed answer counts it also raises
 * sensitivity and difficulty and opens the level dialog. A RefreshTask is posted 900 ms later, and
 * positionAnswer lets callers move each bubble and its ring together to a random height.
 */
package de.zalratec.balance.screen;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import app.ui.dialog.LevelDialogFragment;

import balance.game.Difficulty;
import balance.game.GameMode;
import balance.game.GamePreferences;
import balance.game.LevelProgress;
import balance.game.MathQuestion;

import balance.ui.AnswerView;
import balance.ui.CircleTimerView;

import de.zalratec.balance.R;

import java.util.Random;

public class MathPlayActivity extends GameActivity implements LevelDialogFragment.LevelDialogListener {

    /**
     * The answer view and feedback view in the same slot share one params object, so the ring sits
     * exactly over its bubble.
     */
    RelativeLayout.LayoutParams leftParams, centerParams, rightParams;
    CircleTimerView leftFeedback, centerFeedback, rightFeedback;
    AnswerView leftAnswer, centerAnswer, rightAnswer;
    ProgressBar progressBar;
    MathQuestion mathController;
    GameMode gameType = GameMode.MATH;
    LevelProgress progressTracker;
    TextView scoreText;
    ImageView starImage;
    /**
     * Resolved once in onCreate and passed to the feedback ring: green for a correct pick, red for
     * a wrong one.
     */
    int correctColor, wrongColor;
    WebView webView;
    boolean levelChanged = false;

    public GameMode getGameType() {
        return gameType;
    }

    public AnswerView getLeftAnswer() {
        return leftAnswer;
    }

    public AnswerView getCenterAnswer() {
        return centerAnswer;
    }

    public AnswerView getRightAnswer() {
        return rightAnswer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Players with fewer than three correct answers get the lowest sensitivity step, 0.3,
        // which is the same value checkLevelProgress sets when the count reaches 3.
        if (settings.getCorrectMathAnswers() < 3) {
            settings.setSensibilityFactor(0.3f);
        }

        // Converts the dimension to dp and doubles it. positionAnswer repeats this exact formula,
        // so the two sizes must stay in step.
        int answerSize = (int) AnswerView.pixelsToDp(getResources().getDimension(R.dimen.answer_size), this) * 2;
        progressTracker = new LevelProgress(new GamePreferences(this));
        correctColor = getResources().getColor(R.color.icon_green_dark);
        wrongColor = getResources().getColor(R.color.holo_red_dark);
        leftParams = new RelativeLayout.LayoutParams(
                answerSize, answerSize);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.leftMargin = (int) getResources().getDimension(R.dimen.answer_margin);
        centerParams = new RelativeLayout.LayoutParams(
                answerSize, answerSize);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightParams = new RelativeLayout.LayoutParams(
                answerSize, answerSize);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = (int) getResources().getDimension(R.dimen.answer_margin);
        leftAnswer = new AnswerView(this);
        leftAnswer.setLayoutParams(leftParams);
        leftFeedback = new CircleTimerView(this);
        leftFeedback.setLayoutParams(leftParams);
        gameLayout.addView(leftAnswer);
        // The feedback view is added after its answer view so it draws on top of it.
        gameLayout.addView(leftFeedback);
        centerAnswer = new AnswerView(this);
        centerAnswer.setLayoutParams(centerParams);
        centerFeedback = new CircleTimerView(this);
        centerFeedback.setLayoutParams(centerParams);
        gameLayout.addView(centerAnswer);
        gameLayout.addView(centerFeedback);
        rightAnswer = new AnswerView(this);
        rightAnswer.setLayoutParams(rightParams);
        rightFeedback = new CircleTimerView(this);
        rightFeedback.setLayoutParams(rightParams);
        gameLayout.addView(rightAnswer);
        gameLayout.addView(rightFeedback);
        // place question text view
        RelativeLayout.LayoutParams questionTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, answerSize);
        questionTextParams.addRule(RelativeLayout.ALIGN_TOP);
        questionTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This is a fixed 100 pixel gap from the top, not scaled by screen density.
        questionTextParams.topMargin = 100;
        LinearLayout questionContainer = new LinearLayout(this);
        questionContainer.setLayoutParams(questionTextParams);
        webView = new WebView(this);
        // The controller gets the web view and all three answer views. handleAnswer later asks it
        // whether the selected answer is correct. The settings below are changed on the same web
        // view instance the controller already holds.
        mathController = new MathQuestion(progressTracker, webView, leftAnswer, centerAnswer, rightAnswer);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        webView.setBackgroundColor(getResources().getColor(R.color.background_ic));
        questionContainer.addView(webView);
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(progressParams);
        Drawable customProgressBar = getResources().getDrawable(R.drawable.progress_bar_custom);
        progressBar.setProgressDrawable(customProgressBar);
        // The bar's range is one level step, and the progress within the current level fills it.
        // handleAnswer refreshes both values after every answer.
        progressBar.setMax(progressTracker.getStepSize());
        progressBar.setProgress(progressTracker.getProgressInLevel());
        gameLayout.addView(questionContainer);
        gameLayout.addView(progressBar);
        gameLayout.getParticleSystem().addBalls();
        setMathPlayActivity(this);
    }

    /**
     * Builds a fresh overlay on every answer: the given icon with the current correct-answer count
     * drawn over it, which then slides down on a spring. Each call adds another container to
     * gameLayout; what happens to it afterwards is up to the spring's end listener.
     */
    private void showResultIcon(int icon) {
        RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        starParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        starParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout resultContainer = new RelativeLayout(this);
        resultContainer.setLayoutParams(starParams);
        starImage = new ImageView(this);
        starImage.setImageDrawable(getResources().getDrawable(icon));
        starImage.setLayoutParams(starParams);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreText = new TextView(this);
        scoreText.setText(String.valueOf(settings.getCorrectMathAnswers()));
        // Centres the count inside the icon. For example, a star height of 200 and a text height
        // of 40 give a top margin of 100 - 20 = 80.
        textParams.topMargin = (settings.getStarHeight() / 2) - (settings.getTextInStarHeight() / 2);
        scoreText.setTypeface(null, Typeface.BOLD);
        scoreText.setLayoutParams(textParams);
        scoreText.setGravity(Gravity.CENTER);
        // Dark text is used on the star and cream text on the minus-one icon.
        if (icon == R.mipmap.ic_star) {
            scoreText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            scoreText.setTextColor(getResources().getColor(R.color.white_creme));
        }
        resultContainer.addView(starImage);
        resultContainer.addView(scoreText);
        gameLayout.addView(resultContainer);
        // A scaleSize of 1.9 gives a spring stiffness of 95 in createZoomAnimation.
        createZoomAnimation(1.9F, resultContainer).start();
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(5000);
        Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1000);
        fadeOutAnimation.setDuration(3000);
    }

    /**
     * Despite the name, the spring drives vertical translation to 250 pixels, not scale. scaleSize
     * only sets the stiffness: 50 times the size when it is above 1.0, and 50 otherwise, so 1.9
     * yields 95. The low damping ratio of 0.2 makes the view overshoot and bounce before settling,
     * and the end listener receives the animated view.
     */
    private SpringAnimation createZoomAnimation(float scaleSize, View scaleView) {

        SpringAnimation zoomAnimation = new SpringAnimation(scaleView, DynamicAnimation.TRANSLATION_Y, 250f);
        zoomAnimation.getSpring().setDampingRatio(0.2F);
        zoomAnimation.getSpring().setStiffness(scaleSize > 1.0 ? 50.0f * scaleSize : 50.0f);
        zoomAnimation.addEndListener(new MathLayoutListener(this, scaleView));

        return zoomAnimation;
    }

    /**
     * A static entry point that lets other classes in the package trigger the flip on an answer
     * view.
     */
    static void resetAnswer(MathPlayActivity activity, View view) {
        activity.flipView(view);
    }

    /**
     * Collapses the view horizontally to zero width. The matching expand animator is not started
     * here; it is handed to the shrink animator's listener along with the view.
     */
    private void flipView(View view) {
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkAnimator.addListener(new InvalidateAnimatorListener(this, view, expandAnimator));
        shrinkAnimator.start();
    }

    /**
     * Must run after the player has selected an answer, since both the scoring and the feedback
     * ring read each answer view's selection state. Only a correct answer reaches
     * checkLevelProgress, so level changes happen only when the count goes up.
     */
    public void handleAnswer() {
        if (mathController.hasSelectedCorrectAnswer()) {
            settings.incrementCorrectMathAnswers();
            showResultIcon(R.mipmap.ic_star);
            checkLevelProgress();
        } else {
            settings.decrementCorrectAnswers();
            showResultIcon(R.mipmap.ic_minus_one);
        }

        progressTracker.getStepSize();
        progressTracker.getProgressInLevel();
        // Progress is read again after scoring so the bar reflects the updated count.
        progressBar.setMax(progressTracker.getStepSize());
        progressBar.setProgress(progressTracker.getProgressInLevel());
        showAnswerFeedback();

        // Any exception from the sign-in or leaderboard call is logged, and the round continues
        // without submitting the score.
        try {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).submitScore(getString(R.string.leaderboard_correct_math_answers), settings.getCorrectMathAnswers());
        } catch (Exception e) {
            Log.e("balanceDebug", String.valueOf(e.getMessage()));
        }

        // The 900 ms delay matches the feedback ring's duration, so the refresh runs once the ring
        // has finished. This Handler binds to the calling thread's looper.
        new Handler().postDelayed(new RefreshTask(this), 900);
    }

    /**
     * Checks left, then center, then right, and uses the first selected answer, colouring its ring
     * by correctness. If no answer is selected, no ring animates.
     */
    private void showAnswerFeedback() {
        CircleTimerView useFeedback;
        int color;
        if (leftAnswer.getIsCorrectAnswer() && leftAnswer.isAnswerSelected()) {
            useFeedback = leftFeedback;
            color = correctColor;
        } else if (!leftAnswer.getIsCorrectAnswer() && leftAnswer.isAnswerSelected()) {
            useFeedback = leftFeedback;
            color = wrongColor;
        } else if (centerAnswer.getIsCorrectAnswer() && centerAnswer.isAnswerSelected()) {
            useFeedback = centerFeedback;
            color = correctColor;
        } else if (!centerAnswer.getIsCorrectAnswer() && centerAnswer.isAnswerSelected()) {
            useFeedback = centerFeedback;
            color = wrongColor;
        } else if (rightAnswer.getIsCorrectAnswer() && rightAnswer.isAnswerSelected()) {
            useFeedback = rightFeedback;
            color = correctColor;
        } else if (!rightAnswer.getIsCorrectAnswer() && rightAnswer.isAnswerSelected()) {
            useFeedback = rightFeedback;
            color = wrongColor;
        } else {
            return;
        }

        useFeedback.startAnimation(900, color);
    }

    /**
     * Acts only when the correct-answer count equals one of the thresholds 3, 25, 100, 250, 500,
     * 750, 1000, 2000, 3000 or 5000; any other count returns without changes. Each threshold
     * raises the sensitivity by 0.1, from 0.3 up to 1.2, sets the question difficulty, increments
     * the achievement and shows the level dialog once. Because wrong answers lower the count, a
     * threshold can fire again: reaching 3, dropping to 2 on a wrong answer, then returning to 3
     * repeats the step and the achievement increment.
     */
    private void checkLevelProgress() {
        if (settings.getCorrectMathAnswers() == 3) {
            levelChanged = true;
            settings.setSensibilityFactor(0.3f);
            mathController.setDifficulty(Difficulty.EASY);
            unlockLevelAchievement();
        } else if (settings.getCorrectMathAnswers() == 25) {
            levelChanged = true;
            settings.setSensibilityFactor(0.4f);
            mathController.setDifficulty(Difficulty.START_MEDIUM);
            unlockLevelAchievement();
        } else if (settings.getCorrectMathAnswers() == 100) {
            levelChanged = true;
            settings.setSensibilityFactor(0.5f);
            mathController.setDifficulty(Difficulty.MEDIUM);
            unlockLevelAchievement();
        } else if (settings.getCorrectMathAnswers() == 250) {
            levelChanged = true;
            settings.setSensibilityFactor(0.6f);
            mathController.setDifficulty(Difficulty.MEDIUM);
            unlockLevelAchievement();
            setHardLevel();
        } else if (settings.getCorrectMathAnswers() == 500) {
            levelChanged = true;
            settings.setSensibilityFactor(0.7f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            setHardLevel();
        } else if (settings.getCorrectMathAnswers() == 750) {
            levelChanged = true;
            settings.setSensibilityFactor(0.8f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            setHardLevel();
            setHardLevel();
            // This branch and the 2000 branch show the dialog themselves and return, skipping the
            // shared call at the end, so the dialog still appears only once.
            LevelDialogFragment.newInstance().show(getFragmentManager(), "levelDialog");
            return;
        } else if (settings.getCorrectMathAnswers() == 1000) {
            levelChanged = true;
            settings.setSensibilityFactor(0.9f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            setHardLevel();
        } else if (settings.getCorrectMathAnswers() == 2000) {
            levelChanged = true;
            settings.setSensibilityFactor(1.0f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            LevelDialogFragment.newInstance().show(getFragmentManager(), "levelDialog");
            return;
        } else if (settings.getCorrectMathAnswers() == 3000) {
            levelChanged = true;
            settings.setSensibilityFactor(1.1f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            setHardLevel();
        } else if (settings.getCorrectMathAnswers() == 5000) {
            levelChanged = true;
            settings.setSensibilityFactor(1.2f);
            mathController.setDifficulty(Difficulty.HARD);
            unlockLevelAchievement();
            setHardLevel();
        } else {
            return;
        }

        LevelDialogFragment.newInstance().show(getFragmentManager(), "levelDialog");
    }

    /**
     * Increments the math-level achievement by one step per threshold reached. Failures are logged
     * at debug level only.
     */
    private void unlockLevelAchievement() {
        try {
            Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).increment(getString(R.string.achievement_math_level_champion), 1);
        } catch (Exception ex) {
            Log.d("balanceDebug", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Called by the level dialog when the player confirms, to clear the progress bar for the new
     * level.
     */
    @Override
    public void onLevelConfirmed() {
        resetProgress();
    }

    private void resetProgress() {
        progressBar.setProgress(progressTracker.getStepSize());
        progressBar.setProgress(0);
    }

    /**
     * Switches all three answer views to the hard level, independently of the controller's
     * question difficulty.
     */
    private void setHardLevel() {
        leftAnswer.setLevel(Difficulty.HARD);
        centerAnswer.setLevel(Difficulty.HARD);
        rightAnswer.setLevel(Difficulty.HARD);
    }

    /**
     * Moves one answer and its ring to the column given by position (0 left, 1 center, 2 right) at
     * a random top margin. The margin falls between the bottom of the question area and the lowest
     * spot that keeps the bubble above the counter. Any other position gives params with no
     * horizontal rule and no top margin. Both views get the same new params object so they stay
     * stacked.
     */
    public void positionAnswer(AnswerView answer, CircleTimerView feedback, int position) {
        int answerSize = (int) AnswerView.pixelsToDp(getResources().getDimension(R.dimen.answer_size), this) * 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(answerSize, answerSize);
        // Both bounds come from measured heights, so this must run after layout. If maxHeight is
        // below minHeight, the bound passed to nextInt is zero or negative and it throws
        // IllegalArgumentException.
        int maxHeight = gameLayout.getHeight() - counterText.getHeight() - answerSize;
        int minHeight = webView.getHeight() + progressBar.getHeight() * 2;
        Random random = new Random();
        // nextInt(max + 1 - min) + min is inclusive on both ends: with min 300 and max 900 it
        // draws 0 to 600 and yields 300 to 900. All three values are drawn, but only the one for
        // the given position is used.
        int randomTopLeft = random.nextInt(maxHeight + 1 - minHeight) + minHeight;
        int randomTopCenter = random.nextInt(maxHeight + 1 - minHeight) + minHeight;
        int randomTopRight = random.nextInt(maxHeight + 1 - minHeight) + minHeight;

        if (position == 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = (int) getResources().getDimension(R.dimen.answer_margin);
            params.topMargin = randomTopLeft;
        } else if (position == 1) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = randomTopCenter;
        } else if (position == 2) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = (int) getResources().getDimension(R.dimen.answer_margin);
            params.topMargin = randomTopRight;
        }

        answer.setLayoutParams(params);
        feedback.setLayoutParams(params);
    }
}
