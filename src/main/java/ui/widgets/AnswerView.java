/*
 * Draws one answer as bold centred text on a filled circle, with a different fill colour when
 * locked. The circle radius and the text size both come from the answer_size dimension converted
 * by pixelsToDp, and the text shrinks to 70 percent for MEDIUM and HARD levels. setLevel must be
 * called before the first draw, since onDraw compares the level.
 */
package ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import balance.game.Difficulty;

import de.zalratec.balance.R;

public class AnswerView extends View {

    Context context;
    String answer;
    float size;
    Difficulty level;
    private Paint fillPaint;
    private Paint textPaint;
    boolean correct;
    boolean locked;

    public AnswerView(Context context) {
        super(context);
        setup(context);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Divides by the density scale relative to the 160 dpi baseline; for example, 96 pixels on a
     * 480 dpi screen gives 96 / 3 = 32.
     */
    public static float pixelsToDp(float pixels, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return pixels / ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void updateTextSize() {
        // Smaller text for the longer answers of the harder levels
        if (level.equals(Difficulty.HARD) || level.equals(Difficulty.MEDIUM)) {
            // With size 32 the text becomes 22.4 while the circle keeps radius 32.
            textPaint.setTextSize((float) (size * 0.7));
        }
    }

    private void setup(Context context) {
        this.context = context;

        // The converted value is used directly as the circle radius and the text size in pixels.
        size = AnswerView.pixelsToDp(this.context.getResources().getDimensionPixelSize(R.dimen.answer_size), this.context);

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.background_ic));

        textPaint = new Paint();
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    public boolean getIsCorrectAnswer() {
        return correct;
    }

    @Override
    protected void onDraw(Canvas canvas) {
       // The fill colour is reapplied on every draw, so a change to locked shows on the next
       // redraw.
       if (!locked) {
           fillPaint.setColor(getResources().getColor(R.color.background_ic));
       } else {
           fillPaint.setColor(getResources().getColor(R.color.locked_answer_blue));
       }

        Rect bounds = new Rect();

        updateTextSize();

        // String.valueOf turns a null answer into the text "null" instead of throwing.
        textPaint.getTextBounds(String.valueOf(answer), 0, (String.valueOf(answer)).length(), bounds);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, size, fillPaint);
        // The baseline sits half the text height below the centre so the glyphs appear vertically
        // centred; with height 40 and centre 100 the baseline is at 120.
        canvas.drawText(String.valueOf(answer), getWidth() / 2, getHeight() / 2 + bounds.height() / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnswer(String value) {
        this.answer = value;
        invalidate();
    }

    public void setIsCorrectAnswer(boolean value) {
        this.correct = value;
    }

    public void setLevel(Difficulty level) {
        this.level = level;
    }

}
