/*
 * Draws the lines that join each bracket matchup to the two matchups feeding it, on a Compose
 * Canvas, using on-screen bounds looked up by matchup id in a BracketPositionTracker.
 * ConnectorCanvas handles a one-directional bracket and CenteredConnectorCanvas handles a
 * two-sided bracket whose halves meet at a central final. Both walk rounds after index 0, dim each
 * round's lines by a fade value for its source round, and hand each matchup's bounds to the
 * elbow-drawing helpers. One remembered Path is shared by every connector and must be reset before
 * each one is built.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

import com.cydevia.bracket.model.BracketRound
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.compose.ArrowheadTheme

/**
 * Canvas that draws bracket connector lines using measured Compose layout
 * coordinates from [BracketPositionTracker].
 *
 * Lines fade out based on [scrollStateX] scroll progress for rounds that have
 * scrolled past the viewport edge, using the shared [BracketUIConstants.calculateFadeProgress].
 */
@Composable
fun ConnectorCanvas(
    rounds: List<BracketRound>,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    modifier: Modifier = Modifier,
    lineColor: Color = ArrowheadTheme.colors.border,
    lineWidthDp: Dp = 2.dp,
) {
    val density = LocalDensity.current
    // Read tracker.version to ensure recomposition when layout coordinates arrive/change
    @Suppress("UNUSED_VARIABLE")
    val v = tracker.version
    val colW = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    val strokeWidthPx = with(density) { lineWidthDp.toPx() }

    // Butt caps end each line exactly at a matchup's edge instead of overrunning it, and round
    // joins smooth the straight-to-curve joints.
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Butt, join = StrokeJoin.Round)
    // Remembered so recompositions reuse one Path object; because drawPath renders everything in
    // the path, every caller resets it before building the next connector.
    val path = remember { Path() }
    Canvas(modifier = modifier) {
        // Reading the scroll value inside the draw lambda ties redraws to scrolling, so fading
        // follows the scroll without recomposing this function.
        val scrollX = scrollStateX.value

        for (round in rounds) {
            if (round.roundIndex == 0) continue // R1 has no incoming lines

            val sourceRoundIndex = round.roundIndex - 1
            // Fading is keyed to the source round, the column the lines leave from, not to the
            // round being drawn.
            val fadeProgress = BracketUIConstants.calculateFadeProgress(scrollX, colW, sourceRoundIndex)
            // A fully faded round is skipped, so no zero-alpha paths are drawn.
            if (fadeProgress >= 1f) continue

            val alpha = 1f - fadeProgress // 1 = fully visible, 0 = fully faded
            // Scales the colour's own alpha instead of replacing it; for example, a base alpha of
            // 0.8 with fadeProgress 0.25 gives 0.8 × 0.75 = 0.6.
            val fadedColor = lineColor.copy(alpha = lineColor.alpha * alpha)

            for (matchup in round.matchups) {
                // Matchups with no source pair get no incoming lines.
                val srcIds = matchup.sourceMatchupIds ?: continue
                val (srcAId, srcBId) = srcIds

                // If any of the three bounds is not yet recorded, this connector is skipped; a
                // later tracker.version change recomposes and it is drawn then.
                val destBounds = tracker.get(matchup.id) ?: continue
                val srcABounds = tracker.get(srcAId) ?: continue
                val srcBBounds = tracker.get(srcBId) ?: continue

                path.reset()
                drawBracketConnectorRounded(srcABounds, srcBBounds, destBounds, path, fadedColor, stroke)
            }
        }
    }
}

/**
 * Canvas that draws connector lines for the centered bracket.
 *
 * Left side draws normally (left-to-right). Right side draws mirrored.
 * Center section: left final goes right, right final goes left.
 * Lines fade out as their source round scrolls off-screen, except for the
 * innermost round of each half.
 */
