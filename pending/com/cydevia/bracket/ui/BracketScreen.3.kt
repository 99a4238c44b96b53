package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.model.toCentered
import com.cysario.sclib.R

/**
 * Main bracket screen with adaptive layout. Routes to the centered layout when the available
 * width reaches the tablet breakpoint, otherwise to the phone layout.
 */
@Composable
fun KnockoutBracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        if (maxWidth >= BracketUIConstants.TABLET_BREAKPOINT) {
            val finalsLabel = stringResource(R.string.knockout_label_finals)
            // The last round's own label wins over the default finals label.
            val centeredBracket = remember(bracket, finalsLabel) {
                // With no rounds, or a last round whose label is null, the finals resource string
                // is used.
                bracket.toCentered(bracket.rounds.lastOrNull()?.label ?: finalsLabel)
            }
            TabletCenteredBracketScreen(
                bracket = centeredBracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable,
                onFinalCardCentered = onFinalCardCentered
            )
        } else {
            PhoneBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable,
                onFinalCardCentered = onFinalCardCentered
            )
        }
    }
}
/**
 * Tablet-specific centered bracket screen.
 */
@Composable
private fun TabletCenteredBracketScreen(
    bracket: CenteredBracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    // Coroutines launched from this scope are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so the same tracker is kept across recompositions, even when
    // bracket changes.
    val tracker = remember { BracketPositionTracker() }
    // The two halves scroll independently, each keeping its own position across recompositions.
    val leftScrollState = rememberScrollState()
    val rightScrollState = rememberScrollState()
    // Wrapped so coroutines already running from coroutineScope call the newest callback instead
    // of one captured when they started.
    val latestOnFinalCardCentered = rememberUpdatedState(onFinalCardCentered)
    val density = LocalDensity.current
    // Converted to whole pixels once here so the snap calculations in the layout work in Int
    // pixels for the current density.
    val snapColumnTargetPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    val snapScreenPaddingPx = with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        TabletCenteredBracketScreenLayout(
            bracket = bracket,
            tracker = tracker,
            leftScrollState = leftScrollState,
            rightScrollState = rightScrollState,
            snapColumnTargetPx = snapColumnTargetPx,
            snapScreenPaddingPx = snapScreenPaddingPx,
            coroutineScope = coroutineScope,
            onMatchupClick = onMatchupClick,
            isMatchupClickable = isMatchupClickable,
            latestOnFinalCardCentered = latestOnFinalCardCentered
        )
    }
}
