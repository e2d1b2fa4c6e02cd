/*
 * Checks the screens reached from the start screen and the game type screen by clicking their
 * buttons and reading the intents they start. It also checks the help dialog of the target game.
 * PremiumTest.nextScreen takes the latest started intent off the queue, so each assertion consumes
 * one.
 */
package de.zalratec.balance.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import balance.game.GamePreferences;
import de.zalratec.balance.R;
import de.zalratec.balance.screen.ranking.RankingActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    GamePreferences settings;

    @Before
    public void preferences() {
        settings = new GamePreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startOpensGameTypeWhichOpensEachGame() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // By the time setup returns, the start button is animated and its layout width is 80.
        assertNotNull(start.startButton.getAnimation());
        assertEquals(80, start.startButton.getLayoutParams().width);

        start.findViewById(R.id.startGame).performClick();
        assertEquals(GameTypeActivity.class.getName(), PremiumTest.nextScreen(start));
        // Nothing else is queued, so the click started exactly one screen.
        assertNull(shadowOf(start).getNextStartedActivity());

        // A separate GameTypeActivity is built here because Robolectric records started intents
        // without launching them.
        GameTypeActivity gameType = Robolectric.buildActivity(GameTypeActivity.class).setup().get();
        gameType.findViewById(R.id.playTarget).performClick();
        assertEquals(PlayActivity.class.getName(), PremiumTest.nextScreen(gameType));
        gameType.findViewById(R.id.playMath).performClick();
        assertEquals(MathPlayActivity.class.getName(), PremiumTest.nextScreen(gameType));
    }

    @Test
    public void startOpensRankingAndAbout() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.ranking).performClick();
        assertEquals(RankingActivity.class.getName(), PremiumTest.nextScreen(start));
        start.findViewById(R.id.about).performClick();
        assertEquals(About.class.getName(), PremiumTest.nextScreen(start));

        About about = Robolectric.buildActivity(About.class).setup().get();
        // innerText gathers the text of the whole view tree, so the about layout must show the
        // developer reason string somewhere.
        assertTrue(shadowOf(about.getWindow().getDecorView()).innerText()
                .contains(about.getString(R.string.indie_developer_reason)));
    }

    @Test
    public void oneBelowAMathLevelStartAlsoOpensRankingWithAToast() {
        // Twenty-four stored answers are one below 25, where START_MEDIUM begins in
        // LevelProgressTest.
        for (int i = 0; i < 24; i++) {
            settings.incrementCorrectMathAnswers();
        }
        Start start = Robolectric.buildActivity(Start.class).setup().get();

        // At this count the start click opens both the game type and the ranking, and shows the
        // comparison toast.
        start.findViewById(R.id.startGame).performClick();

        assertEquals(start.getString(R.string.compare_performance), PremiumTest.toastText());
        // The latest first: the ranking opens over the game type.
        assertEquals(RankingActivity.class.getName(), PremiumTest.nextScreen(start));
        assertEquals(GameTypeActivity.class.getName(), PremiumTest.nextScreen(start));
    }

    @Test
    public void helpDialogOnResumeStoresWhetherHelpStaysOn() {
        ActivityController<PlayActivity> game = Robolectric.buildActivity(PlayActivity.class).setup();
        // Idling runs the pending main-thread work so the help dialog is in place before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment help = (DialogFragment) game.get().getFragmentManager().findFragmentByTag("moveDeviceDialog");
        TextView message = help.getDialog().findViewById(R.id.dialog_message);
        assertEquals(game.get().getString(R.string.balance_ball_on_target), message.getText().toString());
        assertNotNull(help.getDialog().findViewById(R.id.image_phone).getAnimation());

        ((CheckBox) help.getDialog().findViewById(R.id.switchHint)).setChecked(false);
        // Unchecking the hint box before OK is what stores help as off.
        help.getDialog().findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isHelpOn());

        // A pause and resume gives the dialog a second chance to appear; with help off it must not
        // come back.
        game.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.get().getFragmentManager().findFragmentByTag("moveDeviceDialog"));
    }
}
