package com.cydevia.common.recyclerview

/**
 * View alpha runs from 0 to 1, so 1.0 is fully opaque.
 */
private const val ALPHA_FULL = 1.0f
