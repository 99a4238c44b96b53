/*
 * Measures and places knockout brackets in Compose with custom MeasurePolicy objects.
 * BracketLayout runs the rounds left to right, and CenteredBracketLayout puts the final in a
 * centre column with the two halves of the draw on either side. Each layout emits a fixed sequence
 * of children: round headers, matchup cards, a champion banner, and a third-place label and card.
 * The measure block finds these children purely by their position in that sequence, so the content
 * order and the index arithmetic must change together. Missing pieces are emitted as zero-height
 * spacers so the child count stays the same. Card positions are computed one round at a time, each
 * later card is centred on its two feeders, and every placed rect is reported to the
 * BracketPositionTracker by matchup id in layout coordinates.
 */
package com.cydevia.bracket.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cydevia.api.Api
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.BracketRound
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.model.MatchupSide
import com.cydevia.common.events.EventStatus
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import java.util.Locale

/**
 * Height of the empty Box that stands in for a matchup outside composedMatchupIds. It gives
 * stacking and feeder centring a non-zero card height to work with.
 */
private val CARD_PLACEHOLDER_HEIGHT = 102.dp

/**
 * Vertical distance from the bottom edge of the final card to the top of the third-place label.
 * Both layouts use it.
 */
internal val FINAL_TO_THIRD_PLACE_GAP = 64.dp
/**
 * Gap between the bottom of the third-place label and the top of the third-place card.
 */
internal val THIRD_PLACE_LABEL_BOTTOM_GAP = 8.dp
/**
 * Fixed height of the SectionLabel box. The measure block reads the label's height from this box.
 */
private val THIRD_PLACE_HEADER_HEIGHT = 25.dp
internal val WINNER_BANNER_GAP_TABLET = 24.dp
/**
 * Width of the banner Column. The label is drawn at the same width, and the narrower flag card is
 * centred by the Column's horizontal alignment.
 */
private val WINNER_BANNER_WIDTH = 291.dp
private val WINNER_BANNER_LABEL_WIDTH = 291.dp
private val WINNER_BANNER_LABEL_HEIGHT = 41.dp
/**
 * Moves the label down so it overlaps the top of the flag card. The offset modifier shifts drawing
 * only, so the Column still reserves the label's full height above the flag.
 */
private val WINNER_BANNER_LABEL_FLAG_OVERLAP = 12.dp
private val WINNER_BANNER_FLAG_WIDTH = 213.dp
private val WINNER_BANNER_FLAG_HEIGHT = 124.dp
private val WINNER_BANNER_FLAG_CORNER = 11.dp

/**
 * Lays out a bracket's rounds as columns of matchup cards, with round headers,
 * the champion banner and an optional third-place matchup.
 */
