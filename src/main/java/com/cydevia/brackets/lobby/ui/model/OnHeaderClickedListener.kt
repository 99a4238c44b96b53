/*
 * Receives a pool header tap with game, pool id, name and type.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.PoolType

interface OnHeaderClickedListener {
    fun onHeaderClicked(gameId: String, poolId: String, poolName: String, poolType: PoolType)
}
