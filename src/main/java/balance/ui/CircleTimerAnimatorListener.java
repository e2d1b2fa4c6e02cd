/*
 * When the timer animation ends, including after a cancel, asks the view to reset its progress
 * after a short delay.
 */
package balance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CircleTimerAnimatorListener extends AnimatorListenerAdapter
{
	final CircleTimerView view;

	CircleTimerAnimatorListener(CircleTimerView view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		view.resetDelayed();
	}
}
