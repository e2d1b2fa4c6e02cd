/*
 * Checks the premium paths: the counter bar's link to the premium screen, a refused purchase, the
 * purchase result, the ad consent dialog, and the interstitial after fifteen correct answers. Its
 * two static helpers serve the other screen tests as well: one reads the custom toast's text, the
 * other takes the next started screen.
 */
package de.zalratec.balance.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import balance.game.GamePreferences;
import de.zalratec.balance.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    GamePreferences settings;

    @Before
    public void preferences() {
        settings = new GamePreferences(RuntimeEnvironment.getApplication());
        settings.setHelpOn(false);
    }

    static String toastText() {
        // The toast is read through its custom view's toast_text view rather than through a plain
        // message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // This returns null when nothing was started, so callers can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void counterBarOpensPremiumUnlessPremiumIsOn() {
        PlayActivity game = Robolectric.buildActivity(PlayActivity.class).setup().get();
        ((View) game.counterText.getParent()).performClick();
        assertEquals(PremiumActivation.class.getName(), nextScreen(game));
        // The bar's parent holds two children here, the bar and a banner; with premium on it holds
        // only one.
        assertEquals(2, ((ViewGroup) game.counterText.getParent().getParent()).getChildCount());

        settings.setPremiumActivated(true);
        // A new PlayActivity is built after premium is switched on, so that it starts with the new
        // setting.
        PlayActivity premiumGame = Robolectric.buildActivity(PlayActivity.class).setup().get();
        ((View) premiumGame.counterText.getParent()).performClick();
        assertNull(nextScreen(premiumGame));
        // The bar holds no banner then.
        assertEquals(1, ((ViewGroup) premiumGame.counterText.getParent().getParent()).getChildCount());
    }

    @Test
    public void refusedPurchaseLeavesPremiumOff() {
        // The billing component is bound to a plain Binder, so the screen connects but no purchase
        // can start, and the listener shows the failure message.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), new Binder());
        PremiumActivation premium = Robolectric.buildActivity(PremiumActivation.class).setup().get();
        // Idling delivers the service connection before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        premium.findViewById(R.id.activate_premium_button).performClick();

        assertEquals(premium.getString(R.string.premium_not_activated), toastText());
        assertFalse(settings.isPremiumActivated());
        assertNull(shadowOf(premium).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseResultTurnsPremiumOn() {
        PremiumActivation premium = Robolectric.buildActivity(PremiumActivation.class).setup().get();

        // Calling onActivityResult directly with request 1001 plays back the result that
        // PremiumPurchaseListener asks for, with purchase data naming the premium product.
        premium.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium\"}"));

        assertTrue(settings.isPremiumActivated());
        assertEquals(premium.getString(R.string.premium_activated_message), toastText());
        assertTrue(premium.isFinishing());
    }

    @Test
    public void unreadablePurchaseDataLeavesPremiumOffAndCloseControlCloses() {
        PremiumActivation premium = Robolectric.buildActivity(PremiumActivation.class).setup().get();

        // Purchase data that is not JSON must leave premium off.
        premium.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "unreadable"));

        assertFalse(settings.isPremiumActivated());
        assertEquals(premium.getString(R.string.premium_not_activated), toastText());
        premium.findViewById(R.id.close_button).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void consentFormChoosingAdFreeOpensPremium() {
        // Eleven correct answers with premium off are enough for the start screen to ask for ad
        // consent.
        for (int i = 0; i < 11; i++) {
            settings.incrementCorrectMathAnswers();
        }
        Start start = Robolectric.buildActivity(Start.class).setup().get();

        // The negative button is the ad-free choice, which leads to the premium screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PremiumActivation.class.getName(), nextScreen(start));
    }

    @Test
    public void consentChoiceIsKeptAndPremiumAsksNone() {
        for (int i = 0; i < 11; i++) {
            settings.incrementCorrectMathAnswers();
        }
        settings.setPremiumActivated(true);
        Robolectric.buildActivity(Start.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        settings.setPremiumActivated(false);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // The positive button accepts ads: nothing opens, and the choice is kept, so a later start
        // asks nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(start));

        // Resetting clears the earlier dialog, so the next null proves that no new dialog was
        // shown.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(Start.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closingTheInterstitialAtFifteenCorrectAnswersOpensPremium() {
        // Fourteen stored answers make the steered answer the fifteenth.
        for (int i = 0; i < 14; i++) {
            settings.incrementCorrectMathAnswers();
        }
        GameDriver<MathPlayActivity> game = new GameDriver<>(MathPlayActivity.class);
        game.steerTo(MathPlayActivityTest.answer(game.activity, true), () -> settings.getCorrectMathAnswers() == 15);

        // The premium screen opens only once the interstitial closes, which happens within the
        // following second of frames.
        assertNull(nextScreen(game.activity));
        game.playFor(1000);

        assertEquals(PremiumActivation.class.getName(), nextScreen(game.activity));
    }
}
