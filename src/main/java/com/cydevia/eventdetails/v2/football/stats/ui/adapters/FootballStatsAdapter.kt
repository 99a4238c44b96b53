/*
 * Fills a RecyclerView with a mixed list of rows taken from a FootballStatsDataList: football
 * player stat rows and their headers, section headers, standings, matchup comparisons, recent-form
 * games, top performers and inline ads. Each position passes through three steps that must agree
 * with each other. getItemViewType maps the item's class to an integer, onCreateViewHolder maps
 * that integer to a holder, and onBindViewHolder checks the holder's class and casts the item to
 * the model that holder expects. The dataList setter is the only way data enters, and getItemCount
 * and getItem both read the list it holds.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.stats.model.FootballStatsDataList
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerInterceptionStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerInterceptionsStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickoffReturnStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickoffReturnStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPassingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPassingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingReturnStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingReturnStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerReceivingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerReceivingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerRushingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerRushingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerTackleStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerTackleStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStatsHeader
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsComparisonModel
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupStatComparison
import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupTeamHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.MatchupStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.MatchupTeamHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.RecentFormGameViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsPlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LeagueRankingItem
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LeagueRankingViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MessageViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderWithTeamsLogoViewHolder
import com.cysario.sclib.R

/**
 * Builds one holder per row and binds it. The adapter only hands its constructor values on to
 * holders. onPlayerClickedListener goes to StatsPlayerHeaderViewHolder and
 * GameTopPerformerViewHolder. leagueId goes to the receiving, punting and punting-return holders
 * and their headers. onGameSelectedListener goes to RecentFormGameViewHolder. adHandler goes to
 * InlineAdViewHolder when it is created and is also used for the ad lookup at bind time.
 */
