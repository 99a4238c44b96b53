package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * This can be sent as an item into bracket recycler views which is used to identify a section of
 * bracket pools of similar type.
 */
class ClickableHeader(val gameId : String, val seasonId : String, val poolId : String,
                 val title : String, val poolType: PoolType) : ILobbyItem {
    /**
     * Identity is game, season and pool. Title and pool type are content and only trigger a
     * rebind.
     */
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is ClickableHeader && seasonId == item.seasonId && poolId == item.poolId && gameId == item.gameId
    }
    override fun areContentsSame(item: IDiffCompare): Boolean {
        // The cast assumes areItemsSame already matched.
        item as ClickableHeader
        return title == item.title && poolType == item.poolType
    }
}
