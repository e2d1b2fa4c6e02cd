/*
 * Builds a full-screen BalanceLayout game screen with a bottom bar. The bar holds a countdown
 * TextView driven by a GameTimer and, unless premium is active, a banner ad; an interstitial ad is
 * loaded as well. onCreate creates every view, the timer and both ads, so it must run before
 * resetTimer, startTimer or loadBannerAd. onResume and onPause pair the wake lock and sensor start
 * and stop, and both forward to the banner, as onDestroy also does.
 */
package de.zalratec.balance.screen;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import balance.game.AdRequestFactory;
import balance.game.GamePreferences;
import balance.core.ui.GameTimer;
import ui.widgets.BalanceLayout;
import ui.widgets.CustomToast;
import app.ui.dialog.MoveDeviceDialogFragment;
import de.zalratec.balance.R;
import de.zalratec.balance.screen.ranking.RankingActivity;

public class GameActivity extends Activity implements MoveDeviceDialogFragment.MoveDeviceDialogListener {
    /**
     * Created in onCreate and read for the premium and help flags.
     */
    GamePreferences settings;
    private WindowManager windowManager;
    private SensorManager sensorManager;
    private PowerManager powerManager;
    private Display display;
    private PowerManager.WakeLock wakeLock;
    /**
     * Root view of the screen; its sensing runs only between onResume and onPause.
     */
    public BalanceLayout gameLayout;
    /**
     * resetTimer replaces this with a new instance, so read the field each time rather than
     * keeping a reference.
     */
    GameTimer timer;
    /**
     * Every GameTimer instance is given this same view to write the remaining time into.
     */
    TextView counterText;
    CustomToast toast;
    PlayActivity playActivity;
    MathPlayActivity mathPlayActivity;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    /**
     * Timeout in milliseconds (2000 = 2 s). It is used both to construct each GameTimer and as the
     * argument to timer.showTime in resetTimer.
     */
    long timeoutMillis = 2000;

    public void setMathPlayActivity(MathPlayActivity activity) {
        mathPlayActivity = activity;
    }

    public void setPlayActivity(PlayActivity play) {
        this.playActivity = play;
    }

    public MathPlayActivity getMathPlayActivity() {
        return mathPlayActivity;
    }

    public PlayActivity getPlayActivity() {
        return playActivity;
    }

    public Display getDisplay() {
        return display;
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    public void openRanking() {
        Intent intent = new Intent(GameActivity.this, RankingActivity.class);
        startActivity(intent);
    }

    /**
     * Sensing is started in onResume whether or not this dialog is shown, so confirming needs no
     * further step here.
     */
    @Override
    public void onMoveDeviceConfirmed() {
    }

    public void loadBannerAd() {
        // Unlike onCreate, this does not check premium, so the caller decides. DelayedRefreshTask
        // calls it only for users without premium.
        bannerAd.loadAd(AdRequestFactory.createAdRequest());
    }

    public void showInterstitialAd() {
        // Does nothing while the interstitial is not loaded, so it can be called any time after
        // onCreate without waiting for the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void resetTimer() {
        // The old instance is cancelled before it is replaced; the new one writes into the same
        // counterText.
        timer.cancel();
        timer = null;
        timer = new GameTimer(timeoutMillis, counterText, GameActivity.this);
        // Shows the full 2000 ms right away without starting the countdown; startTimer starts it.
        timer.showTime(timeoutMillis);
    }

    public void startTimer() {
        // Acts on whichever instance the field holds now, so after resetTimer it starts the fresh
        // timer.
        timer.startUnlessRunning();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        settings = new GamePreferences(this);
        toast = new CustomToast(this);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held. It is tagged with the
        // class name and only acquired in onResume.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass()
                .getName());

        final RelativeLayout.LayoutParams layoutBar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutBar.addRule(RelativeLayout.CENTER_IN_PARENT);

        final RelativeLayout.LayoutParams layoutPlayBar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Pins the counter bar to the bottom of the game layout.
        layoutPlayBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutPlayBar.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The banner is always created, so loadBannerAd and the lifecycle calls always have an
        // object. It is loaded and added to the layout only when premium is off.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.ad_banner_unit_id));

        if (!settings.isPremiumActivated()) {
            bannerAd.loadAd(AdRequestFactory.createAdRequest());
        }

        // Coloured strip around the counter text; taps on it go to PremiumClickListener.
        final LinearLayout adView = new LinearLayout(this);
        adView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        adView.setOrientation(LinearLayout.HORIZONTAL);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        adView.setOnClickListener(new PremiumClickListener(this));

        counterText = new TextView(this);
        counterText.setTextColor(getResources().getColor(android.R.color.white));
        counterText.setTextSize(25);
        counterText.setGravity(Gravity.CENTER);
        counterText.setPadding(10, 10, 10, 10);

        final LinearLayout counterView = new LinearLayout(this);
        counterView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        counterView.setOrientation(LinearLayout.HORIZONTAL);
        // Replaces the params set just above, so the bar gets its bottom placement inside the game
        // layout.
        counterView.setLayoutParams(layoutPlayBar);
        counterView.setGravity(Gravity.CENTER);
        if (!settings.isPremiumActivated()) {
            // Added before the counter strip, so the banner sits first in the horizontal bar.
            counterView.addView(bannerAd);
        }
        adView.addView(counterText);
        counterView.addView(adView);

        gameLayout = new BalanceLayout(this);
        gameLayout.setBackgroundColor(getResources().getColor(R.color.color_green_blue));
        gameLayout.addView(counterView);

        // First timer for the screen; resetTimer later swaps it for new instances.
        timer = new GameTimer(timeoutMillis, counterText, this);

        setContentView(gameLayout);

        // The interstitial is loaded regardless of premium; DelayedRefreshTask checks premium
        // before showing it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstatial_unit_id));
        interstitialAd.loadAd(AdRequestFactory.createAdRequest());
        interstitialAd.setAdListener(new PremiumAdListener(this));
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
        // Stopping sensing and releasing the wake lock here matches the acquire and start in
        // onResume, so neither outlives the foreground.
        gameLayout.stopSensing();
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
        // While the help setting is on, the dialog appears on every resume, not only the first.
        if (settings.isHelpOn()) {
            MoveDeviceDialogFragment dialog = MoveDeviceDialogFragment.newInstance();
            dialog.show(getFragmentManager(), "moveDeviceDialog");
        }
        wakeLock.acquire();
        gameLayout.startSensing();
    }
}
