package de.zalratec.balance.screen;

import a.b.a.r;

import android.view.View;

/**
 * On callback, hides the view and stores the current heights of starImage and scoreText.
 * View.getHeight gives 0 before layout.
 */
class MathLayoutListener implements r.b_2 {
    final View view;
    final MathPlayActivity activity;

    MathLayoutListener(MathPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(r slider, boolean fromUser, float value, float secondaryValue) {
        // The view is hidden before the heights are saved.
        this.view.setVisibility(View.GONE);
        activity.settings.setStarHeight(activity.starImage.getHeight());
        activity.settings.setTextInStarHeight(activity.scoreText.getHeight());
    }
}
