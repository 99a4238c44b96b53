package com.cydevia.leaguesections.home.following.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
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
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsUiModel
import com.cydevia.leaguesections.home.following.ui.model.FollowingEmptyTeamsModel
import com.cydevia.leaguesections.home.following.ui.model.FollowingSingleTeamQuietModel
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingEmptyClickListener
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingLowContentClickListener
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cydevia.leaguesections.home.following.ui.model.RecentScoresUiModel
import com.cydevia.leaguesections.home.following.ui.viewholder.FavoriteTeamsViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.FollowingEmptyTeamsViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.FollowingSingleTeamQuietViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.RecentScoresViewHolder
import com.cydevia.utils.OmnitureData

/**
 * The adapter. Extends [BaseHomeFeedListAdapter] to have all of the FeedViewHolders shared between Home and Following tabs.
 */
class FollowingListAdapter(
    private val recentScoresScoreboardSelectedListener: IScoreSelectedListener?,
    private val recentScoresHighlightClickedListener: OnHighlightClickedListener,
    private val onHomeFavoriteTeamsClickListener: OnHomeFavoriteTeamsClickListener,
    private val onFollowingEmptyClickListener: IHomeFollowingEmptyClickListener,
    private val onFollowingLowContentClickListener: IHomeFollowingLowContentClickListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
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
    diffItemCallback: DiffUtil.ItemCallback<IFollowingItem>,
) : BaseHomeFeedListAdapter<IFollowingItem>(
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
    onRefreshClick,
    true
) {

    /**
     * Sets the data list (given the FollowingDataList model) and calls the
     * supplied callback after it has been updated.
     *
     * @param dataList The FollowingDataList model.
     * @param afterUpdate Callback function to call after data has been updated.
     */
    fun setDataList(dataList: FollowingDataList, afterUpdate: () -> Unit) {
        // ListAdapter by default submits the list on a background thread. It invokes the optional
        // listener when the list is updated.
        submitList(dataList.items) { afterUpdate() }
    }

    //
    // Overriding methods from the RecyclerView.Adapter
    //

    // This method controls which viewholder should be used to show the item at that position. Actual creation
    // of the view holder lives in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        // Every item must implement IFollowingItem. The cast throws ClassCastException for
        // anything else.
        val item = getItem(position) as IFollowingItem
        // Following-specific models are checked first. Any model not matched here falls through to
        // the shared feed view types.
        return when (item) {
            is FavoriteTeamsUiModel -> FavoriteTeamsViewHolder.type
            is RecentScoresUiModel -> RecentScoresViewHolder.type
            is FollowingEmptyTeamsModel -> FollowingEmptyTeamsViewHolder.type
            is FollowingSingleTeamQuietModel -> FollowingSingleTeamQuietViewHolder.type
            else -> getSharedFeedItemViewType(item)
        }
    }

    // Which view holder creation method to use depends on the viewType that's passed in.
    // The viewType is supplied by getItemViewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These type constants must not equal any shared feed view type. If they did, this when
        // would build a Following holder for a shared item.
        return when (viewType) {
            FavoriteTeamsViewHolder.type -> {
                FavoriteTeamsViewHolder(parent, onHomeFavoriteTeamsClickListener)
            }
            RecentScoresViewHolder.type -> {
                RecentScoresViewHolder(
                    parent,
                    recentScoresScoreboardSelectedListener,
                    recentScoresHighlightClickedListener
                )
            }
            FollowingEmptyTeamsViewHolder.type -> {
                FollowingEmptyTeamsViewHolder(parent, onFollowingEmptyClickListener)
            }
            FollowingSingleTeamQuietViewHolder.type -> {
                FollowingSingleTeamQuietViewHolder(parent, onFollowingLowContentClickListener)
            }
            else -> {
                // Types not claimed above come from getSharedFeedItemViewType, so the base class
                // builds them. The troubleshoot long-press listener is passed only on this path.
                createSharedFeedViewHolder(parent, viewType, troubleShootLongPressListener)
            }
        }
    }

    // Binds the model data to the viewholder - delegates to the payloads overload with empty payloads.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty payloads mean a full bind rather than a partial update.
        onBindViewHolder(holder, position, emptyBindPayloads)
    }

    // Binds the model data to the viewholder - shared feed items are bound by the base class.
    // Inject payloads to notify of specific changes and optimize changes.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A null item leaves the holder unbound. It also skips the recommender impression tag
        // below.
        val item = getItem(position) as IFollowingItem? ?: return
        // Each holder check relies on the getItemViewType mapping. A holder paired with a
        // different model type makes the cast throw ClassCastException.
        when {
            (holder is FavoriteTeamsViewHolder) -> holder.bind(item as FavoriteTeamsUiModel)
            (holder is RecentScoresViewHolder) -> holder.bind(item as RecentScoresUiModel)
            (holder is FollowingEmptyTeamsViewHolder) -> holder.bind(item as FollowingEmptyTeamsModel)
            else -> bindSharedFeedViewHolder(holder, item, payloads)
        }

        // This runs after any kind of bind, so Following-specific rows and shared rows are tagged
        // the same way.
        applyRecommenderImpressionTagIfNeeded(holder, item)
    }

    // Attach calls super first and then the feed hook. Detach below runs the feed hook first and
    // then super, so the feed handling sits inside the framework callbacks.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        onFeedViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onFeedViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }
}
