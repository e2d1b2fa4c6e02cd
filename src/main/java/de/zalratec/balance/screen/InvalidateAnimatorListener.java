/*
 * When an animation ends, redraws the stored view and starts the stored ObjectAnimator again. If
 * that animator is the one this listener is attached to, it plays over and over.
 */
package de.zalratec.balance.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class InvalidateAnimatorListener extends AnimatorListenerAdapter {
    final View view;
    final ObjectAnimator animator;
    final MathPlayActivity activity;
    InvalidateAnimatorListener(MathPlayActivity activity, View view, ObjectAnimator animator) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.invalidate();
        this.animator.start();
    }
}
