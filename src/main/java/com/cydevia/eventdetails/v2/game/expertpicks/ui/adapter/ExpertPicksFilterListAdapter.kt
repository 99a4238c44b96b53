/*
 * Shows the market-type filter strip as a RecyclerView list of two row kinds, a Clear button and
 * filter chips, both wired to one click listener. Rows are supplied through setItems. The
 * file-private diff callback asks each item to compare itself, so ListAdapter updates only the
 * rows that changed.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilterClear
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickFilterClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksFilterClearViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksFilterItemViewHolder
import androidx.recyclerview.widget.DiffUtil

class ExpertPicksFilterListAdapter(
    private val onExpertPickFilterClickListener: OnExpertPickFilterClickListener
) : ListAdapter<IExpertPicksFilterItem, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * submitList diffs the new list against the current one off the main thread before applying
     * it. Passing the same list instance again is ignored by ListAdapter.
     */
    fun setItems(items: List<IExpertPicksFilterItem>) {
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int {
        // Any item other than a Clear or filter model throws, so every list passed in must hold
        // only these two kinds.
        return when (val item = getItem(position)) {
            is ExpertPicksFilterClear -> {
                ExpertPicksFilterClearViewHolder.type
            }

            is ExpertPicksFilter -> {
                ExpertPicksFilterItemViewHolder.type
            }

            else -> {
                throw IllegalStateException("Invalid item at $position")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpertPicksFilterClearViewHolder.type -> ExpertPicksFilterClearViewHolder(
                parent = parent,
                onExpertPickFilterClickListener = onExpertPickFilterClickListener
            )

            ExpertPicksFilterItemViewHolder.type -> ExpertPicksFilterItemViewHolder(
                parent = parent,
                onExpertPickFilterClickListener = onExpertPickFilterClickListener
            )

            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return

        // The Clear holder has no per-item data, so only filter chips receive their model. The
        // cast holds because this holder type is only created for ExpertPicksFilter items.
        when (holder) {
            is ExpertPicksFilterItemViewHolder -> holder.bind(item as ExpertPicksFilter)
            else -> {
                // Only filter items need binding
            }
        }
    }
}

/**
 * Identity and content checks are left to the item classes themselves through areItemsSame and
 * areContentsSame.
 */
private val diffItemCallback: DiffUtil.ItemCallback<IExpertPicksFilterItem> =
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