@Composable
fun BracketLayout(
    bracket: Bracket,
    tracker: BracketPositionTracker,
    modifier: Modifier = Modifier,
    scroll: ScrollContext = ScrollContext.None,
    /** Matchup IDs that have composed cards. Empty = compose all. */
    composedMatchupIds: Set<String> = emptySet(),
    /** Extra horizontal space after the last column, in pixels. */
    trailingSpacePx: Int = 0,
    /** Width of the final column in pixels; defaults to the standard column width. */
    finalColumnWidthPx: Int? = null,
    /**
     * Round whose header and cards are drawn as active. When null, every
     * round header is drawn active and no card is.
     */
    activeRoundIndex: Int? = null,
    /** When false, cards are drawn without the scroll context. */
    enableFade: Boolean = true,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
) {
    // Flattened in round order. This order defines the order of the card children and the index
    // space shared by cardX, cardY and indexById. It is recomputed only when a different bracket
    // instance arrives.
    val allMatchups = remember(bracket) { bracket.rounds.flatMap { it.matchups } }
    // An empty set means every card is composed, so there is no way to ask for none.
    val composeAll = composedMatchupIds.isEmpty()

    // Index of each matchup in allMatchups, keyed by id.
    val indexById = remember(bracket) {
        // Ids are expected to be unique. With a duplicate id, associate keeps the last index.
        // getValue in the measure block throws for any id not in this map.
        allMatchups.withIndex().associate { (index, matchup) -> matchup.id to index }
    }

    val density = LocalDensity.current
    // The Dp constants are converted to whole pixels once per composition, and the measure block
    // works only in integer pixels.
    val columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    // The effective width is used only to centre the last column's children and to size the
    // layout. columnX still steps by columnWidthPx for every column, including the last.
    val effectiveColumnWidthPx = finalColumnWidthPx ?: columnWidthPx
    val cardVerticalGapPx =
        with(density) { BracketUIConstants.CARD_VERTICAL_GAP.roundToPx() }
    val cardPairGroupGapPx =
        with(density) { BracketUIConstants.CARD_PAIR_GROUP_GAP.roundToPx() }
    val roundHeaderHeightPx =
        with(density) { BracketUIConstants.ROUND_HEADER_HEIGHT.roundToPx() }
    val roundHeaderBottomGapPx =
        with(density) { BracketUIConstants.ROUND_HEADER_BOTTOM_GAP.roundToPx() }
    val screenPaddingPx =
        with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }

    // The content block compares matchups and headers against the model's roundIndex, not against
    // list position, to decide which get the final-round width.
    val finalRoundIndex = bracket.rounds.lastOrNull()?.roundIndex

    // Champions banner uses the final's winning side. Null while the final is undecided.
    val finalMatchup = bracket.rounds.lastOrNull()?.matchups?.firstOrNull()
    // A winner exists only once the final has finished and at least one side is marked lost. The
    // side that did not lose is taken, with home checked first. Example: home.lost=false and
    // away.lost=true gives home. If both are marked lost, away is chosen. The pair also carries
    // leagueCode for the flag request.
    val winner: Pair<MatchupSide, Int>? = finalMatchup
        ?.takeIf { EventStatus.hasFinished(it.eventStatus) }
        ?.takeIf { it.homeSide.lost || it.awaySide.lost }
        ?.let { (if (!it.homeSide.lost) it.homeSide else it.awaySide) to it.leagueCode }

    // Every value the measure block reads is a key, so a change to any of them builds a new policy
    // object and forces a remeasure. activeRoundIndex and the click callbacks are not keys because
    // only the content block uses them.
    val measurePolicy = remember(
        scroll,
        columnWidthPx,
        effectiveColumnWidthPx,
        bracket,
        allMatchups,
        cardPairGroupGapPx,
        cardVerticalGapPx,
        roundHeaderHeightPx,
        roundHeaderBottomGapPx,
        indexById,
        density,
        screenPaddingPx,
        trailingSpacePx,
        enableFade,
        composeAll,
        composedMatchupIds,
        tracker,
    ) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val rounds = bracket.rounds
                val roundCount = rounds.size
                val lastRoundPosition = roundCount - 1
                // Children: one header per round, one slot per matchup, the winner
                // banner, then the third-place label and card (or two spacers).
                val matchupStart = roundCount
                // Children are found by position. Example with 3 rounds and 7 matchups: headers
                // are 0–2, cards 3–9, the banner 10, the third-place label 11 and the third-place
                // card 12.
                val bannerIndex = matchupStart + allMatchups.size
                // Empty Constraints() means unbounded: each child is measured at its own preferred
                // size. The incoming constraints are never consulted, so the layout's size comes
                // only from its content.
                val childConstraints = Constraints()
                val headers = List(roundCount) { measurables[it].measure(childConstraints) }
                val cards = List(allMatchups.size) {
                    measurables[matchupStart + it].measure(childConstraints)
                }
                val banner = measurables[bannerIndex].measure(childConstraints)
                val thirdPlaceLabel = measurables[bannerIndex + 1].measure(childConstraints)
                val thirdPlaceCard = measurables[bannerIndex + 2].measure(childConstraints)

                // Left edge of a column, computed from its list position. Example: with 16 px
                // padding and 300 px columns, position 2 starts at 16 + 600 = 616.
                fun columnX(roundPosition: Int) = screenPaddingPx + roundPosition * columnWidthPx
                val finalColumnX = columnX(lastRoundPosition)
                // Top of the first card in every column, below the header row and its bottom gap.
                val cardsTop = screenPaddingPx + roundHeaderHeightPx + roundHeaderBottomGapPx
                val cardX = IntArray(allMatchups.size)
                val cardY = IntArray(allMatchups.size)
                var previousRound: List<Matchup> = emptyList()
                // Rounds must be processed in order, because each round reads cardY values that
                // the previous round has just written.
                rounds.forEachIndexed { roundPosition, round ->
                    var nextY = cardsTop
                    round.matchups.forEachIndexed { position, matchup ->
                        val index = indexById.getValue(matchup.id)
                        val card = cards[index]
                        // In the final column the card is centred in the effective width. Example:
                        // a 400 px column with a 360 px card gives an extra 20 px. Other columns
                        // start flush at their left edge.
                        cardX[index] = if (roundPosition == lastRoundPosition) {
                            finalColumnX + (effectiveColumnWidthPx - card.width) / 2
                        } else {
                            columnX(roundPosition)
                        }
                        // Later rounds sit centred on the two matchups that feed them.
                        val firstFeeder = previousRound.getOrNull(position * 2)
                        // The feeders of position p are the previous round's positions 2p and
                        // 2p+1. If 2p+1 is missing, the single feeder serves as both ends.
                        // Example: feeders at y 100 and 300, each 100 px high, give a centre of
                        // (100 + 300 + 100) / 2 = 250, so a 100 px card gets top 200. If nextY is
                        // larger, nextY wins and the card never overlaps the one above it.
                        // First-round cards and cards without feeders simply stack at nextY.
                        cardY[index] = if (firstFeeder != null) {
                            val firstIndex = indexById.getValue(firstFeeder.id)
                            val lastIndex = previousRound.getOrNull(position * 2 + 1)
                                ?.let { indexById.getValue(it.id) } ?: firstIndex
                            val feederCenter =
                                (cardY[firstIndex] + cardY[lastIndex] + cards[lastIndex].height) / 2
                            maxOf(nextY, feederCenter - card.height / 2)
                        } else {
                            nextY
                        }
                        // Cards are grouped in pairs with a wider gap between pairs.
                        nextY = cardY[index] + card.height +
                            if (position % 2 == 1) cardPairGroupGapPx else cardVerticalGapPx
                        // Only composed matchups are reported to the tracker. Placeholders are
                        // still positioned, but their rects are not recorded. Each rect is in this
                        // layout's own coordinates, with screen padding included.
                        if (composeAll || matchup.id in composedMatchupIds) {
                            tracker.update(
                                matchup.id,
                                Rect(
                                    offset = Offset(cardX[index].toFloat(), cardY[index].toFloat()),
                                    size = Size(card.width.toFloat(), card.height.toFloat()),
                                )
                            )
                        }
                    }
                    previousRound = round.matchups
                }

                // The final is the first matchup of the last round. With no rounds, its top and
                // bottom fall back to cardsTop, so the banner and the third-place section anchor
                // just below the headers.
                val finalIndex = rounds.lastOrNull()?.matchups?.firstOrNull()
                    ?.let { indexById.getValue(it.id) }
                val finalTop = finalIndex?.let { cardY[it] } ?: cardsTop
                val finalBottom = finalIndex?.let { cardY[it] + cards[it].height } ?: cardsTop
                val thirdPlaceLabelY =
                    finalBottom + with(density) { FINAL_TO_THIRD_PLACE_GAP.roundToPx() }
                val thirdPlaceCardY = thirdPlaceLabelY + thirdPlaceLabel.height +
                    with(density) { THIRD_PLACE_LABEL_BOTTOM_GAP.roundToPx() }
                // The lowest card edge over every column, placeholders included. It falls back to
                // cardsTop when there are no matchups.
                val cardsBottom =
                    cards.indices.maxOfOrNull { cardY[it] + cards[it].height } ?: cardsTop
                // Third-place height counts only when that matchup exists. Without it, the two
                // zero-height spacers are still placed but add nothing.
                val contentBottom = if (bracket.thirdPlaceMatchup != null) {
                    maxOf(cardsBottom, thirdPlaceCardY + thirdPlaceCard.height)
                } else {
                    cardsBottom
                }
                // The width ends at the final column's right edge plus trailingSpacePx, with no
                // right padding. coerceAtLeast(0) matters for an empty bracket: lastRoundPosition
                // is then -1, so finalColumnX equals the padding minus one column width.
                val layoutWidth =
                    (finalColumnX + effectiveColumnWidthPx + trailingSpacePx).coerceAtLeast(0)
                // Bottom screen padding is added below the lowest content.
                val layoutHeight = contentBottom + screenPaddingPx

                return layout(layoutWidth, layoutHeight) {
                    // Headers sit in the padding row. The final header is centred in the effective
                    // width, like the final card.
                    headers.forEachIndexed { roundPosition, header ->
                        val x = if (roundPosition == lastRoundPosition) {
                            finalColumnX + (effectiveColumnWidthPx - header.width) / 2
                        } else {
                            columnX(roundPosition)
                        }
                        // Headers of columns that have been scrolled past fade out.
                        val headerAlpha = if (enableFade) {
                            // Example: with a 300 px column width, roundPosition 1 and rawScrollPx
                            // 450, progress is (450 − 300) / 300 = 0.5, so alpha is 0.5. Columns
                            // that start beyond the scroll position clamp to progress 0 and stay
                            // fully opaque.
                            1f - scrollProgressInSegment(scroll.rawScrollPx, columnWidthPx, roundPosition)
                        } else {
                            1f
                        }
                        // Alpha is applied through a graphics layer at placement rather than
                        // passed to the header composable.
                        header.placeWithLayer(x, screenPaddingPx) { alpha = headerAlpha }
                    }
                    cards.forEachIndexed { index, card -> card.place(cardX[index], cardY[index]) }
                    // The banner's bottom edge rests on the final card's top edge, clamped so it
                    // never rises above cardsTop. When the banner slot is a zero-height spacer, it
                    // lands exactly at finalTop.
                    banner.place(
                        finalColumnX + (effectiveColumnWidthPx - banner.width) / 2,
                        (finalTop - banner.height).coerceAtLeast(cardsTop),
                    )
                    // Both third-place children are always placed, even when they are the two
                    // empty spacers.
                    thirdPlaceLabel.place(
                        finalColumnX + (effectiveColumnWidthPx - thirdPlaceLabel.width) / 2,
                        thirdPlaceLabelY,
                    )
                    thirdPlaceCard.place(
                        finalColumnX + (effectiveColumnWidthPx - thirdPlaceCard.width) / 2,
                        thirdPlaceCardY,
                    )
                }
            }
        }
    }

    // The content must emit children in exactly the order the measure block indexes them: headers,
    // cards, banner, then the two third-place slots.
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = {
            // 1. Round headers. The final round's header matches its wider card.
            for (round in bracket.rounds) {
                // The final header gets the wider card width and the 20 dp outer inset. Every
                // other header uses the standard card width with no inset.
                val isFinal = round.roundIndex == finalRoundIndex
                // With no activeRoundIndex, every header is drawn active. Otherwise only the
                // header whose roundIndex matches is active.
                RoundHeader(
                    label = round.label,
                    modifier = Modifier.width(if (isFinal) FINAL_CARD_WIDTH else CARD_WIDTH),
                    isActive = activeRoundIndex == null || activeRoundIndex == round.roundIndex,
                    applyOuterPadding = isFinal,
                )
            }

            // 2. Matchup cards; matchups that are not composed get a placeholder.
            for (matchup in allMatchups) {
                val isFinal = finalRoundIndex != null && matchup.roundIndex == finalRoundIndex
                // Keying by id keeps each card's composition state attached to its matchup when
                // the composed set or the bracket changes.
                key(matchup.id) {
                    if (composeAll || matchup.id in composedMatchupIds) {
                        // Only the final gets a fixed width; other cards size themselves. Fading
                        // off passes ScrollContext.None. A card is active only when an active
                        // round is set and matches. Motion stays on when no clickability predicate
                        // is given.
                        MatchupCard(
                            matchup = matchup,
                            modifier = if (isFinal) Modifier.width(FINAL_CARD_WIDTH) else Modifier,
                            scrollContext = if (enableFade) scroll else ScrollContext.None,
                            isFinalRound = isFinal,
                            onMatchupClick = onMatchupClick,
                            enableMotion = isMatchupClickable?.invoke(matchup) ?: true,
                            isActive = activeRoundIndex != null && matchup.roundIndex == activeRoundIndex,
                        )
                    } else {
                        // The placeholder has a height but no width, so its measured width is zero
                        // and it only keeps the column's vertical rhythm.
                        Box(Modifier.height(CARD_PLACEHOLDER_HEIGHT))
                    }
                }
            }

            // 3. Champions banner, or an empty spacer to keep the child count fixed.
            if (winner != null) {
                // The banner receives the winning side and the final's leagueCode.
                WinnerBanner(winner.first, winner.second)
            } else {
                // A zero-height spacer keeps the banner slot, so the indices of the third-place
                // children do not shift.
                Spacer(Modifier.height(0.dp))
            }

            // 4. Third-place section label and card, or two empty spacers.
            if (bracket.thirdPlaceMatchup != null) {
                // The bracket's own label is used when present, otherwise the string resource.
                SectionLabel(
                    label = bracket.thirdPlaceLabel
                        ?: stringResource(R.string.knockout_third_place_section_title),
                    modifier = Modifier.width(FINAL_CARD_WIDTH),
                )
                // The third-place card always gets the fixed ScrollContext(0, 1, true), whatever
                // the shared scroll or enableFade, and it sizes itself.
                key(bracket.thirdPlaceMatchup.id) {
                    MatchupCard(
                        matchup = bracket.thirdPlaceMatchup,
                        scrollContext = ScrollContext(0, 1, true),
                        onMatchupClick = onMatchupClick,
                        enableMotion = isMatchupClickable?.invoke(bracket.thirdPlaceMatchup) ?: true,
                    )
                }
            } else {
                // Two spacers stand in for the label and the card, so the measure block always
                // finds two children after the banner.
                Spacer(Modifier.height(0.dp))
                Spacer(Modifier.height(0.dp))
            }
        },
    )
}

