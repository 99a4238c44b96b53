/*
 * Positions a centered tournament bracket: it measures the round headers, winner banner, every
 * matchup card and the third-place label and card, computes a y for each card, and then places
 * everything. Children are taken by fixed offsets: first the column count, then one banner, then
 * allMatchups.size cards, then two third-place children. The composable must emit them in exactly
 * that order, and both third-place children must exist because they are always measured. During
 * placement, each card's bounds go to the tracker, and commitLayoutFrame runs only after every
 * update.
 */
package com.cydevia.bracket.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup

/**
 * Custom [MeasurePolicy] for the centered bracket's outer card.
 *
 * Measured children are ordered as:
 * [roundHeaders][winnerBanner][slot0..n-1][thirdPlaceLabel][thirdPlaceMatchup]
 *
 * First-round cards on each side stack sequentially; each later card is centered between its two
 * source matchups. The final sits at the midpoint of the two semifinals.
 */
internal class CenteredBracketMeasurePolicy(
    private val columnWidthPx: Int,
    // Center column width, already resolved to pixels.
    private val resolvedCenterColWidthPx: Int,
    private val bracket: CenteredBracket,
    private val allMatchups: List<Matchup>,
    private val headerHeightPx: Int,
    private val headerGapPx: Int,
    private val indexById: Map<String, Int>,
    private val density: Density,
    private val centerColStartX: Int,
    private val screenPaddingPx: Int,
    private val fullGapPx: Int,
    private val leftMatchups: List<Matchup>,
    private val tracker: BracketPositionTracker,
) : MeasurePolicy {

    // Default intrinsic measurements.




    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Min width 0 lets a card be narrower than its column so it can be centered later. The
        // height constraints from the parent are kept unchanged.
        val colConstraints = constraints.copy(minWidth = 0, maxWidth = columnWidthPx)
        val centerColConstraints = constraints.copy(minWidth = 0, maxWidth = resolvedCenterColWidthPx)

        // One header per column. For example, 3 left rounds and 3 right rounds give 7 headers, and
        // the center header is at index 3.
        val totalCols = bracket.leftRounds.size + 1 + bracket.rightRounds.size
        val centerColIdx = bracket.leftRounds.size
        val headerPlaceables = measurables.take(totalCols).mapIndexed { i, m ->
            if (i == centerColIdx) m.measure(centerColConstraints) else m.measure(colConstraints)
        }

        val winnerPlaceable = measurables[totalCols].measure(centerColConstraints)

        // The center slot (the final) gets the center column's constraints; all others a side column's.
        val cardStartIdx = totalCols + 1
        // The final is the slot at index leftMatchups.size. This assumes allMatchups lists the
        // left matchups first, then the final, then the right ones; with 7 left matchups, slot 7
        // is the final.
        val matchupPlaceables = measurables.subList(cardStartIdx, cardStartIdx + allMatchups.size)
            .mapIndexed { i, m ->
                if (i == leftMatchups.size) m.measure(centerColConstraints) else m.measure(colConstraints)
            }

        val thirdLabelIdx = cardStartIdx + allMatchups.size
        val thirdLabelPlaceable = measurables[thirdLabelIdx].measure(centerColConstraints)
        val thirdCardPlaceable = measurables[thirdLabelIdx + 1].measure(centerColConstraints)

        // Y positions indexed by allMatchups slot
        val ys = IntArray(allMatchups.size)
        val cardHeights = matchupPlaceables.map { it.height }

        // Left side, keyed by matchup IDs
        var leftNextY = headerHeightPx + headerGapPx
        // Each first-round card starts one fullGapPx below the previous card's bottom. leftNextY
        // ends one gap past the last card and feeds into totalHeight.
        for (m in bracket.leftRounds[0].matchups) {
            val i = indexById[m.id]!!
            ys[i] = leftNextY
            leftNextY += cardHeights[i] + fullGapPx
        }
        // Rounds run in order, so both source cards already have their y. A matchup with null
        // sourceMatchupIds is skipped and stays at y 0.
        for (round in bracket.leftRounds.drop(1)) {
            for (m in round.matchups) {
                val i = indexById[m.id]!!
                val srcIds = m.sourceMatchupIds ?: continue
                val i0 = indexById[srcIds.first]!!; val i1 = indexById[srcIds.second]!!
                val c0 = ys[i0] + cardHeights[i0] / 2; val c1 = ys[i1] + cardHeights[i1] / 2
                // Worked example: sources at y 100 and 300 with height 80 have centers 140 and
                // 340. The midpoint is 240, so a card of height 80 gets y 200. Integer division
                // truncates odd values.
                ys[i] = (c0 + c1) / 2 - cardHeights[i] / 2
            }
        }

        // Right side mirrors left
        var rightNextY = headerHeightPx + headerGapPx
        for (m in bracket.rightRounds[0].matchups) {
            val i = indexById[m.id]!!
            ys[i] = rightNextY
            rightNextY += cardHeights[i] + fullGapPx
        }
        for (round in bracket.rightRounds.drop(1)) {
            for (m in round.matchups) {
                val i = indexById[m.id]!!
                val srcIds = m.sourceMatchupIds ?: continue
                val i0 = indexById[srcIds.first]!!; val i1 = indexById[srcIds.second]!!
                val c0 = ys[i0] + cardHeights[i0] / 2; val c1 = ys[i1] + cardHeights[i1] / 2
                ys[i] = (c0 + c1) / 2 - cardHeights[i] / 2
            }
        }

        // Center final: midpoint of its two source matchup centers
        val finalIdx = indexById[bracket.finalMatchup.id]!!
        // The final must have sources; the !! throws if they are null. The same midpoint rule as
        // the side rounds applies.
        val finalSrcIds = bracket.finalMatchup.sourceMatchupIds!!
        val fi0 = indexById[finalSrcIds.first]!!; val fi1 = indexById[finalSrcIds.second]!!
        val fc0 = ys[fi0] + cardHeights[fi0] / 2; val fc1 = ys[fi1] + cardHeights[fi1] / 2
        val finalY = (fc0 + fc1) / 2 - cardHeights[finalIdx] / 2
        ys[finalIdx] = finalY

        val gap = with(density) { WINNER_BANNER_GAP_TABLET.roundToPx() }
        // The banner sits one gap above the final. This can fall above the header area or go
        // negative, and placement clamps it.
        val winnerY = finalY - winnerPlaceable.height - gap
        val finalGap = with(density) { FINAL_TO_THIRD_PLACE_GAP.roundToPx() }
        val thirdLabelBottomGap = with(density) { THIRD_PLACE_LABEL_BOTTOM_GAP.roundToPx() }
        // Below the final card comes the third-place label, then its card, separated by finalGap
        // and the label's bottom gap.
        val thirdLabelY = finalY + cardHeights[finalIdx] + finalGap
        val thirdCardY = thirdLabelY + thirdLabelPlaceable.height + thirdLabelBottomGap

        val centerColTotalW = resolvedCenterColWidthPx
        val totalWidth = screenPaddingPx + centerColStartX + centerColTotalW + bracket.rightRounds.size * columnWidthPx
        // Height is the lower of the two first-round stacks, extended to the third-place card's
        // bottom plus a gap when that matchup exists.
        val totalHeight = maxOf(
            leftNextY, rightNextY,
            // With a third-place matchup, the card extends below the third-place card plus one gap.
            if (bracket.thirdPlaceMatchup != null) thirdCardY + thirdCardPlaceable.height + fullGapPx else 0
        )

        return layout(totalWidth, totalHeight) {
            headerPlaceables.forEachIndexed { i, p ->
                val x = when {
                    // Left headers sit in column i, centered. Right headers start after the center
                    // column, offset by their distance from the center index.
                    i < centerColIdx -> i * columnWidthPx + (columnWidthPx - p.width) / 2
                    i == centerColIdx -> centerColStartX + (centerColTotalW - p.width) / 2
                    else -> centerColStartX + centerColTotalW + (i - centerColIdx - 1) * columnWidthPx + (columnWidthPx - p.width) / 2
                }
                p.place(x, 0)
            }
            // Keeps the banner below the headers even when the final sits high.
            val wy = winnerY.coerceAtLeast(headerHeightPx + headerGapPx)
            // zIndex 1f draws the banner over overlapping siblings. Its shadow colors are
            // transparent, so the 4dp elevation adds a layer without a visible shadow.
            winnerPlaceable.placeWithLayer(centerColStartX + (centerColTotalW - winnerPlaceable.width) / 2, wy, 1f) {
                shadowElevation = 4.dp.toPx()
                ambientShadowColor = Color.Transparent
                spotShadowColor = Color.Transparent
            }
            matchupPlaceables.forEachIndexed { i, p ->
                val m = allMatchups[i]
                val x = when {
                    // Left cards use roundIndex from the left edge. Right cards mirror it: with 3
                    // right rounds, roundIndex 0 lands in the third column after the center, the
                    // outermost one.
                    i < leftMatchups.size -> m.roundIndex * columnWidthPx + (columnWidthPx - p.width) / 2
                    i == leftMatchups.size -> centerColStartX + (centerColTotalW - p.width) / 2
                    else -> centerColStartX + centerColTotalW + (bracket.rightRounds.size - m.roundIndex - 1) * columnWidthPx + (columnWidthPx - p.width) / 2
                }
                val y = ys[i]
                // Bounds are recorded in this layout's coordinates, using the same x and y that
                // are passed to place.
                tracker.update(m.id, Rect(x.toFloat(), y.toFloat(), (x + p.width).toFloat(), (y + p.height).toFloat()))
                p.place(x, y)
            }
            // Without a third-place matchup, the label and card are measured but never placed.
            if (bracket.thirdPlaceMatchup != null) {
                thirdLabelPlaceable.place(centerColStartX + (centerColTotalW - thirdLabelPlaceable.width) / 2, thirdLabelY)
                val x = centerColStartX + (centerColTotalW - thirdCardPlaceable.width) / 2
                tracker.update(bracket.thirdPlaceMatchup!!.id, Rect(x.toFloat(), thirdCardY.toFloat(), (x + thirdCardPlaceable.width).toFloat(), (thirdCardY + thirdCardPlaceable.height).toFloat()))
                thirdCardPlaceable.place(x, thirdCardY)
            }
            // The version is bumped last so readers keyed on it see the full set of bounds. Each
            // run of this placement block bumps it again.
            tracker.commitLayoutFrame()
        }
    }
}
