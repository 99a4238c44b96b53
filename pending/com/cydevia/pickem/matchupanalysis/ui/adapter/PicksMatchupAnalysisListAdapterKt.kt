@file:JvmName("PicksMatchupAnalysisListAdapterKt")

package com.cydevia.pickem.matchupanalysis.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks are delegated to each item. DiffUtil treats rows as the same entry, or as unchanged,
 * only as far as the items' own areItemsSame and areContentsSame say.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IPicksMatchupAnalysisItem>() {
    override fun areItemsTheSame(
        oldItem: IPicksMatchupAnalysisItem,
        newItem: IPicksMatchupAnalysisItem
    ): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(
        oldItem: IPicksMatchupAnalysisItem,
        newItem: IPicksMatchupAnalysisItem
    ): Boolean = oldItem.areContentsSame(newItem)
}
