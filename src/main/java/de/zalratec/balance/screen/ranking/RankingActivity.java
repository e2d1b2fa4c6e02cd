/*
 * Ranking screen that signs the player in to Google Play Games, hosts a MainMenuFragment and opens
 * the achievements and leaderboard screens. onCreate builds the sign-in client and adds the
 * fragment. Each onResume tries a silent sign-in, whose listener leads to onSignedIn or
 * showSignedOut. onSignedIn creates the games clients from the account, enables the menu, loads
 * the display name and, when SyncState is not idle, submits a pending score. The listener classes
 * of this package reach private behaviour through the static notifySignedIn and notifyError
 * methods.
 */
package de.zalratec.balance.screen.ranking;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.Task;

import de.zalratec.balance.R;

public class RankingActivity extends AppCompatActivity

        implements
        MainMenuFragment.MainMenuCallbacks {
    /**
     * The achievements, leaderboards and players clients are null until onSignedIn and are set
     * back to null by showSignedOut. The menu buttons that use them are disabled in between.
     */
    private AchievementsClient achievementsClient;
    private LeaderboardsClient leaderboardsClient;
    private EventsClient eventsClient;
    private PlayersClient playersClient;

    private GoogleSignInClient signInClient;

    /**
     * Negative caughtTargets and pendingLeaderboard mean nothing is waiting to be uploaded.
     */
    private final SyncState syncState = new SyncState();

    MainMenuFragment menuFragment;

    /* Helper methods. */

    private void onSignedIn(GoogleSignInAccount account) {
        achievementsClient = Games.getAchievementsClient(this, account);
        leaderboardsClient = Games.getLeaderboardsClient(this, account);
        eventsClient = Games.getEventsClient(this, account);
        playersClient = Games.getPlayersClient(this, account);

        // Enabling the menu only after the clients are created means the buttons never reach a
        // null client.
        menuFragment.setSignedOut(false);

        // Load the current player to greet them by display name
        playersClient.getCurrentPlayer().addOnCompleteListener(new DisplayNameListener(this));

        // Upload and the uploading toast happen only when some sync work is outstanding.
        if (!syncState.isIdle()) {
            submitPendingScore();
            Toast.makeText(this, getString(R.string.progress_uploading), Toast.LENGTH_LONG).show
                    ();
        }
    }

    // Entry points for the task listeners of this package
    static void notifySignedIn(RankingActivity activity, GoogleSignInAccount account) {
        activity.onSignedIn(account);
    }

    static void notifyError(RankingActivity activity, Exception exception, String message) {
        activity.showError(exception, message);
    }

    /**
     * Shows fallbackErrorMessage in a dialog whose single OK button only dismisses it.
     */
    private void showError(Exception exception, String fallbackErrorMessage) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            apiException.getStatusCode();
        }

        new AlertDialog.Builder(this).setMessage(fallbackErrorMessage).
                setNeutralButton(
                        android.R.string.ok, null)
                .show();
    }

    /*****
     * State and helper methods
     *****/

    private class SyncState {
        boolean signingIn = false;
        boolean signingOut = false;
        boolean loadingRanking = false;
        boolean uploading = false;

        int pendingCount = 0;
        int caughtTargets = -1;
        int pendingLeaderboard = -1;

        /**
         * A state counts as idle when no flag is set, pendingCount is 0 and both score slots are
         * negative. The initial values (false, 0, -1) therefore make a fresh state idle.
         */
        boolean isIdle() {
            return !signingIn && !signingOut &&
                    !loadingRanking && !uploading &&
                    pendingCount == 0 &&
                    caughtTargets < 0 && pendingLeaderboard < 0;
        }
    }

    private boolean isSignedIn() {
        // Reads the last account cached by Google Sign-In, independently of the client fields in
        // this class.
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    /**
     * Returns the menu to its signed-out look. It is called after sign-out, after a failed silent
     * sign-in and after a failed interactive sign-in.
     */
    final void showSignedOut() {
        achievementsClient = null;
        leaderboardsClient = null;
        playersClient = null;

        menuFragment.setSignedOut(true);
        menuFragment.setGreeting(getString(R.string.login_to_compare));
    }

    private void submitPendingScore() {
        if (!isSignedIn()) {
            return;
        }

        // A score of 120 is submitted once and then reset to -1, so a second call sends nothing.
        if (syncState.caughtTargets >= 0) {
            leaderboardsClient.submitScore(
                    getString(R.string.leaderboard_caught_targets),
                    syncState.caughtTargets
            );
            syncState.caughtTargets = -1;
        }
    }

    /*****
     * Sign-in
     *****/

    @Override
    public void onShowAchievements() {
        // Show achievements UI
        Task<Intent> task = achievementsClient.getAchievementsIntent();
        // Reached only through the achievements button, which is enabled only after onSignedIn has
        // set achievementsClient.
        task.addOnSuccessListener(new AchievementsIntentListener(this));
        task.addOnFailureListener(new AchievementsErrorListener(this));
    }

    @Override
    public void onSignOut() {
        signOut();
    }

    @Override
    public void onSignIn() {
        startSignIn();
    }

    @Override
    public void onShowLeaderboards() {
        // Show leaderboards UI
        Task<Intent> task = leaderboardsClient.getAllLeaderboardsIntent();
        // Same pattern as achievements: success opens the returned screen, failure shows the
        // connection error.
        task.addOnSuccessListener(new LeaderboardIntentListener(this));
        task.addOnFailureListener(new LeaderboardErrorListener(this));
    }

    private void signInSilently() {
        // The listener is bound to this activity, so the task library drops it if the activity
        // stops before the task completes.
        signInClient.silentSignIn().addOnCompleteListener(this, new SignInSilentListener(this));
    }

    private void signOut() {
        // Without a cached account there is nothing to sign out, and the menu is left as it is.
        if (!isSignedIn()) {
            return;
        }

        signInClient
                .signOut()
                .addOnCompleteListener(this, new SignOutListener(this));
    }

    private void startSignIn() {
        Intent intent = signInClient.getSignInIntent();
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Other request codes, such as RC_UNUSED, fall through unhandled.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult(ApiException.class) throws on failure instead of returning a result,
                // which sends every failed sign-in to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onSignedIn(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // A missing or empty exception message falls back to the connection error text.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.connection_error_message);
                }

                showSignedOut();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /*****
     * Activity lifecycle
     *****/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ranking);

        // The up arrow is handled in onOptionsItemSelected as a plain back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // commit is asynchronous, so the fragment's views appear later. The menu setters called
        // from sign-in listeners depend on those views being in place.
        menuFragment = new MainMenuFragment();
        menuFragment.setCallbacks(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, menuFragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including returns from the sign-in, achievements and leaderboard
        // screens, so the signed-in state is refreshed each time.
        signInSilently();
    }

    /**
     * Request code for screens whose result this activity does not handle.
     */
    static final int RC_UNUSED = 5001;
    private static final int RC_SIGN_IN = 9001;
}
