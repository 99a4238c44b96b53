/*
 * Drives the vertical expert picks list: a ListAdapter over IExpertPicksItem that maps twelve item
 * classes to holders, from the attribution and count header through filter chips, pick cards and
 * inline ads to promo and value cards. setDataList registers this adapter as status listener on
 * every inline ad before submitting, so a later onAdLoaded can find that ad in currentList and
 * refresh just its row. All ad holders share one InlineAdsHelper, and the filter and value-card
 * child adapters are single instances reused by every holder of their type. Detaching from the
 * RecyclerView drops the ad listeners and destroys the stored ads.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedPropViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedStandardViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardUnlockedViewHolder
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksCountHeaderModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilterList
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksValueCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickFilterClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnSeeAllPicksClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksCountHeaderViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksFilterListViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksNoExpertsViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksPromoHottestCardViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksSportsLineLinkCard
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksValueCardViewHolder
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.UnauthorizedCardViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import androidx.recyclerview.widget.DiffUtil

/**
 * Each of the six listeners goes only to the holders that use it; the filter click listener serves
 * only to build filterListAdapter, so it is not kept as a property.
 */
@Suppress("unused")
class ExpertPicksListAdapter(private val sportsLineLinkCardClickListener: SportsLineLinkCardClickListener,
                             onExpertPickFilterClickListener: OnExpertPickFilterClickListener,
                             private val onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
                             private val expertPickExpandCollapseListener: OnExpertPickExpandCollapseListener,
                             private val expertPickClickListener: OnExpertPickClickListener,
                             private val seeAllPicksClickListener: OnSeeAllPicksClickListener) : ListAdapter<IExpertPicksItem, RecyclerView.ViewHolder>(diffItemCallback), InlineAdModel.AdStatusListener
{
    // One helper for all ad rows; each InlineAdViewHolder gets it at creation, and binding looks
    // the view up by the ad model's own position value rather than by adapter position.
    private val adHelper = InlineAdsHelper()
    // Created once, so every filter-list holder shares this child adapter, which is also passed
    // again on each bind.
    private val filterListAdapter = ExpertPicksFilterListAdapter(onExpertPickFilterClickListener)
    private val valueCardListAdapter = ExpertPicksValueListAdapter()

    // Listeners are set before submitList so an ad that finishes loading once the list is
    // committed can already report back. callback runs only after the diff is done and the new
    // list is committed, since currentList holds the old list until then. Ads from the list being
    // replaced keep their listener here; only clearStoredAds resets listeners.
    fun setDataList(dataList: ExpertPicksDataList, callback: () -> Unit) {
        dataList.items.filterIsInstance<InlineAdModel>().forEach { ad ->
            ad.adStatusListener = this
        }

        submitList(dataList.items) {
            callback.invoke()
        }
    }

    // The first matching branch sets the type, which matters only for an item that matches several
    // classes; unknown items throw here, during layout.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            item is ExpertPicksCountHeaderModel -> ExpertPicksCountHeaderViewHolder.type
            item is ExpertPicksFilterList -> ExpertPicksFilterListViewHolder.type
            item is ExpertPicksUnlockedCardModel -> ExpertPickCardUnlockedViewHolder.type
            item is ExpertPicksLockedPropCardModel -> ExpertPickCardLockedPropViewHolder.type
            item is ExpertPicksLockedStandardCardModel -> ExpertPickCardLockedStandardViewHolder.type
            item is InlineAdModel -> InlineAdViewHolder.type
            item is ExpertPicksNoExpertsModel -> ExpertPicksNoExpertsViewHolder.type
            item is SportsLineLinkCardModel -> ExpertPicksSportsLineLinkCard.type
            item is UnauthorizedCard -> UnauthorizedCardViewHolder.type
            item is ExpertPicksPromoHottestUiModel -> ExpertPicksPromoHottestCardViewHolder.type
            item is ExpertPicksValueCardModel -> ExpertPicksValueCardViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    // Each holder gets only the collaborators it uses, and the attribution and count header
    // holders get none; a type from getItemViewType with no branch here throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            ExpertPicksCountHeaderViewHolder.type -> ExpertPicksCountHeaderViewHolder(parent)
            ExpertPicksFilterListViewHolder.type -> ExpertPicksFilterListViewHolder(parent, filterListAdapter)
            ExpertPickCardUnlockedViewHolder.type -> ExpertPickCardUnlockedViewHolder(parent, expertPickExpandCollapseListener, expertPickClickListener)
            ExpertPickCardLockedPropViewHolder.type -> ExpertPickCardLockedPropViewHolder(parent, expertPickClickListener)
            ExpertPickCardLockedStandardViewHolder.type -> ExpertPickCardLockedStandardViewHolder(parent, expertPickClickListener)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHelper)
            ExpertPicksNoExpertsViewHolder.type -> ExpertPicksNoExpertsViewHolder(parent, seeAllPicksClickListener)
            ExpertPicksSportsLineLinkCard.type -> ExpertPicksSportsLineLinkCard(parent, sportsLineLinkCardClickListener)
            UnauthorizedCardViewHolder.type -> UnauthorizedCardViewHolder(parent, onExpertPicksSubscribeClickedListener)
            ExpertPicksPromoHottestCardViewHolder.type -> ExpertPicksPromoHottestCardViewHolder(parent, onExpertPicksSubscribeClickedListener, expertPickClickListener)
            ExpertPicksValueCardViewHolder.type -> ExpertPicksValueCardViewHolder(parent, valueCardListAdapter, onExpertPicksSubscribeClickedListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    // Each cast relies on the holder having been created for this same item's view type.
    // GametrackerAttributionViewHolder has no branch, so it gets no bind call.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { data ->
            when (holder) {
                is ExpertPicksCountHeaderViewHolder -> holder.bind(data as ExpertPicksCountHeaderModel)
                is ExpertPicksFilterListViewHolder -> holder.bind(data as ExpertPicksFilterList, filterListAdapter)
                is ExpertPickCardUnlockedViewHolder -> holder.bind(data as ExpertPicksUnlockedCardModel)
                is ExpertPickCardLockedPropViewHolder -> holder.bind(data as ExpertPicksLockedPropCardModel)
                is ExpertPickCardLockedStandardViewHolder -> holder.bind(data as ExpertPicksLockedStandardCardModel)
                is InlineAdViewHolder -> holder.bind(data as InlineAdModel, adHelper.getAdView((data as InlineAdModel).position))
                is ExpertPicksSportsLineLinkCard -> holder.bind(data as SportsLineLinkCardModel)
                is ExpertPicksNoExpertsViewHolder -> holder.bind(data as ExpertPicksNoExpertsModel)
                is UnauthorizedCardViewHolder -> holder.bind(data as UnauthorizedCard)
                is ExpertPicksPromoHottestCardViewHolder -> holder.bind(data as ExpertPicksPromoHottestUiModel)
                is ExpertPicksValueCardViewHolder -> holder.bind(data as ExpertPicksValueCardModel)
            }
        }
    }

    // The ad is found by equality in the committed list, and indexOf gives -1 when it is absent,
    // which the range check drops. For example, with five rows and the ad at index 3, only row 3
    // is rebound, and its bind fetches the view from adHelper again.
    override fun onAdLoaded(model: InlineAdModel) {
        val itemIndex = this.currentList.indexOf(model)
        val maxIndex = this.currentList.size
        if(itemIndex in 0 until maxIndex) {
            this.notifyItemChanged(itemIndex)
        }
    }

    // super runs first; after the listeners are cleared, an ad that finishes loading no longer
    // calls back into this adapter.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Release ad listeners and the ads held by the ad helper
        clearStoredAds()
    }

    // Only ads in currentList lose their listener, so ads from lists already replaced keep theirs.
    // This is public, so the owner can release ads without detaching; a later setDataList sets
    // listeners again on the ads it submits.
    fun clearStoredAds() {
        currentList.filterIsInstance<InlineAdModel>().forEach {
            it.adStatusListener = null
        }
        adHelper.destroyAds()
    }

}

/**
 * File-private, like the horizontal adapter's callback of the same name; identity and content
 * checks are left to each IExpertPicksItem.
 */
private val diffItemCallback =
    object : DiffUtil.ItemCallback<IExpertPicksItem>() {
        override fun areItemsTheSame(
            oldItem: IExpertPicksItem,
            newItem: IExpertPicksItem
        ): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: IExpertPicksItem,
            newItem: IExpertPicksItem
        ): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }
