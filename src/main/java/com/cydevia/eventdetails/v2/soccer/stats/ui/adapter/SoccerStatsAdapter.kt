/*
 * Shows the rows of a SoccerStatsDataList in a RecyclerView and picks a view holder from the
 * runtime type of each row. Assigning dataList is how new data enters: replacing one list with
 * another runs a DiffUtil pass, while a change to or from null redraws everything. getItem checks
 * the index and feeds both getItemViewType and onBindViewHolder. The values getItemViewType
 * returns must match the branches of onCreateViewHolder. Ad rows take their view from the injected
 * adHandler, keyed by the ad model's position.
 */
package com.cydevia.eventdetails.v2.soccer.stats.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.ThemedSegmentControlViewHolder
import com.cydevia.eventdetails.v2.soccer.stats.model.SoccerStatsDataList
import com.cysario.sclib.R

/**
 * Adapter for the soccer stats list.
 */
class SoccerStatsAdapter(
    private val adHandler: InlineAdViewHolder.IAdHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: SoccerStatsDataList? = null
        set(value) {
            val oldValue = field
            // Diffing needs both an old and a new list. The field is set before dispatching so
            // that the notifications already see the new item count.
            if (oldValue != null && value != null) {
                field = value

                // Passing false turns off move detection, so a reordered row shows as a removal
                // plus an insertion.
                DiffUtil.calculateDiff(
                    GenericDiffCallback(oldValue.dataItems, field?.dataItems),
                    false
                )
                    .dispatchUpdatesTo(this)
            } else {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Any other row type throws, and so does null from an out-of-range position.
        return when (item) {
            is ThemedSegmentControlModel -> R.layout.themed_segment_view_holder
            is InlineAdModel -> InlineAdViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        R.layout.themed_segment_view_holder -> ThemedSegmentControlViewHolder(parent)
        InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
        GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun getItemCount(): Int = dataList?.dataItems?.size ?: 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        // Holder and item agree because both come from the same getItemViewType result.
        // Attribution holders are created but get no bind call here.
        when {
            holder is ThemedSegmentControlViewHolder -> {
                holder.bind(item as ThemedSegmentControlModel)
            }
            holder is InlineAdViewHolder -> {
                val adModel = item as InlineAdModel
                holder.bind(adModel, adHandler.getAdView(adModel.position), true)
            }
        }
    }

    fun getItem(position: Int): ISoccerStatsItem? {
        return dataList?.let {
            // An index outside 0 until itemCount gives null; for example, position 5 with 5 items.
            // A null dataList or a null dataItems also gives null.
            if (position !in 0 until itemCount) null else it.dataItems?.get(position)
        }
    }
}
