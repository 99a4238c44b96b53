/*
 * A RecyclerView adapter that shows the rows built by SoccerLineupDataList. Each submitted list is
 * diffed against the previous one with DiffUtil, using each item's own areItemsSame and
 * areContentsSame. getItemViewType maps each row class to a holder type, and onCreateViewHolder
 * builds that holder. The field and bench holders get the click listeners, and the ad holder gets
 * the ad handler. A new row class needs a case in both getItemViewType and onCreateViewHolder, or
 * those methods throw.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupEmptyState
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnBenchPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnFieldPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupFieldModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder.LineupEmptyStateViewHolder
import com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder.SoccerBenchViewHolder
import com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder.SoccerLineupFieldViewHolder

/**
 * Delegates identity and content checks to the items, so DiffUtil moves or rebinds a row based on
 * each model's own rules.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ISoccerLineupItem>() {
    override fun areItemsTheSame(oldItem: ISoccerLineupItem, newItem: ISoccerLineupItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ISoccerLineupItem, newItem: ISoccerLineupItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class SoccerLineupListAdapter(
    private val adHelper: InlineAdViewHolder.IAdHandler,
    private val onFieldPlayerClickedListener: OnFieldPlayerClickedListener,
    private val onBenchPlayerClickedListener: OnBenchPlayerClickedListener,
) : ListAdapter<ISoccerLineupItem, RecyclerView.ViewHolder>(
    diffItemCallback
) {

    /**
     * ListAdapter works out the diff off the main thread, so the shown rows change only once that
     * diff is applied.
     */
    fun setDataList(dataList: SoccerLineupDataList) {
        submitList(dataList.items)
    }

    /**
     * Any item class without a branch here throws. Each branch must match a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is LineupEmptyState -> LineupEmptyStateViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is SoccerLineupFieldModel -> SoccerLineupFieldViewHolder.type
            is SoccerBenchModel -> SoccerBenchViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LineupEmptyStateViewHolder.type -> LineupEmptyStateViewHolder(parent)
            SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            SoccerLineupFieldViewHolder.type -> SoccerLineupFieldViewHolder(parent, onFieldPlayerClickedListener)
            SoccerBenchViewHolder.type -> SoccerBenchViewHolder(parent, onBenchPlayerClickedListener)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHelper)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder pair each holder with its
     * model class. Empty-state and attribution holders are not bound here and receive no item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(getItem(position) as SectionHeaderModel)
            is SoccerLineupFieldViewHolder -> holder.bind(getItem(position) as SoccerLineupFieldModel)
            is SoccerBenchViewHolder -> holder.bind(getItem(position) as SoccerBenchModel)
            is InlineAdViewHolder -> {
                val item = (getItem(position) as InlineAdModel)
                // The ad view is fetched by the model's own position field, not by the adapter
                // position.
                holder.bind(item, adHelper.getAdView(item.position), true)
            }
        }
    }

    /**
     * Counts the list last applied by ListAdapter, which can lag behind a list whose diff is still
     * running.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
