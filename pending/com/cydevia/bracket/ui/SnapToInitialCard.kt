package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/** If [initialSnapX] is positive, waits until [scrollStateX] has a positive max value; then
 *  scrolls to [initialSnapX], marks the layout ready, and fires the final-card-centered
 *  callback when [isInitialFinal] is set. */
internal suspend fun snapToInitialCard(
    initialSnapX: Int,
    scrollStateX: ScrollState,
    isInitialFinal: Boolean,
    isReady: MutableState<Boolean>,
    currentOnFinalCardCentered: State<(() -> Unit)?>,
) {
    if (initialSnapX > 0) {
        // scrollTo clamps to maxValue, so a positive target waits until the content is measured. A
        // target of zero needs no wait.
        snapshotFlow { scrollStateX.maxValue }.first { it > 0 }
    }
    scrollStateX.scrollTo(initialSnapX)
    // This is set only after the scroll has been applied.
    writeIsReady(isReady, true)
    if (isInitialFinal) readOnFinalCardCentered(currentOnFinalCardCentered)?.invoke()
}