/**
 * Two-sided bracket layout: left rounds, the final in the center column and
 * the right rounds mirrored on the other side.
 */
@Composable
fun CenteredBracketLayout(
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    modifier: Modifier = Modifier,
    scroll: ScrollContext = ScrollContext.None,
    /** Width of the center column in pixels; defaults to the standard column width. */
    centerColumnWidthPx: Int? = null,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
) {
    // Matchups are flattened per side in round order.
    val leftMatchups = remember(bracket) { bracket.leftRounds.flatMap { it.matchups } }
    val rightMatchups = remember(bracket) { bracket.rightRounds.flatMap { it.matchups } }
    // The combined order is left, final, right. This fixes the index space, so the final always
    // sits at index leftMatchups.size.
    val allMatchups = remember(bracket) { leftMatchups + bracket.finalMatchup + rightMatchups }

    // Index of each matchup in allMatchups, keyed by id.
    val indexById = remember(bracket) {
        allMatchups.withIndex().associate { (index, matchup) -> matchup.id to index }
    }

    val density = LocalDensity.current
    val columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    // The centre column can be wider than the side columns, while every side column uses
    // columnWidthPx.
    val centerWidthPx = centerColumnWidthPx ?: columnWidthPx
    val cardVerticalGapPx =
        with(density) { BracketUIConstants.CARD_VERTICAL_GAP.roundToPx() }
    val roundHeaderHeightPx =
        with(density) { BracketUIConstants.ROUND_HEADER_HEIGHT.roundToPx() }
    val roundHeaderBottomGapPx =
        with(density) { BracketUIConstants.ROUND_HEADER_BOTTOM_GAP.roundToPx() }
    val screenPaddingPx =
        with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }
    // There is no horizontal screen padding in this layout, so the centre column starts right
    // after the left columns. Example: 3 left rounds at 300 px start it at 900.
    val centerColumnStartPx = bracket.leftRounds.size * columnWidthPx
    // Converted back to Dp so the final header, final card and third-place children all take
    // exactly the centre column's width.
    val centerColumnWidth = with(density) { centerWidthPx.toDp() }

    // Same rule as in BracketLayout: the final must be finished and one side marked lost, and home
    // is preferred when it did not lose. If both are marked lost, away is chosen.
    val winner: MatchupSide? =
        if (EventStatus.hasFinished(bracket.finalMatchup.eventStatus) &&
            (bracket.finalMatchup.homeSide.lost || bracket.finalMatchup.awaySide.lost)
        ) {
            if (!bracket.finalMatchup.homeSide.lost) bracket.finalMatchup.homeSide
            else bracket.finalMatchup.awaySide
        } else {
            null
        }

    // scroll is not a key because the measure block never reads it; only the content block applies
    // it to cards.
    val measurePolicy = remember(
        columnWidthPx,
        centerWidthPx,
        bracket,
        allMatchups,
        leftMatchups,
        roundHeaderHeightPx,
        roundHeaderBottomGapPx,
        indexById,
        cardVerticalGapPx,
        density,
        centerColumnStartPx,
        screenPaddingPx,
        tracker,
    ) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val leftCount = bracket.leftRounds.size
                val rightCount = bracket.rightRounds.size
                // Children: left headers, final header, right headers (inner to outer),
                // winner banner, one card per matchup, then the third-place label and
                // card (or two spacers).
                val headerCount = leftCount + 1 + rightCount
                // Example: 2 left and 2 right rounds with 3 + 1 + 3 matchups give headers 0–4,
                // banner 5, cards 6–12, and the third-place label and card at 13 and 14.
                val bannerIndex = headerCount
                val matchupStart = bannerIndex + 1
                val thirdPlaceIndex = matchupStart + allMatchups.size
                val childConstraints = Constraints()
                val headers = List(headerCount) { measurables[it].measure(childConstraints) }
                val banner = measurables[bannerIndex].measure(childConstraints)
                val cards = List(allMatchups.size) {
                    measurables[matchupStart + it].measure(childConstraints)
                }
                val thirdPlaceLabel = measurables[thirdPlaceIndex].measure(childConstraints)
                val thirdPlaceCard = measurables[thirdPlaceIndex + 1].measure(childConstraints)

                // Columns are numbered left to right: 0 to leftCount−1 on the left, leftCount for
                // the centre, then the right columns. Example: leftCount 2, 300 px columns and a
                // 400 px centre give column 3 = 600 + 400 = 1000 and column 4 = 1300.
                fun columnX(column: Int) = when {
                    column < leftCount -> column * columnWidthPx
                    column == leftCount -> centerColumnStartPx
                    else -> centerColumnStartPx + centerWidthPx + (column - leftCount - 1) * columnWidthPx
                }
                val cardsTop = screenPaddingPx + roundHeaderHeightPx + roundHeaderBottomGapPx
                val cardY = IntArray(allMatchups.size)

                // Each side stacks its first round and centres later rounds on their feeders.
                fun stackSide(rounds: List<BracketRound>) {
                    // Uses the same feeder centring as BracketLayout, but with one uniform gap and
                    // no pair grouping. Each side starts at cardsTop on its own and writes into
                    // the shared cardY array.
                    var previousRound: List<Matchup> = emptyList()
                    for (round in rounds) {
                        var nextY = cardsTop
                        round.matchups.forEachIndexed { position, matchup ->
                            val index = indexById.getValue(matchup.id)
                            val card = cards[index]
                            val firstFeeder = previousRound.getOrNull(position * 2)
                            cardY[index] = if (firstFeeder != null) {
                                val firstIndex = indexById.getValue(firstFeeder.id)
                                val lastIndex = previousRound.getOrNull(position * 2 + 1)
                                    ?.let { indexById.getValue(it.id) } ?: firstIndex
                                val feederCenter =
                                    (cardY[firstIndex] + cardY[lastIndex] + cards[lastIndex].height) / 2
                                maxOf(nextY, feederCenter - card.height / 2)
                            } else {
                                nextY
                            }
                            nextY = cardY[index] + card.height + cardVerticalGapPx
                        }
                        previousRound = round.matchups
                    }
                }
                // The two sides never read each other's rows, so their order does not matter. The
                // final belongs to neither side and is positioned afterwards.
                stackSide(bracket.leftRounds)
                stackSide(bracket.rightRounds)

                // The final sits vertically centred between the two sides.
                val finalIndex = leftMatchups.size
                // The final is excluded because its cardY is still 0 at this point.
                val sidesBottom = cards.indices
                    .filter { it != finalIndex }
                    .maxOfOrNull { cardY[it] + cards[it].height } ?: cardsTop
                // Example: cardsTop 100, sidesBottom 900 and a 200 px final give (100 + 900 − 200)
                // / 2 = 400. The clamp keeps a tall final from rising into the header row.
                cardY[finalIndex] =
                    ((cardsTop + sidesBottom - cards[finalIndex].height) / 2).coerceAtLeast(cardsTop)

                // Left matchups take their roundIndex directly as the column, so left round
                // indices are expected to run from 0 upward. Right matchups are mirrored to column
                // leftCount + rightCount − roundIndex. Example: with 3 rounds per side, right
                // roundIndex 0 lands in column 6, the outermost, and roundIndex 2 lands in column
                // 4, next to the centre.
                val cardX = IntArray(allMatchups.size) { index ->
                    val matchup = allMatchups[index]
                    when {
                        index < finalIndex -> columnX(matchup.roundIndex)
                        index == finalIndex ->
                            centerColumnStartPx + (centerWidthPx - cards[index].width) / 2
                        else -> columnX(leftCount + rightCount - matchup.roundIndex)
                    }
                }
                // Every matchup, the final included, is reported to the tracker; there is no
                // composed-set filter here.
                allMatchups.forEachIndexed { index, matchup ->
                    tracker.update(
                        matchup.id,
                        Rect(
                            offset = Offset(cardX[index].toFloat(), cardY[index].toFloat()),
                            size = Size(cards[index].width.toFloat(), cards[index].height.toFloat()),
                        )
                    )
                }

                val finalTop = cardY[finalIndex]
                val finalBottom = finalTop + cards[finalIndex].height
                val thirdPlaceLabelY =
                    finalBottom + with(density) { FINAL_TO_THIRD_PLACE_GAP.roundToPx() }
                val thirdPlaceCardY = thirdPlaceLabelY + thirdPlaceLabel.height +
                    with(density) { THIRD_PLACE_LABEL_BOTTOM_GAP.roundToPx() }
                // The final can hang below both sides when they are short, so it is included in
                // the bottom.
                val cardsBottom = maxOf(sidesBottom, finalBottom)
                val contentBottom = if (bracket.thirdPlaceMatchup != null) {
                    maxOf(cardsBottom, thirdPlaceCardY + thirdPlaceCard.height)
                } else {
                    cardsBottom
                }
                // The width ends at the outer edge of the last right column, with no padding or
                // trailing space.
                val layoutWidth = centerColumnStartPx + centerWidthPx + rightCount * columnWidthPx
                val layoutHeight = contentBottom + screenPaddingPx

                return layout(layoutWidth, layoutHeight) {
                    // Headers are placed without fading. The centre header is centred in the
                    // centre column, and the others sit flush at their column's left edge.
                    headers.forEachIndexed { column, header ->
                        val x = if (column == leftCount) {
                            centerColumnStartPx + (centerWidthPx - header.width) / 2
                        } else {
                            columnX(column)
                        }
                        header.place(x, screenPaddingPx)
                    }
                    banner.place(
                        centerColumnStartPx + (centerWidthPx - banner.width) / 2,
                        (finalTop - banner.height).coerceAtLeast(cardsTop),
                    )
                    cards.forEachIndexed { index, card -> card.place(cardX[index], cardY[index]) }
                    thirdPlaceLabel.place(
                        centerColumnStartPx + (centerWidthPx - thirdPlaceLabel.width) / 2,
                        thirdPlaceLabelY,
                    )
                    thirdPlaceCard.place(
                        centerColumnStartPx + (centerWidthPx - thirdPlaceCard.width) / 2,
                        thirdPlaceCardY,
                    )
                }
            }
        }
    }

    // The content must follow the measure block's order: left headers, centre header, right
    // headers, banner, cards, then the two third-place slots.
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = {
            for (round in bracket.leftRounds) {
                // Side headers use RoundHeader's defaults, so every header here is drawn active
                // and gets the 20 dp horizontal inset.
                RoundHeader(round.label, Modifier.width(BracketUIConstants.COLUMN_WIDTH))
            }
            RoundHeader(bracket.finalRoundLabel, Modifier.width(centerColumnWidth))
            // Right rounds run from the center outwards.
            for (round in bracket.rightRounds.asReversed()) {
                // Reversed so that header children follow column order from the centre outward,
                // matching the mirrored right columns.
                RoundHeader(round.label, Modifier.width(BracketUIConstants.COLUMN_WIDTH))
            }

            if (winner != null) {
                // The banner gets the final's leagueCode directly, since the final is fixed in
                // this layout.
                WinnerBanner(winner, bracket.finalMatchup.leagueCode)
            } else {
                Spacer(Modifier.height(0.dp))
            }

            val leftColumnCount = bracket.leftRounds.size
            allMatchups.forEachIndexed { index, matchup ->
                val isLeft = index < leftMatchups.size
                // Classification is by position in allMatchups, relying on the left, final, right
                // concatenation order.
                val isFinal = index == leftMatchups.size
                val isRight = index > leftMatchups.size
                val columnIndex = when {
                    isLeft -> matchup.roundIndex
                    isFinal -> leftColumnCount
                    else -> leftColumnCount + (bracket.rightRounds.size - matchup.roundIndex)
                }
                // For right cards, columnIndex * columnWidthPx + centerWidthPx − columnWidthPx
                // equals the measure block's columnX. Example: leftCount 2, 300 px columns, a 400
                // px centre and column 3 give 900 + 100 = 1000.
                val columnStartPx = if (isFinal) centerColumnStartPx else
                    columnIndex * columnWidthPx + (if (isRight) centerWidthPx - columnWidthPx else 0)
                // Scroll position relative to the card's own column.
                val cardScroll = scroll.copy(
                    rawScrollPx = scroll.rawScrollPx - columnStartPx,
                    columnLocal = true,
                )
                // With that shift, a shared scroll of 1300 gives a card in a column starting at
                // 1000 a raw scroll of 300.
                key(matchup.id) {
                    // The final is always active. A side card is active when
                    // bracket.activeColumnIndex equals its computed column index.
                    MatchupCard(
                        matchup = matchup,
                        modifier = if (isFinal) Modifier.width(centerColumnWidth) else Modifier,
                        scrollContext = cardScroll,
                        isRight = isRight,
                        isFinalRound = isFinal,
                        onMatchupClick = onMatchupClick,
                        enableMotion = isMatchupClickable?.invoke(matchup) ?: true,
                        isActive = isFinal || bracket.activeColumnIndex == columnIndex,
                    )
                }
            }

            if (bracket.thirdPlaceMatchup != null) {
                // The label takes the centre column's width, and the measure block centres it
                // under the final.
                SectionLabel(
                    bracket.thirdPlaceLabel
                        ?: stringResource(R.string.knockout_third_place_section_title),
                    Modifier.width(centerColumnWidth),
                )
                // The third-place card's scroll is made local to the centre column, which is the
                // column it is placed in.
                val thirdPlaceScroll = scroll.copy(
                    rawScrollPx = scroll.rawScrollPx - centerColumnStartPx,
                    columnLocal = true,
                )
                key(bracket.thirdPlaceMatchup.id) {
                    MatchupCard(
                        matchup = bracket.thirdPlaceMatchup,
                        modifier = Modifier.width(centerColumnWidth),
                        scrollContext = thirdPlaceScroll,
                        onMatchupClick = onMatchupClick,
                        enableMotion = isMatchupClickable?.invoke(bracket.thirdPlaceMatchup) ?: true,
                    )
                }
            } else {
                // Two spacers keep the child count fixed when there is no third-place matchup.
                Spacer(Modifier.height(0.dp))
                Spacer(Modifier.height(0.dp))
            }
        },
    )
}

