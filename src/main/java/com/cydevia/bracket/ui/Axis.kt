package com.cydevia.bracket.ui

/**
 * Top-level private, so only code in this file can use it.
 */
private enum class Axis { Horizontal, Vertical }
