/*
 * Drives the home "for you" feed list: each IForYouItem is mapped to a view type, a matching view
 * holder is built for that type, and the item is then bound to it. Models specific to this feed
 * are handled here, draft models go to the draft helpers, and anything else falls through to the
 * shared feed helpers of BaseHomeFeedListAdapter. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must keep the same type-to-holder mapping, since binding casts each item to the
 * model its holder expects. New data enters only through setDataList, and attach or detach events
 * are forwarded to the base feed hooks and reported for FAST channel holders.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.isDraftViewHolderType
import com.cydevia.leaguesections.home.common.ui.adapter.BaseHomeFeedListAdapter
import com.cydevia.leaguesections.home.common.ui.adapter.bindDraftViewHolder
import com.cydevia.leaguesections.home.common.ui.adapter.createDraftViewHolder
import com.cydevia.leaguesections.home.common.ui.adapter.getDraftItemViewType
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.NorthstarViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryHeroUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryListItemUiModel
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelClickListener
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryHeroViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryListItemViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.ThemedTentPoleViewHolder
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.utils.OmnitureData

/**
 * Constructor arguments without val are handed to the base adapter, and the holder factories below
 * read them back from it (onHomeItemClickedListener, lifecycleOwnerProvider and others); the
 * private vals are used only by this class. adHandler and the two draft listeners may be null, and
 * each null is passed straight through to the holders that take it.
 */