/** Champions label above the winning side's flag. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun WinnerBanner(
    winner: MatchupSide,
    leagueCode: Int,
    modifier: Modifier = Modifier,
) {
    // Read during composition, so the label picks up theme color changes.
    val labelColor = ArrowheadTheme.colors.textPrimary
    // The signature is remembered per leagueCode and attached to the flag request. Glide includes
    // a request's signature in its cache key, so the same flag URL is cached separately for each
    // leagueCode.
    val signature = remember(leagueCode) { VersionLeagueSignature(leagueCode) }
    // The label is stacked above the flag, both centred. The label's offset makes it overlap the
    // flag without changing the Column's height.
    Column(
        modifier = modifier.width(WINNER_BANNER_WIDTH),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RasterizedChampionsLabel(
            text = stringResource(R.string.bracket_champions_label),
            color = labelColor,
            modifier = Modifier
                .width(WINNER_BANNER_LABEL_WIDTH)
                .height(WINNER_BANNER_LABEL_HEIGHT)
                .offset(y = WINNER_BANNER_LABEL_FLAG_OVERLAP),
        )
        // Without a country code, only the label is shown.
        if (winner.countryCode != null) {
            // The code is upper-cased with Locale.ROOT so the file name does not depend on the
            // device locale's case rules.
            val flagUrl = String.format(
                "${Api.host}/images/flags/160x100/%s.png",
                winner.countryCode.uppercase(Locale.ROOT),
            )
            Card(
                modifier = Modifier.size(WINNER_BANNER_FLAG_WIDTH, WINNER_BANNER_FLAG_HEIGHT),
                shape = RoundedCornerShape(WINNER_BANNER_FLAG_CORNER),
                colors = CardDefaults.cardColors(
                    containerColor = ArrowheadTheme.colors.surfaceSecondary,
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                // FillBounds stretches the image to the card's exact size, ignoring the image's
                // aspect ratio. A missing team label becomes an empty string in the content
                // description.
                GlideImage(
                    model = flagUrl,
                    contentDescription = stringResource(
                        R.string.bracket_flag_content_description,
                        winner.teamLabel ?: "",
                    ),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    requestBuilderTransform = { it.signature(signature) },
                )
            }
        }
    }
}

/** Draws the champions label with the app font and a fade toward its bottom. */
@Composable
private fun RasterizedChampionsLabel(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val labelHeightPx = with(density) { WINNER_BANNER_LABEL_HEIGHT.roundToPx() }
    // sp converted to px, so the label scales with the user's font size setting.
    val textSizePx = with(density) { 32.sp.toPx() }
    // The alpha byte is dropped so the gradient stops alone control transparency.
    val rgb = color.toArgb() and 0xFFFFFF
    // The Paint and its font are rebuilt only when the context, colour, label height or text size
    // change. The font is loaded synchronously inside this block.
    val paint = remember(context, rgb, labelHeightPx, textSizePx) {
        val font = ResourcesCompat.getFont(context, R.font.fsindustrie_black)
        // Full-alpha version of the colour, used for the paint colour and the top gradient stop.
        val opaqueColor = 0xFF000000.toInt() or rgb
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            this.color = opaqueColor
            textAlign = Paint.Align.CENTER
            textSize = textSizePx
            typeface = font
            isLinearText = true
            // A vertical gradient from the top to the label height. Alpha falls at stops 0, 0.24,
            // 0.52 and 0.72, and the last stop uses the bare rgb with zero alpha. CLAMP keeps
            // everything below 72% of the height fully transparent. The shader, not the paint
            // colour, supplies the fill.
            shader = LinearGradient(
                0f,
                0f,
                0f,
                labelHeightPx.toFloat(),
                intArrayOf(opaqueColor, 0xB8000000.toInt() or rgb, 0x42000000 or rgb, rgb),
                floatArrayOf(0f, 0.24f, 0.52f, 0.72f),
                Shader.TileMode.CLAMP,
            )
        }
    }
    // Drawn through the platform canvas with an android.graphics.Paint so the font and gradient
    // apply. The semantics block gives the otherwise silent Canvas its text for accessibility.
    Canvas(modifier.semantics { contentDescription = text }) {
        // Vertically centre the glyphs on the canvas.
        val baseline = (size.height - paint.descent() - paint.ascent()) / 2f
        drawContext.canvas.nativeCanvas.drawText(text, size.width / 2f, baseline, paint)
    }
}

