/*
 * Holds a point with its radius and paint, plus an optional bitmap, bitmap paint and rectangle for
 * a missed shot.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.shots

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect

class DrawPoint (
    val point: Pair<Float,Float>,
    val radius: Float,
    val paint: Paint,
    val missedShotBitmap: Bitmap? = null,
    val missedShotBitmapPaint: Paint? = null,
    val missedShotBitmapRect: Rect? = null
)
