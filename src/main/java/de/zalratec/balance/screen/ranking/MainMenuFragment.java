/*
 * Menu fragment for the ranking screen, with a greeting line and sign-in, sign-out, achievements
 * and leaderboard buttons. The host supplies callbacks, greeting text and signed-out state. The
 * greeting and state setters store the value and redraw at once through updateViews. Clicks on the
 * four buttons are routed by view id to the matching MainMenuCallbacks method.
 */
package de.zalratec.balance.screen.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.zalratec.balance.R;

public class MainMenuFragment extends Fragment
        implements View.OnClickListener {

    interface MainMenuCallbacks {
        void onShowAchievements();
        void onSignOut();
        void onSignIn();
        void onShowLeaderboards();
    }

    /**
     * Shown until setGreeting is called.
     */
    private String greeting = "Hello, anonymous user (not signed in)";
    private View signInBar;
    private View signOutBar;
    private View achievementsButton;
    private View leaderboardsButton;
    private TextView greetingText;

    /**
     * Must be set before the first click. A click while it is null throws inside onClick, where
     * the exception is caught and logged.
     */
    private MainMenuCallbacks callbacks = null;

    /**
     * Starts true, so on first display the sign-in bar shows and both the achievements and
     * leaderboard buttons are disabled.
     */
    private boolean signedOut = true;

    /**
     * The setters call this at once, so they must not run before onCreateView has found the views.
     */
    private void updateViews() {
        greetingText.setText(greeting);
        // Both buttons need the clients that exist only when signed in, so they are enabled only
        // then.
        achievementsButton.setEnabled(!signedOut);
        leaderboardsButton.setEnabled(!signedOut);
        // The two bars always take opposite states, so exactly one of them is visible.
        signInBar.setVisibility(signedOut ? View.VISIBLE : View.GONE);
        signOutBar.setVisibility(signedOut ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mainmenu, container,
                false /*attachToRoot*/);

        // All four buttons share this fragment as click listener; onClick tells them apart by id.
        int ids[] = {
                R.id.show_achievements_button,
                R.id.show_leaderboards_button,
                R.id.sign_in_button,
                R.id.sign_out_button
        };

        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        achievementsButton = view.findViewById(R.id.show_achievements_button);
        leaderboardsButton = view.findViewById(R.id.show_leaderboards_button);
        greetingText = (TextView) view.findViewById(R.id.text_greeting);
        signInBar = view.findViewById(R.id.sign_in_bar);
        signOutBar = view.findViewById(R.id.sign_out_bar);

        // Brings the new views in line with the current greeting and signed-out fields.
        updateViews();

        return view;
    }

    /* Setters */

    public void setCallbacks(MainMenuCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
        updateViews();
    }

    public void setSignedOut(boolean signedOut) {
        this.signedOut = signedOut;
        updateViews();
    }

    /* Input handling */

    @Override
    public void onClick(View view) {
        // Any exception from a callback is caught and only logged, so a failing click leaves the
        // screen as it was.
        try {
            switch (view.getId()) {
                case R.id.show_achievements_button:
                    callbacks.onShowAchievements();
                    break;

                case R.id.show_leaderboards_button:
                    callbacks.onShowLeaderboards();
                    break;

                case R.id.sign_in_button:
                    callbacks.onSignIn();
                    break;

                case R.id.sign_out_button:
                    callbacks.onSignOut();
                    break;
            }

        } catch (Exception ex) {
            Log.d("balanceDebug", ex.getMessage
                    ());

        }
    }
}
