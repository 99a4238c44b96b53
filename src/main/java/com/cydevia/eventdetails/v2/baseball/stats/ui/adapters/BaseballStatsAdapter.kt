/*
 * Feeds a RecyclerView with the rows of a baseball stats screen, where each row is one item of a
 * BaseballStatsDataList. Every row passes through three steps that must agree: getItemViewType
 * turns the item's class into an int view type, onCreateViewHolder turns that int back into a
 * holder, and onBindViewHolder casts the item to the model that holder expects. Adding a row kind
 * therefore needs a matching branch in all three methods. Assigning dataList drives the refreshes:
 * it either diffs the old and new lists or redraws everything.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.baseball.stats.ui.model.BaseballStatsDataList
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualHeaderHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualHeaderPitchersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualPlayerHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualPlayerPitchersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualTeamHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualTeamPitchersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualHeaderHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualHeaderPitchers
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerPitchers
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamPitchers
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsComparisonModel
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsTeam
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.RecentFormGameViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsPlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsTeamViewHolder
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
 * The three constructor listeners are only handed on to view holders, and no other part of this
 * adapter keeps them. Player clicks go to the stats player and top performer holders. Game
 * selection goes to the recent form holder. The ad handler is used both when building ad holders
 * and, at bind time, to fetch the ad view.
 */
