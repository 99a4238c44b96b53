package com.cydevia.bracket.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Rect

// Records matchup card bounds during layout; the version changes once per committed layout frame.
class BracketPositionTracker {
    // Bounds are written first, then the version is bumped so readers observe the change.
    private val map = HashMap<String, Rect>()
    /**
     * Only the version is snapshot state. Readers must read version to be notified of changes,
     * since map writes alone trigger nothing.
     */
    private val versionState = mutableIntStateOf(0)
    val version: Int get() = versionState.intValue
    fun update(matchupId: String, rect: Rect) { map[matchupId] = rect }
    fun commitLayoutFrame() { versionState.intValue++ }
    operator fun get(matchupId: String): Rect? = map[matchupId]
}
