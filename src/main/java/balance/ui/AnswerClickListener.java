/*
 * Shows a long toast with the balance_ball_on_target string on each tap of an AnswerView, without
 * changing the view's selection.
 */
package balance.ui;

import android.view.View;
import android.widget.Toast;

import app.strings.StringResources;

class AnswerClickListener implements View.OnClickListener
{
	final AnswerView view;

	AnswerClickListener(AnswerView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		Toast toasty = Toast.makeText(
				view.getContext(),
				view.getResources().getString(
						StringResources.balance_ball_on_target), Toast.LENGTH_LONG);
		toasty.show();
	}
}
