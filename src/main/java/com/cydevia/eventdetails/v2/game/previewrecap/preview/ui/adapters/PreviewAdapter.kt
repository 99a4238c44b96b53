/*
 * Turns a PreviewDataList of IPreviewItem models into RecyclerView rows for a game preview screen.
 * Data enters through the previewDataList setter, which diffs against the previous list or fully
 * refreshes. RecyclerView then asks getItemViewType to map each model class to a view-type int,
 * onCreateViewHolder to build the matching holder with the listeners it needs, and
 * onBindViewHolder to cast the model and bind it. These three switches must stay in agreement, so
 * a new row kind needs a branch in each. All row lookups go through getItem, which returns null
 * out of range.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.injuries.ui.model.PlayerInjuryRow
import com.cydevia.eventdetails.v2.game.injuries.ui.viewholder.PlayerInjuryViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.SportsLinePromoSelectionListener
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SportsLinePromoModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SportsLinePromoViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleBlurbModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleSingleVideoItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.MessageInfoModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.PreviewDataList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.UpcomingEventPromoModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleBlurbViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalListViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHottestExpertsViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksUnauthorizedItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.MessageInfoViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerModel
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerStatRow
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.FeaturedPlayerStatViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.FeaturedPlayerViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.UpcomingEventPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoRowModel
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.AdditionalInfoRowViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.polls.ui.viewholders.PollShellViewHolder

/**
 * Every listener is fixed for the adapter's lifetime and handed to holders as they are created.
 * The video listeners are also passed again at bind time, and adHandler is used both to build ad
 * holders and to supply the ad view on each bind.
 */
