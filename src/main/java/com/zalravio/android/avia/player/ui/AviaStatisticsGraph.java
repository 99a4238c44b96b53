/*
 * Line graph of up to 20 recent numeric samples, drawn as points joined by arrowed segments, with
 * text labels. Callers push samples through addDataPoint, which drops a sample equal to the newest
 * one, trims the oldest beyond the limit and invalidates the view. onSizeChanged fixes the
 * plotting area inside a 10-pixel border. onDraw rescales the values between their minimum and
 * maximum on every frame and spaces points evenly across the width. DataPoint carries the value,
 * an optional axis value used for time labels between points, and boolean flags that change the
 * label text.
 */
package com.zalravio.android.avia.player.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalravio.android.avia.player.dao.AviaPlayerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AviaStatisticsGraph extends View {
    /**
     * Cap on stored samples; addDataPoint keeps only the newest this many.
     */
    private final int MAX_DATA_POINTS = 20;
    private final float VALUE_SIZE = 20.0f;
    private final float POINT_RADIUS = 5.0f;
    private final float ARROW_HEAD_LENGTH = 20.0f;
    private final float ARROW_HEAD_ANGLE = 20.0f;

    private final List<DataPoint> dataPoints = new ArrayList<>();
    /**
     * Label texts already drawn in the current frame; cleared at the start of each onDraw so a
     * repeated label is printed only at its first point.
     */
    private final List<String> valuesDrawn = new ArrayList<>();
    /**
     * Margin in pixels on every side; graphWidth and graphHeight are the view size minus twice
     * this.
     */
    private final int borderWidth = 10;

    /**
     * Points, segments and arrowheads are blue; value labels are light grey at VALUE_SIZE and
     * centred on their x; time labels between points are green.
     */
    private Paint pointPaint, linePaint, valuePaint, lineDetailPaint;
    /**
     * Separate paint and rectangle used only to measure label text, leaving valuePaint untouched.
     */
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * Both are zero until the first onSizeChanged, so points drawn before layout collapse onto
     * (10, 10).
     */
    private float graphWidth, graphHeight;


    public AviaStatisticsGraph(Context context) {
        super(context);
        init();
    }

    public AviaStatisticsGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AviaStatisticsGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the four drawing paints; every constructor calls this so the paints exist before the
     * first draw.
     */
    private void init() {
        pointPaint = new Paint();
        pointPaint.setColor(Color.BLUE);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setColor(Color.LTGRAY);
        valuePaint.setTextSize(VALUE_SIZE);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        lineDetailPaint = new Paint();
        lineDetailPaint.setColor(Color.GREEN);
        lineDetailPaint.setStyle(Paint.Style.FILL);
        lineDetailPaint.setAntiAlias(true);
    }

    /**
     * Only a match with the newest stored point is rejected, using DataPoint.equals(DataPoint),
     * which compares value and flags but not position or axis value, so the same value with a new
     * axis value is still dropped.
     */
    public void addDataPoint(DataPoint dataPoint) {
        //prevent duplicates
        if (!dataPoints.isEmpty() && dataPoint.equals(dataPoints.get(dataPoints.size()- 1))) {
            return;
        }

        dataPoints.add(dataPoint);
        // If the number of data points exceeds 20, remove the first one
        if (dataPoints.size() > MAX_DATA_POINTS) {
            // Copying and then re-adding the tail keeps the 20 newest points in order; since one
            // point is added per call, at most one is dropped.
            DataPoint[] points = dataPoints.toArray(new DataPoint[0]);

            dataPoints.clear();

            // Keep all but the oldest data point
            dataPoints.addAll(Arrays.asList(points).subList(1, points.length));
        }
        // Redraw the graph
        invalidate();
    }

    /**
     * Example: a 300x200 view gives a 280 by 180 plotting area starting at (10, 10).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set the graph width and height
        graphWidth = w - 2 * borderWidth;
        graphHeight = h - 2 * borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataPoints.isEmpty()) {
            return;
        }
        // Calculate the minimum and maximum data values
        float minValue = Float.MAX_VALUE;
        // Negative MAX_VALUE rather than MIN_VALUE, because Float.MIN_VALUE is the smallest
        // positive float.
        float maxValue = -Float.MAX_VALUE;
        for (DataPoint dataPoint : dataPoints) {
            minValue = Math.min(minValue, dataPoint.getValue());
            maxValue = Math.max(maxValue, dataPoint.getValue());
        }
        // Calculate the vertical scale factor
        float scaleFactor = maxValue > minValue ? graphHeight / (maxValue - minValue) : 0;

        valuesDrawn.clear();

        // Draw the data points and lines
        float prevX = -1;
        // -1 marks that there is no previous point, so the first point draws no segment.
        float prevY = -1;

        // Axis value of the last point that had one above -1; points carrying -1 get no time label
        // and do not reset it.
        long prevAxisValue = -1L;

        for (int i = 0; i < dataPoints.size(); i++) {
            // Example: 5 points with graphWidth 280 step 280/4 = 70 apart; a single point uses a
            // divisor of 1 and sits at the left border. For y, values 10, 30 and 20 with
            // graphHeight 100 give scale 100/20 = 5, so 20 lands at 10 + 100 - 50 = 60; equal
            // values give scale 0 and all sit on the bottom edge.
            DataPoint dataPoint = dataPoints.get(i);
            //fixed amount of x axis
            float x = borderWidth + i * (graphWidth / Math.max(1, dataPoints.size() - 1));
            float y = borderWidth + graphHeight - (dataPoint.getValue() - minValue) * scaleFactor;

            // Draw the point
            canvas.drawCircle(x, y, POINT_RADIUS, pointPaint);

            // Draw the line
            if (prevX > -1 && prevY > -1) {
                canvas.drawLine(prevX, prevY, x, y, linePaint);
                drawArrowhead(canvas, prevX, prevY, x, y, linePaint);
            }

            // The time label is the axis gap divided by 1000 with integer truncation (2500 gives
            // "2s"), placed at the midpoint of the segment into this point, even when points
            // without an axis value lie between the two.
            if (dataPoint.getAxisValue() > -1) {
                if (prevAxisValue > -1) {
                    drawValueAlongLine(
                            canvas,
                            (prevX + x) / 2,
                            (prevY + y) / 2,
                            ((dataPoint.getAxisValue() - prevAxisValue) / 1000L) + "s",
                            lineDetailPaint);
                }
                prevAxisValue = dataPoint.getAxisValue();
            }

            String value = String.valueOf(dataPoint.getValue());

            // A missing flag counts as false; flag 1 false or absent prefixes "L:", so a point
            // with value 4500 and no flags is labelled "L:4500".
            if (dataPoint.isFlag(0)) {
                value += " HDR";
            }

            if (!dataPoint.isFlag(1)) {
                value = "L:" + value;
            }

            if (!valuesDrawn.contains(value)) {
                // Draw the value
                float valueWidth = getTextWidth(value);
                float valueHeight = getTextHeight(value);

                // Labels are centre-aligned: text that would pass the right edge is centred at x -
                // width/2 so it ends at the point, otherwise it is centred at x + width/2 so it
                // starts there; vertically it goes below the point unless that passes graphHeight,
                // then above.
                float valueX = x + valueWidth > graphWidth + borderWidth ? x - valueWidth / 2 : x + valueWidth / 2;
                float valueY = y + valueHeight +  borderWidth > graphHeight ? y - valueHeight : y + valueHeight +  borderWidth;

                canvas.drawText(value, valueX, valueY, valuePaint);
            }

            // Added even when already present; only the contains check reads this list, so repeats
            // do no harm.
            valuesDrawn.add(value);
            prevX = x;
            prevY = y;
        }
    }

    // Helper method to draw the arrowhead
    private void drawArrowhead(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        // Calculate the angle of the line
        float angle = (float) Math.atan2(endY - startY, endX - startX);

        // Calculate the angle of the first side of the arrowhead
        float sideAngle1 = angle - (float) Math.toRadians(ARROW_HEAD_ANGLE);
        // Each side point lies ARROW_HEAD_LENGTH pixels back from the end, ARROW_HEAD_ANGLE
        // degrees off the segment's direction, so the head points toward the newer point.
        float sideX1 = endX - ARROW_HEAD_LENGTH * (float) Math.cos(sideAngle1);
        float sideY1 = endY - ARROW_HEAD_LENGTH * (float) Math.sin(sideAngle1);

        // Calculate the angle of the second side of the arrowhead
        float sideAngle2 = angle + (float) Math.toRadians(ARROW_HEAD_ANGLE);
        float sideX2 = endX - ARROW_HEAD_LENGTH * (float) Math.cos(sideAngle2);
        float sideY2 = endY - ARROW_HEAD_LENGTH * (float) Math.sin(sideAngle2);

        // Draw the arrowhead
        Path arrowPath = new Path();
        // The closed triangle is filled because linePaint uses FILL style.
        arrowPath.moveTo(endX, endY);
        arrowPath.lineTo(sideX1, sideY1);
        arrowPath.lineTo(sideX2, sideY2);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
    }

    // Helper method to draw value along the line
    private void drawValueAlongLine(Canvas canvas, float x, float y, String text, Paint paint) {
        // Draw the text near the given point, offset by 10 pixels
        canvas.drawText(text, x + 10, y - 10, paint);
    }

    /**
     * Measures at size 20, matching VALUE_SIZE, so results fit the labels valuePaint draws; the
     * result is the tight pixel bounds of the glyphs.
     */
    private float getTextWidth(String text) {
        paint.setTextSize(20);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private float getTextHeight(String text) {
        paint.setTextSize(20);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * The flag array reference from the varargs call is stored directly; index 0 adds "HDR" to the
     * label and index 1 false adds "L:".
     */
    public static class DataPoint {
        private final long position;
        private final long value;
        private final long axisValue;

        private final boolean[] flag;

        public DataPoint(AviaPlayerInfo info, long value, long axisValue, boolean... flag) {
            // Position is read from the player info's absolute position at construction time.
            this.position = info.getAbsolutePosition();
            this.value = value;
            this.axisValue = axisValue;
            this.flag = flag;
        }

        /**
         * Overloads rather than overrides equals(Object), so collection methods do not use it;
         * addDataPoint calls it directly.
         */
        public boolean equals(DataPoint point) {
            return this.value == point.value && Arrays.equals(flag, point.flag);
        }

        public long getValue() {
            return value;
        }

        /**
         * Out-of-range indexes return false, so callers may pass fewer flags than the graph
         * checks.
         */
        public boolean isFlag(int index) {
            if (index < flag.length) {
                return flag[index];
            }
            return false;
        }

        public long getPosition() {
            return position;
        }

        public long getAxisValue() {
            return axisValue;
        }
    }
}
