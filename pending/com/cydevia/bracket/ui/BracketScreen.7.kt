package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.preview.generateSampleBracketRef_R16Start
import com.cydevia.compose.ArrowheadTheme

@Composable
private fun BracketContent(
    bracket: Bracket,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    scrollStateY: ScrollState,
    viewportWidthPx: Int = 0,
    finalColumnWidthPx: Int? = null,
    composedMatchupIds: Set<String> = emptySet(),
    phoneExitingRoundIndex: Int? = null,
    enableFade: Boolean = true,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null
) {
    val density = LocalDensity.current
    val colWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    // When no final width is given, the final column is as wide as the others. For example, a 1080
    // px viewport and a 400 px final column give a leading pad of 340 px.
    val finalColWidthPx = finalColumnWidthPx ?: colWidthPx
    // This reads scrollStateX.value during composition, so the function recomposes on every
    // horizontal scroll step.
    val scrollCtx = ScrollContext(scrollX = scrollStateX.value, columnWidthPx = colWidthPx)
    val totalRounds = bracket.rounds.size
    // Index of the round column nearest to the current horizontal scroll position.
    val centerRoundIdx by remember(scrollStateX, colWidthPx, totalRounds) {
        // Rounds to the nearest column: with a 300 px column and scrollX 160, (160 + 150) / 300
        // gives 1. The bracket needs at least one round, because coerceIn(0, -1) throws. Keys
        // leave out the bracket, so a new bracket of the same size keeps this instance.
        derivedStateOf {
            ((scrollStateX.value + colWidthPx / 2) / colWidthPx).coerceIn(0, bracket.rounds.lastIndex)
        }
    }
    // Leading padding so the final column can sit centered in the viewport.
    val leadingPadPx = (viewportWidthPx / 2 - finalColWidthPx / 2).coerceAtLeast(0)

    // One Box carries both scroll modifiers, so the content scrolls on both axes together.
    Box(
        modifier = Modifier
            .horizontalScroll(scrollStateX)
            .verticalScroll(scrollStateY)
    ) {
        // BracketLayout and ConnectorCanvas share this padded Box, so they start from the same
        // origin.
        Box(Modifier.padding(BracketUIConstants.SCREEN_PADDING)) {
            BracketLayout(
                bracket = bracket,
                tracker = tracker,
                scrollContext = scrollCtx,
                composedMatchupIds = composedMatchupIds,
                leadingPadPx = leadingPadPx,
                finalColumnWidthPx = finalColumnWidthPx,
                centerRoundIndex = centerRoundIdx,
                enableFade = enableFade,
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable
            )

            // Connector lines overlay, drawn after the cards.
            ConnectorCanvas(
                rounds = bracket.rounds,
                tracker = tracker,
                scrollX = scrollStateX,
                modifier = Modifier.fillMaxSize(),
                lineColor = ArrowheadTheme.colors.border
            )
        }
    }
}

/** Phone layout preview wrapped in [ArrowheadTheme]. */
@Preview(name = "BracketScreen phone", showBackground = true)
@Composable
private fun BracketScreenPhonePreview() {
    val bracket = generateSampleBracketRef_R16Start()
    ArrowheadTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ArrowheadTheme.colors.surfaceSecondary,
        ) {
            BracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

@Preview(name = "BracketScreen tablet landscape", showBackground = true, widthDp = 1024, heightDp = 600)
@Composable
private fun BracketScreenTabletLandscapePreview() {
    val bracket = generateSampleBracketRef_R16Start()
    ArrowheadTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ArrowheadTheme.colors.surfaceSecondary,
        ) {
            BracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}
