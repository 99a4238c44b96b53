package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.ScrollIndicatorState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Paints a thin, rounded scroll indicator along the end edge of a vertically scrolling pane.
 *
 * Nothing is drawn when [state] is null or when the content fits the viewport: a
 * scrollbar promising nothing you can scroll away from is noise.
 */
fun Modifier.verticalScrollIndicator(
    state: ScrollIndicatorState?,
    color: Color,
): Modifier = if (state == null) this else verticalScrollIndicator(
    scrollOffset = { state.scrollOffset },
    contentSize = { state.contentSize },
    viewportSize = { state.viewportSize },
    color = color,
)

/**
 * Lambda form so callers can feed the same geometry from any scroll source. The lambdas are
 * read inside the draw phase, so a scroll repaints without recomposing.
 */
fun Modifier.verticalScrollIndicator(
    scrollOffset: () -> Int,
    contentSize: () -> Int,
    viewportSize: () -> Int,
    color: Color,
): Modifier = drawWithContent {
    // Content is drawn first so the bar paints over it.
    drawContent()

    val viewport = viewportSize()
    val content = contentSize()
    // Returning here when content ≤ viewport also guarantees travel > 0 below, so the fraction
    // never divides by zero.
    if (viewport <= 0 || content <= viewport) return@drawWithContent

    val inset = 4.dp.toPx()
    val trackHeight = size.height - inset * 2
    // A pane no taller than the two 4dp insets has no track to draw in.
    if (trackHeight <= 0f) return@drawWithContent

    // For example, a 400px track with viewport 1000 and content 5000 gives an 80px thumb. The 24dp
    // floor is capped at trackHeight so coerceIn never gets a minimum above its maximum.
    val barWidth = 2.dp.toPx()
    // Floor the thumb so a long panel cannot shrink it to a dot.
    val barHeight = (trackHeight * viewport / content).coerceIn(24.dp.toPx().coerceAtMost(trackHeight), trackHeight)
    val travel = content - viewport
    // Clamping the offset keeps the fraction within 0..1, so the thumb stays inside the track.
    val fraction = scrollOffset().coerceIn(0, travel).toFloat() / travel

    // Under RTL the end edge is the left side, hence x = 0.
    drawRoundRect(
        color = color,
        topLeft = Offset(
            x = if (layoutDirection == LayoutDirection.Ltr) size.width - barWidth else 0f,
            y = inset + (trackHeight - barHeight) * fraction,
        ),
        size = Size(barWidth, barHeight),
        cornerRadius = CornerRadius(barWidth / 2),
    )
}
