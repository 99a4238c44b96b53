package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter

/**
 * Stateless lobby row, so every instance is interchangeable when diffing.
 */
class PicksAllPoolsHiddenModel : PicksLobbyAdapter.IPicksLobbyItem {
    companion object {
        fun build(): PicksAllPoolsHiddenModel {
            return PicksAllPoolsHiddenModel()
        }
    }

    /**
     * This class only ever has one item, so all items are the same.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksAllPoolsHiddenModel
    }

    /**
     * There are no fields to compare, so contents always match.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
