/*
 * Handles the end of a dynamic animation on the math screen. It hides the animated view, then
 * saves the heights of the star image and the score text into settings, measured from the layout
 * at that moment. The same steps run when the animation was canceled.
 */
package de.zalratec.balance.screen;

import android.support.animation.DynamicAnimation;
import android.view.View;

class MathLayoutListener implements DynamicAnimation.OnAnimationEndListener {
    final View view;
    final MathPlayActivity activity;

    MathLayoutListener(MathPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.view.setVisibility(View.GONE);
        activity.settings.setStarHeight(activity.starImage.getHeight());
        activity.settings.setTextInStarHeight(activity.scoreText.getHeight());
    }
}
