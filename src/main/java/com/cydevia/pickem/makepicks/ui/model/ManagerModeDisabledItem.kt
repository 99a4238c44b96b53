/*
 * Sticky header of the make-picks list while manager mode is off: it reports an empty player name
 * and disabled mode, and diffs against both manager mode headers.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter

/**
 * Manager mode header while manager mode is off; no player is being picked for.
 */
class ManagerModeDisabledItem : MakePicksListAdapter.IMakePicksItem, StickyHeader, IManagerModeItem {
    override fun getPlayerName(): String = ""

    override fun isManagerModeEnabled(): Boolean = false

    /**
     * Either manager mode header counts as the same row, and only areContentsSame tells them
     * apart, so a mode switch reads as a change to one row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ManagerModeEnabledItem || other is ManagerModeDisabledItem
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is ManagerModeDisabledItem
    }
}
