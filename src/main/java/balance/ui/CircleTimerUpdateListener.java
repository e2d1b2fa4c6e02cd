/*
 * Passes each animated value of the timer's 0-to-1 animator to the view as progress, which redraws
 * the arc.
 */
package balance.ui;

import android.animation.ValueAnimator;

class CircleTimerUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final CircleTimerView view;

	CircleTimerUpdateListener(CircleTimerView view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		view.setProgress(((Float) animation.getAnimatedValue()).floatValue());
	}
}
