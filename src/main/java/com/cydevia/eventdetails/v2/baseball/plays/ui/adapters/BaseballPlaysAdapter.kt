/*
 * Drives the RecyclerView of a baseball plays screen, covering both live at-bat panels and the
 * inning-by-inning play list, with promos, videos and inline ads mixed in. setList hands the item
 * list to an AsyncListDiffer, which diffs it off the main thread and posts granular change events
 * back to this adapter. Three mappings work together: getItemViewType turns each model class into
 * an int view type, onCreateViewHolder turns that int back into a holder built with the listener
 * it needs, and onBindViewHolder casts the item to the model its holder expects. Adding a new item
 * kind therefore needs a matching branch in all three, or it fails with an exception.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.BaseballPlaysFragment
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysAtBatModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysInningHalfStartModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysInningHalfSummary
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysNonPitchActionModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysNonPitcherSubstitutionModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysPitchActionModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysPitcherModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysRunnerModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.BaseballPlaysList
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.BatterDueUpUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.CurrentMatchupModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LastOutUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveBaseRunnersUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveBatterUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveDefenseUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchesCountModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.NextBatterUiModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.ScoringPlayModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysAtBatViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysInningHalfEndViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysInningHalfStartViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysNonPitchActionViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysNonPitcherSubstitutionViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysPitchActionViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysPitcherViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.AllPlaysRunnerViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.CurrentMatchupViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.DueUpViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LastOutViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LiveBaseRunnersViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LiveBatterViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LiveDefenseViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LivePitchListViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.LivePitchesCountViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.NextBatterViewHolder
import com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders.ScoringSummaryItemViewHolder
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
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
 * Each listener is handed only to the holders that use it at creation time. adHandler is used
 * twice: once when an ad holder is created, and again at bind time to fetch the ad view for that
 * item.
 */
