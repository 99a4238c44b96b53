// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into label text. */
public abstract class ValueFormatter {
    /** Whole values without decimals, others with up to two. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100f) / 100f);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
