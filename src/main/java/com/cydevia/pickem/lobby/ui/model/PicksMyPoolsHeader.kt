package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter

/**
 * Stateless header row. build() returns a fresh instance each call, and any two compare equal.
 */
class PicksMyPoolsHeader : PicksLobbyAdapter.IPicksLobbyItem {
    companion object {
        fun build(): PicksMyPoolsHeader {
            return PicksMyPoolsHeader()
        }
    }

    /**
     * This class only ever has one item, so all items are the same.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksMyPoolsHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
