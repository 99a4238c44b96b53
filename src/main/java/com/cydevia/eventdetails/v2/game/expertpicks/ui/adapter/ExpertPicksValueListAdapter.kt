/*
 * Shows value-card items in a RecyclerView and works out updates with DiffUtil by handing each
 * comparison to the items' own IDiffCompare methods. Only SubscriptionHighlightModel rows are
 * supported. getItemViewType maps them to the highlight holder's type, onCreateViewHolder builds
 * that holder for the type, and onBindViewHolder casts the item and binds it. Any other item type
 * makes getItemViewType throw before a holder is ever created.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.SubscriptionHighlightModel
import com.cydevia.common.expertpicks.ui.viewholder.SportsLineInAppPaymentsSubscriptionHighlightViewHolder

/**
 * Delegates identity and content checks to the old item, so each model decides what counts as the
 * same row and what counts as unchanged.
 */
private val diffItemCallback =
    object : DiffUtil.ItemCallback<IExpertPicksValueCardListItem>() {
        override fun areItemsTheSame(
            oldItem: IExpertPicksValueCardListItem,
            newItem: IExpertPicksValueCardListItem
        ): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: IExpertPicksValueCardListItem,
            newItem: IExpertPicksValueCardListItem
        ): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }

class ExpertPicksValueListAdapter : ListAdapter<IExpertPicksValueCardListItem, RecyclerView.ViewHolder>(
    diffItemCallback
) {

    fun setItems(items: List<IExpertPicksValueCardListItem>) {
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int {

        // This check is what makes the unchecked cast in onBindViewHolder hold, since a holder of
        // this type only ever exists for these items.
        return if (getItem(position) is SubscriptionHighlightModel) {
            SportsLineInAppPaymentsSubscriptionHighlightViewHolder.type
        } else {
            throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SportsLineInAppPaymentsSubscriptionHighlightViewHolder.type -> SportsLineInAppPaymentsSubscriptionHighlightViewHolder(
                parent
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // The holder check skips binding for any other holder type, and the cast relies on
            // getItemViewType having already rejected every item that isn't a
            // SubscriptionHighlightModel.
            if (holder is SportsLineInAppPaymentsSubscriptionHighlightViewHolder)
                holder.bind(it as SubscriptionHighlightModel)
        }
    }
}
