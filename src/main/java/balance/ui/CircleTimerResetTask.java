package balance.ui;

class CircleTimerResetTask implements Runnable
{
	final CircleTimerView view;

	CircleTimerResetTask(CircleTimerView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		// Skips the reset when cancelAnimation has already cleared the animator and the progress.
		if (view.animator != null)
		{
			view.animator = null;
			view.setProgress(0f);
		}
	}
}
