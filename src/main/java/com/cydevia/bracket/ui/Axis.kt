package com.cydevia.bracket.ui

/**
 * Drag axis shared by the bracket gesture handlers of this package.
 */
internal enum class Axis { Horizontal, Vertical }
