/*
 * Feeds a RecyclerView with the mixed rows of a basketball stats screen held in a
 * BasketballStatsDataList. Each row's model class picks a view type in getItemViewType.
 * onCreateViewHolder turns that type into a holder, wired with the listener, ad handler or league
 * id it needs. onBindViewHolder then casts the row back to the model its holder expects. All three
 * read rows through getItem, so they stay consistent only while each model class maps to one
 * holder class. Assigning dataList drives every refresh, either as an animated diff or as a full
 * reset.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.basketball.stats.model.BasketballStatsDataList
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.BasketballPlayerStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.BasketballPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballStatsPlayerHeaderUiModel
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballStatsPlayerUiModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsComparisonModel
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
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
 * The constructor values are kept for the adapter's life and handed to holders when they are
 * created. The player listener goes to player header and top performer rows, the ad handler to ad
 * rows, the league id to both basketball player stat holders, and the game listener to recent form
 * rows. The ad handler also supplies the ad view each time an ad row is bound.
 */
class BasketballStatsAdapter(private val onPlayerClickedListener: OnPlayerClickedListener,
                             private val adHandler: InlineAdViewHolder.IAdHandler,
                             private val leagueId: Int,
                             private val onGameSelectedListener: OnGameSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows, where null shows an empty list; assigning this property is the only way the
     * rows change in this adapter.
     */
    var dataList: BasketballStatsDataList? = null
        set(value) {
            val oldList = field
            if ((oldList != null) && (value != null)) {
                // Both lists present: swap in the new one, then animate the differences
                field = value
                // The new list is stored before dispatching, so getItemCount and getItem already
                // answer from the new rows while RecyclerView applies the insert, remove and
                // change events. The false argument turns off move detection, so a reordered row
                // appears as a removal plus an insertion. The diff is computed synchronously on
                // the calling thread.
                DiffUtil.calculateDiff(GenericDiffCallback(oldList.dataItems, value.dataItems), false)
                        .dispatchUpdatesTo(this)
            } else {
                // When either side is null there is nothing to compare, as on the first assignment
                // or when clearing to null, so every visible row is rebuilt without animation.
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Maps the model class at a position to an int type. A null from getItem, or any class not
     * listed, throws rather than falling back to a default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item: IBasketballStatsItem? = getItem(position)) {
            is MaterialSegmentControlModel -> {
                // Exactly 3 titles give the three-segment type; any other count, such as 2 or 4,
                // gives the two-segment type. Because the ids differ, RecyclerView keeps the two
                // kinds in separate pools and never rebinds one with the other's data.
                if (item.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is MessageModel -> R.layout.game_details_message_item
            is StatsHeader -> StatsHeaderViewHolder.type
            is StatsPlayer -> StatsPlayerHeaderViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.getType()
            is SectionHeaderWithTeamsLogoModel -> SectionHeaderWithTeamsLogoViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is LeagueRankingItem -> LeagueRankingViewHolder.getType()
            is GameTopPerformerPairModel -> GameTopPerformerViewHolder.type
            is BasketballStatsPlayerHeaderUiModel -> BasketballPlayerStatsHeaderViewHolder.type
            is BasketballStatsPlayerUiModel -> BasketballPlayerStatsViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is RecentFormGameUiModel -> RecentFormGameViewHolder.type
            is StandingsHeaderModel -> StandingsHeaderViewHolder.type
            is StandingsComparisonModel -> StandingsComparisonViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These branch conditions are not constants, so Kotlin checks them in order and the first
        // equal value wins. If two holders ever returned the same type id, the later holder would
        // never be created.
        return when (viewType) {
            MaterialSegmentControlViewHolder.typeThreeSegments -> {
                // Both segment type ids build the same holder class; the split only matters for
                // recycling.
                MaterialSegmentControlViewHolder(parent)
            }
            MaterialSegmentControlViewHolder.typeTwoSegments -> {
                MaterialSegmentControlViewHolder(parent)
            }
            // The message row uses its layout resource id as its view type, while the other rows
            // use ids taken from their holder classes.
            R.layout.game_details_message_item -> {
                MessageViewHolder(parent)
            }
            StatsHeaderViewHolder.type -> {
                StatsHeaderViewHolder(parent)
            }
            SectionHeaderViewHolder.getType() -> {
                SectionHeaderViewHolder(parent)
            }
            SectionHeaderWithTeamsLogoViewHolder.type -> {
                SectionHeaderWithTeamsLogoViewHolder(parent)
            }
            StatsPlayerHeaderViewHolder.type -> {
                // Player header rows need the click listener at creation, so taps reach
                // onPlayerClickedListener without going back through the adapter.
                StatsPlayerHeaderViewHolder(parent, onPlayerClickedListener)
            }
            GametrackerAttributionViewHolder.type -> {
                GametrackerAttributionViewHolder(parent)
            }
            BasketballPlayerStatsHeaderViewHolder.type -> {
                BasketballPlayerStatsHeaderViewHolder(parent, leagueId)
            }
            BasketballPlayerStatsViewHolder.type -> {
                BasketballPlayerStatsViewHolder(parent, leagueId)
            }
            GameTopPerformerViewHolder.type -> {
                GameTopPerformerViewHolder(parent, onPlayerClickedListener)
            }
            LeagueRankingViewHolder.getType() -> {
                LeagueRankingViewHolder(parent)
            }
            InlineAdViewHolder.type -> {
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
     * Returns zero when no list is set or it carries no items; getItem uses this count for its
     * bounds check.
     */
    override fun getItemCount(): Int = dataList?.dataItems?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the row to the model its holder was created for. The pairing holds
        // only while getItemViewType and onCreateViewHolder agree, and a mismatch throws at the
        // cast. Holder classes with no branch here receive no bind call.
        when (holder) {
            is MaterialSegmentControlViewHolder -> {
                holder.bind(getItem(position) as MaterialSegmentControlModel)
            }
            is MessageViewHolder -> {
                holder.bind(getItem(position) as MessageModel)
            }
            is StatsHeaderViewHolder -> {
                holder.bind(getItem(position) as StatsHeader)
            }
            is StatsPlayerHeaderViewHolder -> {
                holder.bind(getItem(position) as StatsPlayer)
            }
            is SectionHeaderViewHolder -> {
                holder.bind(getItem(position) as SectionHeaderModel)
            }
            is SectionHeaderWithTeamsLogoViewHolder -> {
                holder.bind(getItem(position) as SectionHeaderWithTeamsLogoModel)
            }
            is BasketballPlayerStatsViewHolder -> {
                holder.bind(getItem(position) as BasketballStatsPlayerUiModel)
            }
            is GameTopPerformerViewHolder -> {
                holder.bind(getItem(position) as GameTopPerformerPairModel)
            }
            is LeagueRankingViewHolder -> {
                holder.bind(getItem(position) as LeagueRankingItem)
            }
            is InlineAdViewHolder -> {
                // The ad view is fetched from the handler using the position stored in the
                // InlineAdModel, not the adapter position passed to this method. The trailing true
                // is passed on to the holder's bind unchanged.
                holder.bind(getItem(position) as InlineAdModel,
                        adHandler.getAdView((getItem(position) as InlineAdModel).position), true)
            }
            is RecentFormGameViewHolder -> {
                holder.bind(getItem(position) as RecentFormGameUiModel)
            }
            is StandingsHeaderViewHolder -> {
                holder.bind(getItem(position) as StandingsHeaderModel)
            }
            is StandingsComparisonViewHolder -> {
                holder.bind(getItem(position) as StandingsComparisonModel)
            }
        }
    }

    /**
     * Returns null instead of throwing for any position outside 0 until itemCount, such as
     * RecyclerView.NO_POSITION (-1) or an index equal to the size. With 5 rows, positions 0 to 4
     * return items and 5 returns null.
     */
    fun getItem(position: Int): IBasketballStatsItem? {
        return if (dataList != null && position in 0 until itemCount) {
            dataList?.dataItems?.get(position)
        } else {
            null
        }
    }
}
