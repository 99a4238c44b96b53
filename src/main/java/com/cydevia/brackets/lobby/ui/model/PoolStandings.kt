/*
 * Models a pool standings row keyed by pool and game ids, redrawn in place when its name or pool
 * type changes.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PoolStandings(
    val gameId: String,
    val poolName: String,
    val poolId: String,
    val poolType: PoolType
) : LobbyRecyclerAdapter.ILobbyItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return poolName == (other as PoolStandings).poolName
                && poolType == other.poolType
    }

    /**
     * gameId is part of identity, so the same poolId under another game stays a separate row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolStandings
                && poolId == other.poolId
                && gameId == other.gameId
    }
}
