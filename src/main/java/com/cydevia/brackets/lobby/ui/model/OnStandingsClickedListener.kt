/*
 * Receives a standings tap with game, pool id, name and pool type.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.PoolType

interface OnStandingsClickedListener {
    fun onStandingsClicked(gameId: String, poolId: String, poolName: String, poolType: PoolType)
}