@Composable
fun CenteredConnectorCanvas(
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    modifier: Modifier = Modifier,
    scroll: ScrollContext = ScrollContext.None,
    lineColor: Color = ArrowheadTheme.colors.border,
    lineWidthDp: Dp = 2.dp,
) {
    val density = LocalDensity.current
    // Reading the version here also makes tracker updates recompose this canvas, although the
    // value itself goes unused.
    @Suppress("UNUSED_VARIABLE")
    val v = tracker.version
    val strokeWidthPx = with(density) { lineWidthDp.toPx() }
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Butt, join = StrokeJoin.Round)
    val path = remember { Path() }

    Canvas(modifier = modifier) {
        // Left side: normal direction (source right edge → dest left edge)
        drawHalfConnectors(
            rounds = bracket.leftRounds,
            innermostRound = bracket.leftRounds.last(),
            scroll = scroll,
            lineColor = lineColor,
            stroke = stroke,
            mirrored = false,
            tracker = tracker,
            path = path
        )

        // Right side: mirrored (source left edge → dest right edge)
        drawHalfConnectors(
            rounds = bracket.rightRounds,
            innermostRound = bracket.rightRounds.last(),
            scroll = scroll,
            lineColor = lineColor,
            stroke = stroke,
            mirrored = true,
            tracker = tracker,
            path = path
        )

        // Center: connect the two final matchups to the national title
        val centerFinal = bracket.finalMatchup
        // Without a source pair on the central final, only the two halves are drawn.
        if (centerFinal.sourceMatchupIds != null) {
            val (leftFinalId, rightFinalId) = centerFinal.sourceMatchupIds
            // return@Canvas ends the whole draw lambda, but both halves have already been drawn,
            // so a missing bound only drops the centre lines.
            val titleBounds = tracker.get(centerFinal.id) ?: return@Canvas
            val leftFinalBounds = tracker.get(leftFinalId) ?: return@Canvas
            val rightFinalBounds = tracker.get(rightFinalId) ?: return@Canvas

            // Draw from left final's right edge to title's left edge
            path.reset()
            // The centre lines use lineColor unscaled, so they never fade with scrolling.
            drawSingleConnector(leftFinalBounds, titleBounds, path, lineColor, stroke, mirrored = false)
            // Draw from right final's left edge to title's right edge
            path.reset()
            drawSingleConnector(rightFinalBounds, titleBounds, path, lineColor, stroke, mirrored = true)
        }
    }
}

/**
 * Draws one half of a centered bracket. It follows the same round-and-matchup loop as
 * ConnectorCanvas, but takes its fade from the ScrollContext, exempts the innermost round, and
 * passes mirrored through so right-half lines run from a source's left edge to the destination's
 * right edge.
 */
private fun DrawScope.drawHalfConnectors(
    rounds: List<BracketRound>,
    innermostRound: BracketRound,
    scroll: ScrollContext,
    lineColor: Color,
    stroke: Stroke,
    mirrored: Boolean,
    tracker: BracketPositionTracker,
    path: Path
) {
    for (round in rounds) {
        if (round.roundIndex == 0) continue // R1 has no incoming lines

        // The innermost round's incoming lines never fade
        val fadeProgress = if (round == innermostRound) {
            0f
        } else {
            val sourceRoundIndex = round.roundIndex - 1
            // The fade value is computed by the ScrollContext from the source round index; a value
            // of 1 or more skips the round below.
            scroll.fadeProgress(sourceRoundIndex)
        }
        if (fadeProgress >= 1f) continue

        val alpha = 1f - fadeProgress
        val fadedColor = lineColor.copy(alpha = lineColor.alpha * alpha)

        for (matchup in round.matchups) {
            val srcIds = matchup.sourceMatchupIds ?: continue
            val (srcAId, srcBId) = srcIds

            val destBounds = tracker.get(matchup.id) ?: continue
            val srcABounds = tracker.get(srcAId) ?: continue
            val srcBBounds = tracker.get(srcBId) ?: continue

            path.reset()
            drawBracketConnectorRounded(srcABounds, srcBBounds, destBounds, path, fadedColor, stroke, mirrored)
        }
    }
}

/**
 * Draw a single connector line with rounded corners.
 * @param srcBounds Source matchup bounds
 * @param destBounds Destination matchup bounds
 */
