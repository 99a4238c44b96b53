@file:JvmName("HorizontalPicksListAdapterKt")

package com.cydevia.leaguesections.picks.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.picks.ui.model.IPicksTabCard

/**
 * Card identity and content checks are left to the cards, so each IPicksTabCard type decides how
 * it compares.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IPicksTabCard>() {
    override fun areItemsTheSame(oldItem: IPicksTabCard, newItem: IPicksTabCard): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPicksTabCard, newItem: IPicksTabCard): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
