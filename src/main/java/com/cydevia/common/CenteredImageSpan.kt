/*
 * Centres a drawable vertically on its text line in two steps: getSize grows the line's font
 * metrics around the font's vertical centre so the line is tall enough for the image, and draw
 * then places the image midway between the line's top and bottom.
 */
package com.cydevia.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text line instead of on its baseline, for APIs that lack
 * ImageSpan.ALIGN_CENTER.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fm?.let {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            // For example, ascent -20 and descent 6 give a height of 26 and a centre of -7, so a
            // 30 px image sets ascent -22 and descent 8.
            val centerY = fontMetrics.ascent + fontHeight / 2
            it.ascent = centerY - bounds.height() / 2
            it.top = it.ascent
            it.descent = centerY + bounds.height() / 2
            it.bottom = it.descent
        }
        // The width is bounds.right, which equals the image width only when its bounds start at
        // zero.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val image = drawable
        canvas.save()
        // For example, top 0, bottom 40 and a 30 px image give an offset of 5.
        val transY = top + (bottom - top - image.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        // Restoring undoes the translate, so later drawing on the same canvas is not shifted.
        canvas.restore()
    }
}