private fun DrawScope.drawSingleConnector(
    srcBounds: androidx.compose.ui.geometry.Rect,
    destBounds: androidx.compose.ui.geometry.Rect,
    path: Path,
    color: Color,
    stroke: Stroke,
    mirrored: Boolean,
    cornerRadius: Float = 12f
) {
    // Mirrored lines leave the source's left edge and enter the destination's right edge, so they
    // travel right to left.
    val srcEdgeX = if (mirrored) srcBounds.left else srcBounds.right
    val destEdgeX = if (mirrored) destBounds.right else destBounds.left
    val midX = (srcEdgeX + destEdgeX) / 2f
    // The vertical gap limits how large the elbow curves can be.
    val yDiff = abs(destBounds.center.y - srcBounds.center.y)
    val horizontalDist = abs(destEdgeX - srcEdgeX) / 2f
    // The radius is capped at a third of the half-width and a third of the vertical gap. For
    // example, edges at 100 and 160 give horizontalDist 30 and a limit of 10; a gap of 60 gives
    // 20; the minimum is 10, under the cap of 12, so r = 10. Equal centre heights give r = 0,
    // which leaves a straight step.
    val r = cornerRadius.coerceAtMost(minOf(horizontalDist / 3f, yDiff / 3f).coerceAtLeast(0f))

    path.moveTo(srcEdgeX, srcBounds.center.y)
    // Stops r short of the vertical at midX, on whichever side the line approaches from, so the
    // curve can bend into it.
    path.lineTo(midX + (if (mirrored) r else -r), srcBounds.center.y)
    path.quadraticBezierTo(midX, srcBounds.center.y, midX,
        srcBounds.center.y + if (destBounds.center.y > srcBounds.center.y) r else -r)
    // The vertical run stops r before the destination height, on the side facing the source,
    // leaving room for the second curve.
    path.lineTo(midX, destBounds.center.y + if (srcBounds.center.y > destBounds.center.y) r else -r)
    path.quadraticBezierTo(midX, destBounds.center.y,
        midX + (if (mirrored) -r else r), destBounds.center.y)
    path.lineTo(destEdgeX, destBounds.center.y)
    drawPath(path, color, style = stroke)
}

/**
 * Draws the bracket "fork": two elbows, one from each source, meeting at the destination's centre
 * height and collected into one path drawn by a single drawPath.
 */
private fun DrawScope.drawBracketConnectorRounded(
    srcABounds: androidx.compose.ui.geometry.Rect,
    srcBBounds: androidx.compose.ui.geometry.Rect,
    destBounds: androidx.compose.ui.geometry.Rect,
    path: Path,
    color: Color,
    stroke: Stroke,
    mirrored: Boolean = false,
    cornerRadius: Float = 12f
) {
    // Both elbows start from an x taken only from source A's bounds, so B's line starts at the
    // same x as A's.
    val srcEdgeX = if (mirrored) srcABounds.left else srcABounds.right
    val destEdgeX = if (mirrored) destBounds.right else destBounds.left
    val midX = (srcEdgeX + destEdgeX) / 2f
    val yDiffA = abs(destBounds.center.y - srcABounds.center.y)
    val yDiffB = abs(destBounds.center.y - srcBBounds.center.y)
    val horizontalDist = abs(destEdgeX - srcEdgeX) / 2f
    // Taking the smaller vertical gap gives both elbows the same radius that fits the shorter run;
    // for example, gaps of 50 and 90 with horizontalDist 45 give min(15, 16.7) = 15, which is
    // capped at 12.
    val r = cornerRadius.coerceAtMost(minOf(horizontalDist / 3f, minOf(yDiffA, yDiffB) / 3f).coerceAtLeast(0f))

    path.moveTo(srcEdgeX, srcABounds.center.y)
    path.lineTo(midX + (if (mirrored) r else -r), srcABounds.center.y)
    path.quadraticBezierTo(midX, srcABounds.center.y, midX,
        srcABounds.center.y + if (destBounds.center.y > srcABounds.center.y) r else -r)
    path.lineTo(midX, destBounds.center.y + if (srcABounds.center.y > destBounds.center.y) r else -r)
    path.quadraticBezierTo(midX, destBounds.center.y,
        midX + (if (mirrored) -r else r), destBounds.center.y)
    path.lineTo(destEdgeX, destBounds.center.y)

    // A new moveTo starts a separate subpath, so no stray segment links A's end to B's start; the
    // two elbows overlap along the final horizontal run into the destination.
    path.moveTo(srcEdgeX, srcBBounds.center.y)
    path.lineTo(midX + (if (mirrored) r else -r), srcBBounds.center.y)
    path.quadraticBezierTo(midX, srcBBounds.center.y, midX,
        srcBBounds.center.y + if (destBounds.center.y > srcBBounds.center.y) r else -r)
    path.lineTo(midX, destBounds.center.y + if (srcBBounds.center.y > destBounds.center.y) r else -r)
    path.quadraticBezierTo(midX, destBounds.center.y,
        midX + (if (mirrored) -r else r), destBounds.center.y)
    path.lineTo(destEdgeX, destBounds.center.y)

    drawPath(path, color, style = stroke)
}
