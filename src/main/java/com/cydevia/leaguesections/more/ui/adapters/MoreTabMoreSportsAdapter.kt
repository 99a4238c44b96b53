/*
 * Supplies MoreSportItemModel rows to a RecyclerView. Assigning list swaps the data and refreshes
 * the view, each row gets a MoreSportItemViewHolder sharing the one click listener, and binding
 * looks rows up by position with a bounds check.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.viewholders.MoreSportItemViewHolder

class MoreTabMoreSportsAdapter(private val sportItemClickListener: MoreSportItemClickListener) : RecyclerView.Adapter<MoreSportItemViewHolder>() {

    /**
     * When both the old and new lists are non-null, the change is diffed with GenericDiffCallback
     * and sent as item-level updates. If either side is null, as on the first assignment, a full
     * notifyDataSetChanged runs instead.
     */
    var list: List<MoreSportItemModel>? = null
        set(newDataList) {
            val oldList = field
            if (oldList != null && newDataList != null) {
                // The field is replaced before dispatching so that any getItemCount call made
                // while updates are applied already reports the new size.
                field = newDataList
                val diffUtilsDiff = DiffUtil.calculateDiff(GenericDiffCallback(oldList, newDataList), false)
                diffUtilsDiff.dispatchUpdatesTo(this)
            } else {
                field = newDataList
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreSportItemViewHolder {
        return MoreSportItemViewHolder(parent, sportItemClickListener)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: MoreSportItemViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    private fun getItem(position: Int): MoreSportItemModel? {
        val count = itemCount
        // For three items the range is 0..2. An empty or null list gives 0..-1, which matches
        // nothing, so the item is null and the holder is left unbound.
        if (position in 0..(count?.minus(1) ?: -1)) {
            return list?.get(position)
        }
        return null
    }
}