class BaseballPlaysAdapter(
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val expandedListener: BaseballPlaysFragment.OnPlaysAtBatExpandedListener,
    private val onPlayerClickedListener: OnPlayerClickedListener,
    private val onFuboItemSelectionListener: FuboItemListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ's currentList is the only copy of the data that the adapter reads; getItemCount
     * and getItem both go through it. The two callbacks defer to the IDiffCompare methods that
     * every IBaseballPlayItem supplies.
     */
    private val asyncListDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<IBaseballPlayItem>() {

        // When this returns true, the differ treats the pair as the same row and checks contents
        // next; when false, the old row is removed and the new one inserted rather than updated in
        // place.
        override fun areItemsTheSame(oldItem: IBaseballPlayItem, newItem: IBaseballPlayItem) = oldItem.areItemsSame(newItem)

        override fun areContentsTheSame(oldItem: IBaseballPlayItem, newItem: IBaseballPlayItem): Boolean {
            // The receiver is the reverse of the one in areItemsTheSame: here the new item's
            // areContentsSame is given the old item. An implementation that is not symmetric would
            // see these two checks from opposite sides.
            return newItem.areContentsSame(oldItem)
        }
    })

    /**
     * Passing null, or a list whose dataItems is null, submits null, which AsyncListDiffer treats
     * as clearing the list. The diff runs asynchronously, so currentList and getItemCount still
     * show the previous items until the result is posted back.
     */
    fun setList(list: BaseballPlaysList?) {
        asyncListDiffer.submitList(list?.dataItems)
    }

    /**
     * The returned value also keys RecyclerView's recycled-view pool, so two item kinds that share
     * a type would have their holders swapped on reuse.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem yields null for an out-of-range position; null matches no branch below and ends
        // in the exception at the bottom.
        val type = getItem(position)
        when (type) {
            is MaterialSegmentControlModel -> {
                // Exactly three titles gives the three-segment type, and any other count (0, 2, 4
                // and so on) gives the two-segment type. Both types create the same holder class,
                // so the split only keeps three-segment views apart from the others in the
                // recycled pool.
                return if (type.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is SectionHeaderModel -> {
                return SectionHeaderViewHolder.getType()
            }
            is FuboPromoModel -> {
                return FuboPromoViewHolder.type
            }
            is GametrackerAttribution -> {
                return GametrackerAttributionViewHolder.type
            }
            is PlaysHeaderModel -> {
                // Most branches use a layout resource id as the view type. This keeps each value
                // distinct from the other layout-based types, and onCreateViewHolder compares
                // against the same ids.
                return R.layout.game_details_plays_header_item
            }
            is ScoringPlayModel -> {
                return R.layout.baseball_scoring_summary_item
            }
            is MessageModel -> {
                return R.layout.game_details_message_item
            }
            is PlaysLiveVideosItem -> return PlaysMultiVideoViewHolder.type
            is SingleLiveVideoItem -> return LiveSingleVideoViewHolder.getType()
            is AllPlaysInningHalfStartModel -> return R.layout.baseball_all_inning_start_item
            is AllPlaysPitcherModel -> return R.layout.baseball_all_pitcher_item
            is AllPlaysAtBatModel -> return R.layout.baseball_all_at_bat
            is AllPlaysInningHalfSummary -> return R.layout.baseball_all_inning_summary_item
            is AllPlaysRunnerModel -> return R.layout.baseball_all_runner_item
            is AllPlaysNonPitcherSubstitutionModel -> return R.layout.baseball_all_substitution_item
            is AllPlaysPitchActionModel -> return R.layout.baseball_all_pitch_action
            is AllPlaysNonPitchActionModel -> return R.layout.baseball_all_non_pitch_action
            is CurrentMatchupModel -> return R.layout.baseball_current_matchup
            is LivePitchesCountModel -> return R.layout.baseball_pitches_count
            is LiveBatterUiModel -> return R.layout.live_batter_view
            is LivePitchListModel -> return R.layout.live_pitches_list
            is LastOutUiModel -> return R.layout.baseball_last_out
            is BatterDueUpUiModel -> return R.layout.baseball_due_up
            is NextBatterUiModel -> return R.layout.baseball_next_batter
            is LiveBaseRunnersUiModel -> return R.layout.live_baserunner_view
            is LiveDefenseUiModel -> return R.layout.live_defense_view

            is InlineAdModel -> {
                // Branches are tested from the top down and the first matching class wins, so an
                // item that implemented two of these model types would take the earlier branch.
                return InlineAdViewHolder.type
            }
        }
        // Reached for a null item or for any class with no branch above. Because the function
        // throws instead of returning a fallback type, a new item kind crashes at layout time
        // until it is mapped here.
        throw IllegalStateException("Invalid item at $position: $type")
    }

    /**
     * Must recognise every value that getItemViewType can return, because any unmatched value
     * falls through to the exception at the end. The checks are tried from the top down, so if two
     * type constants were equal, the earlier holder would always be chosen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both segment-control types lead to the same holder; the holder reads the titles at bind
        // time.
        if (viewType == MaterialSegmentControlViewHolder.typeThreeSegments || viewType == MaterialSegmentControlViewHolder.typeTwoSegments) {
            return MaterialSegmentControlViewHolder(parent)
        } else if (viewType == SectionHeaderViewHolder.getType()) {
            return SectionHeaderViewHolder(parent)
        } else if (viewType == FuboPromoViewHolder.type) {
            return FuboPromoViewHolder(parent, onFuboItemSelectionListener)
        } else if (viewType == GametrackerAttributionViewHolder.type) {
            return GametrackerAttributionViewHolder(parent)
        } else if (viewType == R.layout.game_details_plays_header_item) {
            return PlaysHeaderViewHolder(parent, 3)
        } else if (viewType == R.layout.baseball_scoring_summary_item) {
            return ScoringSummaryItemViewHolder(parent)
        } else if (viewType == R.layout.game_details_message_item) {
            return MessageViewHolder(parent)
        } else if (viewType == PlaysMultiVideoViewHolder.type) {
            return PlaysMultiVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
        } else if (viewType == LiveSingleVideoViewHolder.getType()) {
            return LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
        } else if (viewType == R.layout.baseball_all_inning_start_item) {
            return AllPlaysInningHalfStartViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_pitcher_item) {
            return AllPlaysPitcherViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_at_bat) {
            // Only the at-bat rows receive expandedListener, so expand and collapse events come
            // from this holder type alone.
            return AllPlaysAtBatViewHolder(parent, expandedListener)
        } else if (viewType == R.layout.baseball_all_inning_summary_item) {
            return AllPlaysInningHalfEndViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_runner_item) {
            return AllPlaysRunnerViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_substitution_item) {
            return AllPlaysNonPitcherSubstitutionViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_pitch_action) {
            return AllPlaysPitchActionViewHolder(parent)
        } else if (viewType == R.layout.baseball_all_non_pitch_action) {
            return AllPlaysNonPitchActionViewHolder(parent)
        } else if (viewType == R.layout.baseball_current_matchup) {
            // The matchup, due-up and next-batter holders are the ones given
            // onPlayerClickedListener, so player taps only come from these three kinds of row.
            return CurrentMatchupViewHolder(parent, onPlayerClickedListener)
        } else if (viewType == R.layout.baseball_pitches_count) {
            return LivePitchesCountViewHolder(parent)
        } else if (viewType == R.layout.live_batter_view) {
            return LiveBatterViewHolder(parent)
        } else if (viewType == R.layout.live_pitches_list) {
            return LivePitchListViewHolder(parent)
        } else if (viewType == R.layout.baseball_last_out) {
            return LastOutViewHolder(parent)
        } else if (viewType == R.layout.baseball_due_up) {
            return DueUpViewHolder(parent, onPlayerClickedListener)
        } else if (viewType == R.layout.baseball_next_batter) {
            return NextBatterViewHolder(parent, onPlayerClickedListener)
        } else if (viewType == R.layout.live_baserunner_view) {
            return LiveBaseRunnersViewHolder(parent)
        } else if (viewType == R.layout.live_defense_view) {
            return LiveDefenseViewHolder(parent)
        } else if (viewType == InlineAdViewHolder.type) {
            // The ad holder gets adHandler at creation, and onBindViewHolder also queries it for
            // the view on each bind.
            return InlineAdViewHolder(parent, adHandler)
        } else {
            // Reached only if a view type has no branch here, for example when a new model is
            // added to getItemViewType without a matching holder.
            throw IllegalArgumentException("Unknown viewType: ${viewType}")
        }
    }

    /**
     * The holder was created from this position's view type, so each cast below matches in normal
     * flow. A null item from an out-of-range position would fail the cast with an exception.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This reads the committed list, the same one getItemViewType used, so the type and the
        // item agree for a given position.
        val dataItem = getItem(position)
        when (holder) {
            is MaterialSegmentControlViewHolder -> {
                holder.bind(dataItem as MaterialSegmentControlModel)
            }
            is SectionHeaderViewHolder -> {
                holder.bind(dataItem as SectionHeaderModel)
            }
            is FuboPromoViewHolder -> holder.bind(dataItem as FuboPromoModel)
            is PlaysHeaderViewHolder -> holder.bind(dataItem as PlaysHeaderModel)
            is ScoringSummaryItemViewHolder -> holder.bind(dataItem as ScoringPlayModel)
            is MessageViewHolder -> holder.bind(dataItem as MessageModel)
            is PlaysMultiVideoViewHolder -> holder.bind(dataItem as PlaysLiveVideosItem)
            is LiveSingleVideoViewHolder -> holder.bind(dataItem as SingleLiveVideoItem)
            is AllPlaysInningHalfStartViewHolder -> holder.bind(dataItem as AllPlaysInningHalfStartModel)
            is AllPlaysPitcherViewHolder -> holder.bind(dataItem as AllPlaysPitcherModel)
            is AllPlaysAtBatViewHolder -> holder.bind(dataItem as AllPlaysAtBatModel)
            is AllPlaysInningHalfEndViewHolder -> holder.bind(dataItem as AllPlaysInningHalfSummary)
            is AllPlaysRunnerViewHolder -> holder.bind(dataItem as AllPlaysRunnerModel)
            is AllPlaysNonPitcherSubstitutionViewHolder -> holder.bind(dataItem as AllPlaysNonPitcherSubstitutionModel)
            is AllPlaysPitchActionViewHolder -> holder.bind(dataItem as AllPlaysPitchActionModel)
            is AllPlaysNonPitchActionViewHolder -> holder.bind(dataItem as AllPlaysNonPitchActionModel)
            is CurrentMatchupViewHolder -> holder.bind(dataItem as CurrentMatchupModel)
            is LivePitchesCountViewHolder -> holder.bind(dataItem as LivePitchesCountModel)
            is LiveBatterViewHolder -> holder.bind(dataItem as LiveBatterUiModel)
            is LivePitchListViewHolder -> holder.bind(dataItem as LivePitchListModel)
            is LastOutViewHolder -> holder.bind(dataItem as LastOutUiModel)
            is DueUpViewHolder -> holder.bind(dataItem as BatterDueUpUiModel)
            is NextBatterViewHolder -> holder.bind(dataItem as NextBatterUiModel)
            is LiveBaseRunnersViewHolder -> holder.bind(dataItem as LiveBaseRunnersUiModel)
            is LiveDefenseViewHolder -> holder.bind(dataItem as LiveDefenseUiModel)
            is InlineAdViewHolder -> {
                // This cast stands alone as a statement: it throws if the item is of a different
                // type, and otherwise smart-casts dataItem so the next line can read its fields
                // directly.
                dataItem as InlineAdModel
                // The ad view is looked up by the model's own position field, not by the adapter
                // position. An ad therefore keeps its view even when rows are inserted or removed
                // above it.
                holder.bind(dataItem, adHandler.getAdView(dataItem.position), true)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts only the last committed list; a submission whose diff is still running is not
        // included yet.
        return asyncListDiffer.currentList.size
    }

    /**
     * Returns null instead of throwing for a bad position. With five items, positions 0 to 4
     * return items, while 5 or -1 return null.
     */
    private fun getItem(position: Int): IBaseballPlayItem? {
        return if (position >= 0 && position < asyncListDiffer.currentList.size) {
            asyncListDiffer.currentList[position]
        } else {
            null
        }
    }

    /**
     * Marker type that every list item must implement; it adds nothing to IDiffCompare beyond
     * typing the differ's elements, and any model that does not implement it cannot be submitted.
     */
    interface IBaseballPlayItem : IDiffCompare
}
