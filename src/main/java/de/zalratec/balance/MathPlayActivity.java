/*
 * Runs the math round of the balance game. onCreate builds three balance views and a question
 * text, hands them to a ConsentManager, then calls initLayout and startGame. Each answer goes
 * through checkAnswer: it asks consentManager whether the answer was correct, moves the score in
 * gameProgress up or down, pops a bouncing badge with the new score and loads the next question.
 * After a correct answer, updateLevel raises the speed and level at fixed score marks. onCreate
 * must finish before checkAnswer runs, since the balances and consentManager are only set there.
 */
package de.zalratec.balance;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.consent.ConsentManager;
import ads.consent.ConsentStatusListener;
import ads.consent.FormLoadListener;
import balance.game.core.logic.GameProgress;
import balance.game.core.logic.ProgressDisplay;
import ui.widgets.BalanceLayout;

//MathPlayActivity: here we first initialize the game, then start it
// as we initialize the game right here, we have to make it available to other classes
public class MathPlayActivity extends BaseGameActivity {
   //points of the player
    TextView scoreText;
    // consentManager checks the answers; built from progress, the question text and the balances
    ConsentManager consentManager;
    /**
     * wraps a GameProgress created in onCreate, which is a separate object from gameProgress, and
     * is passed only to consentManager
     */
    ProgressDisplay progress;//progress display
    // three balances
    BalanceLayout leftBalance, centerBalance, rightBalance;
    /**
     * fixed to MATH and handed out by getStatus
     */
    ConsentStatusListener status = ConsentStatusListener.MATH;

    //bounce animation for the result view
    private SpringAnimation animateBounce(float bounciness, final View v) {
        // the spring drives the view's vertical offset towards 100 pixels; it is returned
        // unstarted, so the caller decides when it runs
        SpringAnimation s = new SpringAnimation(v, DynamicAnimation.TRANSLATION_Y, 100);
        // a damping ratio below 1 lets the view overshoot and swing around the end position before
        // it settles, which gives the bounce
        s.getSpring().setDampingRatio(0.2f);

        // here we customize the stiffness of the animation with the factor bounciness
        s.getSpring().setStiffness(bounciness > 1 ? 50*bounciness : 50);

        // the listener receives this activity and the animated view when the spring comes to rest
        s.addEndListener(new ResultAnimationListener(this, v));

        return s;
    }
    //shows the result icon together with the current score
    ImageView resultImage;
    /**
     * called once per answer; each call builds a fresh layout holding the icon and the score text,
     * adds it to gameLayout and overwrites resultImage and scoreText, and nothing here removes the
     * earlier one
     */
    private void addResultView(int ressourceId){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout stackLayout = new RelativeLayout(this);
        stackLayout.setLayoutParams(params);

        resultImage = new ImageView(this);
        resultImage.setImageDrawable(getResources().getDrawable(ressourceId));
        resultImage.setLayoutParams(params);
        RelativeLayout.LayoutParams topLevelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLevelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLevelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreText = new TextView(this);
        scoreText.setText(String.valueOf(gameProgress.getScore()));
        // pushes the text down by half the icon height minus half the text height, so it sits
        // vertically centered on the icon; with an icon of 120 and text of 30 that is 60 - 15 =
        // 45, and integer division drops odd halves
        topLevelParams.topMargin = ((gameProgress.getIconHeight()/2) - (gameProgress.getTextHeight()/2));
        scoreText.setTypeface(null, Typeface.BOLD);
        scoreText.setLayoutParams(topLevelParams);
        scoreText.setGravity(Gravity.CENTER);
        // dark text on the star shown for a correct answer, light text on any other icon
        if(ressourceId == R.mipmap.ic_star){
            scoreText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }else{
            scoreText.setTextColor(getResources().getColor(R.color.white_creme));
        }


        stackLayout.addView(resultImage);
        stackLayout.addView(scoreText);
        gameLayout.addView(stackLayout);

        // the bounce starts as soon as the views are added
        SpringAnimation img1 = animateBounce(1.9f, stackLayout);
        img1.start();



        AlphaAnimation fadeOut = new AlphaAnimation(0, 1);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(5000);

        AlphaAnimation outAnime = new AlphaAnimation(1, 0);
        outAnime.setInterpolator(new AccelerateInterpolator());
        outAnime.setStartOffset(1000);
        outAnime.setDuration(3000);

    }


