/*
 * Feeds a nullable list of sport models to RecyclerView rows, each built and bound by
 * MoreAddMySportsItemViewHolder; a null list shows as zero rows.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.viewholders.MoreAddMySportsItemViewHolder

class MoreAddMySportsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<MoreAddMySportsItemViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh.
     */
    var list: List<MoreSportItemModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreAddMySportsItemViewHolder {
        return MoreAddMySportsItemViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list?.count() ?: 0
    }

    override fun onBindViewHolder(holder: MoreAddMySportsItemViewHolder, position: Int) {
        list?.get(position)?.let {
            holder.bind(it)
        }
    }
}
