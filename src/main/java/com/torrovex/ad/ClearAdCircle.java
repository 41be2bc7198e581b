/*
 * Draws a stroked arc whose sweep in degrees is currentProgress, starting at the top.
 * setTargetProgress runs a one-second ValueAnimator from currentProgress to the target, with this
 * view handed to CircleAnimationListener for its updates. When a run ends, the registered end
 * listener is told.
 */
package com.torrovex.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The boost circle: an arc of currentProgress degrees, animated towards targetProgress.
 */
public final class ClearAdCircle extends View {

    /**
     * Told when the circle's animation ends.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    float targetProgress;

    ValueAnimator animator;

    private float currentProgress;

    private OnAnimationEndListener endListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Four dp in pixels, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Animates from the current value to the target. Cancelling an earlier run also ends it.
     */
    public void setTargetProgress(float target) {
        this.targetProgress = target;
        if (animator != null) {
            animator.cancel();
        }
        // The run starts from whatever currentProgress holds now, not from the previous target.
        animator = ValueAnimator.ofFloat(currentProgress, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new CircleAnimationListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the run ends, so one set after setTargetProgress is
                // still told; with none set the end is ignored.
                if (endListener != null) {
                    endListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void setCurrentProgress(float progress) {
        this.currentProgress = progress;
        invalidate();
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.endListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the line
        // inside the view; e.g. a 100 px view with an 8 px stroke uses the oval from 4 to 96.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at the top (-90 degrees) and runs clockwise.
        canvas.drawArc(oval, -90, currentProgress, false, paint);
    }
}
