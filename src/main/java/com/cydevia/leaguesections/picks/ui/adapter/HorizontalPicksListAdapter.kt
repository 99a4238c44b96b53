/*
 * A ListAdapter for a horizontal row that mixes top-pick and expert-pick cards. Lists arrive
 * through setDataList, and diffing is left to each card's own areItemsSame and areContentsSame.
 * getItemViewType maps the card class to a holder type, and onCreateViewHolder builds the matching
 * holder. Set the listeners before the first layout, because they are read only when a holder is
 * created.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksHorizontalListCardUnlockedViewHolder
import com.cydevia.leaguesections.picks.ui.model.IPicksTabCard
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cydevia.leaguesections.picks.ui.model.TopPicksUnlockedTabCard
import com.cydevia.leaguesections.picks.ui.viewholder.TopPicksUnlockedCardViewHolder
import androidx.recyclerview.widget.DiffUtil

class HorizontalPicksListAdapter : ListAdapter<IPicksTabCard, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Captured into each holder at creation; assigning a new listener later does not reach holders
     * that already exist.
     */
    var topPicksCardListener: TopPicksCardListener? = null
    var expertPickClickListener: OnExpertPickClickListener? = null

    /**
     * submitList diffs against the current list off the main thread and applies the changes when
     * the diff is done.
     */
    fun setDataList(dataList: HorizontalPicksDataList) {
        submitList(dataList.items)
    }

    /**
     * Any card class other than the two handled here throws, so new card types must be added here
     * and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TopPicksUnlockedTabCard -> TopPicksUnlockedCardViewHolder.type
            is ExpertPicksUnlockedCardModel -> ExpertPicksHorizontalListCardUnlockedViewHolder.type

            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TopPicksUnlockedCardViewHolder.type -> TopPicksUnlockedCardViewHolder(
                parent = parent,
                topPicksCardListener = topPicksCardListener,
                isHorizontallyScrolling = true
            )
            // The expert-pick holder gets only its click listener and no scrolling flag, unlike
            // the top-pick holder.
            ExpertPicksHorizontalListCardUnlockedViewHolder.type -> ExpertPicksHorizontalListCardUnlockedViewHolder(
                parent = parent,
                expertPickClickListener = expertPickClickListener,
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts are safe only because getItemViewType pairs each card class with exactly one
     * holder type; an unknown holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is TopPicksUnlockedCardViewHolder -> {
                    holder.bind(item as TopPicksUnlockedTabCard)
                }
                is ExpertPicksHorizontalListCardUnlockedViewHolder -> {
                    holder.bind(item as ExpertPicksUnlockedCardModel)
                }
                else -> {}
            }
        }
    }
}

/**
 * One file-private callback is shared by every adapter instance. It passes identity and content
 * checks straight to the cards, so both rules come from the card classes.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksTabCard>() {
    override fun areItemsTheSame(oldItem: IPicksTabCard, newItem: IPicksTabCard): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPicksTabCard, newItem: IPicksTabCard): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
