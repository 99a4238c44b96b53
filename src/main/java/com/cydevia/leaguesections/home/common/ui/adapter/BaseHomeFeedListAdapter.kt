/*
 * Base class for home feed list adapters that holds the row logic all of its subclasses share.
 * getSharedFeedItemViewType turns a feed item into an Int view type. RecyclerView passes that Int
 * back at creation time, where createSharedFeedViewHolder builds the matching holder and wires in
 * the listeners given to the constructor. bindSharedFeedViewHolder then casts the item to the
 * model that holder expects and binds it. The mappings must stay in step: each returned type needs
 * a creation branch and each built holder needs a bind branch. Attach and detach hooks let video
 * and mixed-media holders react as rows enter or leave the window.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.HomeProgressIndicatorModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRetryModel
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.PhotoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrImageUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TextTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.GraphicsCardViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeInlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeProgressIndicatorViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeRefreshViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeRetryViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.PhotoTweetViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrImageViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.TextTweetViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VideoTweetViewHolder
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData

/**
 * ListAdapter keyed by the supplied diff callback, with items bounded by IDiffCompare. The
 * constructor values are stored and handed to holders only when they are created, never at bind
 * time. onRetryClick and onRefreshClick default to null and are passed unchanged to the retry and
 * refresh holders. suppressFollowingLabelOnTeamMetadata defaults to false and reaches only the
 * headline, inline video, live blog and graphics card holders; tweet and Sprinklr holders never
 * receive it.
 */
