/*
 * Describes a list row for a named player. Its isManagerModeEnabled always returns true, and it is
 * a sticky header row.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter

    class ManagerModeEnabledItem(
        val player: String?
    ) : MakePicksListAdapter.IMakePicksItem, StickyHeader, IManagerModeItem {
        override fun getPlayerName(): String = player.orEmpty()

        override fun isManagerModeEnabled(): Boolean = true

        override fun areItemsSame(other: IDiffCompare?): Boolean {
            // Either manager mode class counts as the same item. Contents match only for this
            // class with an equal player.
            return other is ManagerModeEnabledItem || other is ManagerModeDisabledItem
        }

        override fun areContentsSame(other: IDiffCompare?): Boolean {
            return other is ManagerModeEnabledItem && other.player == player
        }
    }