class FootballStatsAdapter(
    private val onPlayerClickedListener: OnPlayerClickedListener,
    private val leagueId: Int,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onGameSelectedListener: OnGameSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Diffs only when one non-null list replaces another; otherwise refreshes everything.
    var dataList: FootballStatsDataList? = null
        set(value) {
            // The previous list is kept so DiffUtil can compare it with the new one after the
            // field has already been replaced.
            val oldValue = field
            // A diff needs two lists to compare. So the first assignment (null to, say, 10 items)
            // and a clear (any list to null) fall back to a full refresh, and getItemCount then
            // reports 10 or 0.
            if (oldValue == null || value == null) {
                field = value
                notifyDataSetChanged()
                return
            }
            // The field is set before the diff is dispatched. The notify calls made by
            // dispatchUpdatesTo can lead RecyclerView to call getItemCount, getItemViewType and
            // onBindViewHolder, and those must already see the new list or they would pair new
            // positions with old items.
            field = value
            // GenericDiffCallback decides how items in the two dataItems lists are compared.
            // Passing false turns off move detection, so an item that changed place is reported as
            // a removal plus an insertion. calculateDiff runs synchronously on whichever thread
            // assigns dataList.
            val result = DiffUtil.calculateDiff(GenericDiffCallback(oldValue.dataItems, value.dataItems), false)
            // Sends the computed insertions, removals and changes to this adapter as separate
            // notifications, so only the rows that differ are rebound.
            result.dispatchUpdatesTo(this)
        }

    /**
     * Maps the item's runtime class to an integer, and onCreateViewHolder must map each returned
     * value back to the matching holder. The is-checks run top to bottom and the first match wins,
     * which matters only if one model class extends another.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MaterialSegmentControlModel -> {
                // Both values build the same holder. RecyclerView recycles holders per view type,
                // though, so three-title controls and all others are pooled apart. Only a size of
                // exactly 3 picks the three-segment type; 0, 1, 2 or 4 titles all pick the
                // two-segment one.
                if (item.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is MessageModel -> {
                // The message row uses its layout resource id as its view type, and
                // onCreateViewHolder matches on that id directly.
                R.layout.game_details_message_item
            }
            is StatsHeader -> {
                StatsHeaderViewHolder.type
            }
            is StatsPlayer -> {
                StatsPlayerHeaderViewHolder.type
            }
            is SectionHeaderModel -> {
                SectionHeaderViewHolder.getType()
            }
            is SectionHeaderWithTeamsLogoModel -> {
                SectionHeaderWithTeamsLogoViewHolder.type
            }
            is GametrackerAttribution -> {
                GametrackerAttributionViewHolder.type
            }
            is FootballPlayerPassingStatsHeader -> {
                FootballPlayerPassingStatsHeaderViewHolder.type
            }
            is FootballPlayerPassingStats -> {
                FootballPlayerPassingStatsViewHolder.type
            }
            is FootballPlayerRushingStatsHeader -> {
                FootballPlayerRushingStatsHeaderViewHolder.type
            }
            is FootballPlayerRushingStats -> {
                FootballPlayerRushingStatsViewHolder.type
            }
            is FootballPlayerReceivingStatsHeader -> {
                FootballPlayerReceivingStatsHeaderViewHolder.type
            }
            is FootballPlayerReceivingStats -> {
                FootballPlayerReceivingStatsViewHolder.type
            }
            is FootballPlayerTackleStatsHeader -> {
                FootballPlayerTackleStatsHeaderViewHolder.type
            }
            is FootballPlayerTackleStats -> {
                FootballPlayerTackleStatsViewHolder.type
            }
            is FootballPlayerInterceptionStatsHeader -> {
                FootballPlayerInterceptionsStatsHeaderViewHolder.type
            }
            is FootballPlayerInterceptionStats -> {
                FootballPlayerInterceptionStatsViewHolder.type
            }
            is FootballPlayerKickingStatsHeader -> {
                FootballPlayerKickingStatsHeaderViewHolder.type
            }
            is FootballPlayerKickingStats -> {
                FootballPlayerKickingStatsViewHolder.type
            }
            is FootballPlayerPuntingStatsHeader -> {
                FootballPlayerPuntingStatsHeaderViewHolder.type
            }
            is FootballPlayerPuntingStats -> {
                FootballPlayerPuntingStatsViewHolder.type
            }
            is FootballPlayerPuntingReturnStatsHeader -> {
                FootballPlayerPuntingReturnStatsHeaderViewHolder.type
            }
            is FootballPlayerPuntingReturnStats -> {
                FootballPlayerPuntingReturnStatsViewHolder.type
            }
            is FootballPlayerKickoffReturnStatsHeader -> {
                FootballPlayerKickoffReturnStatsHeaderViewHolder.type
            }
            is FootballPlayerKickoffReturnStats -> {
                FootballPlayerKickoffReturnStatsViewHolder.type
            }
            is GameTopPerformerPairModel -> {
                GameTopPerformerViewHolder.type
            }
            is LeagueRankingItem -> {
                LeagueRankingViewHolder.getType()
            }
            is MatchupStatComparison -> {
                MatchupStatComparisonViewHolder.type
            }
            is MatchupTeamHeader -> {
                MatchupTeamHeaderViewHolder.type
            }
            is InlineAdModel -> {
                // Ads have their own view type, so a recycled ad holder is only ever reused for
                // another InlineAdModel.
                InlineAdViewHolder.type
            }
            is RecentFormGameUiModel -> {
                RecentFormGameViewHolder.type
            }
            is StandingsHeaderModel -> {
                StandingsHeaderViewHolder.type
            }
            is StandingsComparisonModel -> {
                StandingsComparisonViewHolder.type
            }
            else -> {
                // Reached for any class not listed above, and also when getItem returns null,
                // since null matches no is-check. An out-of-range position or a null dataList
                // therefore ends here with the position and item in the message.
                throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }

    /**
     * Turns a view type from getItemViewType into a new holder, giving each holder only the
     * constructor values it uses. A type value with no branch throws. So a new model class needs a
     * branch here as well as in getItemViewType, and a branch in onBindViewHolder if its rows are
     * to receive data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The branch conditions include getType() calls and are checked in order. Every type
            // value must therefore be distinct: if two holders reported the same number, the
            // earlier branch would build both kinds of row.
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments -> {
                MaterialSegmentControlViewHolder(parent)
            }
            R.layout.game_details_message_item -> {
                MessageViewHolder(parent)
            }
            StatsHeaderViewHolder.type -> {
                StatsHeaderViewHolder(parent)
            }
            StatsPlayerHeaderViewHolder.type -> {
                // Player rows and top-performer rows receive the click listener when they are
                // created, not at bind time. A holder reused for another item keeps the same
                // listener.
                StatsPlayerHeaderViewHolder(parent, onPlayerClickedListener)
            }
            SectionHeaderViewHolder.getType() -> {
                SectionHeaderViewHolder(parent)
            }
            SectionHeaderWithTeamsLogoViewHolder.type -> {
                SectionHeaderWithTeamsLogoViewHolder(parent)
            }
            GametrackerAttributionViewHolder.type -> {
                GametrackerAttributionViewHolder(parent)
            }
            FootballPlayerPassingStatsHeaderViewHolder.type -> {
                FootballPlayerPassingStatsHeaderViewHolder(parent)
            }
            FootballPlayerPassingStatsViewHolder.type -> {
                FootballPlayerPassingStatsViewHolder(parent)
            }
            FootballPlayerRushingStatsHeaderViewHolder.type -> {
                FootballPlayerRushingStatsHeaderViewHolder(parent)
            }
            FootballPlayerRushingStatsViewHolder.type -> {
                FootballPlayerRushingStatsViewHolder(parent)
            }
            FootballPlayerReceivingStatsHeaderViewHolder.type -> {
                // The receiving, punting and punting-return holders, headers included, are the
                // only ones that take leagueId. The other football stat holders are built from the
                // parent alone.
                FootballPlayerReceivingStatsHeaderViewHolder(leagueId, parent)
            }
            FootballPlayerReceivingStatsViewHolder.type -> {
                FootballPlayerReceivingStatsViewHolder(leagueId, parent)
            }
            FootballPlayerTackleStatsHeaderViewHolder.type -> {
                FootballPlayerTackleStatsHeaderViewHolder(parent)
            }
            FootballPlayerTackleStatsViewHolder.type -> {
                FootballPlayerTackleStatsViewHolder(parent)
            }
            FootballPlayerInterceptionsStatsHeaderViewHolder.type -> {
                FootballPlayerInterceptionsStatsHeaderViewHolder(parent)
            }
            FootballPlayerInterceptionStatsViewHolder.type -> {
                FootballPlayerInterceptionStatsViewHolder(parent)
            }
            FootballPlayerKickingStatsHeaderViewHolder.type -> {
                FootballPlayerKickingStatsHeaderViewHolder(parent)
            }
            FootballPlayerKickingStatsViewHolder.type -> {
                FootballPlayerKickingStatsViewHolder(parent)
            }
            FootballPlayerPuntingStatsHeaderViewHolder.type -> {
                FootballPlayerPuntingStatsHeaderViewHolder(leagueId, parent)
            }
            FootballPlayerPuntingStatsViewHolder.type -> {
                FootballPlayerPuntingStatsViewHolder(leagueId, parent)
            }
            FootballPlayerPuntingReturnStatsHeaderViewHolder.type -> {
                FootballPlayerPuntingReturnStatsHeaderViewHolder(leagueId, parent)
            }
            FootballPlayerPuntingReturnStatsViewHolder.type -> {
                FootballPlayerPuntingReturnStatsViewHolder(leagueId, parent)
            }
            FootballPlayerKickoffReturnStatsHeaderViewHolder.type -> {
                FootballPlayerKickoffReturnStatsHeaderViewHolder(parent)
            }
            FootballPlayerKickoffReturnStatsViewHolder.type -> {
                FootballPlayerKickoffReturnStatsViewHolder(parent)
            }
            GameTopPerformerViewHolder.type -> {
                GameTopPerformerViewHolder(parent, onPlayerClickedListener)
            }
            LeagueRankingViewHolder.getType() -> {
                LeagueRankingViewHolder(parent)
            }
            MatchupStatComparisonViewHolder.type -> {
                MatchupStatComparisonViewHolder(parent)
            }
            MatchupTeamHeaderViewHolder.type -> {
                MatchupTeamHeaderViewHolder(parent)
            }
            InlineAdViewHolder.type -> {
                // The ad handler passed in here is the same one that onBindViewHolder asks for the
                // ad view.
                InlineAdViewHolder(parent, adHandler)
            }
            RecentFormGameViewHolder.type -> {
                RecentFormGameViewHolder(parent, onGameSelectedListener)
            }
            StandingsHeaderViewHolder.type -> {
                StandingsHeaderViewHolder(parent)
            }
            StandingsComparisonViewHolder.type -> {
                StandingsComparisonViewHolder(parent)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Returns zero when there is no list or dataItems is null. getItem's range check relies on
     * this count.
     */
    override fun getItemCount(): Int {
        return dataList?.dataItems?.size ?: 0
    }

    /**
     * Picks the branch by the holder's class and casts the item to the model that holder is paired
     * with in getItemViewType. If the two ever disagree, the cast throws ClassCastException. A
     * null item fails the cast as well, because every cast target is a non-null type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // There is no branch for the football stat header holders or for
        // GametrackerAttributionViewHolder. For those holders the when falls through and no bind
        // is called.
        when {
            holder is MaterialSegmentControlViewHolder -> {
                holder.bind(item as MaterialSegmentControlModel)
            }
            holder is MessageViewHolder -> {
                holder.bind(item as MessageModel)
            }
            holder is StatsHeaderViewHolder -> {
                holder.bind(item as StatsHeader)
            }
            holder is StatsPlayerHeaderViewHolder -> {
                holder.bind(item as StatsPlayer)
            }
            holder is SectionHeaderViewHolder -> {
                holder.bind(item as SectionHeaderModel)
            }
            holder is SectionHeaderWithTeamsLogoViewHolder -> {
                holder.bind(item as SectionHeaderWithTeamsLogoModel)
            }
            holder is FootballPlayerPassingStatsViewHolder -> {
                holder.bind(item as FootballPlayerPassingStats)
            }
            holder is FootballPlayerRushingStatsViewHolder -> {
                holder.bind(item as FootballPlayerRushingStats)
            }
            holder is FootballPlayerReceivingStatsViewHolder -> {
                holder.bind(item as FootballPlayerReceivingStats)
            }
            holder is FootballPlayerTackleStatsViewHolder -> {
                holder.bind(item as FootballPlayerTackleStats)
            }
            holder is FootballPlayerInterceptionStatsViewHolder -> {
                holder.bind(item as FootballPlayerInterceptionStats)
            }
            holder is FootballPlayerKickingStatsViewHolder -> {
                holder.bind(item as FootballPlayerKickingStats)
            }
            holder is FootballPlayerPuntingStatsViewHolder -> {
                holder.bind(item as FootballPlayerPuntingStats)
            }
            holder is FootballPlayerPuntingReturnStatsViewHolder -> {
                holder.bind(item as FootballPlayerPuntingReturnStats)
            }
            holder is FootballPlayerKickoffReturnStatsViewHolder -> {
                holder.bind(item as FootballPlayerKickoffReturnStats)
            }
            holder is GameTopPerformerViewHolder -> {
                holder.bind(item as GameTopPerformerPairModel)
            }
            holder is LeagueRankingViewHolder -> {
                holder.bind(item as LeagueRankingItem)
            }
            holder is MatchupStatComparisonViewHolder -> {
                holder.bind(item as MatchupStatComparison)
            }
            holder is MatchupTeamHeaderViewHolder -> {
                holder.bind(item as MatchupTeamHeader)
            }
            holder is InlineAdViewHolder -> {
                val model = item as InlineAdModel
                // The ad view is requested with the model's own position field, not with the
                // adapter position this method was given.
                holder.bind(model, adHandler.getAdView(model.position), true)
            }
            holder is RecentFormGameViewHolder -> {
                holder.bind(item as RecentFormGameUiModel)
            }
            holder is StandingsHeaderViewHolder -> {
                holder.bind(item as StandingsHeaderModel)
            }
            holder is StandingsComparisonViewHolder -> {
                holder.bind(item as StandingsComparisonModel)
            }
        }
    }

    /**
     * Returns the item at the adapter position, or null when there is no list or the position is
     * outside 0 until itemCount. With 4 items, positions 0 to 3 return items and -1 or 4 return
     * null. Callers here do not handle the null: getItemViewType throws on it and
     * onBindViewHolder's casts fail.
     */
    fun getItem(position: Int): IFootballStatsItem? {
        // The check uses itemCount rather than dataItems directly. A null dataItems gives a count
        // of 0, so every position is rejected here.
        if (dataList == null || position < 0 || position >= itemCount) {
            return null
        }

        // The ?. calls are only there for the nullable types. Once the range check has passed, the
        // count is above zero, so dataList and dataItems are both non-null.
        return dataList?.dataItems?.get(position)
    }
}
