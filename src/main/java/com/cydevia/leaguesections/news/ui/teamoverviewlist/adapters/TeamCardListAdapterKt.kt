/*
 * Defines the DiffUtil callback used by the team card adapter. It forwards both the identity check
 * and the content check to the items' own IDiffCompare methods, so each item type decides what
 * counts as the same entry.
 */
@file:JvmName("TeamCardListAdapterKt")

package com.cydevia.leaguesections.news.ui.teamoverviewlist.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.news.ui.teamoverviewlist.ITeamOverviewListItem

internal val diffItemCallback = object : DiffUtil.ItemCallback<ITeamOverviewListItem>() {
    override fun areItemsTheSame(
        oldItem: ITeamOverviewListItem,
        newItem: ITeamOverviewListItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: ITeamOverviewListItem,
        newItem: ITeamOverviewListItem
    ): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched.
        return oldItem.areContentsSame(newItem)
    }
}
