/*
 * Shows three swinging buttons for starting, ranking and about, each wired to its own listener.
 * openGameType and openRanking start the game-type and ranking screens. Ad consent and the ad
 * library are set up only for users without premium who have more than ten correct math answers.
 */
package de.zalratec.balance.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;

import ads.consent.ConsentManager;

import balance.game.GamePreferences;

import ui.widgets.CustomToast;
import ui.widgets.AnswerView;

import de.zalratec.balance.R;
import de.zalratec.balance.screen.ranking.RankingActivity;

public class Start extends AppCompatActivity {

    ImageButton startButton, rankingButton, aboutButton;
    Animation swingAnimation;
    GamePreferences preferences;
    CustomToast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        preferences = new GamePreferences(this);
        toast = new CustomToast(this);
        startButton = (ImageButton) findViewById(R.id.startGame);
        startButton.setOnClickListener(new StartButtonListener(this));
        rankingButton = (ImageButton) findViewById(R.id.ranking);
        rankingButton.setOnClickListener(new StartRankingClickListener(this));
        aboutButton = (ImageButton) findViewById(R.id.about);
        aboutButton.setOnClickListener(new StartAboutClickListener(this));
        sizeButtons();

        // Consent is requested before MobileAds is initialised. Both are skipped for premium users
        // and for anyone with ten or fewer correct math answers.
        if (!preferences.isPremiumActivated() && preferences.getCorrectMathAnswers() > 10) {
            ConsentManager consentManager = new ConsentManager(this, false);
            consentManager.requestConsentInfo();
            MobileAds.initialize(this, this.getString(R.string.ad_mob_id));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so swingAnimation is already assigned when this
        // runs.
        swingAnimation.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        startSwingAnimation();
    }

    /**
     * A fresh animation is loaded on every resume. All three buttons share it and so swing in
     * step, and REVERSE makes each repeat play backwards.
     */
    private void startSwingAnimation() {
        swingAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
        swingAnimation.setRepeatMode(Animation.REVERSE);
        startButton.startAnimation(swingAnimation);
        rankingButton.startAnimation(swingAnimation);
        aboutButton.startAnimation(swingAnimation);
    }

    public void openGameType() {
        startActivity(new Intent(this, GameTypeActivity.class));
    }

    public void openRanking() {
        startActivity(new Intent(this, RankingActivity.class));
    }

    /**
     * One params object is shared by all three buttons: width and height are the dp-converted
     * dimension doubled, with a 50 pixel gap below each button.
     */
    public void sizeButtons() {
        int buttonSize = (int) AnswerView.pixelsToDp(getResources().getDimension(R.dimen.start_buttons_size), this) * 2;
        LinearLayout.LayoutParams startButtonParams = new LinearLayout.LayoutParams(
                buttonSize, buttonSize);
        startButtonParams.bottomMargin = 50;

        startButton.setLayoutParams(startButtonParams);
        rankingButton.setLayoutParams(startButtonParams);
        aboutButton.setLayoutParams(startButtonParams);
    }
}
