/*
 * Draws a timer ring that fills clockwise from the top as a linear ValueAnimator runs from 0 to 1
 * over a given duration. startAnimation sets the colour, cancels any running animation and starts
 * a new animator whose updates reach setProgress. When it ends, resetDelayed posts a task that
 * clears the progress 100 ms later unless a newer animator has replaced it. Drawing happens on an
 * off-screen bitmap made in onSizeChanged: a pie wedge is drawn, its inner oval is erased to leave
 * a ring, and the bitmap is copied onto the view.
 */
package balance.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import de.zalratec.balance.R;

public class CircleTimerView extends View
{
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint arcPaint;
    private Paint clearPaint;
    private RectF outerRect;
    private RectF innerRect;

    private float sweepAngle;

    /**
     * Package-private so the reset task can compare it with the animator it captured; null when no
     * animation is pending.
     */
    ValueAnimator animator;

    public CircleTimerView(Context context)
    {
        this(context, null);
    }

    public CircleTimerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleTimerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Default colour, replaced by the circleColor XML attribute when one is given.
        int circleColor = getResources().getColor(android.R.color.holo_green_light);

        if (attrs != null)
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView);
            if (array != null)
            {
                circleColor = array.getColor(R.styleable.CircleTimerView_circleColor, circleColor);
                array.recycle();
            }
        }

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(circleColor);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR erases the pixels it covers on the bitmap, so the centre becomes transparent
        // instead of being painted over.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    final void setProgress(float progress)
    {
        // Progress 0 to 1 maps to 0 to 360 degrees; 0.25 gives a quarter ring of 90 degrees.
        sweepAngle = progress * 360f;
        invalidate();
    }

    private void updateRects()
    {
        // The ring is 7% of the width thick; a view 200 px wide gets a 14 px ring.
        float strokeWidth = getWidth() * 0.07f;
        outerRect = new RectF(0, 0, getWidth(), getHeight());

        innerRect = new RectF(outerRect.left + strokeWidth, outerRect.top + strokeWidth, outerRect.right - strokeWidth,
                outerRect.bottom - strokeWidth);
        invalidate();
    }

    public void cancelAnimation()
    {
        // Clearing the animator here makes the delayed reset that the cancel triggers skip its
        // work.
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
            animator = null;
            setProgress(0f);
        }
    }

    public void startAnimation(int duration, int circleColor)
    {
        arcPaint.setColor(circleColor);
        cancelAnimation();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new CircleTimerUpdateListener(this));
        animator.addListener(new CircleTimerAnimatorListener(this));
        animator.start();
    }

    public void resetDelayed()
    {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler handler = new Handler();
        handler.postDelayed(new CircleTimerResetTask(this), 100L);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // This is the bitmap's canvas, not the parameter; it is cleared every frame so the old arc
        // does not remain.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (sweepAngle > 0)
        {
            // Angle 270 is the top, because angles run clockwise from the 3 o'clock position;
            // useCenter true draws a filled wedge, not just an arc.
            this.canvas.drawArc(outerRect, 270, sweepAngle, true, arcPaint);
            this.canvas.drawOval(innerRect, clearPaint);
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Keeps the view square by using the width spec for both dimensions
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if (w != oldw || h != oldh)
        {
            // Bitmap.createBitmap throws for a width or height of 0; the bitmap and its canvas are
            // recreated only when the size really changes.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            canvas = new Canvas(bitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The rects depend on the current size, so they are recomputed after every size change.
        updateRects();
    }
}
