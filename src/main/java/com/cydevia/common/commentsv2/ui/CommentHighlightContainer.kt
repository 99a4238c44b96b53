/*
 * Wraps comment content in a clipped rounded box that can play a one-shot highlight: a theme color
 * sweeps in from the left, holds, then fades, and the comment id is then passed to the caller. Any
 * change in the trigger signal, target membership or consumed state restarts the sequence, and if
 * the comment is not eligible both animations reset to invisible. A modifier gives a static
 * background in the same color and radius.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import kotlinx.coroutines.delay

/**
 * One full run is visible for 1000 + 1000 + 500 = 2500 ms.
 */
private const val SWEEP_DURATION_MS = 1000
private const val HOLD_DURATION_MS = 1000
private const val FADE_DURATION_MS = 500

@Composable
fun CommentHighlightContainer(
    commentId: String,
    highlightTriggerSignal: Int,
    highlightCommentIds: Set<String>,
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val isTargetComment = commentId in highlightCommentIds
    val isHighlightConsumed = commentId in highlightConsumedIds
    val context = LocalContext.current
    // The color is resolved once per context rather than on every recomposition.
    val highlightBackground = remember(context) {
        Color(ArrowheadThemeUtils.getColor(context, R.attr.surface_status_neutral))
    }
    val shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_12))
    val sweepProgress = remember { Animatable(0f) }
    val highlightAlpha = remember { Animatable(0f) }

    // A key change cancels a run in progress, so the finish callback is skipped for it.
    LaunchedEffect(highlightTriggerSignal, isTargetComment, isHighlightConsumed) {
        // A signal of 0 or less never plays, even for a target that has not been consumed.
        if (highlightTriggerSignal > 0 && isTargetComment && !isHighlightConsumed) {
            // Snapping first makes a restarted run begin again at the left edge at full alpha.
            sweepProgress.snapTo(0f)
            highlightAlpha.snapTo(1f)
            sweepProgress.animateTo(
                1f,
                animationSpec = tween(durationMillis = SWEEP_DURATION_MS)
            )
            delay(HOLD_DURATION_MS.toLong())
            highlightAlpha.animateTo(
                0f,
                animationSpec = tween(durationMillis = FADE_DURATION_MS)
            )
            // Resetting the sweep as well as the alpha lets the early return in drawBehind skip
            // drawing once the highlight is idle.
            sweepProgress.snapTo(0f)
            onHighlightAnimationFinished(commentId)
        } else {
            sweepProgress.snapTo(0f)
            highlightAlpha.snapTo(0f)
        }
    }

    // Reading the values here means each animation frame recomposes and the draw lambda captures
    // fresh values.
    val currentSweep = sweepProgress.value
    val currentHighlightAlpha = highlightAlpha.value
    Box(
        modifier = modifier
            .clip(shape)
            .drawBehind {
                if (currentHighlightAlpha <= 0f && currentSweep <= 0f) return@drawBehind
                // The theme color's own alpha is scaled by the fade, so a theme alpha of 0.8 at
                // fade 0.5 gives 0.4.
                val effectiveAlpha = highlightBackground.alpha * currentHighlightAlpha
                if (currentSweep < 1f) {
                    // Two stops at the same position give a hard edge that moves with the sweep
                    val transitionX = currentSweep.coerceAtLeast(0.001f)
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colorStops = arrayOf(
                                0f to highlightBackground.copy(alpha = effectiveAlpha),
                                transitionX to highlightBackground.copy(alpha = effectiveAlpha),
                                transitionX to Color.Transparent,
                                1f to Color.Transparent
                            )
                        ),
                        size = size
                    )
                } else {
                    // Once the sweep finishes, the hold and the fade fill the whole box.
                    drawRect(highlightBackground.copy(alpha = effectiveAlpha))
                }
            }
    ) {
        content()
    }
}

@Composable
fun Modifier.replyTargetHighlight(
    isReplyTarget: Boolean,
): Modifier {
    val context = LocalContext.current
    val highlightBackground = remember(context) {
        Color(ArrowheadThemeUtils.getColor(context, R.attr.surface_status_neutral))
    }
    val shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_12))
    // No animation is involved here; the background is applied only while the flag is true.
    return if (isReplyTarget) {
        this.background(highlightBackground, shape)
    } else {
        this
    }
}
