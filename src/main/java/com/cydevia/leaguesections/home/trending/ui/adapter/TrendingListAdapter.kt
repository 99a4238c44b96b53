/*
 * Binds trending row models to RecyclerView view holders on top of BaseHomeFeedListAdapter, which
 * receives the diff callback and the shared feed listeners. Each row takes one of three routes:
 * inline ads, draft components, or everything else through the base class's shared feed view
 * types, holders and binding. getItemViewType, onCreateViewHolder and onBindViewHolder repeat the
 * same three-way split, so a new row kind has to be added to all of them alike. setDataList pushes
 * a built TrendingDataList through submitList and runs a caller callback from submitList's
 * completion.
 */
package com.cydevia.leaguesections.home.trending.ui.adapter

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
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.utils.OmnitureData

/**
 * The ad handler, both draft listeners and the long-press listener stay in this class, while every
 * other listener and both click lambdas go to the base class.
 */
class TrendingListAdapter(
    omnitureData: OmnitureData,
    lifecycleOwnerProvider: () -> LifecycleOwner,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onSeeMoreClickedListener: OnSeeMoreClickedListener,
    onTweetClickedListener: OnTweetClickedListener,
    autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    homeVideoClickListener: HomeVideoClickListener,
    verticalVideoImpressionListener: VerticalVideoImpressionListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    onLiveBlogClickListener: LiveBlogOnClickListener,
    onRetryClick: (() -> Unit)? = null,
    onRefreshClick: (() -> Unit)? = null,
    private val adHandler: InlineAdViewHolder.IAdHandler?,
    private val draftComponentClickListener: IDraftComponentClickListener? = null,
    private val draftImpressionListener: IDraftImpressionListener? = null,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
    diffItemCallback: DiffUtil.ItemCallback<ITrendingItem>,
): BaseHomeFeedListAdapter<ITrendingItem>(
    diffItemCallback,
    omnitureData,
    lifecycleOwnerProvider,
    onContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener,
    onSeeMoreClickedListener,
    onTweetClickedListener,
    autoplayingVideoConfigProvider,
    homeVideoClickListener,
    verticalVideoImpressionListener,
    onHomeItemClickedListener,
    onLiveBlogClickListener,
    onRetryClick,
    onRefreshClick
) {

    // afterUpdate is handed to submitList as its callback instead of being called directly, so it
    // runs when submitList signals completion, not when this method returns.
    fun setDataList(
        dataList: TrendingDataList,
        afterUpdate: () -> Unit,
    ) {
        submitList(dataList.items) {
            afterUpdate()
        }
    }

    // Ads map to the single fixed InlineAdViewHolder.type. Draft models get a per-model type from
    // getDraftItemViewType. All other models use the base class's shared mapping.
    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        if (model is InlineAdModel) {
            return InlineAdViewHolder.type
        } else if (model is BaseDraftModel) {
            return getDraftItemViewType(model)
        } else {
            return getSharedFeedItemViewType(model)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The checks mirror getItemViewType: the ad type is tested first, then draft types, and
        // anything else goes to the shared feed factory. The lifecycle lambda given to draft
        // holders calls lifecycleOwnerProvider each time it runs, not once at creation.
        if (viewType == InlineAdViewHolder.type) {
            return InlineAdViewHolder(parent, adHandler)
        } else if (viewType.isDraftViewHolderType()) {
            return createDraftViewHolder(
                viewType = viewType,
                parent = parent,
                clickListener = draftComponentClickListener,
                impressionListener = draftImpressionListener,
                liveDraftLifecycleProvider = { lifecycleOwnerProvider.invoke().lifecycle }
            )
        } else {
            return createSharedFeedViewHolder(parent, viewType, troubleShootLongPressListener)
        }
    }

    // Routes the plain bind through the payload overload with emptyBindPayloads, so both bind
    // paths share one routine.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyBindPayloads)
    }

    // Nothing is bound when getItem yields null. Ad rows are picked by holder class and draft rows
    // by model class. An ad model's position selects its view from adHandler, which may be null.
    // Every bound row, of any kind, then passes through applyRecommenderImpressionTagIfNeeded.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getItem(position) ?: return
        if (holder is InlineAdViewHolder) {
            holder.bind(model as InlineAdModel, adHandler?.getAdView((model as InlineAdModel).position))
        } else if (model is BaseDraftModel) {
            bindDraftViewHolder(holder, model)
        } else {
            bindSharedFeedViewHolder(holder, model, payloads)
        }
        applyRecommenderImpressionTagIfNeeded(holder, model)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The feed hook runs after super on attach.
        onFeedViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The feed hook runs before super on detach, so attach and detach are ordered as mirror
        // images.
        onFeedViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }
}