    /**
     * checks with == so a level change happens only when the score lands exactly on a mark; a
     * score that steps over a mark keeps the old settings. Each mark raises the speed by 0.1, from
     * 0.3 at score 3 to 1.2 at 5000
     */
    private void updateLevel(){
        if(gameProgress.getScore() == 3){
            gameProgress.setSpeed(0.3f);
            consentManager.setLevel(FormLoadListener.EASY);
        }else if(gameProgress.getScore() == 25){
            gameProgress.setSpeed(0.4f);
            consentManager.setLevel(FormLoadListener.START_MEDIUM);
        }else if(gameProgress.getScore() == 100){
            gameProgress.setSpeed(0.5f);
            consentManager.setLevel(FormLoadListener.MEDIUM);
        }else if(gameProgress.getScore() == 250){
            // from this mark on the balances themselves also switch to HARD, while consentManager
            // stays at MEDIUM until 500
            gameProgress.setSpeed(0.6f);
            consentManager.setLevel(FormLoadListener.MEDIUM);
            setBalancesHard();
        }else  if(gameProgress.getScore() == 500){
            gameProgress.setSpeed(0.7f);
            consentManager.setLevel(FormLoadListener.HARD);
            setBalancesHard();
        }else if(gameProgress.getScore() == 750){
            gameProgress.setSpeed(0.8f);
            consentManager.setLevel(FormLoadListener.HARD);
            setBalancesHard();
            setBalancesHard();
        }else if(gameProgress.getScore() == 1000){
            gameProgress.setSpeed(0.9f);
            consentManager.setLevel(FormLoadListener.HARD);
            setBalancesHard();
        }
        else if(gameProgress.getScore() == 2000){
            gameProgress.setSpeed(1.0f);
            consentManager.setLevel(FormLoadListener.HARD);
        }else if(gameProgress.getScore() == 3000){
            gameProgress.setSpeed(1.1f);
            consentManager.setLevel(FormLoadListener.HARD);
            setBalancesHard();
        }
        else if(gameProgress.getScore() == 5000){
            gameProgress.setSpeed(1.2f);
            consentManager.setLevel(FormLoadListener.HARD);
            setBalancesHard();
        }
    }

    /**
     * applies the same HARD level to all three balances
     */
    private void setBalancesHard(){
        leftBalance.setLevel(FormLoadListener.HARD);
        centerBalance.setLevel(FormLoadListener.HARD);
        rightBalance.setLevel(FormLoadListener.HARD);
    }

    public ConsentStatusListener getStatus() {
        return status;
    }


    public BalanceLayout getLeftBalance() {
        return leftBalance;
    }

    public BalanceLayout getCenterBalance() {
        return centerBalance;
    }

    public BalanceLayout getRightBalance() {
        return rightBalance;
    }

    /**
     * the score changes first, so the badge shows the new score and updateLevel tests the new
     * score; only correct answers can change the level, and the next question is loaded in both
     * branches
     */
    public  void checkAnswer(){
        if(consentManager.isAnswerCorrect()){
            gameProgress.addPoint();
            addResultView(R.mipmap.ic_star);
            updateLevel();
        }else{
            gameProgress.removePoint();
            addResultView(R.mipmap.ic_minus_one);
        }
        consentManager.nextQuestion();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // a score already at 3 or more keeps whatever speed gameProgress holds; below that the
        // speed of the first mark in updateLevel is used
        if(gameProgress.getScore() < 3){
            gameProgress.setSpeed(0.3f);
        }

        // the cast applies to the converted value before doubling, so 40.7 becomes 40 and then 80;
        // the result is used as the pixel size of each balance and the height of the question
        // strip
        int size_dp = (int)BalanceLayout.convertPxToDp(getResources().getDimension(R.dimen.answer_size), this) * 2;

        progress = new ProgressDisplay(new GameProgress(this));

        // left and right balances sit in the bottom corners, the center one under the question
        // strip
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(size_dp,size_dp);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(size_dp,size_dp);
        relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // the question strip is size_dp high and starts 5 below the top, so this puts the center
        // balance 3 below it; with a size of 80 that is 88
        relativeParams2.topMargin = 5 + size_dp + 3;

        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(size_dp,size_dp);
        relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        //create the three balances and add them to the layout
        leftBalance =   new BalanceLayout(this);
        leftBalance.setLayoutParams(relativeParams);
        gameLayout.addView(leftBalance);
        centerBalance =   new BalanceLayout(this);
        centerBalance.setLayoutParams(relativeParams2);
        gameLayout.addView(centerBalance);
        rightBalance =   new BalanceLayout(this);
        rightBalance.setLayoutParams(relativeParams3);
        gameLayout.addView(rightBalance);


        gameLayout.getParticleSystem().start();

        RelativeLayout.LayoutParams relativeParamsText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,size_dp);
        relativeParamsText.addRule(RelativeLayout.ALIGN_TOP);
        relativeParamsText.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParamsText.topMargin = 5;

        LinearLayout questionL = new LinearLayout(this);
        questionL.setLayoutParams(relativeParamsText);


        //we initialize the question text and the consentManager
        TextView tx = new TextView(this);
        // consentManager keeps a reference to tx, so the styling set on tx below still applies to
        // the text it shows; the balances must exist before this line because they are passed in
        consentManager = new ConsentManager(progress, tx, leftBalance, centerBalance, rightBalance);

        tx.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tx.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_light_effect_round));
        tx.setTextColor(getResources().getColor(R.color.white_gray));

        tx.setGravity(Gravity.CENTER);
        tx.setTextSize(25);
        questionL.addView(tx);
        gameLayout.addView(questionL);
        // runs only after every view has been added to gameLayout, and startGame comes last
        initLayout(this);
        startGame();
    }

}