/**
 * A fixed-height rounded card holding a centred bold round label. Active headers use the primary
 * surface, primary text and 2 dp elevation; inactive ones use tertiary colours and no elevation.
 * applyOuterPadding adds a 20 dp horizontal inset inside the given width, so the visible card is
 * 40 dp narrower than the slot.
 */
@Composable
private fun RoundHeader(
    label: String,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    applyOuterPadding: Boolean = true,
) {
    val shape = RoundedCornerShape(16.dp)
    val colors = CardDefaults.cardColors(
        containerColor = if (isActive) {
            ArrowheadTheme.colors.surfacePrimary
        } else {
            ArrowheadTheme.colors.surfaceTertiary
        },
    )
    val elevation = CardDefaults.cardElevation(defaultElevation = if (isActive) 2.dp else 0.dp)
    val sizedModifier = modifier.height(BracketUIConstants.ROUND_HEADER_HEIGHT)
    Card(
        modifier = if (applyOuterPadding) sizedModifier.padding(horizontal = 20.dp) else sizedModifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        // The label is centred with 16 dp of horizontal padding inside the card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                style = ArrowheadTheme.typography.title3,
                fontWeight = FontWeight.Bold,
                color = if (isActive) {
                    ArrowheadTheme.colors.textPrimary
                } else {
                    ArrowheadTheme.colors.textTertiary
                },
            )
        }
    }
}

/**
 * A fixed-height box that centres a bold 20 sp title above the third-place card. Its width comes
 * from the caller's modifier.
 */
@Composable
private fun SectionLabel(
    label: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.height(THIRD_PLACE_HEADER_HEIGHT),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            style = ArrowheadTheme.typography.title3.copy(
                fontSize = 20.sp,
                lineHeight = 25.sp,
                letterSpacing = (-0.01).em,
            ),
            fontWeight = FontWeight.Bold,
            color = ArrowheadTheme.colors.textPrimary,
        )
    }
}

/** Scroll progress through the column starting at [segmentStartRound], clamped to 0..1. */
internal fun scrollProgressInSegment(
    rawScrollPx: Int,
    columnWidthPx: Int,
    segmentStartRound: Int,
): Float =
    ((rawScrollPx - segmentStartRound * columnWidthPx).toFloat() / columnWidthPx).coerceIn(0f, 1f)
