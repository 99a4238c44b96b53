/*
 * Shows a cup scorecard as a mixed list of header, match, empty-state and inline message rows.
 * ListAdapter diffs each submitted list off the main thread using diffItemCallback, which defers
 * to each item's own areItemsSame and areContentsSame. getItemViewType maps a model class to its
 * holder's type value, onCreateViewHolder maps that value back to a holder, and onBindViewHolder
 * casts the item to the model that holder expects. All three mappings must therefore list the same
 * model and holder pairs, or a row either throws or stays unbound.
 */
package com.cydevia.eventdetails.v2.golf.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.eventdetails.v2.golf.ui.model.CupFourballMatchModel
import com.cydevia.eventdetails.v2.golf.ui.model.CupFoursomeMatchModel
import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel
import com.cydevia.eventdetails.v2.golf.ui.model.CupSingleMatchModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardNoGolfersModel
import com.cydevia.eventdetails.v2.golf.ui.viewholder.CupFourballMatchViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.CupFoursomeMatchViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.CupScorecardHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.CupSingleMatchViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardNoGolferViewHolder

/**
 * Both checks defer to the items, so each model type decides its own identity and equality.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ICupScorecardItem>() {
    override fun areItemsTheSame(oldItem: ICupScorecardItem, newItem: ICupScorecardItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }
    override fun areContentsTheSame(oldItem: ICupScorecardItem, newItem: ICupScorecardItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

internal class CupScorecardListAdapter :
        ListAdapter<ICupScorecardItem, RecyclerView.ViewHolder>(diffItemCallback) {


    /**
     * Any item type not listed here throws, for example a new ICupScorecardItem model added
     * without a branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CupScorecardHeaderModel -> CupScorecardHeaderViewHolder.type
            is CupFourballMatchModel -> CupFourballMatchViewHolder.type
            is CupFoursomeMatchModel -> CupFoursomeMatchViewHolder.type
            is CupSingleMatchModel -> CupSingleMatchViewHolder.type
            is LeaderboardNoGolfersModel -> LeaderboardNoGolferViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> {
                throw IllegalStateException("Invalid item at $position")
            }
        }
    }

    /**
     * The view type is matched against each holder's type constant in order, so if two holders
     * shared a value the first branch would always win. An unmatched value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CupScorecardHeaderViewHolder.type -> CupScorecardHeaderViewHolder(parent)
            CupFourballMatchViewHolder.type -> CupFourballMatchViewHolder(parent)
            CupFoursomeMatchViewHolder.type -> CupFoursomeMatchViewHolder(parent)
            CupSingleMatchViewHolder.type -> CupSingleMatchViewHolder(parent)
            LeaderboardNoGolferViewHolder.type -> LeaderboardNoGolferViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having chosen this holder for this item's class. A null
     * item, or a holder type not listed below, leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            null -> return
            else -> when (holder) {
                is CupScorecardHeaderViewHolder -> {
                    holder.bind(item as CupScorecardHeaderModel)
                }
                is CupFourballMatchViewHolder -> {
                    holder.bind(item as CupFourballMatchModel)
                }
                is CupFoursomeMatchViewHolder -> {
                    holder.bind(item as CupFoursomeMatchModel)
                }
                is CupSingleMatchViewHolder -> {
                    holder.bind(item as CupSingleMatchModel)
                }
                is LeaderboardNoGolferViewHolder -> {
                    holder.bind(item as LeaderboardNoGolfersModel)
                }
                is CommonInlineMessageViewHolder -> {
                    holder.bind(item as CommonInlineMessageModel)
                }
            }
        }
    }
}
