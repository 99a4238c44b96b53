/*
 * Turns one player edge from a fetched page into a display-ready list item and lets a list differ
 * match items. build reads the edge's node and attaches the page's end cursor. areItemsSame
 * matches by id, and areContentsSame compares the remaining fields.
 */
package com.cydevia.brackets.manageplayers.ui.model

import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.picks.BracketsGetPoolPlayersQuery

/**
 * Represents a single player in a pool. Notice that all values are in the
 * correct display format and don't require extra logic.
 */
data class BracketsManagePlayersPlayerModel(
    val id: String,
    val name: String,
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val isMine: Boolean,
    val pageEndCursor: String?
): IBracketsManagePlayersItem {

    /**
     * The last 10 characters of id; an id shorter than 10 characters is returned whole.
     */
    val shortId
        get() = id.takeLast(10)

    companion object {
        fun build(
            player: BracketsGetPoolPlayersQuery.Edge,
            endCursor: String?
        ): BracketsManagePlayersPlayerModel {
            return BracketsManagePlayersPlayerModel(
                id = player.node.userId,
                name = buildDisplayName(player.node),
                entriesCount = player.node.entriesCount,
                entriesWithPicksCount = player.node.entriesWithPicksCount,
                isMine = player.node.isMine,
                pageEndCursor = endCursor
            )
        }

        private fun buildDisplayName(player: BracketsGetPoolPlayersQuery.Node): String {
            // Falls back to fullName when no preferred entry name is set.
            return player.userInfo.preferredEntryName ?: player.userInfo.fullName
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BracketsManagePlayersPlayerModel &&
            other.id == this.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast is unchecked, so a null or non-player argument throws here; it only works
        // after areItemsSame has matched the types.
        other as BracketsManagePlayersPlayerModel

        // pageEndCursor is compared too, so the same player arriving with a different page cursor
        // counts as changed content.
        return this.name == other.name &&
            this.entriesCount == other.entriesCount &&
            this.entriesWithPicksCount == other.entriesWithPicksCount &&
            this.isMine == other.isMine &&
            this.pageEndCursor == other.pageEndCursor
    }
}
