package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.compose.ArrowheadTheme

/**
 * Layout and connector canvas share one tracker and one scroll context, so the canvas draws
 * against the same positions and offset the layout records.
 */
@Composable
private fun CenteredBracketContent(
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    scrollStateY: ScrollState,
    centerColumnWidthPx: Int? = null,
    disableFade: Boolean = false,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
) {
    // Reading scrollStateX.value here recomposes on every horizontal scroll; with fading disabled
    // it is never read.
    val density = LocalDensity.current
    // With fading disabled the horizontal scroll offset is treated as zero
    val scrollContext = ScrollContext(
        horizontalOffset = if (disableFade) 0 else scrollStateX.value,
        columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    )

    // Single scroll container wrapping both layout and connectors
    Box(
        modifier = Modifier
            .horizontalScroll(scrollStateX)
            .verticalScroll(scrollStateY)
    ) {
        // Padding sits on this inner box so both children share one padded origin. The canvas is
        // drawn after the layout, so its lines sit on top of the cards.
        Box(
            modifier = Modifier.padding(BracketUIConstants.SCREEN_PADDING)
        ) {
            // Layout content
            CenteredBracketLayout(
                bracket = bracket,
                positionTracker = tracker,
                scrollContext = scrollContext,
                activeRound = centerColumnWidthPx,
                onMatchupClick = onMatchupClick,
                isMatchupSelected = isMatchupClickable
            )

            // Connector canvas
            CenteredConnectorCanvas(
                bracket = bracket,
                positionTracker = tracker,
                modifier = Modifier.fillMaxSize(),
                scrollContext = scrollContext,
                connectorColor = ArrowheadTheme.colors.border
            )
        }
    }
}

/**
 * Main bracket screen that adapts to screen size:
 * - Tablet (width at or above TABLET_BREAKPOINT): TabletBracketScreen
 * - Phone (narrower): PhoneBracketScreen
 */
@Composable
fun BracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    // maxWidth comes from the incoming constraints, not the physical screen, so a narrow window
    // gets the phone layout.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // A width exactly equal to the breakpoint counts as tablet.
        val isTablet = maxWidth >= BracketUIConstants.TABLET_BREAKPOINT

        // Only the phone layout receives onFinalCardCentered, so the tablet layout never calls it.
        if (isTablet) {
            // Tablet layout
            TabletBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick
            )
        } else {
            // Phone layout
            PhoneBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                onFinalCardCentered = onFinalCardCentered
            )
        }
    }
}