class ForYouListAdapter(
    omnitureData: OmnitureData,
    lifecycleOwnerProvider: () -> LifecycleOwner,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onSeeMoreClickedListener: OnSeeMoreClickedListener,
    onTweetClickedListener: OnTweetClickedListener,
    autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    homeVideoClickListener: HomeVideoClickListener,
    verticalVideoImpressionListener: VerticalVideoImpressionListener,
    private val fastChannelClickListener: FASTChannelClickListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    onLiveBlogClickListener: LiveBlogOnClickListener,
    private val onSaagClickListener: SaagClickListener,
    onRetryClick: (() -> Unit)? = null,
    onRefreshClick: (() -> Unit)? = null,
    private val adHandler: InlineAdViewHolder.IAdHandler?,
    private val draftComponentClickListener: IDraftComponentClickListener? = null,
    private val draftImpressionListener: IDraftImpressionListener? = null,
    diffItemCallback: DiffUtil.ItemCallback<IForYouItem>,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
    private val onTentPoleClickedListener: OnTentPoleClickedListener,
    private val onFastChannelVisibilityChanged: (Boolean) -> Unit
) : BaseHomeFeedListAdapter<IForYouItem>(
    diffItemCallback = diffItemCallback,
    omnitureData = omnitureData,
    lifecycleOwnerProvider = lifecycleOwnerProvider,
    onContentMetaDataClickedListener = onContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener = onContentOverflowMenuClickedListener,
    onSeeMoreClickedListener = onSeeMoreClickedListener,
    onTweetClickedListener = onTweetClickedListener,
    autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
    homeVideoClickListener = homeVideoClickListener,
    verticalVideoImpressionListener = verticalVideoImpressionListener,
    onHomeItemClickedListener = onHomeItemClickedListener,
    onLiveBlogClickListener = onLiveBlogClickListener,
    onRetryClick = onRetryClick,
    onRefreshClick = onRefreshClick,
) {

    // The item list is diffed against the current one by the ListAdapter machinery, and
    // afterUpdate runs from the commit callback, so it sees the adapter positions of the new list
    // rather than the old ones.
    internal fun setDataList(dataList: ForYouDataList, afterUpdate: () -> Unit) {
        submitList(dataList.items) {
            afterUpdate()
        }
    }

    // Checks run top to bottom, so each feed-specific model wins before the BaseDraftModel test
    // and the shared fallback; for example a TopGamesUiModel yields TopGamesViewHolder.type. A
    // null item at a valid position throws here because of the non-null assertion.
    override fun getItemViewType(position: Int): Int {
        return when (
            val item = getItem(position)!!
        ) {
            is TopStoryHeroUiModel -> TopStoryHeroViewHolder.type
            is TopStoryListItemUiModel -> TopStoryListItemViewHolder.type
            is FASTChannelUiModel -> FASTChannelViewHolder.type
            is TopGamesUiModel -> TopGamesViewHolder.type
            is NorthstarUiModel -> NorthstarViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is ThemedTentPole -> ThemedTentPoleViewHolder.type
            is BaseDraftModel -> getDraftItemViewType(item)
            else -> getSharedFeedItemViewType(item)
        }
    }

    // Type constants from getItemViewType select the holder; any type that matches none of them is
    // either a draft type or else assumed to be a shared feed type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TopStoryHeroViewHolder.type -> TopStoryHeroViewHolder(
                parent = parent,
                onHomeItemClickedListener = onHomeItemClickedListener,
                troubleShootLongPressListener = troubleShootLongPressListener,
            )
            TopStoryListItemViewHolder.type -> TopStoryListItemViewHolder(
                parent = parent,
                onHomeItemClickedListener = onHomeItemClickedListener,
                troubleShootLongPressListener = troubleShootLongPressListener
            )
            // The lifecycle owner is fetched once, when the holder is created, and that same owner
            // stays with the holder for as long as it is reused.
            FASTChannelViewHolder.type -> FASTChannelViewHolder(
                parent = parent,
                autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                fastChannelClickListener = fastChannelClickListener,
                onContentMetaDataClickedListener = onContentMetaDataClickedListener,
                lifecycleOwner = lifecycleOwnerProvider(),
                omnitureData = omnitureData
            )
            TopGamesViewHolder.type -> TopGamesViewHolder(
                parent = parent,
                onSaagClickListener = onSaagClickListener
            )
            NorthstarViewHolder.type -> NorthstarViewHolder(
                parent = parent,
                onContentMetaDataClickedListener = onContentMetaDataClickedListener,
                onHomeItemClickedListener = onHomeItemClickedListener,
                onContentOverflowMenuClickedListener = onContentOverflowMenuClickedListener
            )
            // adHandler may be null; the holder receives it as is.
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            ThemedTentPoleViewHolder.type -> ThemedTentPoleViewHolder(
                parent = parent,
                onTentPoleClickedListener = onTentPoleClickedListener,
                onHomeItemClickedListener = onHomeItemClickedListener
            )
            else -> if (viewType.isDraftViewHolderType()) {
                // The lifecycle is passed as a lambda, so it is read from lifecycleOwnerProvider
                // each time the draft holder asks for it rather than fixed at creation.
                createDraftViewHolder(
                    viewType = viewType,
                    parent = parent,
                    clickListener = draftComponentClickListener,
                    impressionListener = draftImpressionListener,
                    liveDraftLifecycleProvider = { lifecycleOwnerProvider().lifecycle }
                )
            } else {
                // Shared feed holders receive the troubleshoot long-press listener as well, the
                // same one the top story holders get.
                createSharedFeedViewHolder(parent, viewType, troubleShootLongPressListener)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full binds reuse the payload overload with an empty payload list, so both paths share
        // one set of casts and the impression tagging.
        onBindViewHolder(holder, position, emptyBindPayloads)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Unlike getItemViewType, a null item here is skipped quietly, and no impression tag is
        // applied either.
        val item = getItem(position) ?: return

        // Each cast relies on the holder having been created from this item's view type; a
        // mismatch between the two mappings would throw ClassCastException.
        when (holder) {
            is TopStoryHeroViewHolder -> holder.bind(item as TopStoryHeroUiModel)
            is TopStoryListItemViewHolder -> holder.bind(item as TopStoryListItemUiModel)
            is FASTChannelViewHolder -> holder.bind(item as FASTChannelUiModel, payloads)
            is TopGamesViewHolder -> holder.bind(item as TopGamesUiModel)
            is NorthstarViewHolder -> holder.bind(item as NorthstarUiModel)
            is InlineAdViewHolder -> {
                val adUiModel = (item as InlineAdModel)
                // The ad view is looked up by the model's own position field, not the adapter
                // position; with no adHandler it is null and the holder binds without one.
                val adView = adHandler?.getAdView(adUiModel.position)
                holder.bind(adUiModel, adView)
            }
            is ThemedTentPoleViewHolder -> holder.bind(item as ThemedTentPole)
            else -> if (item is BaseDraftModel) {
                bindDraftViewHolder(holder, item)
            } else {
                bindSharedFeedViewHolder(holder, item, payloads)
            }
        }

        // Runs after every branch above, so feed-specific, draft and shared items all reach the
        // recommender impression check.
        applyRecommenderImpressionTagIfNeeded(holder, item)
    }

    // super runs first, then the feed attach hook; each attach of a FAST channel holder reports it
    // as visible.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        onFeedViewAttachedToWindow(holder)
        if (holder is FASTChannelViewHolder) {
            onFastChannelVisibilityChanged(true)
        }
    }

    // The feed hook and the FAST visibility report run before super, the reverse of the attach
    // order, so the hidden signal goes out before the base detach handling.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onFeedViewDetachedFromWindow(holder)
        if (holder is FASTChannelViewHolder) {
            onFastChannelVisibilityChanged(false)
        }
        super.onViewDetachedFromWindow(holder)
    }
}
