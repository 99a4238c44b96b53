// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range, its ticks ({@link #mEntries}) and how its grid and labels look. */
public abstract class AxisBase extends ComponentBase {
    /** The tick values, as computed by the axis renderer. */
    public float[] mEntries = new float[0];
    /** Where each tick's label is drawn when labels are centered. */
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;

    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;
    private boolean drawGridLinesBehindData = true;
    private int gridColor = Color.LTGRAY;
    private float gridLineWidth = 1f;
    private ValueFormatter valueFormatter;

    /** The lowest value shown, or NaN when the data decides it. */
    public float getAxisMinimum() {
        return axisMinimum == null ? Float.NaN : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The highest value shown, or NaN when the data decides it. */
    public float getAxisMaximum() {
        return axisMaximum == null ? Float.NaN : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public float getGranularity() {
        return granularity;
    }

    /** The smallest step between ticks, applied while granularity is enabled. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** Whether each label is drawn at its centered entry instead of on its tick. */
    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return drawGridLinesBehindData;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        drawGridLinesBehindData = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** In dp. */
    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
