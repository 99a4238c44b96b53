/*
 * Wraps the game log rows for PlayerGameLogRecyclerAdapter, and isEmpty reports whether there are
 * no rows.
 */
package com.cydevia.playerprofile.gamelog.adapter

class PlayerGameLogDataList(val dataItems: ArrayList<PlayerGameLogRecyclerAdapter.IPlayerGameLogItem>) {
    val isEmpty: Boolean get() = dataItems.isEmpty()
}
