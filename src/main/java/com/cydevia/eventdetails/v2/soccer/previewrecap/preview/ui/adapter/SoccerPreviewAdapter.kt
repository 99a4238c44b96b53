/*
 * Shows the soccer match preview as a RecyclerView list whose rows are ISoccerPreviewItem models.
 * A SoccerPreviewDataList is passed to setDataList, and ListAdapter diffs it against the current
 * rows using each model's own areItemsSame and areContentsSame. Each row then goes through three
 * steps: getItemViewType maps the model class to a holder type, onCreateViewHolder builds that
 * holder with the listeners it needs, and onBindViewHolder casts the model back and binds it. The
 * three `when` blocks must stay in step, because a model class added to only some of them either
 * throws or is never bound.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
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
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.MessageInfoModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.UpcomingEventPromoModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalListViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHottestExpertsViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksUnauthorizedItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.UpcomingEventPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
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
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MessageInfoViewHolder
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
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.polls.ui.viewholders.PollShellViewHolder

/**
 * Both diff checks are delegated to the models, so row identity and content equality are defined
 * by each ISoccerPreviewItem implementation rather than by this adapter.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ISoccerPreviewItem>() {
    // The old model is the receiver, so its implementation of areItemsSame decides whether the two
    // rows are the same entry, which lets RecyclerView animate moves instead of a remove and an
    // insert.
    override fun areItemsTheSame(oldItem: ISoccerPreviewItem, newItem: ISoccerPreviewItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // Only asked for pairs that areItemsTheSame accepted; returning false makes RecyclerView
    // rebind that row.
    override fun areContentsTheSame(oldItem: ISoccerPreviewItem, newItem: ISoccerPreviewItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * Listeners are kept for the adapter's lifetime and are mostly handed to holders when the holders
 * are created. liveVideoItemSelectionListener is shared by the upcoming promo, the single live
 * video and the videos rows, while the watch-live row gets the separate
 * onMatchDetailsLiveVideoSelectedListener of the same type. onExpertPicksSubscribeClickedListener
 * is shared by three expert picks holders.
 */
