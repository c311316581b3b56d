/*
 * Draws a pale full-width track and, over it, a fill whose width follows value's position between
 * min and max. Each setter stores its field and invalidates the view, so the next onDraw picks up
 * the change.
 */
package com.soltetix.messenger.g10n;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A rounded horizontal bar filled from min to value out of max, in progressColor. */
public class ProgressBar extends View {
    public int min;
    public int max = 100;
    public float value;
    public int progressColor = 0xff3d8af7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // The fraction is clamped to 0..1. With min 0, max 200 and value 50 it is 0.25; if max is
        // not above min, the fill is empty.
        float fraction = max > min ? Math.max(0f, Math.min(1f, (value - min) / (max - min))) : 0f;
        paint.setColor(progressColor);
        // setColor resets the alpha, so alpha is set after it: a track at 64, then the fill at
        // 255.
        paint.setAlpha(64);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setAlpha(255);
        canvas.drawRoundRect(0, 0, getWidth() * fraction, getHeight(), radius, radius, paint);
    }
}
