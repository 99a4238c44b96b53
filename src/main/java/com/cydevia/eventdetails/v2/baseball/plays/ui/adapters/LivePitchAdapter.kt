/*
 * A RecyclerView adapter that lists pitch and pickoff entries from a LivePitchDataList. Replacing
 * a non-null list with another non-null one diffs the two item lists and sends only the changed
 * positions. Any other assignment, including the first one and clearing to null, refreshes the
 * whole list. View types are layout resource IDs chosen by item class, and they link
 * getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchDataList
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListPickoffModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListPitchModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LivePitchListPickoffViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LivePitchListPitchViewHolder
import com.cysario.sclib.R

class LivePitchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items must implement IDiffCompare so that GenericDiffCallback can compare old and new
     * entries.
     */
    interface ILivePitchItem: IDiffCompare

    var dataList: LivePitchDataList? = null
        set(newList) {
            val currentList = field
            if (currentList != null && newList != null) {
                // The field is set before updates are dispatched, so item counts and lookups made
                // in response to those updates read the new list.
                field = newList
                // detectMoves is false, so a reordered item is reported as a removal plus an
                // insertion.
                val diff = DiffUtil.calculateDiff(GenericDiffCallback(currentList.dataItems, newList.dataItems), false)
                diff.dispatchUpdatesTo(this)
            } else {
                field = newList
                // A null list makes getItemCount return 0, so clearing empties the view.
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a missing list or an out-of-range position, and that null falls
        // into the throwing branch.
        return when (val item = getItem(position)) {
            is LivePitchListPitchModel -> R.layout.live_pitch_list_pitch
            is LivePitchListPickoffModel -> R.layout.live_pitch_list_pickoff
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.live_pitch_list_pickoff -> {
            LivePitchListPickoffViewHolder(parent)
        }

        R.layout.live_pitch_list_pitch -> {
            LivePitchListPitchViewHolder(parent)
        }

        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; each cast relies on getItemViewType having
        // chosen the matching layout for that position.
        when (holder) {
            is LivePitchListPitchViewHolder -> {
                val item = getItem(position)
                holder.bind(item as LivePitchListPitchModel)
            }

            is LivePitchListPickoffViewHolder -> {
                val item = getItem(position)
                holder.bind(item as LivePitchListPickoffModel)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.dataItems?.size ?: 0
    }

    /**
     * The bounds check against itemCount turns out-of-range positions into null instead of an
     * index exception.
     */
    private fun getItem(position: Int): ILivePitchItem? {
        val items = dataList?.dataItems
        return if (items != null && position in 0 until itemCount ) {
            items[position]
        } else {
            null
        }
    }

}
