/*
 * Feeds the match stats RecyclerView from a list of IMatchStatListItem rows, and ListAdapter diffs
 * each new list against the old one through the rows' own comparison methods. getItemViewType
 * turns each row's class into an int, and for team stat and top performer rows it also uses their
 * first and last flags. onCreateViewHolder maps that same int back to a holder class, and
 * onBindViewHolder casts the row to the model that holder expects. These three methods must stay
 * in step, so a new row type needs a branch in each of them. The constructor's listeners and ad
 * handler are handed to the holders that use them.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.BoxScoreTeamStatLine
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsSingleTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerShotChartModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsSingleTopPerformerViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTeamSegmentViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTopPerformerFirstAndLastViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTopPerformerFirstViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTopPerformerLastViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTopPerformerViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.SoccerShotChartViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsFirstViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLastViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsSeparatorViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cysario.sclib.R

/**
 * One instance is shared by every adapter, and both answers come from the old row, so each model
 * decides its own identity and content equality. areItemsTheSame decides whether a row counts as
 * the same entry, moved or changed, and areContentsTheSame decides whether that entry needs
 * rebinding.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IMatchStatListItem>() {
    override fun areItemsTheSame(oldItem: IMatchStatListItem, newItem: IMatchStatListItem): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IMatchStatListItem, newItem: IMatchStatListItem): Boolean = oldItem.areContentsSame(newItem)
}

/**
 * onTopPerformerClickedListener goes to every top performer holder. emptyMessageAction, which may
 * be null, goes to the inline message holder. adHandler goes to the ad holder's constructor and is
 * also used to fetch the ad view at bind time.
 */
class MatchStatsAdapter(
    private val onTopPerformerClickedListener: TopPerformerClickListener,
    private val emptyMessageAction: View.OnClickListener?,
    private val adHandler: InlineAdViewHolder.IAdHandler
) : ListAdapter<IMatchStatListItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Some view types are layout resource ids and others are constants on holder classes. They
     * must all differ, because the when in onCreateViewHolder takes the first branch that matches.
     * A row of any other class throws IllegalStateException through error().
     */
    override fun getItemViewType(position: Int): Int {
        val item: IMatchStatListItem? = getItem(position)
        return when (item) {
            is MaterialSegmentControlModel -> if (item.titles.size == 3) {
                MaterialSegmentControlViewHolder.typeThreeSegments
            } else {
                MaterialSegmentControlViewHolder.typeTwoSegments
            }
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is SoccerShotChartModel -> SoccerShotChartViewHolder.type
            is TeamStatsItem -> {
                // isLastStatInComponent is tested first, so a row flagged both first and last gets
                // the last-row layout.
                when {
                    item.isLastStatInComponent -> R.layout.team_stats_row_last
                    item.isFirstStatInComponent -> R.layout.team_stats_row_first
                    else -> R.layout.team_stats_row
                }
            }
            is BoxScoreTeamStatLine -> R.layout.team_stats_separator
            is MatchStatsTeamSegmentModel -> MatchStatsTeamSegmentViewHolder.getType()
            is MatchStatsSingleTopPerformerModel -> R.layout.match_stats_single_perfomer_view_holder
            is MatchStatsTopPerformerModel -> {
                // The case with both flags set is tested first. A single top performer row with
                // first=true and last=true therefore gets the first-and-last layout, not the first
                // layout.
                when {
                    item.isFirstStatInComponent && item.isLastStatInComponent -> R.layout.match_stats_top_performer_first_and_last
                    item.isFirstStatInComponent -> R.layout.match_stats_top_performer_first
                    item.isLastStatInComponent -> R.layout.match_stats_top_performer_last
                    else -> R.layout.match_stats_top_performer_middle
                }
            }
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> error("Not supported viewType")
        }
    }

    /**
     * Each branch must match a value that getItemViewType returns; any other type throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both segment-count types build the same holder class, but as separate view types
            // their views are recycled in separate pools.
            MaterialSegmentControlViewHolder.typeThreeSegments, MaterialSegmentControlViewHolder.typeTwoSegments -> {
                MaterialSegmentControlViewHolder(parent)
            }
            SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            SoccerShotChartViewHolder.type -> SoccerShotChartViewHolder(parent)
            R.layout.team_stats_row -> TeamStatsViewHolder(parent)
            R.layout.team_stats_row_last -> TeamStatsLastViewHolder(parent)
            R.layout.team_stats_separator -> TeamStatsSeparatorViewHolder(parent)
            R.layout.team_stats_row_first -> TeamStatsFirstViewHolder(parent)
            MatchStatsTeamSegmentViewHolder.getType() -> MatchStatsTeamSegmentViewHolder(parent)
            R.layout.match_stats_single_perfomer_view_holder -> MatchStatsSingleTopPerformerViewHolder(parent, onTopPerformerClickedListener)
            R.layout.match_stats_top_performer_first_and_last -> MatchStatsTopPerformerFirstAndLastViewHolder(parent, onTopPerformerClickedListener)
            R.layout.match_stats_top_performer_first -> MatchStatsTopPerformerFirstViewHolder(parent, onTopPerformerClickedListener)
            R.layout.match_stats_top_performer_middle -> MatchStatsTopPerformerViewHolder(parent, onTopPerformerClickedListener)
            R.layout.match_stats_top_performer_last -> MatchStatsTopPerformerLastViewHolder(parent, onTopPerformerClickedListener)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> error("Not supported ViewHolder")
        }
    }

    /**
     * The casts rely on the pairing made in the two methods above, and a holder given a row of the
     * wrong model class would throw ClassCastException. Holders with no branch here, such as the
     * separator and attribution holders, get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
            is SoccerShotChartViewHolder -> holder.bind(item as SoccerShotChartModel)
            is TeamStatsViewHolder -> holder.bind(item as TeamStatsItem)
            is TeamStatsLastViewHolder -> holder.bind(item as TeamStatsItem)
            is TeamStatsFirstViewHolder -> holder.bind(item as TeamStatsItem)
            is MatchStatsTeamSegmentViewHolder -> holder.bind(item as MatchStatsTeamSegmentModel)
            is MatchStatsSingleTopPerformerViewHolder -> holder.bind(item as MatchStatsSingleTopPerformerModel)
            is MatchStatsTopPerformerFirstAndLastViewHolder -> holder.bind(item as MatchStatsTopPerformerModel)
            is MatchStatsTopPerformerFirstViewHolder -> holder.bind(item as MatchStatsTopPerformerModel)
            is MatchStatsTopPerformerViewHolder -> holder.bind(item as MatchStatsTopPerformerModel)
            is MatchStatsTopPerformerLastViewHolder -> holder.bind(item as MatchStatsTopPerformerModel)
            is InlineAdViewHolder -> {
                // On every bind the ad view is fetched from adHandler, keyed by the model's
                // position.
                val inlineAdModel: InlineAdModel = item as InlineAdModel
                holder.bind(inlineAdModel, adHandler.getAdView(inlineAdModel.position), true)
            }
            is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, emptyMessageAction)
        }
    }

    /**
     * If dataList is null, null is submitted and the adapter is cleared. Otherwise ListAdapter
     * diffs the new items against the current list off the main thread before showing them.
     */
    fun setDataList(dataList: MatchStatsDataList?) {
        submitList(dataList?.items)
    }
}
