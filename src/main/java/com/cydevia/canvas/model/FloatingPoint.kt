/*
 * Immutable float 2D point; the secondary constructor copies another point's coordinates.
 */
package com.cydevia.canvas.model

data class FloatingPoint(
    val x: Float,
    val y: Float
) {
    constructor(floatingPoint: FloatingPoint) : this(floatingPoint.x, floatingPoint.y)
}
