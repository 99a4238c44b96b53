package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup

/**
 * The phone bracket view. Lays out [bracket] inside a [BoxWithConstraints], using two
 * remembered scroll states and a [BracketPositionTracker] to follow the card positions.
 */
@Composable
private fun PhoneBracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // remember keeps a single tracker across recompositions, so recorded card positions are not
    // lost on each redraw.
    val tracker = remember { BracketPositionTracker() }
    val horizontalScrollState = rememberScrollState()
    val verticalScrollState = rememberScrollState()
    // rememberUpdatedState always yields the latest onFinalCardCentered, so a long-running effect
    // or scroll coroutine calls the newest lambda without restarting when the caller passes a new
    // one.
    val currentOnFinalCardCentered = rememberUpdatedState(onFinalCardCentered)
    val density = LocalDensity.current
    // Rounded to whole pixels for scroll math; these values follow LocalDensity when it changes.
    val columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    val screenPaddingPx = with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }
    // 700dp expressed in pixels for the current density.
    val thresholdPx = density.density * 700f

    BoxWithConstraints(modifier = modifier) {
        // Lays out the bracket from the values captured above: the density, the padding and
        // column width in pixels, both scroll states, the position tracker, the coroutine
        // scope, the 700dp threshold and the click callbacks.
    }
}