class SoccerPreviewAdapter(
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener,
    private val videoItemSelectionListener: VideoItemSelectionListener,
    private val articleItemSelectionListener: ArticleItemSelectionListener,
    private val onGameSelectedListener: OnGameSelectedListener,
    private val onStandingsTeamClickListener: OnStandingsTeamClickListener,
    private val onViewLiveTableClickListener: OnViewLiveTableClickListener,
    private val onMatchDetailsLiveVideoSelectedListener: LiveVideoItemSelectionListener,
    private val onFuboSelectedListener: FuboItemListener,

    private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
    private val expertPickClickListener: OnExpertPickClickListener,
    private val seeAllPicksListener: OnSeeAllPicksListener,
    private val onSportsLineLinkCardClickListener: SportsLineLinkCardClickListener,
    private val pollOptionClickedListener: PollOptionClickedListener,
    private val morePollsClickedListener: MorePollsClickedListener
) : ListAdapter<ISoccerPreviewItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * submitList keeps the list by reference and diffs it asynchronously, so dataItems must not be
     * changed after this call; submitting the same list instance again is ignored by ListAdapter.
     */
    fun setDataList(dataList: SoccerPreviewDataList) {
        submitList(dataList.dataItems)
    }

    /**
     * Maps each model class to its holder's type constant, and the first matching branch wins. Any
     * model without a branch throws IllegalStateException naming the position and the item, so a
     * new row kind must be added here as well as in the two methods below.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is SectionHeaderModel -> SectionHeaderViewHolder.type
        is UpcomingEventPromoModel -> UpcomingEventPromoViewHolder.type
        is MatchPreviewModel -> MatchPreviewViewHolder.type
        is MatchupTeamFormModel -> MatchupTeamFormViewHolder.type
        is ArticleVideosItem -> SoccerVideosViewHolder.type
        is ArticleSingleVideoItem -> SummaryRecapSingleVODViewHolder.type
        is SingleLiveVideoItem -> SoccerLiveSingleVideoViewHolder.type
        is MatchDetailsModel -> MatchDetailsViewHolder.type
        is MatchDetailsWatchLiveModel -> MatchDetailsWatchLiveViewHolder.type
        is InlineAdModel -> InlineAdViewHolder.type
        is OddsHeaderModel -> OddsHeaderViewHolder.type
        is SpreadUiModel -> SpreadItemViewHolder.type
        is MoneylineUiModel -> MoneylineItemViewHolder.type
        is TotalOddsUiModel -> TotalItemViewHolder.type
        is GametrackerAttribution -> GametrackerAttributionViewHolder.type
        is SoccerStandingGroupModel -> SoccerStandingsGroupViewHolder.getType()
        is SoccerStandingTeamModel -> SoccerStandingsTeamViewHolder.getType()
        is ViewTableButtonModel -> ViewTableButtonViewHolder.getType()
        is FuboPromoModel -> FuboPromoViewHolder.type

        is ExpertPicksHorizontalList -> ExpertPicksHorizontalListViewHolder.type
        is ExpertPicksUnauthorizedItem -> ExpertPicksUnauthorizedItemViewHolder.type

        is MessageInfoModel -> MessageInfoViewHolder.type
        is SportsLineLinkCardModel -> ExpertPicksSportslineLinkItemViewHolder.type
        is ExpertPicksPromoHottestUiModel -> ExpertPicksHottestExpertsViewHolder.type
        is ExpertPicksSectionHeaderModel -> ExpertPicksSectionHeaderViewHolder.type
        is PollsShellModel -> PollShellViewHolder.type
        else -> throw IllegalStateException("Invalid item at $position: $item")
    }

    /**
     * The constants are compared in order, so if two holders ever shared a value, the earlier
     * branch would always be built. An unknown type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
        // The upcoming event promo gets both the shared live video listener and an impression
        // listener.
        UpcomingEventPromoViewHolder.type -> UpcomingEventPromoViewHolder(
            parent,
            liveVideoItemSelectionListener,
            upcomingLiveVideoPromoImpressionListener
        )
        MatchPreviewViewHolder.type -> MatchPreviewViewHolder(parent, articleItemSelectionListener)
        MatchupTeamFormViewHolder.type -> MatchupTeamFormViewHolder(parent, onGameSelectedListener)
        // This holder is built without listeners; it receives them in onBindViewHolder instead.
        SoccerVideosViewHolder.type -> SoccerVideosViewHolder(parent)
        // This holder takes videoItemSelectionListener when it is created, but at bind time it
        // receives only the item's video rather than the whole ArticleSingleVideoItem.
        SummaryRecapSingleVODViewHolder.type -> SummaryRecapSingleVODViewHolder(parent, videoItemSelectionListener)
        SoccerLiveSingleVideoViewHolder.type -> SoccerLiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener)
        MatchDetailsViewHolder.type -> MatchDetailsViewHolder(parent)
        // Only this watch-live row uses onMatchDetailsLiveVideoSelectedListener, so its taps are
        // reported apart from the other live video rows.
        MatchDetailsWatchLiveViewHolder.type -> MatchDetailsWatchLiveViewHolder(parent, onMatchDetailsLiveVideoSelectedListener)
        // The ad holder receives adHandler here, and the same handler also supplies the ad view at
        // bind time.
        InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
        OddsHeaderViewHolder.type -> OddsHeaderViewHolder(parent)
        SpreadItemViewHolder.type -> SpreadItemViewHolder(parent)
        MoneylineItemViewHolder.type -> MoneylineItemViewHolder(parent)
        TotalItemViewHolder.type -> TotalItemViewHolder(parent)
        GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
        // These three standings holders expose their type through getType() instead of a type
        // property, but the value is compared in the same way.
        SoccerStandingsGroupViewHolder.getType() -> SoccerStandingsGroupViewHolder(parent)
        SoccerStandingsTeamViewHolder.getType() -> SoccerStandingsTeamViewHolder(parent, onStandingsTeamClickListener)
        ViewTableButtonViewHolder.getType() -> ViewTableButtonViewHolder(parent, onViewLiveTableClickListener)
        FuboPromoViewHolder.type -> FuboPromoViewHolder(parent, onFuboSelectedListener)

        // The horizontal picks list, the unauthorized card and the hottest experts card all report
        // subscribe taps to the same listener. Only the list and the hottest card also take
        // expertPickClickListener.
        ExpertPicksHorizontalListViewHolder.type -> ExpertPicksHorizontalListViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
        ExpertPicksUnauthorizedItemViewHolder.type -> ExpertPicksUnauthorizedItemViewHolder(parent, onExpertPicksSubscribeClickedListener)

        MessageInfoViewHolder.type -> MessageInfoViewHolder(parent)
        ExpertPicksSportslineLinkItemViewHolder.type -> ExpertPicksSportslineLinkItemViewHolder(parent, onSportsLineLinkCardClickListener)

        ExpertPicksHottestExpertsViewHolder.type -> ExpertPicksHottestExpertsViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
        ExpertPicksSectionHeaderViewHolder.type -> ExpertPicksSectionHeaderViewHolder(parent, seeAllPicksListener)

        // Poll rows report both option taps and the more-polls action.
        PollShellViewHolder.type -> PollShellViewHolder(parent, pollOptionClickedListener, morePollsClickedListener)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")

    }

    /**
     * Chooses the model by the holder's class. Each cast is sound only because getItemViewType and
     * onCreateViewHolder pair that holder with exactly that model class; breaking the pairing
     * throws ClassCastException here. The attribution holder is given no model, and any holder
     * that reaches else is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is SectionHeaderViewHolder -> holder.bind(getItem(position) as SectionHeaderModel)
        is UpcomingEventPromoViewHolder -> holder.bind(getItem(position) as UpcomingEventPromoModel)
        is MatchPreviewViewHolder -> holder.bind(getItem(position) as MatchPreviewModel)
        is MatchupTeamFormViewHolder -> holder.bind(getItem(position) as MatchupTeamFormModel)
        is SoccerVideosViewHolder -> holder.bind(
            getItem(position) as ArticleVideosItem,
            videoItemSelectionListener,
            liveVideoItemSelectionListener
        )
        is SummaryRecapSingleVODViewHolder -> holder.bind((getItem(position) as ArticleSingleVideoItem).video)
        is SoccerLiveSingleVideoViewHolder -> holder.bind(getItem(position) as SingleLiveVideoItem)
        is MatchDetailsViewHolder -> holder.bind(getItem(position) as MatchDetailsModel)
        is MatchDetailsWatchLiveViewHolder -> holder.bind(getItem(position) as MatchDetailsWatchLiveModel)
        is InlineAdViewHolder -> with(getItem(position) as InlineAdModel) {
            // Inside with, this.position is the InlineAdModel's own position property, not the
            // adapter position parameter, so the ad view is fetched from adHandler by the slot the
            // model carries.
            holder.bind(this, adHandler.getAdView(this.position), true)
        }
        is OddsHeaderViewHolder -> holder.bind(getItem(position) as OddsHeaderModel)
        is SpreadItemViewHolder -> holder.bind(getItem(position) as SpreadUiModel)
        is MoneylineItemViewHolder -> holder.bind(getItem(position) as MoneylineUiModel)
        is TotalItemViewHolder -> holder.bind(getItem(position) as TotalOddsUiModel)
        is GametrackerAttributionViewHolder -> Unit
        is SoccerStandingsGroupViewHolder -> holder.bind(getItem(position) as SoccerStandingGroupModel)
        is SoccerStandingsTeamViewHolder -> holder.bind(getItem(position) as SoccerStandingTeamModel)
        is ViewTableButtonViewHolder -> holder.bind(getItem(position) as ViewTableButtonModel)
        is FuboPromoViewHolder -> holder.bind(getItem(position) as FuboPromoModel)

        is ExpertPicksHorizontalListViewHolder -> holder.bind(getItem(position) as ExpertPicksHorizontalList)
        is ExpertPicksUnauthorizedItemViewHolder -> holder.bind(getItem(position) as ExpertPicksUnauthorizedItem)

        is MessageInfoViewHolder -> holder.bind(getItem(position) as MessageInfoModel)
        is ExpertPicksSportslineLinkItemViewHolder -> holder.bind(getItem(position) as SportsLineLinkCardModel)

        is ExpertPicksHottestExpertsViewHolder -> holder.bind(getItem(position) as ExpertPicksPromoHottestUiModel)
        is ExpertPicksSectionHeaderViewHolder -> holder.bind(getItem(position) as ExpertPicksSectionHeaderModel)
        is PollShellViewHolder -> holder.bind(getItem(position) as PollsShellModel)
        else -> Unit
    }

    /**
     * currentList is replaced only after a submitted diff finishes, so while a submitList is still
     * pending this reports the earlier rows.
     */
    override fun getItemCount() = currentList.size
}
