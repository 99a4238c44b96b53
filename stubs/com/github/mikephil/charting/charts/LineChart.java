// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each data set as a line over an x axis and a left y axis. The description, the legend and
 * the right axis are not drawn.
 */
public class LineChart extends View {
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxis mXAxis = new XAxis();
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final YAxisRenderer axisLeftRenderer = new YAxisRenderer(mViewPortHandler, axisLeft, mLeftAxisTransformer);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private LineData data;
    private boolean touchEnabled = true;
    private boolean drawBorders;
    private float borderWidth = 1f;
    private float phaseX = 1f;
    private ValueAnimator animator;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Recomputes the ranges after the data changed, and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The chart reacts to no gestures either way. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Draws the lines in from the left over the given time. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn in this stub, unlike MPAndroidChart, which draws its
        // no-data text in the middle of the chart.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        mViewPortHandler.setDensity(density);

        float xMin = orElse(mXAxis.getAxisMinimum(), data.getXMin());
        float xMax = orElse(mXAxis.getAxisMaximum(), data.getXMax());
        float yMin = orElse(axisLeft.getAxisMinimum(), data.getYMin());
        float yMax = orElse(axisLeft.getAxisMaximum(), data.getYMax());
        // A flat range is widened only upward here. If every y value is 5, the range becomes 5 to
        // 6 and the line lies on the bottom edge. MPAndroidChart widens an empty range both ways,
        // to 4 to 6.
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        mXAxisRenderer.computeAxis(xMin, xMax);
        axisLeftRenderer.computeAxis(yMin, yMax);

        // The content sits 8 dp inside the padding and labels. MPAndroidChart keeps a minimum
        // offset of 15 dp instead.
        float gap = 8f * density;
        float left = getPaddingLeft() + gap + (axisLeft.isEnabled() ? axisLeftRenderer.getLabelWidth() + gap / 2 : 0f);
        float top = getPaddingTop() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (mXAxis.isEnabled()) {
            float labelSpace = mXAxisRenderer.getLabelHeight() + gap / 2;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelSpace;
            } else {
                top += labelSpace;
            }
        }
        mViewPortHandler.setContent(left, top, right, bottom);
        mLeftAxisTransformer.prepare(xMin, xMax, yMin, yMax);

        if (mXAxis.isDrawGridLinesBehindDataEnabled()) {
            mXAxisRenderer.renderGridLines(canvas);
        }
        if (axisLeft.isDrawGridLinesBehindDataEnabled()) {
            axisLeftRenderer.renderGridLines(canvas);
        }
        drawLines(canvas, density);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled()) {
            mXAxisRenderer.renderGridLines(canvas);
        }
        if (!axisLeft.isDrawGridLinesBehindDataEnabled()) {
            axisLeftRenderer.renderGridLines(canvas);
        }
        if (drawBorders) {
            borderPaint.setStrokeWidth(borderWidth * density);
            canvas.drawRect(mViewPortHandler.getContentRect(), borderPaint);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        axisLeftRenderer.renderAxisLabels(canvas);
    }

    private static float orElse(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }

    private void drawLines(Canvas canvas, float density) {
        RectF content = mViewPortHandler.getContentRect();
        canvas.save();
        // Animation clips the drawn pixels at the phase's share of the content width, rather than
        // drawing fewer entries as MPAndroidChart does. For example, phase 0.5 with content from
        // 40 to 440 clips at 240.
        canvas.clipRect(0f, 0f, content.left + content.width() * phaseX, getHeight());
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            path.reset();
            float previousX = mLeftAxisTransformer.pixelX(entries.get(0).getX());
            float previousY = mLeftAxisTransformer.pixelY(entries.get(0).getY());
            path.moveTo(previousX, previousY);
            for (int i = 1; i < entries.size(); i++) {
                float x = mLeftAxisTransformer.pixelX(entries.get(i).getX());
                float y = mLeftAxisTransformer.pixelY(entries.get(i).getY());
                // Only horizontal Bezier sets are curved here. Stepped and cubic Bezier sets are
                // drawn as straight segments, unlike in MPAndroidChart.
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float middleX = (previousX + x) / 2f;
                    path.cubicTo(middleX, previousY, middleX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                previousX = x;
                previousY = y;
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            linePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
    }
}
