/*
 * Feeds a horizontal RecyclerView row of expert pick cards from a list of
 * IExpertPicksHorizontalListItem, using five holder kinds: unlocked card, locked prop card, locked
 * standard card, unauthorized card and hottest-experts promo. getItemViewType maps each item's
 * class to a view type, onCreateViewHolder builds the matching holder with the listeners it needs,
 * and onBindViewHolder casts the item back to that class, so the three when blocks must stay in
 * step. List changes go through ListAdapter diffing with the file-private diffItemCallback.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksHorizontalListCardUnlockedViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalCardLockedPropViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalCardLockedStandardViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalHottestExpertsViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalListUnauthorizedItemViewHolder
import androidx.recyclerview.widget.DiffUtil

class ExpertPicksHorizontalListAdapter(
        private val expertPickClickListener: OnExpertPickClickListener,
        private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener
) : ListAdapter<IExpertPicksHorizontalListItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * ListAdapter diffs the new list against the current one off the main thread and dispatches
     * only the changed positions; it keeps the list it is given, so pass a fresh list rather than
     * changing one already submitted.
     */
    fun setItems(items: List<IExpertPicksHorizontalListItem>) {
        submitList(items)
    }

    /**
     * Branches are tried in order and the first class match wins, so an item that implements more
     * than one of these model types gets the earlier type; any other item throws during layout
     * rather than at submit time.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is ExpertPicksUnlockedCardModel -> ExpertPicksHorizontalListCardUnlockedViewHolder.type
            item is ExpertPicksLockedPropCardModel -> ExpertPicksHorizontalCardLockedPropViewHolder.type
            item is ExpertPicksLockedStandardCardModel -> ExpertPicksHorizontalCardLockedStandardViewHolder.type
            item is UnauthorizedCard -> ExpertPicksHorizontalListUnauthorizedItemViewHolder.type
            item is ExpertPicksPromoHottestUiModel -> ExpertPicksHorizontalHottestExpertsViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * The unlocked and both locked cards get only the pick click listener, the unauthorized card
     * only the subscribe listener, and the hottest-experts holder gets both; every type returned
     * by getItemViewType needs a branch here or creation throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpertPicksHorizontalListCardUnlockedViewHolder.type -> ExpertPicksHorizontalListCardUnlockedViewHolder(parent, expertPickClickListener)
            ExpertPicksHorizontalCardLockedPropViewHolder.type -> ExpertPicksHorizontalCardLockedPropViewHolder(parent, expertPickClickListener)
            ExpertPicksHorizontalCardLockedStandardViewHolder.type -> ExpertPicksHorizontalCardLockedStandardViewHolder(parent, expertPickClickListener)
            ExpertPicksHorizontalListUnauthorizedItemViewHolder.type -> ExpertPicksHorizontalListUnauthorizedItemViewHolder(parent, onExpertPicksSubscribeClickedListener)
            ExpertPicksHorizontalHottestExpertsViewHolder.type -> ExpertPicksHorizontalHottestExpertsViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast holds only because the holder was created from the view type that this same item
     * produced; an item whose class disagrees with its holder throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            when (holder) {
                is ExpertPicksHorizontalListCardUnlockedViewHolder -> holder.bind(it as ExpertPicksUnlockedCardModel)
                is ExpertPicksHorizontalCardLockedPropViewHolder -> holder.bind(it as ExpertPicksLockedPropCardModel)
                is ExpertPicksHorizontalCardLockedStandardViewHolder -> holder.bind(it as ExpertPicksLockedStandardCardModel)
                is ExpertPicksHorizontalListUnauthorizedItemViewHolder -> holder.bind(it as UnauthorizedCard)
                is ExpertPicksHorizontalHottestExpertsViewHolder -> holder.bind(it as ExpertPicksPromoHottestUiModel)
            }
        }
    }
}

/**
 * Being private at top level, this callback is visible only in this file, which lets the other
 * adapter in the package declare its own with the same name; both checks are left to the items
 * themselves.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IExpertPicksHorizontalListItem>() {
    override fun areItemsTheSame(oldItem: IExpertPicksHorizontalListItem, newItem: IExpertPicksHorizontalListItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil asks this only for pairs that areItemsTheSame accepted; false makes that position
    // rebind.
    override fun areContentsTheSame(oldItem: IExpertPicksHorizontalListItem, newItem: IExpertPicksHorizontalListItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
