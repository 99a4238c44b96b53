/*
 * Player search list item for the adapter's diff checks. Identity is the entry id, while content
 * covers both name and selection.
 */
package com.cydevia.pickem.playersearch.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.playersearch.adapter.PlayerSearchListAdapter

class PlayerSearchPlayerModel(
    val name: String?,
    val entryId: String?,
    val selected: Boolean
) : PlayerSearchListAdapter.IPlayerSearchItem {
    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return newItem is PlayerSearchPlayerModel && entryId == newItem.entryId
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        // Identity ignores name and selection, so changing either counts only as a content change.
        return newItem is PlayerSearchPlayerModel && name == newItem.name && selected == newItem.selected
    }
}
