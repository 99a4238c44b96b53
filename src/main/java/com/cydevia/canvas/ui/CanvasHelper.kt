/*
 * Provides Android canvas drawing helpers. One traces a four-cornered Polygon as a closed path,
 * and the other returns a new bitmap that shows the source over a tinted, offset and optionally
 * blurred copy of itself that acts as a shadow. The shadow routine creates RenderScript objects
 * and intermediate bitmaps, and releases them in finally whether or not drawing succeeds.
 */
package com.cydevia.canvas.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.cydevia.canvas.model.Polygon

import kotlin.math.cos
import kotlin.math.sin

object CanvasHelper {

    fun drawPolygon(canvas: Canvas, path: Path, polygon: Polygon, paint: Paint) {
        // Clearing first lets the caller reuse one Path across calls without earlier outlines
        // being drawn again.
        path.reset()
        path.moveTo(polygon.topLeft.x, polygon.topLeft.y)
        path.lineTo(polygon.topRight.x, polygon.topRight.y)
        path.lineTo(polygon.bottomRight.x, polygon.bottomRight.y)
        path.lineTo(polygon.bottomLeft.x, polygon.bottomLeft.y)
        path.lineTo(polygon.topLeft.x, polygon.topLeft.y)
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Returns a new bitmap of the source's size that the caller owns; sourceBitmap is neither
     * changed nor recycled.
     */
    fun drawShadowUnderBitmap(context: Context,
                              sourceBitmap: Bitmap,
                              angleOfShadow: Float = 0f,
                              elevation: Float = 0f,
                              shadowColor: Int = Color.argb(128, 0, 0, 0),
                              blurRadius: Float = 0f
    ): Bitmap {
        val destBitmap = sourceBitmap.run{
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val bitmapBlur = sourceBitmap.run{
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val xAxisVec = elevation * cos(Math.toRadians(angleOfShadow.toDouble())).toFloat()
        // Y is negated because screen y grows downward, so positive angles lift the shadow. With
        // elevation 10 and angle 90, the offset is about (0, -10); with angle 0 it is (10, 0).
        val yAxisVec = -(elevation*  sin(Math.toRadians(angleOfShadow.toDouble())).toFloat())

        val paint = Paint().apply {
            this.isAntiAlias = true
            // SRC_IN paints shadowColor only where the drawn bitmap has alpha, giving a silhouette
            // of the source in that color.
            this.colorFilter = PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN)
        }
        val blurRS = RenderScript.create(context)
        var blurInput: Allocation? = null
        var blurOutput: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            blurInput = Allocation.createFromBitmap(blurRS, sourceBitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT)
            blurOutput = Allocation.createTyped(blurRS, blurInput.type)
            blur = ScriptIntrinsicBlur.create(blurRS, Element.U8_4(blurRS))
            if (blurRadius > 0f) {
                // ScriptIntrinsicBlur accepts radii only in the range (0, 25], so larger values
                // are clamped to 25.
                blur.setRadius(blurRadius.coerceAtMost(25f))
                blur.setInput(blurInput)
                blur.forEach(blurOutput)
                blurOutput.copyTo(bitmapBlur)
            } else {
                // With no blur radius, the shadow is the unblurred source copied straight into
                // bitmapBlur.
                blurInput.copyTo(bitmapBlur)
            }

            Canvas(destBitmap).apply {
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawBitmap(bitmapBlur, xAxisVec, yAxisVec, paint)
                // The source is drawn last, at the origin, so it covers the shadow beneath it.
                drawBitmap(sourceBitmap, 0f, 0f, null)
            }
        } catch (e: Throwable) {
            // On failure the result bitmap is recycled before rethrowing, so no half-drawn bitmap
            // survives.
            destBitmap.recycle()
            throw e
        } finally {
            // Runs on both success and failure, releasing the intermediate bitmap and every
            // RenderScript resource created above.
            bitmapBlur.recycle()
            blurInput?.destroy()
            blurOutput?.destroy()
            blur?.destroy()
            blurRS.destroy()
        }

        return destBitmap
    }
}
