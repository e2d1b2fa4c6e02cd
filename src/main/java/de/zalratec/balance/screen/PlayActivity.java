/*
 * Runs the target game. A single target image starts centred on the shared game layout, and each
 * call to placeTarget moves it against a parent edge with a random margin. It then counts the
 * catch, shows the running total in a star badge, resets the timer, and reports to the leaderboard
 * and to the count-based achievements. The badge drops in on a bouncy spring whose end listener
 * receives the badge container.
 */
package de.zalratec.balance.screen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import balance.game.GameMode;

import de.zalratec.balance.R;

import java.util.Random;

public class PlayActivity extends GameActivity {

    /**
     * The one target view. placeTarget replaces its layout params rather than creating a new view.
     */
    ImageView targetImage;
    GameMode gameType = GameMode.TARGET;
    TextView scoreText;
    ImageView starImage;

    public GameMode getGameType() {
        return gameType;
    }

    public ImageView getTargetImage() {
        return targetImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int targetSize = (int) getResources().getDimension(R.dimen.target_size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetSize, targetSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        starParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        starParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        targetImage = new ImageView(this);
        targetImage.setImageResource(R.mipmap.ic_target);
        targetImage.setLayoutParams(params);
        gameLayout.addView(targetImage);
        gameLayout.getParticleSystem().addBalls();
        setPlayActivity(this);
    }

    /**
     * position is a RelativeLayout rule verb such as ALIGN_PARENT_BOTTOM, passed straight to
     * addRule, so it decides which edge the target snaps to. One random margin from 0 to 299
     * pixels is used on every side. Each call counts as one caught target.
     */
    public void placeTarget(int position) {
        int targetSize = (int) getResources().getDimension(R.dimen.target_size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetSize, targetSize);
        params.addRule(position);
        int randomMargin = new Random().nextInt(300);

        // Against the bottom edge, the bottom margin is the counter text's height instead, so the
        // target sits above the counter.
        if (position == RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.bottomMargin = counterText.getHeight();
        else
            params.bottomMargin = randomMargin;
        params.topMargin = randomMargin;
        params.rightMargin = randomMargin;
        params.leftMargin = randomMargin;
        targetImage.setLayoutParams(params);

        // The count is raised before the popup so the badge shows the new total; for example, the
        // first catch reads 1.
        settings.incrementCaughtTargets();
        showScorePopup();
        resetTimer();
        try {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).submitScore(getString(R.string.leaderboard_caught_targets), settings.getCaughtTargets());
            // An achievement unlocks only on the call where the count equals exactly 1, 200, 500,
            // 5000, 10000 or 50000.
            if (settings.getCaughtTargets() == 1) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_1_target));
            } else if (settings.getCaughtTargets() == 200) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_200_targets));
            } else if (settings.getCaughtTargets() == 500) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_500_targets));
            } else if (settings.getCaughtTargets() == 5000) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_5000_targets));
            } else if (settings.getCaughtTargets() == 10000) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_10000_targets));
            } else if (settings.getCaughtTargets() == 50000) {
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_50000_targets));
            }
        } catch (Exception e) {
            // An exception from the leaderboard call also skips the achievement check. The target
            // move and the count above are unaffected either way.
            Log.e("balanceDebug", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Builds a new badge for every catch, stacking the count text over the star with the same
     * centring margin as the math mode: a star height of 200 and a text height of 40 give 80.
     */
    private void showScorePopup() {
        RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        starParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        starParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout starContainer = new RelativeLayout(this);
        starContainer.setLayoutParams(starParams);
        starImage = new ImageView(this);
        starImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_star));
        starImage.setLayoutParams(starParams);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreText = new TextView(this);
        scoreText.setText(String.valueOf(settings.getCaughtTargets()));
        textParams.topMargin = (settings.getStarHeight() / 2) - (settings.getTextInStarHeight() / 2);
        scoreText.setTypeface(null, Typeface.BOLD);
        scoreText.setLayoutParams(textParams);
        scoreText.setGravity(Gravity.CENTER);
        scoreText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        starContainer.addView(starImage);
        starContainer.addView(scoreText);
        gameLayout.addView(starContainer);
        createZoomAnimation(1.9F, starContainer).start();
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(5000);
        Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1000);
        fadeOutAnimation.setDuration(3000);
    }

    /**
     * Animates vertical translation to 250 pixels, not scale. With a scaleSize of 1.9 the
     * stiffness is 95, and the damping ratio of 0.2 makes the badge bounce before it settles.
     */
    private SpringAnimation createZoomAnimation(float scaleSize, View scaleView) {

        SpringAnimation zoomAnimation = new SpringAnimation(scaleView, DynamicAnimation.TRANSLATION_Y, 250f);
        zoomAnimation.getSpring().setDampingRatio(0.2F);
        zoomAnimation.getSpring().setStiffness(scaleSize > 1.0 ? 50.0f * scaleSize : 50.0f);
        zoomAnimation.addEndListener(new PlayLayoutListener(this, scaleView));

        return zoomAnimation;
    }
}
