/*
 * Paints a filled dot centred under a line of text, below the line bottom by its radius plus a
 * padding given in dp. It borrows the caller's Paint and restores that Paint's color afterwards.
 */
package com.cydevia.common.calendar.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.cydevia.utils.Utils;

/**
 * Draws a dot below the text to indicate an event
 */
public class EventDotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;
    private final float topPadding;

    public EventDotSpan(float radius, int color, float topPadding) {
        this.radius = radius;
        this.color = color;
        this.topPadding = topPadding;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {

        final int previousColor = paint.getColor();

        // A color of 0 keeps whatever color the paint already has.
        if (color != 0)
            paint.setColor(color);

        canvas.drawCircle((left + right) / 2, bottom + radius + Utils.dpToPx(topPadding), radius, paint);

        // The Paint is shared with the text drawing, so its color must be put back.
        paint.setColor(previousColor);
    }
}