class PreviewAdapter(
    private val fuboSelectionListener: FuboItemListener,
    private val videoItemSelectionListener: VideoItemSelectionListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val articleItemSelectionListener: ArticleItemSelectionListener,
    private val onPlayerClickedListener: OnPlayerClickedListener,
    private val sportsLineButtonListener: SportsLinePromoSelectionListener,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener,
    private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
    private val onExpertPickClickListener: OnExpertPickClickListener,
    private val onSeeAllPicksClickListener: OnSeeAllPicksListener,
    private val onSportsLineLinkCardClickListener: SportsLineLinkCardClickListener,
    private val pollOptionClickedListener: PollOptionClickedListener,
    private val morePollsClickedListener: MorePollsClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the current rows; setting it is the only way to change what the list shows, and every
     * read in this class goes through it.
     */
    var previewDataList: PreviewDataList? = null
        set(newList) {
            // A diff is only possible when both an old and a new list exist. The first assignment
            // (null to list) and clearing (list to null) take the full-refresh branch instead.
            if (field != null && newList != null) {
                val previousDataList = field
                // The field is switched to the new list before the diff is dispatched, because
                // dispatchUpdatesTo fires notifyItem* calls. RecyclerView answers those by calling
                // getItemCount and getItem, which must already see the new rows or positions would
                // not line up.
                field = newList
                val diffCallback = GenericDiffCallback(previousDataList?.dataItems, field?.dataItems)
                // Runs synchronously on the calling thread. With detectMoves set to false, an item
                // that changes position is reported as a removal plus an insertion rather than a
                // move.
                val diffResult = DiffUtil.calculateDiff(diffCallback, false)
                diffResult.dispatchUpdatesTo(this)
            } else {
                field = newList
                // Without a previous list there is nothing to diff against, so every row is
                // rebound. Setting null makes getItemCount return 0, which empties the list.
                notifyDataSetChanged()
            }
        }

    /**
     * Scans every row and stops at the first UpcomingEventPromoModel. It returns false when there
     * is no list, no items, or no such row.
     */
    fun hasUpcomingLiveEventPromo(): Boolean {
        return previewDataList?.dataItems?.find { it is UpcomingEventPromoModel } != null
    }

    /**
     * Checks run top to bottom, so the first matching model class decides the type. A null item
     * from an out-of-range position, or an unlisted model class, reaches the else branch and
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FuboPromoModel -> FuboPromoViewHolder.type
            is ArticleVideosItem -> ArticleVideosViewHolder.type
            is ArticleBlurbModel -> ArticleBlurbViewHolder.type
            is ArticleSingleVideoItem -> PreviewRecapSingleVODViewHolder.type
            is SingleLiveVideoItem -> LiveSingleVideoViewHolder.getType()
            is SectionHeaderModel -> SectionHeaderViewHolder.getType()
            is AdditionalInfoRowModel -> AdditionalInfoRowViewHolder.type
            is FeaturedPlayerStatRow -> FeaturedPlayerStatViewHolder.type
            is FeaturedPlayerModel -> FeaturedPlayerViewHolder.type
            is MessageInfoModel -> MessageInfoViewHolder.type
            is PlayerInjuryRow -> PlayerInjuryViewHolder.type
            is MaterialSegmentControlModel -> {
                // Exactly three titles get their own view type. Any other count, for example 2 or
                // 4, falls to the two-segment type. Separate types keep RecyclerView from handing
                // a holder laid out for one segment count to a row with the other count, since
                // recycled holders are pooled per view type.
                if (item.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is InlineAdModel -> InlineAdViewHolder.type
            is GameTopPerformerPairModel -> GameTopPerformerViewHolder.type
            is OddsHeaderModel -> OddsHeaderViewHolder.type
            is SpreadUiModel -> SpreadItemViewHolder.type
            is MoneylineUiModel -> MoneylineItemViewHolder.type
            is TotalOddsUiModel -> TotalItemViewHolder.type
            is SportsLinePromoModel -> SportsLinePromoViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is UpcomingEventPromoModel -> UpcomingEventPromoViewHolder.type
            is MatchDetailsModel -> MatchDetailsViewHolder.type
            is ExpertPicksHorizontalList -> ExpertPicksHorizontalListViewHolder.type
            is ExpertPicksUnauthorizedItem -> ExpertPicksUnauthorizedItemViewHolder.type
            is ExpertPicksPromoHottestUiModel -> ExpertPicksHottestExpertsViewHolder.type
            is SportsLineLinkCardModel -> ExpertPicksSportslineLinkItemViewHolder.type
            is ExpertPicksSectionHeaderModel -> ExpertPicksSectionHeaderViewHolder.type
            is PollsShellModel -> PollShellViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * The branches are compared in order against the int from getItemViewType, so each constant
     * must be distinct. If two were equal, the earlier branch would build the holder for both. An
     * int with no branch throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FuboPromoViewHolder.type -> {
                FuboPromoViewHolder(parent, fuboSelectionListener)
            }
            ArticleVideosViewHolder.type -> {
                // Unlike its neighbours, this holder gets no listener at construction; the video
                // listeners reach it in onBindViewHolder instead.
                ArticleVideosViewHolder(parent)
            }
            ArticleBlurbViewHolder.type -> {
                ArticleBlurbViewHolder(parent, articleItemSelectionListener)
            }
            PreviewRecapSingleVODViewHolder.type -> {
                PreviewRecapSingleVODViewHolder(parent, videoItemSelectionListener)
            }
            LiveSingleVideoViewHolder.getType() -> {
                LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, null)
            }
            SectionHeaderViewHolder.getType() -> SectionHeaderViewHolder(parent)
            AdditionalInfoRowViewHolder.type -> AdditionalInfoRowViewHolder(parent)
            FeaturedPlayerStatViewHolder.type -> FeaturedPlayerStatViewHolder(parent)
            // The same onPlayerClickedListener instance is shared by the featured player, injury
            // and top performer rows.
            FeaturedPlayerViewHolder.type -> FeaturedPlayerViewHolder(parent, onPlayerClickedListener)
            MessageInfoViewHolder.type -> MessageInfoViewHolder(parent)
            PlayerInjuryViewHolder.type -> {
                PlayerInjuryViewHolder(parent, onPlayerClickedListener)
            }
            // Both segment-count types build the same holder class. Keeping them as separate types
            // only affects recycling, as set up in getItemViewType.
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments -> {
                MaterialSegmentControlViewHolder(parent)
            }
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            GameTopPerformerViewHolder.type -> {
                GameTopPerformerViewHolder(parent, onPlayerClickedListener)
            }
            OddsHeaderViewHolder.type -> OddsHeaderViewHolder(parent)
            SpreadItemViewHolder.type -> SpreadItemViewHolder(parent)
            MoneylineItemViewHolder.type -> MoneylineItemViewHolder(parent)
            TotalItemViewHolder.type -> TotalItemViewHolder(parent)
            SportsLinePromoViewHolder.type -> SportsLinePromoViewHolder(parent, sportsLineButtonListener)
            GametrackerAttributionViewHolder.type -> {
                GametrackerAttributionViewHolder(parent)
            }
            UpcomingEventPromoViewHolder.type -> {
                // This promo receives the live video click listener and also the impression
                // listener, so it is the one row built here that reports impressions.
                UpcomingEventPromoViewHolder(parent, liveVideoItemSelectionListener, upcomingLiveVideoPromoImpressionListener)
            }
            MatchDetailsViewHolder.type -> MatchDetailsViewHolder(parent)
            ExpertPicksHorizontalListViewHolder.type -> {
                // The horizontal list and the hottest-experts rows share both the subscribe and
                // the pick click listeners. The unauthorized row below gets only the subscribe
                // one.
                ExpertPicksHorizontalListViewHolder(parent, onExpertPicksSubscribeClickedListener, onExpertPickClickListener)
            }
            ExpertPicksUnauthorizedItemViewHolder.type -> {
                ExpertPicksUnauthorizedItemViewHolder(parent, onExpertPicksSubscribeClickedListener)
            }
            ExpertPicksHottestExpertsViewHolder.type -> {
                ExpertPicksHottestExpertsViewHolder(parent, onExpertPicksSubscribeClickedListener, onExpertPickClickListener)
            }
            ExpertPicksSportslineLinkItemViewHolder.type -> {
                ExpertPicksSportslineLinkItemViewHolder(parent, onSportsLineLinkCardClickListener)
            }
            ExpertPicksSectionHeaderViewHolder.type -> {
                ExpertPicksSectionHeaderViewHolder(parent, onSeeAllPicksClickListener)
            }
            PollShellViewHolder.type -> {
                PollShellViewHolder(parent, pollOptionClickedListener, morePollsClickedListener)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Dispatch here is on the holder's class, not on the view type. The item is cast to the model
     * that getItemViewType paired with that holder, so a mismatched pairing fails with a cast
     * exception. A null item also throws on the cast, because every target type is non-null. A
     * holder class with no branch is silently left with its old content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            holder is FuboPromoViewHolder -> {
                holder.bind(item as FuboPromoModel)
            }
            holder is ArticleVideosViewHolder -> {
                // Both video listeners are supplied on every bind rather than stored in the holder
                // at creation.
                holder.bind(item as ArticleVideosItem,
                    videoItemSelectionListener,
                    liveVideoItemSelectionListener)
            }
            holder is ArticleBlurbViewHolder -> {
                holder.bind(item as ArticleBlurbModel)
            }
            holder is PreviewRecapSingleVODViewHolder -> {
                // Only the item's video field reaches the holder; nothing else on
                // ArticleSingleVideoItem is bound.
                holder.bind((item as ArticleSingleVideoItem).video)
            }
            holder is LiveSingleVideoViewHolder -> {
                holder.bind((item as SingleLiveVideoItem))
            }
            holder is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
            holder is AdditionalInfoRowViewHolder -> holder.bind(item as AdditionalInfoRowModel)
            holder is FeaturedPlayerStatViewHolder -> holder.bind(item as FeaturedPlayerStatRow)
            holder is FeaturedPlayerViewHolder -> holder.bind(item as FeaturedPlayerModel)
            holder is MessageInfoViewHolder -> holder.bind(item as MessageInfoModel)
            holder is PlayerInjuryViewHolder -> {
                holder.bind(item as PlayerInjuryRow)
            }
            holder is MaterialSegmentControlViewHolder -> {
                holder.bind(item as MaterialSegmentControlModel)
            }
            holder is InlineAdViewHolder -> {
                // The ad view is requested from adHandler using the model's position on every
                // bind, so a recycled ad holder gets the view for whichever ad model it is now
                // showing.
                val model = (item as InlineAdModel)
                holder.bind(model, adHandler.getAdView(model.position), true)
            }
            holder is GameTopPerformerViewHolder -> {
                holder.bind(item as GameTopPerformerPairModel)
            }
            holder is OddsHeaderViewHolder -> {
                holder.bind(item as OddsHeaderModel)
            }
            holder is SpreadItemViewHolder -> {
                holder.bind(item as SpreadUiModel)
            }
            // Branch order does not matter here as long as no listed holder class extends another
            // listed one; otherwise the earlier branch would take both.
            holder is SportsLinePromoViewHolder -> holder.bind(item as SportsLinePromoModel)
            holder is MoneylineItemViewHolder -> {
                holder.bind(item as MoneylineUiModel)
            }
            holder is TotalItemViewHolder -> {
                holder.bind(item as TotalOddsUiModel)
            }
            // The impression listener was given at construction, so binding passes only the model.
            holder is UpcomingEventPromoViewHolder -> holder.bind(item as UpcomingEventPromoModel)
            holder is MatchDetailsViewHolder -> {
                holder.bind(item as MatchDetailsModel)
            }
            holder is ExpertPicksHorizontalListViewHolder -> {
                holder.bind(item as ExpertPicksHorizontalList)
            }
            holder is ExpertPicksUnauthorizedItemViewHolder -> {
                holder.bind(item as ExpertPicksUnauthorizedItem)
            }
            holder is ExpertPicksHottestExpertsViewHolder -> {
                holder.bind(item as ExpertPicksPromoHottestUiModel)
            }
            holder is ExpertPicksSportslineLinkItemViewHolder -> {
                holder.bind(item as SportsLineLinkCardModel)
            }
            holder is ExpertPicksSectionHeaderViewHolder -> {
                holder.bind(item as ExpertPicksSectionHeaderModel)
            }
            holder is PollShellViewHolder -> {
                holder.bind(item as PollsShellModel)
            }
        }
    }

    /**
     * Returns 0 when there is no list or no items, which together with getItem keeps empty and
     * cleared states from throwing.
     */
    override fun getItemCount(): Int = previewDataList?.dataItems?.size ?: 0

    /**
     * Returns null instead of throwing when there is no list or the position falls outside 0 until
     * itemCount. For example, with 5 rows, positions 0 to 4 return items, while 5 or -1 return
     * null. Callers decide what null means: getItemViewType throws, and onBindViewHolder fails on
     * the cast.
     */
    fun getItem(position: Int): IPreviewItem? {
        return previewDataList?.let {
            // itemCount is re-read on each call, so the bound always reflects the list currently
            // in the field, including just after the setter swapped it.
            if (position in (0 until itemCount)) {
                it.dataItems[position]
            } else {
                null
            }
        }
    }
}