class BaseballStatsAdapter(
    private val onPlayerClickedListener: OnPlayerClickedListener,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onGameSelectedListener: OnGameSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns null when there is no list or the position is out of range, instead of throwing.
     * itemCount comes from the same list, so for 5 items positions 0 to 4 return an item and 5 or
     * -1 return null.
     */
    fun getItem(position: Int): IBaseballStatsItem? {
        return if (dataList == null || position < 0 || position >= itemCount) null else dataList!!.dataItems[position]
    }

    /**
     * Only the class of the item picks the view type. A null item from getItem matches no branch
     * and reaches the throwing else, so asking for a position outside the list fails here rather
     * than returning a type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MaterialSegmentControlModel -> {
                // Exactly three titles selects the three-segment type, and any other count, such
                // as 2 or 4, selects the two-segment type. Both build the same holder class, but
                // RecyclerView keeps its recycled holders per view type, so a holder made for one
                // segment count is never reused for the other.
                if ((item as MaterialSegmentControlModel).titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else MaterialSegmentControlViewHolder.typeTwoSegments
            }
            is MessageModel -> {
                // A layout resource id is used directly as the view type, and onCreateViewHolder
                // checks for the same id to build a MessageViewHolder.
                R.layout.game_details_message_item
            }
            is StatsHeader -> {
                StatsHeaderViewHolder.type
            }
            is StatsPlayer -> {
                StatsPlayerHeaderViewHolder.type
            }
            is StatsTeam -> {
                StatsTeamViewHolder.type
            }
            is GametrackerAttribution -> {
                GametrackerAttributionViewHolder.type
            }
            is MlbStatsActualHeaderHitters -> {
                MlbStatsActualHeaderHittersViewHolder.type
            }
            is MlbStatsActualPlayerHitters -> {
                MlbStatsActualPlayerHittersViewHolder.type
            }
            is MlbStatsActualTeamHitters -> {
                MlbStatsActualTeamHittersViewHolder.type
            }
            is MlbStatsActualHeaderPitchers -> {
                MlbStatsActualHeaderPitchersViewHolder.type
            }
            is MlbStatsActualPlayerPitchers -> {
                MlbStatsActualPlayerPitchersViewHolder.type
            }
            is MlbStatsActualTeamPitchers -> {
                MlbStatsActualTeamPitchersViewHolder.type
            }
            is SectionHeaderModel -> {
                SectionHeaderViewHolder.getType()
            }
            is SectionHeaderWithTeamsLogoModel -> {
                SectionHeaderWithTeamsLogoViewHolder.type
            }
            is GameTopPerformerPairModel -> {
                GameTopPerformerViewHolder.type
            }
            is LeagueRankingItem -> {
                LeagueRankingViewHolder.getType()
            }
            is InlineAdModel -> {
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
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Setting this property is the only thing in the adapter that triggers a refresh.
     */
    var dataList: BaseballStatsDataList? = null
        set(newDataList) {
            val oldDataList = field
            // Diffing needs both lists. When either side is null, such as on the first assignment
            // or when clearing to null, the else branch does a full refresh instead.
            if (oldDataList != null && newDataList != null) {
                // The callback is built from the two item lists, so which items count as the same
                // or as changed is decided by GenericDiffCallback, not by this adapter.
                val diff = GenericDiffCallback(oldDataList.dataItems, newDataList.dataItems)
                // The new list has to be stored before dispatchUpdatesTo runs. RecyclerView reacts
                // to the dispatched notifications by calling getItemCount and onBindViewHolder,
                // and both read dataList, so they must already see the new items.
                field = newDataList
                // Passing false turns off move detection, so an item whose position changed is
                // reported as a removal plus an insertion rather than a move.
                val result = DiffUtil.calculateDiff(diff, false)
                result.dispatchUpdatesTo(this)
            } else {
                field = newDataList
                // This redraws every visible row and drops item animations, which is acceptable
                // here because there is no old list to compare with.
                notifyDataSetChanged()
            }
        }

    /**
     * The if chain is checked in order and the first equal type wins, so each type int needs its
     * own branch mirroring the one in getItemViewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Both segment types map to the same holder; the segment count itself comes from the model
        // at bind time.
        if (type == MaterialSegmentControlViewHolder.typeThreeSegments || type == MaterialSegmentControlViewHolder.typeTwoSegments) {
            return MaterialSegmentControlViewHolder(viewGroup)
        } else if (type == R.layout.game_details_message_item) {
            return MessageViewHolder(viewGroup)
        } else if (type == StatsHeaderViewHolder.type) {
            return StatsHeaderViewHolder(viewGroup)
        } else if (type == StatsPlayerHeaderViewHolder.type) {
            // Only this holder and GameTopPerformerViewHolder receive the player click listener.
            return StatsPlayerHeaderViewHolder(viewGroup, onPlayerClickedListener)
        } else if (type == StatsTeamViewHolder.type) {
            return StatsTeamViewHolder(viewGroup)
        } else if (type == GametrackerAttributionViewHolder.type) {
            return GametrackerAttributionViewHolder(viewGroup)
        } else if (type == MlbStatsActualHeaderHittersViewHolder.type) {
            return MlbStatsActualHeaderHittersViewHolder(viewGroup)
        } else if (type == MlbStatsActualPlayerHittersViewHolder.type) {
            return MlbStatsActualPlayerHittersViewHolder(viewGroup)
        } else if (type == MlbStatsActualTeamHittersViewHolder.type) {
            return MlbStatsActualTeamHittersViewHolder(viewGroup)
        } else if (type == MlbStatsActualHeaderPitchersViewHolder.type) {
            return MlbStatsActualHeaderPitchersViewHolder(viewGroup)
        } else if (type == MlbStatsActualPlayerPitchersViewHolder.type) {
            return MlbStatsActualPlayerPitchersViewHolder(viewGroup)
        } else if (type == MlbStatsActualTeamPitchersViewHolder.type) {
            return MlbStatsActualTeamPitchersViewHolder(viewGroup)
        } else if (type == SectionHeaderViewHolder.getType()) {
            return SectionHeaderViewHolder(viewGroup)
        } else if (type == SectionHeaderWithTeamsLogoViewHolder.type) {
            return SectionHeaderWithTeamsLogoViewHolder(viewGroup)
        } else if (type == GameTopPerformerViewHolder.type) {
            return GameTopPerformerViewHolder(viewGroup, onPlayerClickedListener)
        } else if (type == LeagueRankingViewHolder.getType()) {
            return LeagueRankingViewHolder(viewGroup)
        } else if (type == InlineAdViewHolder.type) {
            // The ad holder keeps the handler, which is also used in onBindViewHolder to look up
            // the ad view for the row.
            return InlineAdViewHolder(viewGroup, adHandler)
        } else if (type == RecentFormGameViewHolder.type) {
            return RecentFormGameViewHolder(viewGroup, onGameSelectedListener)
        } else if (type == StandingsHeaderViewHolder.type) {
            return StandingsHeaderViewHolder(viewGroup)
        } else if (type == StandingsComparisonViewHolder.type) {
            return StandingsComparisonViewHolder(viewGroup)
        } else {
            // Reached only for a type int that no branch covers, which means getItemViewType and
            // this method have fallen out of sync.
            throw IllegalArgumentException("Unknown viewType: $type")
        }
    }

    override fun getItemCount(): Int {
        // With no list the count is 0, so RecyclerView asks for no positions and getItem never has
        // to index a missing list.
        return dataList?.dataItems?.size ?: 0
    }

    /**
     * Branches on the holder's class, not the view type, and casts the item to that holder's
     * model. The cast only holds because onCreateViewHolder built the holder from this same
     * position's view type; a mismatched pairing, or a null item, fails at the cast.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only the first matching holder class is bound, so a holder class never appears in more
        // than one branch.
        if (viewHolder is MaterialSegmentControlViewHolder) {
            (viewHolder as MaterialSegmentControlViewHolder).bind(item as MaterialSegmentControlModel)
        } else if (viewHolder is MessageViewHolder) {
            (viewHolder as MessageViewHolder).bind(item as MessageModel)
        } else if (viewHolder is StatsHeaderViewHolder) {
            (viewHolder as StatsHeaderViewHolder).bind(item as StatsHeader)
        } else if (viewHolder is StatsPlayerHeaderViewHolder) {
            (viewHolder as StatsPlayerHeaderViewHolder).bind(item as StatsPlayer)
        } else if (viewHolder is SectionHeaderViewHolder) {
            (viewHolder as SectionHeaderViewHolder).bind(item as SectionHeaderModel)
        } else if (viewHolder is SectionHeaderWithTeamsLogoViewHolder) {
            (viewHolder as SectionHeaderWithTeamsLogoViewHolder).bind(
                item as SectionHeaderWithTeamsLogoModel
            )
        } else if (viewHolder is MlbStatsActualPlayerHittersViewHolder) {
            (viewHolder as MlbStatsActualPlayerHittersViewHolder).bind(item as MlbStatsActualPlayerHitters)
        } else if (viewHolder is MlbStatsActualTeamHittersViewHolder) {
            (viewHolder as MlbStatsActualTeamHittersViewHolder).bind(item as MlbStatsActualTeamHitters)
        } else if (viewHolder is MlbStatsActualPlayerPitchersViewHolder) {
            (viewHolder as MlbStatsActualPlayerPitchersViewHolder).bind(item as MlbStatsActualPlayerPitchers)
        } else if (viewHolder is MlbStatsActualTeamPitchersViewHolder) {
            (viewHolder as MlbStatsActualTeamPitchersViewHolder).bind(item as MlbStatsActualTeamPitchers)
        } else if (viewHolder is GameTopPerformerViewHolder) {
            (viewHolder as GameTopPerformerViewHolder).bind(item as GameTopPerformerPairModel)
        } else if (viewHolder is LeagueRankingViewHolder) {
            (viewHolder as LeagueRankingViewHolder).bind(item as LeagueRankingItem)
        } else if (viewHolder is InlineAdViewHolder) {
            (viewHolder as InlineAdViewHolder).bind(
                item as InlineAdModel,
                adHandler.getAdView((item as InlineAdModel).position),
                true
            )
        } else if (viewHolder is RecentFormGameViewHolder) {
            // The is check above already smart-casts viewHolder, so no explicit cast is needed
            // before bind.
            val holder = viewHolder
            holder.bind(item as RecentFormGameUiModel)
        } else if (viewHolder is StandingsHeaderViewHolder) {
            viewHolder.bind(item as StandingsHeaderModel)
        } else if (viewHolder is StandingsComparisonViewHolder) {
            val holder = viewHolder
            holder.bind(item as StandingsComparisonModel)
        }
    }
}
