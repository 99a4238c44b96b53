/*
 * Stands for an empty slot in the bottom tray list; any two EmptyTile instances diff as the same
 * item with the same contents.
 */
package com.cydevia.ftue.bottomtray.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.bottomtray.ui.adapter.FollowedTeamsAdapter

class EmptyTile : FollowedTeamsAdapter.IBottomTrayItem {

    override fun areItemsSame(newItem: IDiffCompare) = newItem is EmptyTile

    override fun areContentsSame(newItem: IDiffCompare) = true
}
