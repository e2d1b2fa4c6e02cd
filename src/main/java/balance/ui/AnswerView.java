/*
 * Draws one answer choice as bold centred text on a filled circle whose colour changes while the
 * view is selected. MathQuestion sets the text, the correct flag and the level, and select and
 * deselect switch the selection state and request a redraw. At MEDIUM and HARD the text shrinks to
 * 70% of the radius.
 */
package balance.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import balance.game.Difficulty;

import de.zalratec.balance.R;

public class AnswerView extends View
{
	private Paint fillPaint;
	private Paint textPaint;

	Context context;

	float radius;

	String answerText = "-";

	boolean selected = false;

	boolean correct = false;

	Difficulty difficulty = Difficulty.START;

	public AnswerView(Context context)
	{
		super(context);
		setup(context);
	}

	/**
	 * Converts pixels to corresponding dp units as per display density.
	 */
	public static float pixelsToDp(float px, Context context)
	{
		// Divides px by densityDpi/160; for example, 96 px at 320 dpi gives 48.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.densityDpi;
		float factor = density / DisplayMetrics.DENSITY_DEFAULT;
		return px / factor;
	}

	private void updateTextSize()
	{
		if (this.difficulty.equals(Difficulty.HARD)
				|| this.difficulty.equals(Difficulty.MEDIUM))
		{
			this.textPaint.setTextSize((float) (this.radius * 0.7));
		}
	}

	private void setup(Context context)
	{
		this.context = context;

		// The radius is the answer_size dimension in pixels converted to dp units; it also serves
		// as the starting text size.
		this.radius = pixelsToDp(
				this.context.getResources().getDimensionPixelSize(R.dimen.answer_size), this.context);

		this.fillPaint = new Paint();
		this.fillPaint.setColor(getResources().getColor(R.color.background_ic));

		this.textPaint = new Paint();
		this.textPaint.setTextSize(this.radius);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint
				.setColor(getResources().getColor(R.color.colorPrimaryDark));
		this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD));
		// Each answer view gets a tap listener that only shows a toast.
		this.setOnClickListener(new AnswerClickListener(this));
	}

	public boolean isAnswerSelected()
	{
		return selected;
	}

	public void select()
	{
		this.selected = true;
		this.invalidate();
	}

	public void deselect()
	{
		this.selected = false;
		this.invalidate();
	}

	public boolean getIsCorrectAnswer()
	{
		return this.correct;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!this.selected)
		{
			fillPaint.setColor(getResources().getColor(
					R.color.background_ic));
		}
		else
		{
			fillPaint.setColor(getResources().getColor(
					R.color.locked_answer_blue));
		}

		// Text size is updated before the bounds are measured, so the bounds match the size
		// actually drawn.
		Rect bounds = new Rect();
		updateTextSize();
		textPaint.getTextBounds(String.valueOf(this.answerText), 0,
				String.valueOf(this.answerText).length(), bounds);
        // The circle's radius is fixed and independent of the view's size, and it is centred in
        // the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
        // The baseline sits half the text height below the centre, which centres the text
        // vertically.
        canvas.drawText(
                String.valueOf(this.answerText),
                getWidth() / 2,
                getHeight() / 2 + bounds.height() / 2, textPaint);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAnswer(String ans)
	{
		this.answerText = ans;
		this.invalidate();
	}
	
	public void setIsCorrectAnswer(boolean isCorrect)
	{
		// No redraw is requested, because the flag does not affect drawing.
		this.correct = isCorrect;
	}

	public void setLevel(Difficulty difficulty)
	{
		// No redraw here; a new text size takes effect on the next onDraw.
		this.difficulty = difficulty;
	}
}
