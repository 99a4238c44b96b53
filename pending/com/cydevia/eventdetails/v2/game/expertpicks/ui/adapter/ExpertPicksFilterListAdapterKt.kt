package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Identity and content checks are delegated to the items. areItemsSame decides which rows are
 * treated as the same row, and areContentsSame decides whether that row is rebound.
 */
internal val diffItemCallback: DiffUtil.ItemCallback<IExpertPicksFilterItem> =
    object: DiffUtil.ItemCallback<IExpertPicksFilterItem>() {
        override fun areItemsTheSame(
            oldItem: IExpertPicksFilterItem,
            newItem: IExpertPicksFilterItem
        ): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: IExpertPicksFilterItem,
            newItem: IExpertPicksFilterItem
        ): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }
