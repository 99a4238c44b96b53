// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Computes an axis's ticks and draws its grid lines and labels. */
public abstract class AxisRenderer {
    private static final float LABEL_TEXT_SIZE_DP = 10f;

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mLabelWidth;
    protected float mLabelHeight;

    protected AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /** Computes the ticks for the range min..max and the size of their labels. */
    public void computeAxis(float min, float max) {
        computeAxisValues(min, max);
        computeSize();
    }

    /**
     * Ticks at multiples of a round step (1, 2 or 5 times a power of ten) that gives about
     * labelCount steps over the range, never closer than the granularity when it is enabled.
     * Centered labels sit half a step after their tick.
     */
    protected void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        int count = mAxis.getLabelCount();
        if (count <= 0 || range == 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double step = roundStep(range / count);
        if (mAxis.isGranularityEnabled() && step < mAxis.getGranularity()) {
            step = mAxis.getGranularity();
        }
        double first = Math.ceil(Math.min(min, max) / step) * step;
        double last = Math.floor(Math.max(min, max) / step) * step;
        int n = Math.max(0, (int) Math.round((last - first) / step) + 1);
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        mAxis.mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = (float) (first + i * step);
            mAxis.mCenteredEntries[i] = (float) (first + i * step + step / 2);
        }
    }

    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** Measures the widest and tallest label. */
    protected void computeSize() {
        mAxisLabelPaint.setTextSize(LABEL_TEXT_SIZE_DP * mViewPortHandler.getDensity());
        Rect bounds = new Rect();
        mLabelWidth = 0f;
        mLabelHeight = 0f;
        int count = Math.min(mAxis.mEntryCount, mAxis.mEntries.length);
        for (int i = 0; i < count; i++) {
            String label = label(i);
            mAxisLabelPaint.getTextBounds(label, 0, label.length(), bounds);
            mLabelWidth = Math.max(mLabelWidth, mAxisLabelPaint.measureText(label));
            mLabelHeight = Math.max(mLabelHeight, bounds.height());
        }
    }

    protected String label(int index) {
        String label = mAxis.getValueFormatter().getAxisLabel(mAxis.mEntries[index], mAxis);
        return label == null ? "" : label;
    }

    /** The x (or y) at which tick i's label is drawn. */
    protected float labelValue(int index) {
        if (mAxis.isCenterAxisLabelsEnabled() && index < mAxis.mCenteredEntries.length) {
            return mAxis.mCenteredEntries[index];
        }
        return mAxis.mEntries[index];
    }

    public float getLabelWidth() {
        return mLabelWidth;
    }

    public float getLabelHeight() {
        return mLabelHeight;
    }

    protected void prepareGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth() * mViewPortHandler.getDensity());
    }

    protected void prepareLabelPaint(Paint.Align align) {
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(align);
    }

    public abstract void renderGridLines(Canvas canvas);

    public abstract void renderAxisLabels(Canvas canvas);
}
