@file:JvmName("PicksMatchupAnalysisExpertListAdapterKt")

package com.cydevia.pickem.matchupanalysis.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffing is delegated to the items, so each item type defines its own identity and content
 * equality.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IPicksMatchupAnalysisExpertItem>() {
    override fun areItemsTheSame(oldItem: IPicksMatchupAnalysisExpertItem, newItem: IPicksMatchupAnalysisExpertItem): Boolean = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: IPicksMatchupAnalysisExpertItem, newItem: IPicksMatchupAnalysisExpertItem): Boolean = oldItem.areContentsSame(newItem)
}
