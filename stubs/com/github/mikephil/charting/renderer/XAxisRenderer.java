// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis: vertical grid lines at the ticks, labels above or below the content. */
public class XAxisRenderer extends AxisRenderer {
    private final XAxis xAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        this.xAxis = xAxis;
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        prepareGridPaint();
        RectF content = mViewPortHandler.getContentRect();
        int count = Math.min(xAxis.mEntryCount, xAxis.mEntries.length);
        for (int i = 0; i < count; i++) {
            float x = mTrans.pixelX(xAxis.mEntries[i]);
            if (x >= content.left && x <= content.right) {
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        prepareLabelPaint(Paint.Align.CENTER);
        RectF content = mViewPortHandler.getContentRect();
        float gap = 4f * mViewPortHandler.getDensity();
        float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + gap + mLabelHeight : content.top - gap;
        int count = Math.min(xAxis.mEntryCount, xAxis.mEntries.length);
        for (int i = 0; i < count; i++) {
            float x = mTrans.pixelX(labelValue(i));
            if (x >= content.left - 1f && x <= content.right + 1f) {
                canvas.drawText(label(i), x, baseline, mAxisLabelPaint);
            }
        }
    }
}
