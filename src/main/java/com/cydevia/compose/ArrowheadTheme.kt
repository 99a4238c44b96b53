/*
 * Returns the current colors and typography from composition locals; both getters can only be
 * called from composable code.
 */
package com.cydevia.compose

import androidx.compose.runtime.Composable

object ArrowheadTheme {
    val colors: ArrowheadColors @Composable get() = LocalArrowheadColors.current
    val typography: ArrowheadTypography @Composable get() = LocalArrowheadTypography.current
}
