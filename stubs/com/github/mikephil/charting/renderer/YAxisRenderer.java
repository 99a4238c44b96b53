// Stand-in for MPAndroidChart (com.github.mikephil.charting), served only by JitPack, which is not
// reachable here. A small working replacement: a line chart that draws its data sets, grid, border
// and axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the left y axis: horizontal grid lines at the ticks, labels left of the content. */
public class YAxisRenderer extends AxisRenderer {
    private final YAxis yAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        this.yAxis = yAxis;
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        if (!yAxis.isEnabled()) {
            return;
        }
        prepareGridPaint();
        RectF content = mViewPortHandler.getContentRect();
        int count = Math.min(yAxis.mEntryCount, yAxis.mEntries.length);
        for (int i = 0; i < count; i++) {
            float y = mTrans.pixelY(yAxis.mEntries[i]);
            if (y >= content.top - 1f && y <= content.bottom + 1f) {
                canvas.drawLine(content.left, y, content.right, y, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!yAxis.isEnabled()) {
            return;
        }
        prepareLabelPaint(Paint.Align.RIGHT);
        RectF content = mViewPortHandler.getContentRect();
        float x = content.left - 4f * mViewPortHandler.getDensity();
        int count = Math.min(yAxis.mEntryCount, yAxis.mEntries.length);
        for (int i = 0; i < count; i++) {
            float y = mTrans.pixelY(labelValue(i));
            if (y >= content.top - 1f && y <= content.bottom + 1f) {
                canvas.drawText(label(i), x, y + mLabelHeight / 2f, mAxisLabelPaint);
            }
        }
    }
}
