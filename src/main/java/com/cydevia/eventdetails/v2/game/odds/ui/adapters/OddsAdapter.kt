/*
 * Feeds an odds RecyclerView from an OddsDataList. Each item's model class picks a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to that
 * model to bind it, so the three when-blocks must stay in step. Assigning dataList diffs old and
 * new items when both exist and otherwise refreshes everything.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.game.odds.ui.SportsLinePromoSelectionListener
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsDataList
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SportsLinePromoModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SportsLinePromoViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder

class OddsAdapter(
    private val sportsLineButtonListener: SportsLinePromoSelectionListener,
    private val adHandler: InlineAdViewHolder.IAdHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter chooses between granular and full updates. If both lists are non-null, DiffUtil
     * computes the changes with move detection off. If either side is null, as on the first
     * assignment, notifyDataSetChanged runs.
     */
    var dataList: OddsDataList? = null
        set(value) {
            val oldList = field
            if (oldList != null && value != null) {
                // field is assigned before dispatch so that getItemCount and getItem already see
                // the new list when RecyclerView reacts to the dispatched changes.
                field = value
                DiffUtil.calculateDiff(
                    GenericDiffCallback<IOddsItem>(
                        oldList.dataItems,
                        value.dataItems
                    ), false
                ).dispatchUpdatesTo(this)
            } else {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * An item of any other class throws here, and so does the null that getItem returns for an
     * out-of-range position.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is OddsHeaderModel -> OddsHeaderViewHolder.type
        is SpreadUiModel -> SpreadItemViewHolder.type
        is MoneylineUiModel -> MoneylineItemViewHolder.type
        is TotalOddsUiModel -> TotalItemViewHolder.type
        is SportsLinePromoModel -> SportsLinePromoViewHolder.type
        is InlineAdModel -> InlineAdViewHolder.type
        is GametrackerAttribution -> GametrackerAttributionViewHolder.type
        else -> throw IllegalStateException("Invalid item at $position: $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        OddsHeaderViewHolder.type -> OddsHeaderViewHolder(parent)
        SpreadItemViewHolder.type -> SpreadItemViewHolder(parent)
        MoneylineItemViewHolder.type -> MoneylineItemViewHolder(parent)
        TotalItemViewHolder.type -> TotalItemViewHolder(parent)
        // Only the promo and ad holders receive the constructor's listener and handler.
        SportsLinePromoViewHolder.type -> SportsLinePromoViewHolder(parent, sportsLineButtonListener)
        InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
        GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Attribution holders match no branch and get no bind call. A model that does not match
        // its holder's cast throws ClassCastException.
        when (holder) {
            is OddsHeaderViewHolder -> holder.bind(item as OddsHeaderModel)
            is SpreadItemViewHolder -> holder.bind(item as SpreadUiModel)
            is SportsLinePromoViewHolder -> holder.bind(item as SportsLinePromoModel)
            is MoneylineItemViewHolder -> holder.bind(item as MoneylineUiModel)
            is TotalItemViewHolder -> holder.bind(item as TotalOddsUiModel)
            is InlineAdViewHolder -> {
                val inlineAdItem = item as InlineAdModel
                // The ad view comes from adHandler by the model's own position field, not by the
                // adapter position.
                holder.bind(inlineAdItem, adHandler.getAdView(inlineAdItem.position))
            }
        }
    }

    override fun getItemCount(): Int = dataList?.dataItems?.size ?: 0

    /**
     * Returns null instead of throwing for a negative or too-large position or a missing list.
     */
    fun getItem(position: Int): IOddsItem? = if((dataList != null) && (position >= 0) && (position < itemCount)) {
        dataList?.dataItems?.get(position)
    } else {
        null
    }

}
