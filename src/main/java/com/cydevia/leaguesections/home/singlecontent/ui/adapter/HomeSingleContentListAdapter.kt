/*
 * Shows a feed of IDiffCompare items in a RecyclerView by handing each adapter step to shared
 * helpers in BaseHomeFeedListAdapter. Items arrive through setDataList and the base class's
 * submitList; the DiffUtil callback and all the click and impression listeners go to the base
 * constructor. View type, view holder creation and binding all run through the shared feed
 * helpers, so this adapter mostly fixes the order of the calls. Full binds and payload binds share
 * one body. Attach and detach hooks wrap the RecyclerView super calls in mirrored order.
 */
package com.cydevia.leaguesections.home.singlecontent.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.adapter.BaseHomeFeedListAdapter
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

class HomeSingleContentListAdapter(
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
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
    diffItemCallback: DiffUtil.ItemCallback<IDiffCompare>
) : BaseHomeFeedListAdapter<IDiffCompare>(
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
) {

    /**
     * The whole list is handed to the base class's submitList, so callers pass the complete new
     * list each time rather than a change.
     */
    fun setDataList(items: List<IDiffCompare>) {
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int {
        // The type is worked out from the item itself by the shared helper. The value returned
        // here is the viewType that onCreateViewHolder later receives.
        return getSharedFeedItemViewType(
            item = getItem(position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSharedFeedViewHolder(
            parent = parent,
            viewType = viewType,
            troubleShootLongPressListener = troubleShootLongPressListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Forwards to the payload overload with emptyBindPayloads, so a full bind and a partial
        // bind go through one code path. Under the RecyclerView convention, an empty payload list
        // means a complete rebind.
        onBindViewHolder(
            holder = holder,
            position = position,
            payloads = emptyBindPayloads
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // If the item at this position is null or fails the cast, the method returns without
        // binding. The holder then keeps whatever it showed before.
        val item: IDiffCompare = getItem(position) as? IDiffCompare? ?: return

        bindSharedFeedViewHolder(
            holder = holder,
            item = item,
            payloads = payloads
        )

        // Runs after the shared bind, so any tag it applies lands on the freshly bound holder and
        // is not overwritten by the bind.
        applyRecommenderImpressionTagIfNeeded(
            holder = holder,
            item = item
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Super is called first on attach, and the feed hook after it. On detach the order is
        // reversed, so the feed hooks sit inside the framework callbacks.
        super.onViewAttachedToWindow(holder)

        onFeedViewAttachedToWindow(holder = holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onFeedViewDetachedFromWindow(holder = holder)

        super.onViewDetachedFromWindow(holder)
    }
}
