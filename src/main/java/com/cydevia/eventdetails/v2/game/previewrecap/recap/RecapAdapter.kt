/*
 * Adapter that renders recap content as a RecyclerView list from a single RecapDataList of
 * IRecapItem models. Assigning recapDataList triggers either a DiffUtil update or a full refresh.
 * RecyclerView then reads getItemCount, maps each item's class to a view type int, builds the
 * matching holder through onCreateViewHolder, and binds it in onBindViewHolder by casting the item
 * back to that holder's model. All four reach the data through getItem, so the three branch chains
 * must stay in step. A model added to getItemViewType needs a matching branch in
 * onCreateViewHolder and, to receive data, in onBindViewHolder.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.recap

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model.PitcherOfRecordModel
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.viewholder.PitcherOfRecordViewHolder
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
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleBlurbModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleSingleVideoItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.RecapDataList
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleBlurbViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksEmptyMessageViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHorizontalListViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksHottestExpertsViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksUnauthorizedItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoRowModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.AdditionalInfoRowViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model.HockeyThreeStarsModel
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.viewholder.HockeyThreeStarsViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cysario.sclib.R

/**
 * The constructor listeners are handed to holders when they are created;
 * videoItemSelectionListener and adHandler are used again on each bind. The adapter keeps no other
 * state than recapDataList.
 */
