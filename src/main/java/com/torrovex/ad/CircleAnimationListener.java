/*
 * Drives a ClearAdCircle from a ValueAnimator. Each frame sets the circle's current progress, and
 * the circle's animator is cancelled once a frame lands exactly on targetProgress.
 */
package com.torrovex.ad;

import android.animation.ValueAnimator;

final class CircleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final ClearAdCircle circle;

    CircleAnimationListener(ClearAdCircle clearAdCircle) {
        this.circle = clearAdCircle;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.circle.setCurrentProgress(floatValue);
        if (floatValue == this.circle.targetProgress) {
            this.circle.animator.cancel();
        }
    }
}
