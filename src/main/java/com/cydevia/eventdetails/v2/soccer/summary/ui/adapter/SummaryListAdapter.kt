/*
 * Renders the summary rows as a RecyclerView ListAdapter, delegating list diffing to the items
 * themselves. getItemViewType maps each item's class to a holder view type, also using a home/away
 * flag for key events and a last-line flag for team stats. onCreateViewHolder builds the matching
 * holder, handing it the constructor listeners it needs. onBindViewHolder then dispatches on the
 * holder's class and casts the item accordingly. These three methods must stay in step: a new item
 * type needs a branch in each, or it will throw on view type or creation, or stay unbound.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleSingleVideoItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTeamSegmentViewHolder
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsListModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsVideoImpressionListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder.KeyMomentsListViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventCardModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventEmptyPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventGoalModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventLiveModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventShootoutAttemptModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventSubstitutionModel
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventEmptyPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineLastViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.KeyMomentsSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SoccerVideosViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchPreviewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchPreviewViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchDetailsWatchLiveModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchupTeamFormModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchDetailsWatchLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchupTeamFormViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.ViewTableButtonViewHolder
import com.cydevia.eventdetails.v2.soccer.summary.ui.viewholder.SoccerLiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.soccer.summary.ui.viewholder.SummaryRecapSingleVODViewHolder

/**
 * File-level and shared by every adapter instance. Identity and equality are left to each
 * ISummaryItem, so the items decide which rows ListAdapter treats as moved, changed or unchanged
 * when a new list is submitted.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ISummaryItem>() {
    // Decides whether two entries stand for the same row; when false, ListAdapter treats them as a
    // removal and an insertion rather than an update.
    override fun areItemsTheSame(oldItem: ISummaryItem, newItem: ISummaryItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // Checked only for pairs that areItemsTheSame already matched; when false, the row is rebound
    // with the new item.
    override fun areContentsTheSame(oldItem: ISummaryItem, newItem: ISummaryItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * Listeners are held for the adapter's lifetime and handed out either when a holder is created or
 * when it is bound. liveVideoItemSelectionListener goes to both the single live video holder and
 * the videos holder. exploreStatsClickListener is nullable and is passed to every section header
 * bind.
 */
class SummaryListAdapter(private val adHandler: InlineAdViewHolder.IAdHandler,
                         private val videoItemSelectionListener: VideoItemSelectionListener,
                         private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
                         private val onGameSelectedListener: OnGameSelectedListener,
                         private val onStandingsTeamClickListener: OnStandingsTeamClickListener,
                         private val onViewLiveTableClickListener: OnViewLiveTableClickListener,
                         private val onPlayerClickedListener: OnPlayerClickedListener,
                         private val onMatchDetailsLiveVideoSelectedListener: LiveVideoItemSelectionListener,
                         private val articleItemSelectedListener: ArticleItemSelectionListener,
                         private val onKeyMomentClickedListener: OnVodClickedListener,
                         private val keyMomentsVideoImpressionListener: KeyMomentsVideoImpressionListener,
                         private val onFuboItemListener: FuboItemListener,
                         private val exploreStatsClickListener: View.OnClickListener?): ListAdapter<ISummaryItem, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Branches are tested top to bottom and the first matching is check wins, so if an item
     * matched more than one type, the earlier branch decides its view type. An item of an unlisted
     * class throws, with its position in the message.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is ArticleVideosItem -> SoccerVideosViewHolder.type
            is ArticleSingleVideoItem -> SummaryRecapSingleVODViewHolder.type
            is SingleLiveVideoItem -> SoccerLiveSingleVideoViewHolder.type
            is KeyMomentsSectionHeaderModel -> KeyMomentsSectionHeaderViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is MatchDetailsModel -> MatchDetailsViewHolder.type
            is MatchDetailsWatchLiveModel -> MatchDetailsWatchLiveViewHolder.type
            is MatchupTeamFormModel -> MatchupTeamFormViewHolder.type
            is SoccerStandingGroupModel -> SoccerStandingsGroupViewHolder.getType()
            is SoccerStandingTeamModel -> SoccerStandingsTeamViewHolder.getType()
            is ViewTableButtonModel -> ViewTableButtonViewHolder.getType()
            is OddsHeaderModel -> OddsHeaderViewHolder.type
            is SpreadUiModel -> SpreadItemViewHolder.type
            is MoneylineUiModel -> MoneylineItemViewHolder.type
            is TotalOddsUiModel -> TotalItemViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type

            is KeyEventPeriodModel -> KeyEventPeriodViewHolder.type
            is KeyEventCardModel -> if (item.isHomeTeam) KeyEventCardHomeViewHolder.type else KeyEventCardAwayViewHolder.type
            is KeyEventGoalModel -> if (item.isHomeTeamScore) KeyEventGoalHomeViewHolder.type else KeyEventGoalAwayViewHolder.type
            is KeyEventShootoutAttemptModel -> if (item.isHomeTeam) KeyEventShootoutAttemptHomeViewHolder.type else KeyEventShootoutAttemptAwayViewHolder.type
            is KeyEventSubstitutionModel -> if (item.isHomeTeam) KeyEventSubstitutionHomeViewHolder.type else KeyEventSubstitutionAwayViewHolder.type
            is KeyEventEmptyPeriodModel -> KeyEventEmptyPeriodViewHolder.type
            is KeyEventLiveModel -> KeyEventLiveViewHolder.type

            is MatchPreviewModel -> MatchPreviewViewHolder.type
            is KeyMomentsListModel -> KeyMomentsListViewHolder.type
            is FuboPromoModel -> FuboPromoViewHolder.type

            is TeamStatsItem -> if (item.isLastStatInComponent) {
                // A team stat flagged as the last in its component gets its own view type, so it
                // is drawn by a separate holder class from the other stat lines.
                TeamStatsLineLastViewHolder.type
            } else {
                TeamStatsLineViewHolder.type
            }
            is MatchStatsTeamSegmentModel -> MatchStatsTeamSegmentViewHolder.getType()
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Compares viewType against each holder's type in order. If two holders exposed the same
     * value, the first branch would build both kinds of row. An unknown value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == SoccerVideosViewHolder.type -> SoccerVideosViewHolder(parent)
            // Receives its listener at creation, whereas SoccerVideosViewHolder takes both video
            // listeners at bind time instead.
            viewType == SummaryRecapSingleVODViewHolder.type -> SummaryRecapSingleVODViewHolder(parent, videoItemSelectionListener)
            viewType == SoccerLiveSingleVideoViewHolder.type -> SoccerLiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener)
            viewType == KeyMomentsSectionHeaderViewHolder.type -> KeyMomentsSectionHeaderViewHolder(parent)
            viewType == SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            viewType == MatchDetailsViewHolder.type -> MatchDetailsViewHolder(parent)
            // Uses onMatchDetailsLiveVideoSelectedListener, a separate constructor parameter from
            // the one given to the single live video holder, so the two watch entry points can be
            // handled differently.
            viewType == MatchDetailsWatchLiveViewHolder.type -> MatchDetailsWatchLiveViewHolder(parent, onMatchDetailsLiveVideoSelectedListener)
            viewType == MatchupTeamFormViewHolder.type -> MatchupTeamFormViewHolder(parent, onGameSelectedListener)
            viewType == SoccerStandingsGroupViewHolder.getType() -> SoccerStandingsGroupViewHolder(parent)
            // The standings team row gets the team click listener, and the view-table button below
            // gets its own listener.
            viewType == SoccerStandingsTeamViewHolder.getType() -> SoccerStandingsTeamViewHolder(parent, onStandingsTeamClickListener)
            viewType == ViewTableButtonViewHolder.getType() -> ViewTableButtonViewHolder(parent, onViewLiveTableClickListener)
            viewType == OddsHeaderViewHolder.type -> OddsHeaderViewHolder(parent)
            viewType == SpreadItemViewHolder.type -> SpreadItemViewHolder(parent)
            viewType == MoneylineItemViewHolder.type -> MoneylineItemViewHolder(parent)
            viewType == TotalItemViewHolder.type -> TotalItemViewHolder(parent)
            // The ad holder keeps adHandler, which is also queried for the ad view on every bind.
            viewType == InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            viewType == GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)

            viewType == KeyEventPeriodViewHolder.type -> KeyEventPeriodViewHolder(parent)
            // Every home and away key-event holder shares onPlayerClickedListener; only the layout
            // class differs by side.
            viewType == KeyEventCardHomeViewHolder.type -> KeyEventCardHomeViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventCardAwayViewHolder.type -> KeyEventCardAwayViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventGoalHomeViewHolder.type -> KeyEventGoalHomeViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventGoalAwayViewHolder.type -> KeyEventGoalAwayViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventShootoutAttemptHomeViewHolder.type -> KeyEventShootoutAttemptHomeViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventShootoutAttemptAwayViewHolder.type -> KeyEventShootoutAttemptAwayViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventSubstitutionHomeViewHolder.type -> KeyEventSubstitutionHomeViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventSubstitutionAwayViewHolder.type -> KeyEventSubstitutionAwayViewHolder(parent, onPlayerClickedListener)
            viewType == KeyEventEmptyPeriodViewHolder.type -> KeyEventEmptyPeriodViewHolder(parent)
            viewType == KeyEventLiveViewHolder.type -> KeyEventLiveViewHolder(parent)

            viewType == MatchPreviewViewHolder.type -> MatchPreviewViewHolder(parent, articleItemSelectedListener)
            // Key moments get both a click listener and an impression listener at creation.
            viewType == KeyMomentsListViewHolder.type -> KeyMomentsListViewHolder(parent, onKeyMomentClickedListener, keyMomentsVideoImpressionListener)
            viewType == FuboPromoViewHolder.type -> FuboPromoViewHolder(parent, onFuboItemListener)

            // Both stat line holders are created without listeners; they differ only by the
            // last-line view type chosen earlier.
            viewType == TeamStatsLineViewHolder.type -> TeamStatsLineViewHolder(parent)
            viewType == TeamStatsLineLastViewHolder.type -> TeamStatsLineLastViewHolder(parent)
            viewType == MatchStatsTeamSegmentViewHolder.getType() -> MatchStatsTeamSegmentViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }


    /**
     * The cast in each branch relies on getItemViewType having paired this holder class with this
     * item class. A mismatch would fail the cast at runtime. With no else branch, a holder class
     * not listed here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // This holder receives both video listeners on each bind rather than at creation.
            holder is SoccerVideosViewHolder -> holder.bind(item as ArticleVideosItem, videoItemSelectionListener, liveVideoItemSelectionListener)
            // Only the video inside the item is passed, not the wrapper.
            holder is SummaryRecapSingleVODViewHolder -> holder.bind((item as ArticleSingleVideoItem).video)
            holder is SoccerLiveSingleVideoViewHolder -> holder.bind(item as SingleLiveVideoItem)
            holder is KeyMomentsSectionHeaderViewHolder -> holder.bind(item as KeyMomentsSectionHeaderModel)
            // The same possibly-null listener goes to every section header, including those
            // without the secondary label.
            holder is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel, exploreStatsClickListener)
            holder is MatchDetailsViewHolder -> holder.bind(item as MatchDetailsModel)
            holder is MatchDetailsWatchLiveViewHolder ->  holder.bind(item as MatchDetailsWatchLiveModel)
            holder is MatchupTeamFormViewHolder -> holder.bind(item as MatchupTeamFormModel)
            holder is SoccerStandingsGroupViewHolder -> holder.bind(item as SoccerStandingGroupModel)
            holder is SoccerStandingsTeamViewHolder -> holder.bind(item as SoccerStandingTeamModel)
            holder is ViewTableButtonViewHolder -> holder.bind(item as ViewTableButtonModel)
            holder is OddsHeaderViewHolder -> holder.bind(item as OddsHeaderModel)
            holder is SpreadItemViewHolder -> holder.bind(item as SpreadUiModel)
            holder is MoneylineItemViewHolder -> holder.bind(item as MoneylineUiModel)
            holder is TotalItemViewHolder -> holder.bind(item as TotalOddsUiModel)
            // The ad view is fetched from adHandler by the item's position on every bind.
            holder is InlineAdViewHolder -> (item as InlineAdModel).let {
                holder.bind(it, adHandler.getAdView(item.position), true)
            }
            holder is KeyEventPeriodViewHolder -> holder.bind(item as KeyEventPeriodModel)
            // The home and away holders bind the same model type; the side was already fixed when
            // getItemViewType picked the holder.
            holder is KeyEventCardHomeViewHolder -> holder.bind(item as KeyEventCardModel)
            holder is KeyEventCardAwayViewHolder -> holder.bind(item as KeyEventCardModel)
            holder is KeyEventGoalHomeViewHolder -> holder.bind(item as KeyEventGoalModel)
            holder is KeyEventGoalAwayViewHolder -> holder.bind(item as KeyEventGoalModel)
            holder is KeyEventShootoutAttemptHomeViewHolder -> holder.bind(item as KeyEventShootoutAttemptModel)
            holder is KeyEventShootoutAttemptAwayViewHolder -> holder.bind(item as KeyEventShootoutAttemptModel)
            holder is KeyEventSubstitutionHomeViewHolder -> holder.bind(item as KeyEventSubstitutionModel)
            holder is KeyEventSubstitutionAwayViewHolder -> holder.bind(item as KeyEventSubstitutionModel)
            holder is KeyEventEmptyPeriodViewHolder -> holder.bind(item as KeyEventEmptyPeriodModel)
            holder is KeyEventLiveViewHolder -> holder.bind(item as KeyEventLiveModel)
            holder is MatchPreviewViewHolder -> holder.bind(item as MatchPreviewModel)
            holder is KeyMomentsListViewHolder -> holder.bind(item as KeyMomentsListModel)
            holder is FuboPromoViewHolder -> holder.bind(item as FuboPromoModel)

            // Both stat line holders bind a TeamStatsItem; which one is used was decided by
            // isLastStatInComponent.
            holder is TeamStatsLineViewHolder -> holder.bind(item as TeamStatsItem)
            holder is TeamStatsLineLastViewHolder -> holder.bind(item as TeamStatsItem)
            holder is MatchStatsTeamSegmentViewHolder -> holder.bind(item as MatchStatsTeamSegmentModel)
        }
    }

    /**
     * Reports the size of the list last submitted to the ListAdapter.
     */
    override fun getItemCount() = currentList.size
}