class RecapAdapter(
    private val articleItemSelectionListener: ArticleItemSelectionListener,
    private val videoItemSelectionListener: VideoItemSelectionListener,
    private val playerClickedListener: OnPlayerClickedListener,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
    private val expertPickClickListener: OnExpertPickClickListener,
    private val seeAllPicksListener: OnSeeAllPicksListener,
    private val onSportsLineLinkCardClickListener: SportsLineLinkCardClickListener
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * When both the old and new lists are non-null, the two dataItems lists are diffed so that
     * only changed rows are notified. If either side is null, the whole list is refreshed instead.
     * Assigning null empties the list, because getItemCount then returns 0.
     */
    var recapDataList: RecapDataList? = null
        set(newList) {
            // If an existing list
            val oldList = field
            // This branch covers every replacement of one existing list by another. The first
            // assignment and clearing to null take the else path.
            if (oldList != null && newList != null) {
                // Use the DiffUtil to be more efficient
                field = newList
                val diffCallback =
                    GenericDiffCallback<IRecapItem>(oldList.dataItems, newList.dataItems)
                // With detectMoves set to false, a reordered item is reported as a removal plus an
                // insertion rather than a move. The diff is computed synchronously on the calling
                // thread.
                val diffUtilResult = DiffUtil.calculateDiff(diffCallback, false)
                diffUtilResult.dispatchUpdatesTo(this)
            } else { // Do a wholesale update
                field = newList
                // A full refresh rebinds every visible row and drops item animations. It is used
                // here because there is no old list to diff against, or no new one.
                notifyDataSetChanged()
            }
        }

    /**
     * The view type is chosen by testing the item's class in order, so the first matching branch
     * wins if a model implements more than one of these types. A null item from an out-of-range
     * position matches nothing and reaches the throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is MaterialSegmentControlModel) {
            // The !! throws if titles is null. Three titles select the three-segment type; any
            // other count, for example 2 or 4, selects the two-segment type. Both types build the
            // same holder class, but keeping separate type values stops RecyclerView from
            // recycling one layout for the other.
            return when (item.titles!!.size) {
                3 -> MaterialSegmentControlViewHolder.typeThreeSegments
                else -> MaterialSegmentControlViewHolder.typeTwoSegments
            }
        } else if (item is ArticleVideosItem) {
            return ArticleVideosViewHolder.type
        } else if (item is ArticleBlurbModel) {
            return ArticleBlurbViewHolder.type
        } else if (item is ArticleSingleVideoItem) {
            return PreviewRecapSingleVODViewHolder.type
        } else if (item is SectionHeaderModel) {
            return SectionHeaderViewHolder.getType()
        } else if (item is AdditionalInfoRowModel) {
            return AdditionalInfoRowViewHolder.type
        } else if (item is GameTopPerformerPairModel) {
            return GameTopPerformerViewHolder.type
        } else if (item is InlineAdModel) {
            return InlineAdViewHolder.Companion.type
        } else if (item is OddsHeaderModel) {
            return OddsHeaderViewHolder.Companion.type
        } else if (item is SpreadUiModel) {
            return SpreadItemViewHolder.Companion.type
        } else if (item is MoneylineUiModel) {
            return MoneylineItemViewHolder.Companion.type
        } else if (item is TotalOddsUiModel) {
            return TotalItemViewHolder.Companion.type
        } else if (item is PitcherOfRecordModel) {
            return PitcherOfRecordViewHolder.type
        } else if (item is HockeyThreeStarsModel) {
            // The layout resource id doubles as the view type here. It must not equal any holder's
            // type value, because onCreateViewHolder compares these ints in order and the first
            // equal value wins.
            return R.layout.hockey_recap_stars_item
        } else if (item is GametrackerAttribution) {
            return GametrackerAttributionViewHolder.Companion.type
        } else if (item is MatchDetailsModel) {
            return MatchDetailsViewHolder.type
        } else if (item is ExpertPicksHorizontalList) {
            return ExpertPicksHorizontalListViewHolder.Companion.type
        } else if (item is ExpertPicksUnauthorizedItem) {
            return ExpertPicksUnauthorizedItemViewHolder.Companion.type
        } else if (item is ExpertPicksPromoHottestUiModel) {
            return ExpertPicksHottestExpertsViewHolder.Companion.type
        } else if (item is SportsLineLinkCardModel) {
            return ExpertPicksSportslineLinkItemViewHolder.Companion.type
        } else if (item is ExpertPicksNoExpertsModel) {
            return ExpertPicksEmptyMessageViewHolder.Companion.type
        } else if (item is ExpertPicksSectionHeaderModel) {
            return ExpertPicksSectionHeaderViewHolder.Companion.type
        } else {
            // Unknown models fail loudly here, with the position and the item in the message. A
            // null item prints as "null".
            throw IllegalStateException("Invalid item at " + position + ": " + item)
        }
    }

    /**
     * onCreateViewHolder is the first step in the process of creating your views when the recyclerview is being shown.
     * After <code>onCreateViewHolder</code> is <code>onBindViewHolder</code> <code>is called</code>
     *
     * @param parent the container that the new view will become a part of
     * @param viewType the type of view we'll make as discovered in <code>getItemViewType</code>
     * @return a ViewHolder that will be used as we walk through the hierarchy
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The branches mirror getItemViewType and compare type ints in sequence. If two holders
        // ever shared a type value, the earlier branch would always be the one built. Both
        // segment-control types lead to the same holder.
        return if (viewType == MaterialSegmentControlViewHolder.typeThreeSegments || viewType == MaterialSegmentControlViewHolder.typeTwoSegments) {
            MaterialSegmentControlViewHolder(parent)
        } else if (viewType == ArticleVideosViewHolder.type) {
            ArticleVideosViewHolder(parent)
        } else if (viewType == ArticleBlurbViewHolder.type) {
            ArticleBlurbViewHolder(parent, articleItemSelectionListener)
        } else if (viewType == PreviewRecapSingleVODViewHolder.type) {
            PreviewRecapSingleVODViewHolder(parent, videoItemSelectionListener)
        } else if (viewType == SectionHeaderViewHolder.getType()) {
            SectionHeaderViewHolder(parent)
        } else if (viewType == AdditionalInfoRowViewHolder.type) {
            AdditionalInfoRowViewHolder(parent)
        } else if (viewType == GameTopPerformerViewHolder.type) {
            GameTopPerformerViewHolder(parent, playerClickedListener)
        } else if (viewType == InlineAdViewHolder.type) {
            // adHandler is given to the ad holder here and is queried again on every bind for the
            // ad view itself.
            InlineAdViewHolder(parent, adHandler)
        } else if (viewType == PitcherOfRecordViewHolder.type) {
            PitcherOfRecordViewHolder(parent, playerClickedListener)
        } else if (viewType == R.layout.hockey_recap_stars_item) {
            HockeyThreeStarsViewHolder(parent, playerClickedListener)
        } else if (viewType == OddsHeaderViewHolder.type) {
            OddsHeaderViewHolder(parent)
        } else if (viewType == SpreadItemViewHolder.type) {
            SpreadItemViewHolder(parent)
        } else if (viewType == MoneylineItemViewHolder.type) {
            MoneylineItemViewHolder(parent)
        } else if (viewType == TotalItemViewHolder.type) {
            TotalItemViewHolder(parent)
        } else if (viewType == GametrackerAttributionViewHolder.type) {
            GametrackerAttributionViewHolder(parent)
        } else if (viewType == MatchDetailsViewHolder.type) {
            MatchDetailsViewHolder(parent)
        } else if (viewType == ExpertPicksHorizontalListViewHolder.type) {
            // The horizontal list and hottest-experts holders both receive the subscribe and
            // pick-click listeners. The unauthorized holder receives only the subscribe listener.
            ExpertPicksHorizontalListViewHolder(
                parent,
                onExpertPicksSubscribeClickedListener,
                expertPickClickListener
            )
        } else if (viewType == ExpertPicksUnauthorizedItemViewHolder.type) {
            ExpertPicksUnauthorizedItemViewHolder(parent, onExpertPicksSubscribeClickedListener)
        } else if (viewType == ExpertPicksHottestExpertsViewHolder.type) {
            ExpertPicksHottestExpertsViewHolder(
                parent,
                onExpertPicksSubscribeClickedListener,
                expertPickClickListener
            )
        } else if (viewType == ExpertPicksSportslineLinkItemViewHolder.type) {
            ExpertPicksSportslineLinkItemViewHolder(parent, onSportsLineLinkCardClickListener)
        } else if (viewType == ExpertPicksEmptyMessageViewHolder.type) {
            ExpertPicksEmptyMessageViewHolder(parent)
        } else if (viewType == ExpertPicksSectionHeaderViewHolder.type) {
            ExpertPicksSectionHeaderViewHolder(
                parent,
                seeAllPicksListener
            )
        } else {
            // Only reached for a type value that getItemViewType never produces.
            throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each branch casts the item to the model that getItemViewType paired with that holder. A
     * mismatch, or a null item, throws at the cast. GametrackerAttributionViewHolder and
     * ExpertPicksEmptyMessageViewHolder have no branch here, so they receive no bind call from
     * this adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fetch the data object
        val item = getItem(position)

        // Bind the data now
        if (holder is MaterialSegmentControlViewHolder) {
            holder.bind(item as MaterialSegmentControlModel)
        } else if (holder is ArticleVideosViewHolder) {
            // Unlike the other holders, this one gets its selection listener at bind time rather
            // than in its constructor. The third argument is passed as null.
            holder.bind(
                item as ArticleVideosItem,
                videoItemSelectionListener, null
            )
        } else if (holder is ArticleBlurbViewHolder) {
            holder.bind(item as ArticleBlurbModel)
        } else if (holder is PreviewRecapSingleVODViewHolder) {
            // Only the item's video property reaches the holder, not the wrapping
            // ArticleSingleVideoItem.
            holder.bind((item as ArticleSingleVideoItem).video)
        } else if (holder is SectionHeaderViewHolder) {
            holder.bind(item as SectionHeaderModel)
        } else if (holder is AdditionalInfoRowViewHolder) {
            holder.bind(item as AdditionalInfoRowModel)
        } else if (holder is GameTopPerformerViewHolder) {
            holder.bind(item as GameTopPerformerPairModel)
        } else if (holder is InlineAdViewHolder) {
            // The ad view is fetched from adHandler using the model's own position field, not the
            // adapter position passed to this method.
            val adModelList = item as InlineAdModel
            holder.bind(adModelList, adHandler.getAdView(adModelList.position), true)
        } else if (holder is PitcherOfRecordViewHolder) {
            holder.bind(item as PitcherOfRecordModel)
        } else if (holder is HockeyThreeStarsViewHolder) {
            holder.bind(item as HockeyThreeStarsModel)
        } else if (holder is OddsHeaderViewHolder) {
            holder.bind(item as OddsHeaderModel)
        } else if (holder is SpreadItemViewHolder) {
            holder.bind(item as SpreadUiModel)
        } else if (holder is MoneylineItemViewHolder) {
            holder.bind(item as MoneylineUiModel)
        } else if (holder is TotalItemViewHolder) {
            holder.bind(item as TotalOddsUiModel)
        } else if (holder is MatchDetailsViewHolder) {
            holder.bind(item as MatchDetailsModel)
        } else if (holder is ExpertPicksHorizontalListViewHolder) {
            // The expert-picks holders receive their listeners at creation, so binding passes only
            // the model.
            holder.bind(item as ExpertPicksHorizontalList)
        } else if (holder is ExpertPicksUnauthorizedItemViewHolder) {
            holder.bind(item as ExpertPicksUnauthorizedItem)
        } else if (holder is ExpertPicksHottestExpertsViewHolder) {
            holder.bind(item as ExpertPicksPromoHottestUiModel)
        } else if (holder is ExpertPicksSportslineLinkItemViewHolder) {
            holder.bind(item as SportsLineLinkCardModel)
        } else if (holder is ExpertPicksSectionHeaderViewHolder) {
            holder.bind(item as ExpertPicksSectionHeaderModel)
        }
    }

    /**
     * getItemCount gives us the number of items that we want to show in the list
     *
     * @return the number of data items
     */
    override fun getItemCount(): Int {
        // Returns 0 when no list has been set or its dataItems is null. Otherwise it returns the
        // dataItems size, so an empty list also yields 0.
        return if (recapDataList != null && recapDataList!!.dataItems != null) recapDataList!!.dataItems!!.size else 0
    }

    /**
     * getItem is used to grab the data item from the underlying data structure
     *
     * @param position position of the item among all the items
     * @return the data item
     */
    fun getItem(position: Int): IRecapItem? {
        // Positions outside 0 until itemCount, or a missing list, return null rather than
        // throwing. For example, with 5 items, position 5 or -1 yields null. Callers such as
        // getItemViewType then treat that null as an invalid item.
        return if (recapDataList != null && position >= 0 && position < itemCount) recapDataList!!.dataItems[position] else null
    }
}
