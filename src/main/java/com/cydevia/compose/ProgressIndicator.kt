package com.cydevia.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default diameter. The stroke width below is a tenth of it.
 */
private val PROGRESS_INDICATOR_SIZE = 40.dp
private val PROGRESS_INDICATOR_STROKE_WIDTH = 4.dp

/**
 * Circular progress indicator using the theme active color.
 *
 * @param modifier Applied to the indicator.
 * @param size Indicator size. Defaults to [PROGRESS_INDICATOR_SIZE].
 * @param strokeWidth Stroke width. Defaults to [PROGRESS_INDICATOR_STROKE_WIDTH].
 */
@Composable
fun ArrowheadProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = PROGRESS_INDICATOR_SIZE,
    strokeWidth: Dp = PROGRESS_INDICATOR_STROKE_WIDTH
) {
    // The caller's modifier comes first, so a size already set there wins over the size parameter.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = ArrowheadTheme.colors.uiElementActive,
        strokeWidth = strokeWidth
    )
}
