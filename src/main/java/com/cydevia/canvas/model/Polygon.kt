package com.cydevia.canvas.model

/**
 * A four-cornered shape given by its corners; drawn as topLeft, topRight, bottomRight, bottomLeft.
 */
data class Polygon(
    val topLeft: FloatingPoint,
    val topRight: FloatingPoint,
    val bottomLeft: FloatingPoint,
    val bottomRight: FloatingPoint
)
