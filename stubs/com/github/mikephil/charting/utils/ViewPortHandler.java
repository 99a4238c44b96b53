// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart that the data is drawn in, and the screen density. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float density = 1f;

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }
}
