/*
 * Shows the hockey stats screen as one RecyclerView list of mixed rows: segment controls,
 * messages, section headers, player and team stat rows, top performers, rankings, recent-form
 * games, standings and inline ads. Setting dataList is the single entry point, and it either diffs
 * against the previous list or refreshes everything. getItemViewType maps each item's runtime
 * class to a view type, onCreateViewHolder maps that type back to a holder class, and
 * onBindViewHolder matches the holder class and casts the item at that position, so these three
 * switches must stay in step. getItem is the bounds-checked accessor that the type and bind paths
 * both read through.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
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
import com.cydevia.eventdetails.v2.hockey.stats.model.HockeyStatsDataList
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyGoalieStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeySkaterStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyStatsGoalieViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyStatsSkaterViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyGoalieStatsHeaderUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeySkaterStatsHeaderUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsGoalieUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsSkaterUiModel
import com.cysario.sclib.R

/**
 * The adHandler has two jobs: it is passed to each ad holder when it is created, and it supplies
 * the ad view for each ad row at bind time. The player listener goes to the stats player header
 * and top performer holders, and the game listener goes only to recent-form holders.
 */
class HockeyStatsAdapter(private val adHandler: InlineAdViewHolder.IAdHandler,
                         private val onPlayerClickedListener: OnPlayerClickedListener,
                         private val onGameSelectedListener: OnGameSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	//region Properties
	
	var dataList: HockeyStatsDataList? = null
		set(value) {
			// Keeps the old list before it is overwritten, so the diff can compare old against
			// new.
			val currentItems = field
			if (currentItems != null && value != null) {
				// The new list is stored before the updates are dispatched, so getItemCount and
				// getItem already answer from the new list when the RecyclerView reacts to the
				// notifications.
				field = value
				// Move detection is off (false), so a reordered row is reported as a removal plus
				// an insertion rather than a move. Item and content equality are decided by
				// GenericDiffCallback.
				DiffUtil.calculateDiff(
					GenericDiffCallback(currentItems.dataItems, value.dataItems),
					false
				).dispatchUpdatesTo(this)
			} else {
				// On the first assignment, or when clearing to null, there is no pair of lists to
				// diff, so the whole list is redrawn.
				field = value
				notifyDataSetChanged()
			}
		}
	
	//endregion
	
	//region Overridden Functions
	
	override fun getItemViewType(position: Int): Int {
		// A null item means the position is out of range or there is no data list, and it falls
		// through to the else branch below and throws.
		val item = getItem(position)
		
		// Each branch returns the int that onCreateViewHolder switches on. The message row uses
		// its layout resource id directly as its type. Any unlisted item class throws and names
		// both the position and the item.
		return when (item) {
			is MaterialSegmentControlModel -> {
				// Exactly three titles select the three-segment type, and any other count, such as
				// two or four, selects the two-segment type. Both types build the same holder
				// class.
				if (item.titles.size == 3) {
					MaterialSegmentControlViewHolder.typeThreeSegments
				} else {
					MaterialSegmentControlViewHolder.typeTwoSegments
				}
			}
			is MessageModel -> R.layout.game_details_message_item
			is SectionHeaderModel -> SectionHeaderViewHolder.getType()
			is SectionHeaderWithTeamsLogoModel -> SectionHeaderWithTeamsLogoViewHolder.type
			is StatsHeader -> StatsHeaderViewHolder.type
			is StatsPlayer -> StatsPlayerHeaderViewHolder.type
			is GameTopPerformerPairModel -> GameTopPerformerViewHolder.type
			is HockeyGoalieStatsHeaderUiModel -> HockeyGoalieStatsHeaderViewHolder.type
			is HockeySkaterStatsHeaderUiModel -> HockeySkaterStatsHeaderViewHolder.type
			is HockeyStatsGoalieUiModel -> HockeyStatsGoalieViewHolder.type
			is HockeyStatsSkaterUiModel -> HockeyStatsSkaterViewHolder.type
			is InlineAdModel -> InlineAdViewHolder.type
			is GametrackerAttribution -> GametrackerAttributionViewHolder.type
			is LeagueRankingItem -> LeagueRankingViewHolder.getType()
			is RecentFormGameUiModel -> RecentFormGameViewHolder.type
			is StandingsHeaderModel -> StandingsHeaderViewHolder.type
			is StandingsComparisonModel -> StandingsComparisonViewHolder.type
			else -> throw IllegalStateException("Invalid item at $position: $item")
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Branches are checked top to bottom, so if two type constants ever shared a value, the
		// earlier holder would be built for both item classes.
		when (viewType) {
			MaterialSegmentControlViewHolder.typeThreeSegments, MaterialSegmentControlViewHolder.typeTwoSegments -> {
				return MaterialSegmentControlViewHolder(parent)
			}
			R.layout.game_details_message_item -> {
				return MessageViewHolder(parent)
			}
			SectionHeaderViewHolder.getType() -> {
				return SectionHeaderViewHolder(parent)
			}
			SectionHeaderWithTeamsLogoViewHolder.type -> {
				return SectionHeaderWithTeamsLogoViewHolder(parent)
			}
			StatsPlayerHeaderViewHolder.type -> {
				return StatsPlayerHeaderViewHolder(parent, onPlayerClickedListener)
			}
			StatsHeaderViewHolder.type -> {
				return StatsHeaderViewHolder(parent)
			}
			GameTopPerformerViewHolder.type -> {
				return GameTopPerformerViewHolder(parent, onPlayerClickedListener)
			}
			HockeyGoalieStatsHeaderViewHolder.type -> {
				return HockeyGoalieStatsHeaderViewHolder(parent)
			}
			HockeySkaterStatsHeaderViewHolder.type -> {
				return HockeySkaterStatsHeaderViewHolder(parent)
			}
			HockeyStatsSkaterViewHolder.type -> {
				return HockeyStatsSkaterViewHolder(parent)
			}
			HockeyStatsGoalieViewHolder.type -> {
				return HockeyStatsGoalieViewHolder(parent)
			}
			LeagueRankingViewHolder.getType() -> {
				return LeagueRankingViewHolder(parent)
			}
			RecentFormGameViewHolder.type -> {
				return RecentFormGameViewHolder(parent, onGameSelectedListener)
			}
			InlineAdViewHolder.type -> {
				return InlineAdViewHolder(parent, adHandler)
			}
			GametrackerAttributionViewHolder.type -> {
				return GametrackerAttributionViewHolder(parent)
			}
			StandingsHeaderViewHolder.type -> {
				return StandingsHeaderViewHolder(parent)
			}
			StandingsComparisonViewHolder.type -> {
				return StandingsComparisonViewHolder(parent)
			}
			else -> throw IllegalArgumentException("Unknown viewType: $viewType")
		}
	}
	
	/**
	 * Reports zero rows rather than failing when dataList is null.
	 */
	override fun getItemCount() = dataList?.dataItems?.size ?: 0
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		// The item is cast to the model the holder expects, and a mismatch makes the cast throw
		// ClassCastException. Holders without a branch here, namely the goalie and skater stats
		// headers and the attribution holder, receive no bind call.
		when (holder) {
			is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
			is MessageViewHolder -> holder.bind(item as MessageModel)
			is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
			is SectionHeaderWithTeamsLogoViewHolder -> holder.bind(item as SectionHeaderWithTeamsLogoModel)
			is LeagueRankingViewHolder -> holder.bind(item as LeagueRankingItem)
			is StatsPlayerHeaderViewHolder -> holder.bind(item as StatsPlayer)
			is StatsHeaderViewHolder -> holder.bind(item as StatsHeader)
			is GameTopPerformerViewHolder -> holder.bind(item as GameTopPerformerPairModel)
			is HockeyStatsSkaterViewHolder -> holder.bind(item as HockeyStatsSkaterUiModel)
			is HockeyStatsGoalieViewHolder -> holder.bind(item as HockeyStatsGoalieUiModel)
			is RecentFormGameViewHolder -> holder.bind(item as RecentFormGameUiModel)
			is StandingsHeaderViewHolder -> holder.bind(item as StandingsHeaderModel)
			is StandingsComparisonViewHolder -> holder.bind(item as StandingsComparisonModel)
			is InlineAdViewHolder -> {
				val model = item as InlineAdModel
				// The ad view is looked up by the model's own position field, not by the adapter
				// position passed to this method.
				holder.bind(model, adHandler.getAdView(model.position), true)
			}
		}
	}
	
	//endregion
	
	//region Public Functions
	
	fun getItem(position: Int): IHockeyStatsItem? {
		val data = dataList
		// Reading dataList once into a local lets the null check hold for the index below.
		// Positions outside 0 until itemCount, such as 5 in a five-item list, yield null instead
		// of an IndexOutOfBoundsException.
		return if (data == null || position !in 0 until itemCount) null else data.dataItems[position]
	}
	
	//endregion
}
