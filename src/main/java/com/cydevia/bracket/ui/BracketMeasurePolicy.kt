/*
 * Lays out a horizontally scrolling tournament bracket: it measures round headers, matchup cards
 * and three trailing children (winner banner, third-place label, third-place card), then works out
 * each card's vertical position from the current scroll offset. Round zero is stacked top to
 * bottom, and each later round starts centred between its two source cards and blends toward its
 * own stacked layout as its column scrolls in. The final card is pushed below the banner, and the
 * third-place section hangs under the final. While placing, bounds of composed matchups go to the
 * tracker, which is then committed once per layout pass.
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

import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup

/**
 * [androidx.compose.ui.layout.MeasurePolicy] that positions the round headers, matchup cards,
 * winner banner and third-place section of the bracket, reporting matchup bounds to the
 * [BracketPositionTracker].
 */
private class BracketMeasurePolicy(
    private val scroll: ScrollContext,
    private val columnWidthPx: Int,
    private val resolvedFinalColWidthPx: Int,
    private val bracket: Bracket,
    private val allMatchups: List<Matchup>,
    private val headerHeightPx: Int,
    private val headerGapPx: Int,
    private val indexById: Map<String, Int>,
    private val density: Density,
    private val screenPaddingPx: Int,
    private val trailingSpacePx: Int,
    private val pairGroupGapPx: Int,
    private val fullGapPx: Int,
    private val tracker: BracketPositionTracker,
    private val enableFade: Boolean,
    private val composeAll: Boolean,
    private val composedMatchupIds: Set<String>
) : MeasurePolicy {

    /**
     * Expects measurables in a fixed order: one header per round, then one card per entry of
     * allMatchups in the same order, then banner, third-place label and third-place card, so at
     * least rounds + matchups + 3 children. indexById must map every matchup id to its position in
     * allMatchups, because matchupY, matchupHeights and matchupPlaceables all share that index.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read once so every position and fade in this pass uses the same offset.
        val rawScrollPx = scroll.rawScrollPx
        // Min width 0 lets a child be narrower than its column. Final-column children are later
        // centred inside the resolved final width, while other children sit at the column's left
        // edge.
        val colConstraints = constraints.copy(minWidth = 0, maxWidth = columnWidthPx)
        val finalColConstraints = constraints.copy(minWidth = 0, maxWidth = resolvedFinalColWidthPx)
        // The header slice is taken by count, so header order must match round order.
        val roundMeasurables = measurables.take(bracket.rounds.size)
        val matchupMeasurables = measurables.subList(
            bracket.rounds.size,
            bracket.rounds.size + allMatchups.size
        )
        val finalRoundIndex = bracket.rounds.lastIndex
        val roundPlaceables = roundMeasurables.mapIndexed { index, measurable ->
            measurable.measure(
                if (index == finalRoundIndex) finalColConstraints else colConstraints
            )
        }
        // A card's width limit comes from its own roundIndex rather than its list position, so
        // cards in the final round get the final column's width.
        val matchupPlaceables = matchupMeasurables.mapIndexed { index, measurable ->
            if (allMatchups[index].roundIndex == finalRoundIndex) {
                measurable.measure(finalColConstraints)
            } else {
                measurable.measure(colConstraints)
            }
        }
        val fixedMeasurableBaseIndex = bracket.rounds.size + allMatchups.size
        // Only the banner and the third-place card are allowed unbounded height. The label keeps
        // the incoming height limits.
        val winnerBannerHeightConstraints = finalColConstraints.copy(
            minHeight = 0,
            maxHeight = Constraints.Infinity
        )
        val thirdPlaceSubConstraints = colConstraints.copy(
            minHeight = 0,
            maxHeight = Constraints.Infinity
        )
        val winnerBannerPlaceable = measurables[fixedMeasurableBaseIndex]
            .measure(winnerBannerHeightConstraints)
        val thirdPlaceLabelPlaceable = measurables[fixedMeasurableBaseIndex + 1]
            .measure(finalColConstraints)
        val thirdPlaceMatchupPlaceable = measurables[fixedMeasurableBaseIndex + 2]
            .measure(thirdPlaceSubConstraints)

        // Filled round by round. A later round reads the final positions of earlier rounds, so
        // rounds must be processed in ascending order.
        val matchupY = IntArray(allMatchups.size)
        val matchupHeights = IntArray(matchupPlaceables.size) { index ->
            matchupPlaceables[index].height
        }
        // Round zero stacks cards one after another from just below the header. The gap added
        // after the last card has no effect on any position.
        var currentY = headerHeightPx + headerGapPx
        val firstRound = bracket.rounds[0]
        firstRound.matchups.forEachIndexed { matchupIndex, matchup ->
            val globalMatchupIndex = indexById[matchup.id]!!
            matchupY[globalMatchupIndex] = currentY
            val gap = activeGapForRound(
                pairGapPx = pairGroupGapPx,
                fullGapPx = fullGapPx,
                roundIndex = 0,
                matchupIndex = matchupIndex,
                matchupCountInRound = firstRound.matchups.size
            )
            // Example: heights 100 each, header 40 plus gap 10, full gap 20, four cards: Y = 50,
            // 170, then the pair gap is added after index 1, and the chain continues from there.
            currentY += matchupHeights[globalMatchupIndex] + gap
        }

        // Assumes round 0 exists; bracket.rounds[0] above throws on an empty bracket.
        for (roundIndex in 1 until bracket.rounds.size) {
            val round = bracket.rounds[roundIndex]
            val globalMatchupIndices = IntArray(round.matchups.size) { matchupIndex ->
                indexById[round.matchups[matchupIndex].id]!!
            }
            // Centre each matchup between its two source matchups.
            round.matchups.forEach { matchup ->
                val globalMatchupIndex = indexById[matchup.id]!!
                // Cards without sources keep their current matchupY (0 from the array's initial
                // value) as the starting point for the blend below.
                val sourceIds = matchup.sourceMatchupIds ?: return@forEach
                val sourceIndex1 = indexById[sourceIds.first]!!
                val sourceIndex2 = indexById[sourceIds.second]!!
                // Midpoint of the two source centres, shifted up by half this card's height.
                // Example: sources at Y 50 and 170, height 100, give centres 100 and 220; the new
                // card's top is 160 − 50 = 110.
                val center1 = matchupY[sourceIndex1] + matchupHeights[sourceIndex1] / 2
                val center2 = matchupY[sourceIndex2] + matchupHeights[sourceIndex2] / 2
                matchupY[globalMatchupIndex] = (center1 + center2) / 2 -
                    matchupHeights[globalMatchupIndex] / 2
            }

            // Where this round's cards would sit if stacked like round zero, each starting below
            // the header.
            val fullGapLayoutY = IntArray(globalMatchupIndices.size)
            var fullLayoutCurrentY = headerHeightPx + headerGapPx
            for (matchupIndex in globalMatchupIndices.indices) {
                val globalMatchupIndex = globalMatchupIndices[matchupIndex]
                fullGapLayoutY[matchupIndex] = fullLayoutCurrentY
                val gap = activeGapForRound(
                    pairGapPx = pairGroupGapPx,
                    fullGapPx = fullGapPx,
                    roundIndex = round.roundIndex,
                    matchupIndex = matchupIndex,
                    matchupCountInRound = globalMatchupIndices.size
                )
                fullLayoutCurrentY += matchupHeights[globalMatchupIndex] + gap
            }

            // The blend factor for the scroll segment that begins at the previous round's column.
            val roundT = scrollProgressInSegment(
                rawScrollPx = rawScrollPx,
                columnWidthPx = columnWidthPx,
                segmentStartRound = round.roundIndex - 1
            )

            // Blend from the centred positions toward the stacked layout as the column scrolls in.
            globalMatchupIndices.forEachIndexed { index, globalMatchupIndex ->
                val smartY = matchupY[globalMatchupIndex].toFloat()
                val fullGapY = fullGapLayoutY[index].toFloat()
                // Linear blend. Example: centred 300, stacked 100, roundT 0.25 gives 300 + (−200 ×
                // 0.25) = 250. toInt truncates toward zero.
                matchupY[globalMatchupIndex] = (smartY + (fullGapY - smartY) * roundT).toInt()
            }
        }

        val finalRound = bracket.rounds.lastOrNull()
        val finalMatchup = finalRound?.matchups?.firstOrNull()
        if (finalMatchup != null) {
            // A final matchup with a null id ends the pass with an empty zero-size layout, and
            // nothing is placed or reported.
            val finalMatchupId = finalMatchup.id ?: return layout(0, 0) { }
            val finalMatchupIndex = indexById[finalMatchupId]!!
            val bannerGapPx = with(density) { BracketUIConstants.WINNER_BANNER_GAP.roundToPx() }
            // With a single round there is no scroll segment to wait for, so the banner and push
            // are fully applied.
            val segmentProgressForBanner = if (finalRoundIndex == 0) {
                1f
            } else {
                // The segment runs from the previous column's start to the final column's start,
                // adjusted by screen padding and trailing space. Example: column 300, final index
                // 3, padding 16, trailing 40: range 600–916, so a scroll of 758 gives 0.5. The
                // divisor is clamped to at least 1 to avoid dividing by zero.
                val cStart = columnWidthPx * (finalRoundIndex - 1)
                val cEnd = screenPaddingPx +
                    columnWidthPx * finalRoundIndex -
                    trailingSpacePx
                ((rawScrollPx - cStart).toFloat() /
                    (cEnd - cStart).coerceAtLeast(1)).coerceIn(0f, 1f)
            }
            // The banner stays invisible for the first 60% of the segment, then fades in linearly.
            // Example: progress 0.8 gives alpha 0.5.
            val bannerAlpha = ((segmentProgressForBanner - 0.6f) / 0.4f).coerceIn(0f, 1f)
            val bannerTagVisibleY = 0 * 0 + (headerHeightPx + headerGapPx)
            val bannerTopY = bannerTagVisibleY + winnerBannerPlaceable.height
            // The lowest top the final card may have so it clears the banner plus its gap.
            val bannerPushY = bannerTopY + bannerGapPx
            val smartBracketY = matchupY[finalMatchupIndex]
            // The final card only moves down, never up: if it already sits below bannerPushY, the
            // max leaves it unchanged. The push grows with segment progress.
            matchupY[finalMatchupIndex] = (
                smartBracketY +
                    (maxOf(smartBracketY, bannerPushY) - smartBracketY) * segmentProgressForBanner
                ).toInt()

            val p2MatchupHeight = matchupHeights[finalMatchupIndex]
            val gapBetweenPhasesPx = with(density) { FINAL_TO_THIRD_PLACE_GAP.roundToPx() }
            val labelToMatchupGapPx = with(density) { THIRD_PLACE_LABEL_BOTTOM_GAP.roundToPx() }
            // The third-place block follows the final card's adjusted position, so it moves
            // together with the push above.
            val thirdPlaceLabelY = matchupY[finalMatchupIndex] + p2MatchupHeight + gapBetweenPhasesPx
            val thirdPlaceMatchupYToUse = thirdPlaceLabelY +
                thirdPlaceLabelPlaceable.height +
                labelToMatchupGapPx

            val lastColumnX = finalRoundIndex * columnWidthPx
            // Earlier rounds take one column width each, and the final round takes the resolved
            // width plus padding and trailing space. Example: 4 rounds, column 300, final 360,
            // padding 16, trailing 40 gives 1316.
            val totalContentWidth = (bracket.rounds.size - 1) * columnWidthPx +
                resolvedFinalColWidthPx +
                screenPaddingPx +
                trailingSpacePx
            // The stacked height of each round, used to ease the reported content height between
            // neighbouring columns.
            val activeRoundHeights = IntArray(bracket.rounds.size) { roundIndex ->
                activeHeightForRound(
                    bracket = bracket,
                    headerHeightPx = headerHeightPx,
                    headerGapPx = headerGapPx,
                    indexById = indexById,
                    heights = matchupHeights,
                    pairGapPx = pairGroupGapPx,
                    fullGapPx = fullGapPx,
                    roundIndex = roundIndex
                )
            }
            // Example: scroll 450 with column 300 gives 1.5, so the height is halfway between
            // rounds 1 and 2. Both indices are clamped to the last round, so past the end the last
            // round's height is used.
            val currentInterpolatedColumn = rawScrollPx.toFloat() / columnWidthPx
            val leftHeightIndex = currentInterpolatedColumn
                .toInt()
                .coerceIn(0, bracket.rounds.lastIndex)
            val rightHeightIndex = (leftHeightIndex + 1)
                .coerceIn(0, bracket.rounds.lastIndex)
            val interpolatedContentHeight = (
                activeRoundHeights[leftHeightIndex] +
                    (activeRoundHeights[rightHeightIndex] - activeRoundHeights[leftHeightIndex]) *
                    (currentInterpolatedColumn - leftHeightIndex)
                ).toInt()
            // Never shorter than the final card's bottom, or the third-place card's bottom when
            // that section exists.
            val activeContentHeight = maxOf(
                interpolatedContentHeight,
                maxOf(
                    matchupY[finalMatchupIndex] + p2MatchupHeight,
                    if (bracket.thirdPlaceMatchup != null) {
                        thirdPlaceMatchupYToUse + thirdPlaceMatchupPlaceable.height
                    } else {
                        0
                    }
                )
            )

            // Headers sit at y 0. Only the final header is centred horizontally in its column.
            return layout(totalContentWidth, activeContentHeight) {
                roundPlaceables.forEachIndexed { index, placeable ->
                    val columnWidth = if (index == finalRoundIndex) {
                        resolvedFinalColWidthPx
                    } else {
                        columnWidthPx
                    }
                    val columnStartX = index * columnWidthPx
                    val xOffset = columnStartX + if (index == finalRoundIndex) {
                        (columnWidth - placeable.width) / 2
                    } else {
                        0
                    }
                    // The final round's header is never faded. A graphics layer is used only when
                    // alpha is below 1, and a fully opaque header is placed directly.
                    if (index < finalRoundIndex && enableFade) {
                        val fadeProgress = BracketUIConstants.calculateFadeProgress(
                            rawScrollPx = rawScrollPx,
                            columnWidthPx = columnWidthPx,
                            anchorRoundIndex = index
                        )
                        val alphaValue = 1f - fadeProgress
                        if (alphaValue < 1f) {
                            placeable.placeWithLayer(xOffset, 0, 0f) {
                                alpha = alphaValue
                            }
                        } else {
                            placeable.place(xOffset, 0)
                        }
                    } else {
                        placeable.place(xOffset, 0)
                    }
                }

                // Cards are placed at the positions computed above, in allMatchups order.
                matchupPlaceables.forEachIndexed { index, placeable ->
                    val matchup = allMatchups[index]
                    val isFinalMatchup = matchup.roundIndex == finalRoundIndex
                    val columnWidth = if (isFinalMatchup) {
                        resolvedFinalColWidthPx
                    } else {
                        columnWidthPx
                    }
                    val roundColumnX = matchup.roundIndex * columnWidthPx
                    val xOffset = roundColumnX + if (isFinalMatchup) {
                        (columnWidth - placeable.width) / 2
                    } else {
                        0
                    }
                    val yOffset = matchupY[index]
                    // Only composed matchups, or all matchups when composeAll is set, report
                    // bounds, in this layout's coordinates.
                    if (composeAll || matchup.id in composedMatchupIds) {
                        tracker.update(
                            matchup.id,
                            Rect(
                                left = xOffset.toFloat(),
                                top = yOffset.toFloat(),
                                right = (xOffset + placeable.width).toFloat(),
                                bottom = (yOffset + placeable.height).toFloat()
                            )
                        )
                    }
                    // Fully opaque when fading is disabled.
                    val fade = if (enableFade) {
                        // Each card fades using its own round as the anchor, so a whole column
                        // fades together.
                        1f - BracketUIConstants.calculateFadeProgress(
                            rawScrollPx = rawScrollPx,
                            columnWidthPx = columnWidthPx,
                            anchorRoundIndex = matchup.roundIndex
                        )
                    } else {
                        1f
                    }
                    if (fade < 1f) {
                        placeable.placeWithLayer(xOffset, yOffset, 0f) {
                            alpha = fade
                        }
                    } else {
                        placeable.place(xOffset, yOffset)
                    }
                }

                // The banner is centred in the final column at the header's bottom edge. zIndex 1
                // draws it above the cards, which use zIndex 0.
                val winnerBannerX = lastColumnX +
                    (resolvedFinalColWidthPx - winnerBannerPlaceable.width) / 2
                val winnerBannerTagVisibleY = 0 * 0 + (headerHeightPx + headerGapPx)
                winnerBannerPlaceable.placeWithLayer(
                    x = winnerBannerX,
                    y = winnerBannerTagVisibleY,
                    zIndex = 1f
                ) {
                    // Alpha was computed in the measure phase from segment progress.
                    alpha = bannerAlpha
                    shadowElevation = 4.dp.toPx()
                    ambientShadowColor = Color.Transparent
                    spotShadowColor = Color.Transparent
                }

                // The label and third-place card are placed only when the bracket has a
                // third-place matchup, but both were measured regardless.
                if (bracket.thirdPlaceMatchup != null) {
                    val labelX = lastColumnX +
                        (resolvedFinalColWidthPx - thirdPlaceLabelPlaceable.width) / 2
                    thirdPlaceLabelPlaceable.place(labelX, thirdPlaceLabelY)

                    val p3MatchupX = lastColumnX +
                        (resolvedFinalColWidthPx - thirdPlaceMatchupPlaceable.width) / 2
                    // Third-place bounds are always reported, whatever the composed set holds.
                    tracker.update(
                        bracket.thirdPlaceMatchup.id,
                        Rect(
                            left = p3MatchupX.toFloat(),
                            top = thirdPlaceMatchupYToUse.toFloat(),
                            right = (p3MatchupX + thirdPlaceMatchupPlaceable.width).toFloat(),
                            bottom = (thirdPlaceMatchupYToUse + thirdPlaceMatchupPlaceable.height).toFloat()
                        )
                    )

                    // The scroll is shifted so it is relative to the final column's start before
                    // the column-local fade is computed.
                    val p3Fade = 1f - BracketUIConstants.calculateFadeProgressColumnLocal(
                        rawScrollPx = rawScrollPx -
                            bracket.rounds.lastIndex * columnWidthPx,
                        columnWidthPx = columnWidthPx
                    )

                    if (p3Fade < 1f) {
                        thirdPlaceMatchupPlaceable.placeWithLayer(p3MatchupX, thirdPlaceMatchupYToUse, 0f) {
                            alpha = p3Fade
                        }
                    } else {
                        thirdPlaceMatchupPlaceable.place(p3MatchupX, thirdPlaceMatchupYToUse)
                    }
                }

                // Called after every update in this placement block, so the tracker receives one
                // complete set per frame. It is not called on either zero-size return path.
                tracker.commitLayoutFrame()
            }
        }

        // Reached when the last round has no matchups, and gives an empty layout.
        return layout(0, 0) { }
    }

    /**
     * Returns the pair gap after each odd-indexed card except the last, and only in rounds with
     * more than two cards; otherwise it returns the full gap. Example with four cards: after index
     * 0 full, after 1 pair, after 2 full, after 3 full.
     */
    private fun activeGapForRound(
        pairGapPx: Int,
        fullGapPx: Int,
        roundIndex: Int,
        matchupIndex: Int,
        matchupCountInRound: Int
    ): Int {
        return if (matchupCountInRound > 2 && matchupIndex % 2 == 1 && matchupIndex < matchupCountInRound - 1) {
            pairGapPx
        } else {
            fullGapPx
        }
    }

    /**
     * Stacked height of one round: header plus header gap plus every card height, with gaps
     * between cards but none after the last. Returns 0 for a round with no matchups. Example:
     * header 40, header gap 10, three cards of 100, full gaps 20 gives 50 + 300 + 40 = 390.
     */
    private fun activeHeightForRound(
        bracket: Bracket,
        headerHeightPx: Int,
        headerGapPx: Int,
        indexById: Map<String, Int>,
        heights: IntArray,
        pairGapPx: Int,
        fullGapPx: Int,
        roundIndex: Int
    ): Int {
        val matchupIndices = bracket.rounds[roundIndex].matchups.map { matchup ->
            indexById[matchup.id]!!
        }
        if (matchupIndices.isEmpty()) return 0

        var currentY = headerHeightPx + headerGapPx
        matchupIndices.forEachIndexed { matchupIndex, globalMatchupIndex ->
            val gap = if (matchupIndex < matchupIndices.size - 1) {
                activeGapForRound(
                    pairGapPx = pairGapPx,
                    fullGapPx = fullGapPx,
                    roundIndex = roundIndex,
                    matchupIndex = matchupIndex,
                    matchupCountInRound = matchupIndices.size
                )
            } else {
                0
            }
            currentY += heights[globalMatchupIndex] + gap
        }
        return currentY
    }

    // Intrinsic measurements use the default MeasurePolicy behaviour.



}
