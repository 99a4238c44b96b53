package com.cydevia.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text twice: first stroked in [strokeColor] with [strokeWidth], then filled in
 * [fillColor] on top, giving outlined text. [skewFactor] is added to the paint's text skew
 * while drawing (0 leaves it unchanged).
 */
class OutlineTextSpan(
    private val strokeColor: Int,
    private val fillColor: Int,
    private val strokeWidth: Float,
    private val skewFactor: Float = 0f,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return (paint.measureText(text, start, end) + strokeWidth).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        if (text == null) return
        val originalStyle = paint.style
        val originalColor = paint.color
        val originalStrokeWidth = paint.strokeWidth
        val originalSkew = paint.textSkewX
        paint.textSkewX = originalSkew + skewFactor
        val textX = x + strokeWidth / 2

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        canvas.drawText(text, start, end, textX, y.toFloat(), paint)

        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawText(text, start, end, textX, y.toFloat(), paint)

        paint.style = originalStyle
        paint.color = originalColor
        paint.strokeWidth = originalStrokeWidth
        paint.textSkewX = originalSkew
    }
}
