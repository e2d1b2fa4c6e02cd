package balance.ui;

import android.animation.ValueAnimator;

class CircleTimerResetTask implements Runnable
{
	final CircleTimerView view;
	final ValueAnimator animator;

	CircleTimerResetTask(CircleTimerView view)
	{
		this.view = view;
		this.animator = view.animator;
	}

	@Override
	public void run()
	{
		// Skips the reset when cancelAnimation has already cleared the animator and the progress,
		// or when a new animation has taken the place of the one that ended.
		if (view.animator != null && view.animator == animator)
		{
			view.animator = null;
			view.setProgress(0f);
		}
	}
}
