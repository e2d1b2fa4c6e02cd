/*
 * Drives RankingActivity under Robolectric through the sign-in stubs. signIn builds the activity,
 * taps the sign-in button, checks that the sign-in screen was started for result 9001 and hands
 * back the chosen result. The tests then read the greeting, the two bars, the leaderboards button
 * and the latest dialog.
 */
package de.zalratec.balance.screen.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import de.zalratec.balance.R;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    /** Signs in through the sign-in screen, which answers with the given result. */
    static RankingActivity signIn(int resultCode, Intent result) {
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ranking.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(ranking).getNextStartedActivityForResult();
        // If the activity uses another request code, this fails before any result is delivered.
        assertEquals(9001, signIn.requestCode);
        // Robolectric passes this back to onActivityResult under the request code of the started
        // intent.
        shadowOf(ranking).receiveResult(signIn.intent, resultCode, result);
        return ranking;
    }

    public static RankingActivity signIn(String name) {
        // The GoogleSignIn stub reads KEY_ACCOUNT_NAME from the result intent: with a name, the
        // sign-in succeeds and the name is stored.
        return signIn(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
    }

    static void assertSignedOut(RankingActivity ranking) {
        assertEquals(ranking.getString(R.string.login_to_compare),
                ((TextView) ranking.findViewById(R.id.text_greeting)).getText().toString());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.sign_in_bar).getVisibility());
        assertEquals(View.GONE, ranking.findViewById(R.id.sign_out_bar).getVisibility());
        assertFalse(ranking.findViewById(R.id.show_leaderboards_button).isEnabled());
    }

    @Test
    public void signedInPlayerIsGreetedAndSeesLeaderboards() {
        RankingActivity ranking = signIn("Ada");

        assertEquals("Ada", ((TextView) ranking.findViewById(R.id.text_greeting)).getText().toString());
        assertEquals(View.GONE, ranking.findViewById(R.id.sign_in_bar).getVisibility());
        ranking.findViewById(R.id.show_leaderboards_button).performClick();
        // Tapping the button must start the leaderboards screen with RC_UNUSED.
        assertEquals(RankingActivity.RC_UNUSED, shadowOf(ranking).getNextStartedActivityForResult().requestCode);

        // The next visit signs in silently.
        RankingActivity again = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // This passes only because the sign-in stub kept "Ada" in its "signin" preferences, so
        // silentSignIn finds the account.
        assertEquals("Ada", ((TextView) again.findViewById(R.id.text_greeting)).getText().toString());
    }

    @Test
    public void failedSignInStaysSignedOutAndSaysSo() {
        // With a null intent, the stub fails the sign-in with status 12501.
        RankingActivity ranking = signIn(Activity.RESULT_CANCELED, null);

        assertSignedOut(ranking);
        assertEquals(ranking.getString(R.string.connection_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void signOutShowsTheSignedOutMenuAndUpGoesBack() {
        RankingActivity ranking = signIn("Ada");

        ranking.findViewById(R.id.sign_out_button).performClick();

        assertSignedOut(ranking);
        // True means the activity handled home, and isFinishing shows that it called finish.
        assertTrue(shadowOf(ranking).clickMenuItem(android.R.id.home));
        assertTrue(ranking.isFinishing());
    }
}