abstract class BaseHomeFeedListAdapter<T : IDiffCompare>(
    diffItemCallback: DiffUtil.ItemCallback<T>,
    protected val omnitureData: OmnitureData,
    protected val lifecycleOwnerProvider: () -> LifecycleOwner,
    protected val onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    protected val onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    protected val onSeeMoreClickedListener: OnSeeMoreClickedListener,
    protected val onTweetClickedListener: OnTweetClickedListener,
    protected val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    protected val homeVideoClickListener: HomeVideoClickListener,
    protected val verticalVideoImpressionListener: VerticalVideoImpressionListener,
    protected val onHomeItemClickedListener: OnHomeItemClickedListener,
    protected val onLiveBlogClickListener: LiveBlogOnClickListener,
    protected val onRetryClick: (() -> Unit)? = null,
    protected val onRefreshClick: (() -> Unit)? = null,
    protected val suppressFollowingLabelOnTeamMetadata: Boolean = false
) : ListAdapter<T, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * One list instance that subclasses can pass as payloads when a bind has none. Nothing in this
     * class adds to it, so it stays empty unless a caller mutates it; because it is shared, any
     * such change would show up in every later bind that uses it.
     */
    protected val emptyBindPayloads: MutableList<Any> = mutableListOf()

    /**
     * Single store created with the adapter and passed to every SprinklrMixedMediaViewHolder this
     * adapter builds. Recycled and newly created mixed-media holders therefore all read and write
     * the same instance, and it lives as long as the adapter does.
     */
    private val sprinklrMixedMediaPagePositionStore =
        SprinklrMixedMediaPagePositionStore()

    /**
     * Maps a feed item to its view type by checking the item's runtime class, first match wins,
     * and for some classes a nested property. An item of any class not listed ends in error(),
     * which throws IllegalStateException naming the class. Each Int returned here must have a
     * matching branch in createSharedFeedViewHolder, or creation throws IllegalArgumentException.
     */
    protected fun getSharedFeedItemViewType(item: Any): Int {
        return when (item) {
            is HeadlineUiModel -> {
                // Three-way choice. With no related game the plain headline type is used. With a
                // game, EventStatus.hasNotStarted on its eventStatus picks the pre-event variant
                // when it returns true and the other GTHud variant otherwise. The type is fixed
                // per item, so the same item gets a different holder once hasNotStarted changes
                // its answer for a new eventStatus.
                val relatedScoreboardGame = item.relatedScoreboardGame
                if (relatedScoreboardGame != null) {
                    if (EventStatus.hasNotStarted(relatedScoreboardGame.eventStatus)) {
                        HeadlineWithGTHudPreEventViewHolder.type
                    } else {
                        HeadlineWithGTHudViewHolder.type
                    }
                } else {
                    HeadlineViewHolder.type
                }
            }

            is InlineVideoUiModel -> {
                val relatedScoreboardGame = item.relatedScoreboardGame
                // Orientation and game state combine into six possible types. For example,
                // isPortrait = true, a non-null relatedScoreboardGame and hasNotStarted returning
                // true give InlineVideoWithGTHudPreEventViewHolder.typePortrait. With isPortrait =
                // false and no game, the result is InlineVideoViewHolder.typeLandscape.
                if (item.isPortrait) {
                    if (relatedScoreboardGame != null) {
                        if (EventStatus.hasNotStarted(relatedScoreboardGame.eventStatus)) {
                            InlineVideoWithGTHudPreEventViewHolder.typePortrait
                        } else {
                            InlineVideoWithGTHudViewHolder.typePortrait
                        }
                    } else {
                        InlineVideoViewHolder.typePortrait
                    }
                } else {
                    if (relatedScoreboardGame != null) {
                        if (EventStatus.hasNotStarted(relatedScoreboardGame.eventStatus)) {
                            InlineVideoWithGTHudPreEventViewHolder.typeLandscape
                        } else {
                            InlineVideoWithGTHudViewHolder.typeLandscape
                        }
                    } else {
                        InlineVideoViewHolder.typeLandscape
                    }
                }
            }

            is LiveBlogContainerUiModel -> {
                // Same three-way rule as headlines: no game gives the plain holder; otherwise the
                // choice is between the pre-event and GTHud variants, made by hasNotStarted.
                val relatedScoreboardGame = item.relatedScoreboardGame
                if (relatedScoreboardGame != null) {
                    if (EventStatus.hasNotStarted(relatedScoreboardGame.eventStatus)) {
                        LiveBlogContainerWithGTHudPreEventViewHolder.type
                    } else {
                        LiveBlogContainerWithGTHudViewHolder.type
                    }
                } else {
                    LiveBlogContainerViewHolder.type
                }
            }

            is TextTweetUiModel -> TextTweetViewHolder.type

            is PhotoTweetUiModel -> {
                // A when over the Boolean with only true and false branches, so exactly one of the
                // two photo tweet types is returned for every photo tweet.
                when (item.isPortraitPhoto) {
                    true -> PhotoTweetViewHolder.typePortrait
                    false -> PhotoTweetViewHolder.typeLandscape
                }
            }

            is VideoTweetUiModel -> {
                // Orientation comes from the method isPortraitVideo() rather than a stored flag,
                // so it is evaluated again on every view-type lookup.
                when (item.isPortraitVideo()) {
                    true -> VideoTweetViewHolder.typePortrait
                    false -> VideoTweetViewHolder.typeLandscape
                }
            }

            is GraphicsCardUiModel -> GraphicsCardViewHolder.type

            is SprinklrImageUiModel -> SprinklrImageViewHolder.type

            is SprinklrVideoUiModel -> {
                // Orientation is read from the nested video, not from the item itself.
                if (item.video.isPortrait) {
                    SprinklrVideoViewHolder.typePortrait
                } else {
                    SprinklrVideoViewHolder.typeLandscape
                }
            }

            is SprinklrMixedMediaUiModel -> SprinklrMixedMediaViewHolder.type

            is HomeProgressIndicatorModel -> HomeProgressIndicatorViewHolder.type

            is HomeRetryModel -> HomeRetryViewHolder.type

            is HomeRefreshModel -> HomeRefreshViewHolder.type

            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type

            else -> error("Invalid shared feed item: ${item::class.java.name}")
        }
    }

    /**
     * Builds the holder for a view type produced by getSharedFeedItemViewType. Kotlin's when takes
     * the first branch whose value equals viewType, so every type constant must be distinct across
     * holders, or the later holder is never built. The troubleshoot long-press listener is passed
     * in per call rather than stored, and every holder type except the progress, retry, refresh
     * and inline message holders receives it.
     */
    protected fun createSharedFeedViewHolder(
        parent: ViewGroup,
        viewType: Int,
        troubleShootLongPressListener: TroubleshootLongClickListener
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HeadlineViewHolder.type -> {
                HeadlineViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            InlineVideoViewHolder.typeLandscape,
            InlineVideoViewHolder.typePortrait -> {
                // lifecycleOwnerProvider() is invoked each time a holder is created, so each
                // holder gets the owner current at creation, not one captured when the adapter was
                // built. The portrait flag is derived by comparing viewType with typePortrait. For
                // example, typeLandscape gives false.
                InlineVideoViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    homeVideoClickListener,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    viewType == InlineVideoViewHolder.typePortrait,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener,
                    verticalVideoImpressionListener
                )
            }

            InlineVideoWithGTHudViewHolder.typePortrait,
            InlineVideoWithGTHudViewHolder.typeLandscape -> {
                // Unlike the plain inline video holder, the GTHud variants also receive
                // onHomeItemClickedListener, and both derive their portrait flag from their own
                // typePortrait.
                InlineVideoWithGTHudViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    homeVideoClickListener,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    viewType == InlineVideoWithGTHudViewHolder.typePortrait,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener,
                    verticalVideoImpressionListener
                )
            }

            InlineVideoWithGTHudPreEventViewHolder.typePortrait,
            InlineVideoWithGTHudPreEventViewHolder.typeLandscape -> {
                InlineVideoWithGTHudPreEventViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    homeVideoClickListener,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    viewType == InlineVideoWithGTHudPreEventViewHolder.typePortrait,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener,
                    verticalVideoImpressionListener
                )
            }

            LiveBlogContainerViewHolder.type -> {
                // The plain live blog holder takes no onHomeItemClickedListener. The two GTHud
                // live blog variants below do, passed second after the metadata listener, which is
                // a different argument order from the headline holders.
                LiveBlogContainerViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onLiveBlogClickListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            LiveBlogContainerWithGTHudPreEventViewHolder.type -> {
                LiveBlogContainerWithGTHudPreEventViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onHomeItemClickedListener,
                    onContentOverflowMenuClickedListener,
                    onLiveBlogClickListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            LiveBlogContainerWithGTHudViewHolder.type -> {
                LiveBlogContainerWithGTHudViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onHomeItemClickedListener,
                    onContentOverflowMenuClickedListener,
                    onLiveBlogClickListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            TextTweetViewHolder.type -> {
                TextTweetViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    onTweetClickedListener,
                    troubleShootLongPressListener
                )
            }

            PhotoTweetViewHolder.typePortrait,
            PhotoTweetViewHolder.typeLandscape -> {
                // Both photo orientations share this branch and the holder receives no orientation
                // flag here.
                PhotoTweetViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    onTweetClickedListener,
                    troubleShootLongPressListener
                )
            }

            VideoTweetViewHolder.typePortrait -> {
                // Both VideoTweet types build the holder with identical arguments, so the holder
                // is given no orientation flag from this method. Orientation only appears through
                // the distinct viewType used for recycling.
                VideoTweetViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    onTweetClickedListener,
                    homeVideoClickListener,
                    autoplayingVideoConfigProvider,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    troubleShootLongPressListener
                )
            }

            VideoTweetViewHolder.typeLandscape -> {
                VideoTweetViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    onTweetClickedListener,
                    homeVideoClickListener,
                    autoplayingVideoConfigProvider,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    troubleShootLongPressListener
                )
            }

            GraphicsCardViewHolder.type -> {
                GraphicsCardViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            HeadlineWithGTHudViewHolder.type -> {
                HeadlineWithGTHudViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            HeadlineWithGTHudPreEventViewHolder.type -> {
                HeadlineWithGTHudPreEventViewHolder(
                    parent,
                    onContentMetaDataClickedListener,
                    onContentOverflowMenuClickedListener,
                    onHomeItemClickedListener,
                    suppressFollowingLabelOnTeamMetadata,
                    troubleShootLongPressListener
                )
            }

            SprinklrImageViewHolder.type -> {
                SprinklrImageViewHolder(
                    parent,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    troubleShootLongPressListener
                )
            }

            SprinklrVideoViewHolder.typeLandscape -> {
                // Sprinklr video holders get orientation as a literal: false for the landscape
                // type here and true for the portrait type below. They receive no metadata-click
                // listener.
                SprinklrVideoViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    homeVideoClickListener,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    false,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    troubleShootLongPressListener
                )
            }

            SprinklrVideoViewHolder.typePortrait -> {
                SprinklrVideoViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    homeVideoClickListener,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    true,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    troubleShootLongPressListener
                )
            }

            SprinklrMixedMediaViewHolder.type -> {
                // Every mixed-media holder gets the same sprinklrMixedMediaPagePositionStore,
                // which is the only state shared between holders in this adapter.
                SprinklrMixedMediaViewHolder(
                    parent,
                    autoplayingVideoConfigProvider,
                    lifecycleOwnerProvider(),
                    omnitureData,
                    homeVideoClickListener,
                    onContentOverflowMenuClickedListener,
                    onSeeMoreClickedListener,
                    troubleShootLongPressListener,
                    sprinklrMixedMediaPagePositionStore
                )
            }

            HomeProgressIndicatorViewHolder.type -> {
                HomeProgressIndicatorViewHolder(parent)
            }

            HomeRetryViewHolder.type -> {
                // onRetryClick and onRefreshClick may be null, because both default to null in the
                // constructor.
                HomeRetryViewHolder(parent, onRetryClick)
            }

            HomeRefreshViewHolder.type -> {
                HomeRefreshViewHolder(parent, onRefreshClick)
            }

            CommonInlineMessageViewHolder.type -> {
                CommonInlineMessageViewHolder(parent)
            }

            else -> throw IllegalArgumentException("Unknown shared feed viewType: $viewType")
        }
    }

    /**
     * Binds an item to a holder built by createSharedFeedViewHolder by checking the holder's class
     * and casting the item to the model that holder expects. A mismatched pair, for example a
     * HeadlineViewHolder with a TextTweetUiModel, throws ClassCastException. Holders with no
     * branch, including the progress, retry and refresh holders, fall through the statement-form
     * when and are left unbound.
     */
    protected fun bindSharedFeedViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        // Branches are tried in order and the first is-check that matches wins. If one holder
        // class extends another, the earlier branch takes it.
        when (holder) {
            is HeadlineViewHolder -> {
                holder.bind(item as HeadlineUiModel)
            }

            is InlineVideoViewHolder -> {
                // Only some holders get payloads: the three inline video holders, video tweets,
                // in-progress GTHud headlines and live blogs, Sprinklr video and mixed media. For
                // every other holder the payloads argument is dropped and a full bind is done.
                holder.bind(item as InlineVideoUiModel, payloads)
            }

            is InlineVideoWithGTHudViewHolder -> {
                holder.bind(item as InlineVideoUiModel, payloads)
            }

            is InlineVideoWithGTHudPreEventViewHolder -> {
                holder.bind(item as InlineVideoUiModel, payloads)
            }

            is LiveBlogContainerViewHolder -> {
                holder.bind(item as LiveBlogContainerUiModel)
            }

            is TextTweetViewHolder -> {
                holder.bind(item as TextTweetUiModel)
            }

            is PhotoTweetViewHolder -> {
                holder.bind(item as PhotoTweetUiModel)
            }

            is VideoTweetViewHolder -> {
                holder.bind(item as VideoTweetUiModel, payloads)
            }

            is GraphicsCardViewHolder -> {
                holder.bind(item as GraphicsCardUiModel)
            }

            is HeadlineWithGTHudViewHolder -> {
                holder.bind(item as HeadlineUiModel, payloads)
            }

            is HeadlineWithGTHudPreEventViewHolder -> {
                // The pre-event headline holder binds without payloads, while the in-progress
                // GTHud headline above receives them. Partial updates for pre-event rows therefore
                // always become full binds.
                holder.bind(item as HeadlineUiModel)
            }

            is SprinklrImageViewHolder -> {
                holder.bind(item as SprinklrImageUiModel)
            }

            is SprinklrVideoViewHolder -> {
                holder.bind(item as SprinklrVideoUiModel, payloads)
            }

            is SprinklrMixedMediaViewHolder -> {
                holder.bind(item as SprinklrMixedMediaUiModel, payloads)
            }

            is LiveBlogContainerWithGTHudPreEventViewHolder -> {
                holder.bind(item as LiveBlogContainerUiModel)
            }

            is LiveBlogContainerWithGTHudViewHolder -> {
                holder.bind(item as LiveBlogContainerUiModel, payloads)
            }

            is CommonInlineMessageViewHolder -> {
                holder.bind(item as CommonInlineMessageModel)
            }
        }
    }

    /**
     * Only runs when the debug setting checked here is on and the item implements
     * IRecommenderContentItem. In that case the row view's tag is set to the recommender content
     * id.
     */
    protected fun applyRecommenderImpressionTagIfNeeded(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        if (DebugSettingsRepository.shouldAnimateImpresions() && item is IRecommenderContentItem) {
            // If getHomeFeedContentInfoModel() returns null, the tag is set to null. When the
            // condition above is false the tag is not touched, so a recycled view can keep a tag
            // set for an earlier item.
            holder.itemView.tag = item.getHomeFeedContentInfoModel()?.recommenderContentId
        }
    }

    /**
     * Only mixed-media holders react to attach. Every other holder type is ignored here.
     */
    protected fun onFeedViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is SprinklrMixedMediaViewHolder) {
            holder.onAttached()
        }
    }

    /**
     * On detach, the three video-capable holder kinds are told to show their thumbnail and
     * mixed-media holders get onDetached. Any other holder is ignored. Branches are checked in
     * order, so a holder matching more than one type is handled only by the first.
     */
    protected fun onFeedViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HomeInlineVideoViewHolder -> {
                holder.displayThumbnail()
            }

            is SprinklrVideoViewHolder -> {
                holder.displayThumbnail()
            }

            is VideoTweetViewHolder -> {
                holder.displayThumbnail()
            }

            is SprinklrMixedMediaViewHolder -> {
                holder.onDetached()
            }
        }
    }
}
