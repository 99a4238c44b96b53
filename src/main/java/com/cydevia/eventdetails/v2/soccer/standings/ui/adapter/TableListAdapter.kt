/*
 * Shows a soccer standings table in a RecyclerView built from mixed row models: headers, group
 * labels, team rows, legend and glossary rows, attribution and inline ads. Each submitted list is
 * diffed through diffItemCallback. getItemViewType then maps each row's model class to a view
 * type, onCreateViewHolder builds the holder for that type, and onBindViewHolder casts the row
 * back to its model to bind it. The header and team holders receive the click listeners, and the
 * ad holders share adHelper, which also supplies each ad's view when it is bound.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsHeaderClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingHeaderModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingsGlossaryRowModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingsLegendRowModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerTableDataList
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGlossaryRowViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsLegendRowViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder

class TableListAdapter(
        private val onStandingsHeaderClickListener: OnStandingsHeaderClickListener,
        private val onStandingsTeamClickListener: OnStandingsTeamClickListener,
        private val adHelper: InlineAdsHelper
): ListAdapter<ISoccerTableItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Replaces the shown rows with dataItems. ListAdapter diffs them against currentList off the
     * main thread and dispatches only the changed rows. Passing the same list instance again is
     * ignored, so an update needs a new list.
     */
    fun setDataList(dataList: SoccerTableDataList) {

        submitList(dataList.dataItems)
    }

    /**
     * Any model without a branch here throws, so each new row type must be added both here and in
     * onCreateViewHolder. For example, an unlisted model crashes as soon as its row is laid out.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item) {
            is SoccerStandingHeaderModel -> return SoccerStandingsHeaderViewHolder.getType()
            is SoccerStandingGroupModel ->  return SoccerStandingsGroupViewHolder.getType()
            is SoccerStandingTeamModel -> return SoccerStandingsTeamViewHolder.getType()
            is SoccerStandingsLegendRowModel -> return SoccerStandingsLegendRowViewHolder.getType()
            is SoccerStandingsGlossaryRowModel -> return SoccerStandingsGlossaryRowViewHolder.getType()
            is GametrackerAttribution -> return GametrackerAttributionViewHolder.type
            is InlineAdModel -> return InlineAdViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Each type returned by getItemViewType needs a branch here, or this throws
     * IllegalArgumentException. Only the header and team holders get click listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SoccerStandingsHeaderViewHolder.getType() -> {
                SoccerStandingsHeaderViewHolder(parent, onStandingsHeaderClickListener)
            }
            SoccerStandingsGroupViewHolder.getType() -> SoccerStandingsGroupViewHolder(parent)
            SoccerStandingsTeamViewHolder.getType() -> SoccerStandingsTeamViewHolder(parent, onStandingsTeamClickListener)
            SoccerStandingsLegendRowViewHolder.getType() -> SoccerStandingsLegendRowViewHolder(parent)
            SoccerStandingsGlossaryRowViewHolder.getType() -> SoccerStandingsGlossaryRowViewHolder(parent)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHelper)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on the holder having been built for this position's view type. If the model
     * and holder pairing falls out of step with getItemViewType, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        when (holder) {
            is SoccerStandingsHeaderViewHolder -> holder.bind(item as SoccerStandingHeaderModel)
            is SoccerStandingsGroupViewHolder -> holder.bind(item as SoccerStandingGroupModel)
            is SoccerStandingsTeamViewHolder -> holder.bind(item as SoccerStandingTeamModel)
            is SoccerStandingsLegendRowViewHolder -> holder.bind(item as SoccerStandingsLegendRowModel)
            is SoccerStandingsGlossaryRowViewHolder -> holder.bind(item as SoccerStandingsGlossaryRowModel)
            is InlineAdViewHolder -> {
                // Smart-casts item for the next line. The ad view is looked up by the model's own
                // position field, not by the adapter position argument.
                item as InlineAdModel
                holder.bind(item, adHelper.getAdView(item.position), true)
            }
        }

    }

    /**
     * Size of the last list that ListAdapter applied. It is zero before the first setDataList, and
     * while a diff is pending it still counts the old list.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
