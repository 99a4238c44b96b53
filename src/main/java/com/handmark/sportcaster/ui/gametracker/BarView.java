/*
 * Draws a horizontal bar: a rounded background line across the view, with a rounded foreground
 * line on top whose length is value divided by maxValue. Every constructor calls init to build the
 * paints. setup supplies the color and the ratio, setReversed chooses whether the foreground grows
 * from the left or the right edge, and onDraw reads these fields on each draw. In the dark theme a
 * slightly wider highlight line is drawn under the foreground, so a rim of the theme color shows
 * around it.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * Draws and fills a line of a specific color
 *
 */
public class BarView extends View {
    /**
     * Inset at both ends so the round caps, which reach past each line end by half the stroke
     * width, have room inside the view.
     */
    private static final int linePad = Utils.getDIP(4.0);
    int backgroundBarHeight = Utils.getDIP(4.0);
    int foregroundBarHeight = Utils.getDIP(8.0);
    Paint background;
    Paint foreground;
    Paint foregroundHighlight;
    /**
     * Stays 0 until setup runs, so a bar drawn before then shows only the minimum stub.
     */
    float foregroundWidthRatio = 0.0f;
    int color;
    boolean reversed = false;
    float maxValue;
    float actualValue;


    public BarView(Context context) {
        super(context);
        init();
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public BarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The dark-theme branch must run before the foreground stroke width is set, because it lowers
     * foregroundBarHeight from 8 to 7 while the highlight keeps 8, which leaves the highlight
     * showing around the foreground. Each setLayerType call keeps the view on a software layer,
     * and each later call replaces the paint passed by the earlier one.
     */
    private void init() {
        maxValue = 100.0f;
        actualValue = 0.0f;
        background = new Paint();
        background.setStyle(Paint.Style.FILL_AND_STROKE);
        background.setStrokeWidth(backgroundBarHeight);
        background.setStrokeCap(Paint.Cap.ROUND);
        background.setColor(ThemeHelper.getColor(13));
        setLayerType(View.LAYER_TYPE_SOFTWARE, background);

        if (ThemeHelper.isDarkTheme()) {
            foregroundBarHeight = Utils.getDIP(7.0);
            foregroundHighlight = new Paint();
            foregroundHighlight.setStyle(Paint.Style.FILL_AND_STROKE);
            foregroundHighlight.setStrokeWidth(Utils.getDIP(8.0));
            foregroundHighlight.setStrokeCap(Paint.Cap.ROUND);
            foregroundHighlight.setColor(ThemeHelper.getColor(13));
            setLayerType(View.LAYER_TYPE_SOFTWARE, foregroundHighlight);
        }
        foreground = new Paint();
        foreground.setStyle(Paint.Style.FILL_AND_STROKE);
        foreground.setStrokeWidth(foregroundBarHeight);
        foreground.setStrokeCap(Paint.Cap.ROUND);
        setLayerType(View.LAYER_TYPE_SOFTWARE, foreground);
    }

    public void setReversed(boolean isReversed) {
        reversed = isReversed;
    }

    /**
     * The ratio is value over maxValue, so 30 of 120 gives 0.25. It is not clamped, and nothing
     * here asks for a redraw, so callers set this before the view draws.
     */
    public void setup(int color, float value, float maxValue) {
        this.color = color;
        this.actualValue = value;
        this.maxValue = maxValue;
        foreground.setColor(color);
        foregroundWidthRatio = actualValue / maxValue;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Vertical center of the view; each stroke is centered on this y.
        final int y = getHeight() >> 1;
        final int w = getWidth();

        c.drawLine(linePad, y, w - linePad, y, background);
        // A reversed bar ends at the right inset and starts at w minus the filled width plus the
        // pad, capped one pixel short of the end. With w 200, linePad 8 and ratio 0.5 the line
        // runs from 108 to 192, and at ratio 0 it runs from 191 to 192.
        if (reversed) {
            // The highlight is drawn first so the narrower foreground covers its middle.
            if (foregroundHighlight != null)
                c.drawLine(Math.min(w - linePad - 1, w - (w * foregroundWidthRatio) + linePad),
                           y,
                           w - linePad,
                           y,
                           foregroundHighlight);
            c.drawLine(Math.min(w - linePad - 1, w - (w * foregroundWidthRatio) + linePad),
                       y,
                       w - linePad,
                       y,
                       foreground);
        } else {
            // A forward bar starts at the left inset and ends at w times ratio minus the pad, but
            // never before linePad + 1. With w 200, linePad 8 and ratio 0.5 the end is 92, and at
            // ratio 0 the end is 9, which leaves a short capped stub.
            if (foregroundHighlight != null)
                c.drawLine(linePad,
                           y,
                           Math.max(linePad + 1, (w * foregroundWidthRatio) - linePad),
                           y,
                           foregroundHighlight);
            c.drawLine(linePad,
                       y,
                       Math.max(linePad + 1, (w * foregroundWidthRatio) - linePad),
                       y,
                       foreground);
        }
    }
}
