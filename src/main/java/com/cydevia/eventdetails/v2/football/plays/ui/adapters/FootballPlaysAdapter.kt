/*
 * Feeds a RecyclerView with a mixed list of football play rows: each item of the current
 * FootballPlaysList is mapped to a view type, a view holder is built for that type, and the holder
 * is then bound with the item cast to its model class. Assigning dataList either diffs the old and
 * new item lists and sends fine-grained change events, or asks for a full refresh when either list
 * is null. The constructor's listeners and ad handler go to the holders that need them, and the ad
 * handler also supplies the ad view at bind time. View type ids are layout resource ids or
 * constants taken from the holders, so getItemViewType and onCreateViewHolder must map the same
 * ids.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.plays.ui.model.AllPlaysDrive
import com.cydevia.eventdetails.v2.football.plays.ui.model.AllPlaysPlay
import com.cydevia.eventdetails.v2.football.plays.ui.model.FootballPlaysList
import com.cydevia.eventdetails.v2.football.plays.ui.model.ILivePlayModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.LiveDriveSummaryModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.LiveGameStateModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.OnDriveClickedListener
import com.cydevia.eventdetails.v2.football.plays.ui.model.ScoringPlayModel
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.AllPlaysDriveViewHolder
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.AllPlaysPlayViewHolder
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.LiveDriveSummaryViewHolder
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.LiveGameDriveViewHolder
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.LivePlayViewHolder
import com.cydevia.eventdetails.v2.football.plays.ui.viewholders.ScoringPlayViewHolder
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysHeaderViewHolder
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MessageViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cysario.sclib.R

/**
 * Every constructor value is stored and only passed on to view holders. leagueCode reaches only
 * the plays header, and adHandler is used both when creating and when binding ad rows.
 */
class FootballPlaysAdapter(
    private val leagueCode: Int,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onDriveClickedListener: OnDriveClickedListener,
    private val onFuboItemSelectionListener: FuboItemListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Marker type for every row model in the list; extending IDiffCompare lets GenericDiffCallback
     * compare old and new rows.
     */
    interface IFootballPlayItem : IDiffCompare

    /**
     * Current rows; assigning a value immediately updates the RecyclerView.
     */
    var dataList: FootballPlaysList? = null
        set(value) {
            // The previous list is kept before the field is overwritten, because the diff needs
            // both lists.
            val oldList = field
            // Diff only when replacing an existing list; otherwise do a full refresh
            if (oldList != null && value != null) {
                // The field is set before updates are dispatched, so getItemCount and binding
                // calls triggered by the dispatch already see the new list.
                field = value
                val diffCallback = GenericDiffCallback<IFootballPlayItem>(oldList.dataItems, value.dataItems)
                // Passing false turns off move detection, so a reordered row is reported as a
                // removal plus an insertion. The diff runs on the calling thread.
                val diffResults = DiffUtil.calculateDiff(diffCallback, false)
                diffResults.dispatchUpdatesTo(this)
            } else {
                field = value
                // Covers setting the first list (null to a list) and clearing it (a list to null).
                // In both cases every row is redrawn.
                notifyDataSetChanged()
            }
        }

    /**
     * The first matching branch wins, so a model that matches several types gets the earliest one.
     * An out-of-range position makes getItem return null, which falls to the else branch and
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FuboPromoModel -> FuboPromoViewHolder.type
            is MaterialSegmentControlModel -> if (item.titles.size == 3) MaterialSegmentControlViewHolder.typeThreeSegments else MaterialSegmentControlViewHolder.typeTwoSegments
            is MessageModel -> R.layout.game_details_message_item
            is SectionHeaderModel -> SectionHeaderViewHolder.getType()
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is PlaysLiveVideosItem -> PlaysMultiVideoViewHolder.type
            is SingleLiveVideoItem -> LiveSingleVideoViewHolder.getType()
            is PlaysHeaderModel -> R.layout.game_details_plays_header_item
            is ScoringPlayModel -> R.layout.football_scoring_item
            is LiveGameStateModel -> R.layout.football_live_game_state_item
            is ILivePlayModel -> R.layout.football_live_play_item
            is LiveDriveSummaryModel -> R.layout.football_live_drive_summary_item
            is AllPlaysDrive -> R.layout.football_plays_allplays_drive
            is AllPlaysPlay -> R.layout.football_plays_allplays_play
            is InlineAdModel -> InlineAdViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * viewType is always a value produced by getItemViewType. Both segment types build the same
     * holder class, and an id with no branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FuboPromoViewHolder.type -> FuboPromoViewHolder(parent, onFuboItemSelectionListener)
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments -> MaterialSegmentControlViewHolder(parent)
            R.layout.game_details_message_item -> MessageViewHolder(parent)
            SectionHeaderViewHolder.getType() -> SectionHeaderViewHolder(parent)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            PlaysMultiVideoViewHolder.type -> PlaysMultiVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
            LiveSingleVideoViewHolder.getType() -> LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
            R.layout.game_details_plays_header_item -> PlaysHeaderViewHolder(parent, leagueCode)
            R.layout.football_scoring_item -> ScoringPlayViewHolder(parent)
            R.layout.football_live_game_state_item -> LiveGameDriveViewHolder(parent)
            R.layout.football_live_play_item -> LivePlayViewHolder(parent)
            R.layout.football_live_drive_summary_item -> LiveDriveSummaryViewHolder(parent)
            R.layout.football_plays_allplays_drive -> AllPlaysDriveViewHolder(parent, onDriveClickedListener)
            R.layout.football_plays_allplays_play -> AllPlaysPlayViewHolder(parent)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast matches because the holder was created for the view type derived from the item at
     * this position. If the two mappings drift apart, binding fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(holder) {
            is FuboPromoViewHolder -> holder.bind(item as FuboPromoModel)
            is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
            is MessageViewHolder -> holder.bind(item as MessageModel)
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
            is PlaysMultiVideoViewHolder -> holder.bind(item as PlaysLiveVideosItem)
            is LiveSingleVideoViewHolder -> holder.bind(item as SingleLiveVideoItem)
            is PlaysHeaderViewHolder -> holder.bind(item as PlaysHeaderModel)
            is ScoringPlayViewHolder -> holder.bind(item as ScoringPlayModel)
            is LiveGameDriveViewHolder -> holder.bind(item as LiveGameStateModel)
            is LivePlayViewHolder -> holder.bind(item as ILivePlayModel)
            is LiveDriveSummaryViewHolder -> holder.bind(item as LiveDriveSummaryModel)
            is AllPlaysDriveViewHolder -> holder.bind(item as AllPlaysDrive)
            is AllPlaysPlayViewHolder -> holder.bind(item as AllPlaysPlay)
            is InlineAdViewHolder -> {
                // This standalone cast smart-casts item, so its position is reachable on the next
                // line.
                item as InlineAdModel
                // The ad view is fetched from adHandler by the ad model's own position field, not
                // by the adapter position.
                holder.bind(item, adHandler.getAdView(item.position), true)
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when there is no list, which also makes getItem reject every position.
        return dataList?.dataItems?.size ?: 0
    }

    /**
     * Returns null when there is no list or the position is outside 0 until itemCount. For
     * example, position 5 with 5 rows gives null.
     */
    private fun getItem(position: Int): IFootballPlayItem? {
        // itemCount is read again here, so the bounds check always uses the current list size.
        if (dataList != null && position >= 0 && position < itemCount) return dataList?.dataItems?.get(position)
        return null
    }
}
