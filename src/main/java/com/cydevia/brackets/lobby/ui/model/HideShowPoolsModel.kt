package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * Item type shown in lobby screen for hiding or showing pools by their ids.
 */
class HideShowPoolsModel(val mpids: List<Int>) : ILobbyItem {
    /**
     * Any two instances count as the same item.
     */
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is HideShowPoolsModel
    }

    /**
     * List equality is order-sensitive, so reordered ids count as changed content.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean {
        return mpids == (item as HideShowPoolsModel).mpids
    }
}
