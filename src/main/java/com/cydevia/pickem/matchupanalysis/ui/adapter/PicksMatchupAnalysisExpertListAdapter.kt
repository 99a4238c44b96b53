/*
 * Shows a list of expert-pick rows, all of which use one view type. getItemViewType maps each
 * model to its view-holder type, onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder hands the model to it. Diffing is delegated to the items themselves.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertModel
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisExpertViewHolder
import androidx.recyclerview.widget.DiffUtil

class PicksMatchupAnalysisExpertListAdapter : ListAdapter<IPicksMatchupAnalysisExpertItem, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Any item that is not an expert model throws here, which stops a wrong item from reaching
     * binding.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PicksMatchupAnalysisExpertModel -> PicksMatchupAnalysisExpertViewHolder.type
        else -> throw IllegalStateException("Not supported viewType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PicksMatchupAnalysisExpertViewHolder.type -> PicksMatchupAnalysisExpertViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast relies on getItemViewType having already rejected other item types. A holder of
        // any other class is left unbound.
        when (holder) {
            is PicksMatchupAnalysisExpertViewHolder -> holder.bind(item as PicksMatchupAnalysisExpertModel)
        }
    }
}

/**
 * Row identity and content equality are defined by each item's areItemsSame and areContentsSame.
 * ListAdapter uses these to decide which rows move, change or stay.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksMatchupAnalysisExpertItem>() {
    override fun areItemsTheSame(oldItem: IPicksMatchupAnalysisExpertItem, newItem: IPicksMatchupAnalysisExpertItem): Boolean = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: IPicksMatchupAnalysisExpertItem, newItem: IPicksMatchupAnalysisExpertItem): Boolean = oldItem.areContentsSame(newItem)
}
