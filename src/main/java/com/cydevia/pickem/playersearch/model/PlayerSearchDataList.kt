/*
 * Builds the list the player search adapter shows: one error message with a retry label when there
 * are no players and the load failed, otherwise the valid players sorted by name, with the entry's
 * own player flagged.
 */
package com.cydevia.pickem.playersearch.model

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.playersearch.adapter.PlayerSearchListAdapter
import com.cysario.sclib.R

class PlayerSearchDataList(val items: List<PlayerSearchListAdapter.IPlayerSearchItem>) {

    companion object {
        fun build(list: List<PlayerSearchPlayer>?, entryId: String?, isError: Boolean): PlayerSearchDataList {
            // A null or empty list without isError yields an empty list, not the error message.
            return if (list.isNullOrEmpty() && isError) {
                PlayerSearchDataList(
                    listOf(
                        CommonInlineMessageModel(
                            null,
                            R.string.picks_error_title,
                            R.string.player_search_empty_message,
                            R.string.retry,
                            InlineMessageType.ERROR,
                            null,
                            false
                        )
                    )
                )
            } else {
                val playerList = ArrayList<PlayerSearchPlayerModel>()
                list?.also {
                    it.forEach {
                        // Players missing a name or id are dropped; the flag is true only for the
                        // player whose id equals entryId, and a null entryId never matches because
                        // players with no id are already excluded.
                        if (!it.name.isNullOrEmpty() && !it.playerId.isNullOrEmpty()) {
                            playerList.add(PlayerSearchPlayerModel(it.name, it.playerId, it.playerId == entryId))
                        }
                    }
                }
                // Stable sort by name, so players with equal names keep their input order.
                val sorted = playerList.sortedBy { item: PlayerSearchPlayerModel -> item.name }
                PlayerSearchDataList(sorted)
            }
        }
    }
}
