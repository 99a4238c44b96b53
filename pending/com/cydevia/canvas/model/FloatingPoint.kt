package com.cydevia.canvas.model

data class FloatingPoint(
    val X: Float,
    val Y: Float
) {
    /**
     * Copies both coordinates into a new instance that is equal to the source.
     */
    constructor(floatingPoint: FloatingPoint) : this(floatingPoint.X, floatingPoint.Y)
}
