package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Delegates both checks to the items' own IDiffCompare methods. DiffUtil calls areContentsTheSame
 * only after areItemsTheSame returned true.
 */
private val diffItemCallback =
    object : DiffUtil.ItemCallback<IExpertPicksItem>() {
        override fun areItemsTheSame(
            oldItem: IExpertPicksItem,
            newItem: IExpertPicksItem
        ): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: IExpertPicksItem,
            newItem: IExpertPicksItem
        ): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }
