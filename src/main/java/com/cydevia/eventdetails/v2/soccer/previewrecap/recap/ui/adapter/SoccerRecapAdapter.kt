/*
 * Renders the soccer recap screen as one RecyclerView list of mixed ISoccerRecapItem models, with
 * DiffUtil computing updates from each item's own identity and content checks. Each row passes
 * through three steps. getItemViewType maps the model's class, plus a home/away or last-line flag
 * for some models, to a view-type id taken from the matching holder. onCreateViewHolder maps that
 * id back to a holder and hands it the listeners it needs. onBindViewHolder then casts the item to
 * the model that holder expects. A new row kind needs matching branches in all three methods, or
 * creation throws, binding throws, or no bind happens.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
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
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksEmptyMessageViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalListViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHottestExpertsViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksUnauthorizedItemViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTeamSegmentViewHolder
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsListModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsVideoImpressionListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder.KeyMomentsListViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventCardModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventEmptyPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventGoalModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventShootoutAttemptModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventSubstitutionModel
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventEmptyPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalHomeViewHolder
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
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.ViewTableButtonViewHolder
import com.cydevia.eventdetails.v2.soccer.summary.ui.viewholder.SummaryRecapSingleVODViewHolder

/**
 * A single stateless callback passed to the ListAdapter constructor. It delegates both checks to
 * the items themselves, so each model decides what counts as the same row and as unchanged
 * content.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<ISoccerRecapItem>() {
    // Identity check. When it returns false, DiffUtil treats the pair as a removal plus an
    // insertion instead of a move or an in-place change.
    override fun areItemsTheSame(oldItem: ISoccerRecapItem, newItem: ISoccerRecapItem) =
        oldItem.areItemsSame(newItem)

    // Called only for pairs already judged to be the same item. When it returns false, the row is
    // rebound with the new model.
    override fun areContentsTheSame(oldItem: ISoccerRecapItem, newItem: ISoccerRecapItem) =
        oldItem.areContentsSame(newItem)
}

/**
 * Each listener is held for the adapter's lifetime and passed to holders when they are created.
 * The exception is the nullable exploreStatsClickListener, which is handed to section headers on
 * every bind instead. adHandler is used twice: it is given to new ad holders, and it is asked for
 * the ad view on each ad bind.
 */
class SoccerRecapAdapter(private val adHandler: InlineAdViewHolder.IAdHandler,
                         private val onPlayerClickedListener: OnPlayerClickedListener,
                         private val videoItemSelectionListener: VideoItemSelectionListener,
                         private val articleItemSelectionListener: ArticleItemSelectionListener,
                         private val onStandingsTeamClickListener: OnStandingsTeamClickListener,
                         private val onViewLiveTableClickListener: OnViewLiveTableClickListener,
                         private val onKeyMomentClickedListener: OnVodClickedListener,
                         private val keyMomentsVideoImpressionListener: KeyMomentsVideoImpressionListener,
                         private val exploreStatsClickListener: View.OnClickListener?,
                         private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
                         private val expertPickClickListener: OnExpertPickClickListener,
                         private val seeAllPicksListener: OnSeeAllPicksListener,
                         private val onSportsLineLinkCardClickListener: SportsLineLinkCardClickListener

) : ListAdapter<ISoccerRecapItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Picks the view type from the model's runtime class, checking branches top to bottom, so
     * order matters only if one listed model type is a subtype of another. Four key-event models
     * split into home and away types, and team stats split off a last-line type, so one model
     * class can map to two holders. Example: a KeyEventGoalModel with isHomeTeamScore false yields
     * KeyEventGoalAwayViewHolder.type. A TeamStatsItem with isLastStatInComponent true yields
     * TeamStatsLineLastViewHolder.type.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem reads from the list last applied through submitList.
        val item = getItem(position)
        // An item of any unlisted class throws IllegalStateException naming its position and
        // value, so every model submitted to this adapter must appear here.
        return when (item) {
            is KeyMomentsSectionHeaderModel -> KeyMomentsSectionHeaderViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is KeyEventPeriodModel -> KeyEventPeriodViewHolder.type
            is KeyEventCardModel -> if (item.isHomeTeam) KeyEventCardHomeViewHolder.type else KeyEventCardAwayViewHolder.type
            is KeyEventGoalModel -> if (item.isHomeTeamScore) KeyEventGoalHomeViewHolder.type else KeyEventGoalAwayViewHolder.type
            is KeyEventShootoutAttemptModel -> if (item.isHomeTeam) KeyEventShootoutAttemptHomeViewHolder.type else KeyEventShootoutAttemptAwayViewHolder.type
            is KeyEventSubstitutionModel -> if (item.isHomeTeam) KeyEventSubstitutionHomeViewHolder.type else KeyEventSubstitutionAwayViewHolder.type
            is KeyEventEmptyPeriodModel -> KeyEventEmptyPeriodViewHolder.type
            is ArticleVideosItem -> SoccerVideosViewHolder.type
            is MatchDetailsModel -> MatchDetailsViewHolder.type
            is SoccerStandingGroupModel -> SoccerStandingsGroupViewHolder.getType()
            is SoccerStandingTeamModel -> SoccerStandingsTeamViewHolder.getType()
            is ViewTableButtonModel -> ViewTableButtonViewHolder.getType()
            is MatchPreviewModel -> MatchPreviewViewHolder.type
            is ArticleSingleVideoItem -> SummaryRecapSingleVODViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is OddsHeaderModel -> OddsHeaderViewHolder.type
            is SpreadUiModel -> SpreadItemViewHolder.type
            is MoneylineUiModel -> MoneylineItemViewHolder.type
            is TotalOddsUiModel -> TotalItemViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is KeyMomentsListModel -> KeyMomentsListViewHolder.type
            is TeamStatsItem -> if(item.isLastStatInComponent) TeamStatsLineLastViewHolder.type else TeamStatsLineViewHolder.type
            is MatchStatsTeamSegmentModel -> MatchStatsTeamSegmentViewHolder.getType()
            is ExpertPicksHorizontalList -> ExpertPicksHorizontalListViewHolder.type
            is ExpertPicksUnauthorizedItem -> ExpertPicksUnauthorizedItemViewHolder.type
            is SportsLineLinkCardModel -> ExpertPicksSportslineLinkItemViewHolder.type
            is ExpertPicksPromoHottestUiModel -> ExpertPicksHottestExpertsViewHolder.type
            is ExpertPicksNoExpertsModel -> ExpertPicksEmptyMessageViewHolder.type
            is ExpertPicksSectionHeaderModel -> ExpertPicksSectionHeaderViewHolder.type

            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Builds a holder for a view type returned by getItemViewType. Ids come from each holder's
     * type or getType(), so they must all be distinct. If two holders shared an id, the first
     * matching branch would be built for both kinds of row. An unknown id throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header holders take only the parent. The explore-stats listener for section headers
            // arrives at bind.
            KeyMomentsSectionHeaderViewHolder.type -> KeyMomentsSectionHeaderViewHolder(parent)
            SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            KeyEventPeriodViewHolder.type -> KeyEventPeriodViewHolder(parent)
            // All eight key-event holders, home and away, get the same player click listener. The
            // side only selects which holder class is built.
            KeyEventCardHomeViewHolder.type -> KeyEventCardHomeViewHolder(parent, onPlayerClickedListener)
            KeyEventCardAwayViewHolder.type -> KeyEventCardAwayViewHolder(parent, onPlayerClickedListener)
            KeyEventGoalHomeViewHolder.type -> KeyEventGoalHomeViewHolder(parent, onPlayerClickedListener)
            KeyEventGoalAwayViewHolder.type -> KeyEventGoalAwayViewHolder(parent, onPlayerClickedListener)
            KeyEventShootoutAttemptHomeViewHolder.type -> KeyEventShootoutAttemptHomeViewHolder(parent, onPlayerClickedListener)
            KeyEventShootoutAttemptAwayViewHolder.type -> KeyEventShootoutAttemptAwayViewHolder(parent, onPlayerClickedListener)
            KeyEventSubstitutionHomeViewHolder.type -> KeyEventSubstitutionHomeViewHolder(parent, onPlayerClickedListener)
            KeyEventSubstitutionAwayViewHolder.type -> KeyEventSubstitutionAwayViewHolder(parent, onPlayerClickedListener)
            // Empty-period rows, like period rows, take no listener.
            KeyEventEmptyPeriodViewHolder.type -> KeyEventEmptyPeriodViewHolder(parent)
            // Video rows get their selection listener at bind time instead of at creation.
            SoccerVideosViewHolder.type -> SoccerVideosViewHolder(parent)
            MatchDetailsViewHolder.type -> MatchDetailsViewHolder(parent)
            // Standings, view-table and team-segment holders expose their id through getType()
            // rather than a type property. The when branch still matches by value equality.
            SoccerStandingsGroupViewHolder.getType() -> SoccerStandingsGroupViewHolder(parent)
            // Team rows receive the standings click listener, while group rows take none.
            SoccerStandingsTeamViewHolder.getType() -> SoccerStandingsTeamViewHolder(parent, onStandingsTeamClickListener)
            ViewTableButtonViewHolder.getType() -> ViewTableButtonViewHolder(parent, onViewLiveTableClickListener)
            // Preview rows get the article listener, and the single-video recap rows below get the
            // video listener at creation.
            MatchPreviewViewHolder.type -> MatchPreviewViewHolder(parent, articleItemSelectionListener)
            SummaryRecapSingleVODViewHolder.type -> SummaryRecapSingleVODViewHolder(parent, videoItemSelectionListener)
            // The ad holder keeps adHandler, which onBindViewHolder also queries for the ad view
            // matching the model's position field.
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            // The four odds holders take only the parent and bind their own odds models.
            OddsHeaderViewHolder.type -> OddsHeaderViewHolder(parent)
            SpreadItemViewHolder.type -> SpreadItemViewHolder(parent)
            MoneylineItemViewHolder.type -> MoneylineItemViewHolder(parent)
            TotalItemViewHolder.type -> TotalItemViewHolder(parent)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            // Key moments need both the click listener and the impression listener. The impression
            // listener is passed nowhere else in this adapter.
            KeyMomentsListViewHolder.type -> KeyMomentsListViewHolder(parent, onKeyMomentClickedListener, keyMomentsVideoImpressionListener)
            // Built from the same getType() value that getItemViewType returned for a
            // MatchStatsTeamSegmentModel.
            MatchStatsTeamSegmentViewHolder.getType() -> MatchStatsTeamSegmentViewHolder(parent)
            // Two team-stats types exist for one model class. Both bind a TeamStatsItem, so only
            // the holder chosen from isLastStatInComponent differs.
            TeamStatsLineViewHolder.type -> TeamStatsLineViewHolder(parent)
            TeamStatsLineLastViewHolder.type -> TeamStatsLineLastViewHolder(parent)
            // The expert-pick list and hottest-experts holders share the subscribe and pick
            // listeners. The unauthorized item shares only the subscribe listener.
            ExpertPicksHorizontalListViewHolder.type -> ExpertPicksHorizontalListViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
            ExpertPicksUnauthorizedItemViewHolder.type -> ExpertPicksUnauthorizedItemViewHolder(parent, onExpertPicksSubscribeClickedListener)
            // Link cards get their own click listener.
            ExpertPicksSportslineLinkItemViewHolder.type-> ExpertPicksSportslineLinkItemViewHolder(parent, onSportsLineLinkCardClickListener)
            ExpertPicksHottestExpertsViewHolder.type -> ExpertPicksHottestExpertsViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
            // The empty-message holder takes only the parent.
            ExpertPicksEmptyMessageViewHolder.type -> ExpertPicksEmptyMessageViewHolder(parent)
            // The section header gets the see-all listener. Any view type not matched above
            // throws.
            ExpertPicksSectionHeaderViewHolder.type -> ExpertPicksSectionHeaderViewHolder(parent, seeAllPicksListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Binds by the holder's class, not by the view type, and casts the item to the model that
     * holder expects. The cast holds only while getItemViewType and onCreateViewHolder agree for
     * the position; otherwise it throws ClassCastException. Example: a KeyEventCardModel with
     * isHomeTeam true was given a KeyEventCardHomeViewHolder, whose branch casts it back to
     * KeyEventCardModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the current list, so a holder rebound after a diff gets the item now at its
        // position.
        val item = getItem(position)
        // when is a statement here, so a holder class with no branch gets no bind call. Video rows
        // receive the listener and a null third argument on each bind, and single-video rows
        // receive only the item's video. Ad rows fetch their view from adHandler using the model's
        // own position field, not the adapter position. Section headers also receive the nullable
        // explore-stats listener.
        when (holder) {
            is KeyMomentsSectionHeaderViewHolder -> holder.bind(item as KeyMomentsSectionHeaderModel)
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel, exploreStatsClickListener)
            is KeyEventPeriodViewHolder -> holder.bind(item as KeyEventPeriodModel)
            is KeyEventCardHomeViewHolder -> holder.bind(item as KeyEventCardModel)
            is KeyEventCardAwayViewHolder -> holder.bind(item as KeyEventCardModel)
            is KeyEventGoalHomeViewHolder -> holder.bind(item as KeyEventGoalModel)
            is KeyEventGoalAwayViewHolder -> holder.bind(item as KeyEventGoalModel)
            is KeyEventShootoutAttemptHomeViewHolder -> holder.bind(item as KeyEventShootoutAttemptModel)
            is KeyEventShootoutAttemptAwayViewHolder -> holder.bind(item as KeyEventShootoutAttemptModel)
            is KeyEventSubstitutionHomeViewHolder -> holder.bind(item as KeyEventSubstitutionModel)
            is KeyEventSubstitutionAwayViewHolder -> holder.bind(item as KeyEventSubstitutionModel)
            is KeyEventEmptyPeriodViewHolder -> holder.bind(item as KeyEventEmptyPeriodModel)
            is SoccerVideosViewHolder -> holder.bind(item as ArticleVideosItem, videoItemSelectionListener, null)
            is MatchDetailsViewHolder -> holder.bind(item as MatchDetailsModel)
            is SoccerStandingsGroupViewHolder -> holder.bind(item as SoccerStandingGroupModel)
            is SoccerStandingsTeamViewHolder -> holder.bind(item as SoccerStandingTeamModel)
            is ViewTableButtonViewHolder -> holder.bind(item as ViewTableButtonModel)
            is MatchPreviewViewHolder -> holder.bind(item as MatchPreviewModel)
            is SummaryRecapSingleVODViewHolder -> holder.bind((item as ArticleSingleVideoItem).video)
            is InlineAdViewHolder -> holder.bind(item as InlineAdModel, adHandler.getAdView((item as InlineAdModel).position), true)
            is OddsHeaderViewHolder -> holder.bind(item as OddsHeaderModel)
            is SpreadItemViewHolder -> holder.bind(item as SpreadUiModel)
            is MoneylineItemViewHolder -> holder.bind(item as MoneylineUiModel)
            is TotalItemViewHolder -> holder.bind(item as TotalOddsUiModel)
            is KeyMomentsListViewHolder -> holder.bind(item as KeyMomentsListModel)
            is MatchStatsTeamSegmentViewHolder -> holder.bind(item as MatchStatsTeamSegmentModel)
            is TeamStatsLineViewHolder -> holder.bind(item as TeamStatsItem)
            is TeamStatsLineLastViewHolder -> holder.bind(item as TeamStatsItem)
            is ExpertPicksHorizontalListViewHolder -> holder.bind(item as ExpertPicksHorizontalList)
            is ExpertPicksUnauthorizedItemViewHolder -> holder.bind(item as ExpertPicksUnauthorizedItem)
            is ExpertPicksSportslineLinkItemViewHolder -> holder.bind(item as SportsLineLinkCardModel)
            is ExpertPicksHottestExpertsViewHolder -> holder.bind(item as ExpertPicksPromoHottestUiModel)
            is ExpertPicksSectionHeaderViewHolder-> holder.bind(item as ExpertPicksSectionHeaderModel)
        }
    }

    /**
     * Gives the size of the list last applied from submitList, the same count ListAdapter reports.
     */
    override fun getItemCount(): Int =
        currentList.size
}
