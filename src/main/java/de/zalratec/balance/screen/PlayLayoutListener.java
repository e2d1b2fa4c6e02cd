/*
 * Handles the end of a dynamic animation on the play screen. It hides the view and stores the star
 * and score heights in settings. When the caught-target count equals a milestone, it also shows a
 * long toast and opens the ranking.
 */
package de.zalratec.balance.screen;

import android.support.animation.DynamicAnimation;
import android.view.View;
import android.widget.Toast;

class PlayLayoutListener implements DynamicAnimation.OnAnimationEndListener {
    final View view;
    final PlayActivity activity;

    PlayLayoutListener(PlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.view.setVisibility(View.GONE);
        activity.settings.setStarHeight(activity.starImage.getHeight());
        activity.settings.setTextInStarHeight(activity.scoreText.getHeight());

        // Only exact values count. With 50 caught targets the ranking opens; with 51 nothing
        // happens. A milestone therefore fires only if the animation ends while the count sits on
        // that value.
        if (activity.settings.getCaughtTargets() == 5 || activity.settings.getCaughtTargets() == 50 ||
                activity.settings.getCaughtTargets() == 100 ||
                activity.settings.getCaughtTargets() == 200 ||
                activity.settings.getCaughtTargets() == 250 ||
                activity.settings.getCaughtTargets() == 500 ||
                activity.settings.getCaughtTargets() == 750 ||
                activity.settings.getCaughtTargets() == 1000 ||
                activity.settings.getCaughtTargets() == 10000 ||
                activity.settings.getCaughtTargets() == 50000) {
            activity.toast.show(activity, "You are good. Compare yourself with others in the "
                    + "ranking",
                    Toast
                            .LENGTH_LONG);
            activity.openRanking();
        }
    }
}
