/*
 * Shows one mixed-media item as a swipeable pager of media pages with a title, metadata, overflow
 * menu and see-more link. The bound model drives everything: bind stores it, then a full or
 * partial bind pushes its parts into the views, and the media list goes to the inner adapter.
 * After the list is submitted, the page stored for the model's id is restored. User swipes save
 * the new page and, when autoplay is allowed, tell the autoplay provider which video is active.
 * onAttached and onDetached must be called in pairs, because they register and remove the page
 * callback.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.adapter.IMixedMediaItem
import com.cydevia.leaguesections.home.common.ui.adapter.SprinklrMixedMediaListAdapter
import com.cydevia.leaguesections.home.common.ui.adapter.SprinklrMixedMediaPagePositionStore
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaVideo
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.payloads.SprinklrMixedMediaUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.google.android.material.tabs.TabLayoutMediator
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeSprinklrMixedMediaItemBinding

class SprinklrMixedMediaViewHolder(
    parent: ViewGroup,
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    lifecycleOwner: LifecycleOwner,
    omnitureData: OmnitureData,
    homeVideoClickListener: HomeVideoClickListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener,
    private val pagePositionStore: SprinklrMixedMediaPagePositionStore
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    /**
     * The layout id doubles as the view type, so the value a caller picks for the type is the
     * layout this holder inflates.
     */
    companion object {
        @LayoutRes
        private val layout = R.layout.home_sprinklr_mixed_media_item

        @LayoutRes
        val type: Int = layout
    }

    /**
     * Holds the model last passed to bind. Deferred work (posted runnables, list callbacks, click
     * and touch handlers) compares against it to skip results meant for a model this recycled
     * holder no longer shows.
     */
    private var boundModel: SprinklrMixedMediaUiModel? = null

    private val binding = HomeSprinklrMixedMediaItemBinding.bind(itemView)

    private val adapter = SprinklrMixedMediaListAdapter(
        autoplayingVideoConfigProvider,
        lifecycleOwner,
        omnitureData,
        homeVideoClickListener,
        troubleShootLongPressListener
    )

    /**
     * Page callback that only reacts to pages reached by a user drag. It therefore ignores the
     * setCurrentItem call in bindMedia, which never passes through DRAGGING.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        private var isUserSwiping = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // User is manually dragging the pager
                    isUserSwiping = true
                }

                // The flag is cleared only at IDLE. SETTLING leaves it true, so a page selected
                // while a drag settles still counts as a user swipe.
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Finished swiping
                    isUserSwiping = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // We check if we are currently in a dragging state or just finished one
            if (isUserSwiping) {
                Diagnostics.i("SprinklrMixedMediaViewHolder") { "User manually swiped to position: $position" }
                // The page is stored per model id, so scrolling away and back, or rebinding the
                // same model, brings this page back through bindMedia.
                boundModel?.id?.let {
                    pagePositionStore.setPage(it, position)
                }

                //Only need to do this if autoplay is on.
                if (Preferences.canAutoplay()) {
                    //Identify selected media type and compute video id if necessary
                    //Set the chosen item in the parent adapter
                    val currentList = adapter.currentList

                    // The position can exceed the adapter list if the list changed during the
                    // swipe, so the lookup is guarded.
                    if (currentList.size > position) {
                        val item: IMixedMediaItem = currentList[position]
                        // bindingAdapterPosition is NO_POSITION while the holder is not tied to an
                        // adapter row, and then there is no row to mark as active.
                        if (item is SprinklrMixedMediaVideo && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            autoplayingVideoConfigProvider?.setActiveVideoId(item.id, bindingAdapterPosition)
                        }

                        else {
                            //If "you" are supposed to be autoplaying, a device rotation or other config change reloads adapter list, autoplay looks like it stops.
                            //This stops currently active autoplay and starts up video in newly selected item, which will autoplay again
                            autoplayingVideoConfigProvider?.clearActiveAutoplayingVideo()
                        }
                    }
                }
            }
        }
    }

    init {
        binding.sprinklrViewPager.apply {
            clipCorners(this)
        }

        binding.sprinklrOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        binding.sprinklrMixedMediaSeeMore.setOnClickListener {
            boundModel?.let {
                onSeeMoreClickedListener.onSeeMoreClicked(it.id)
            }
        }

        binding.sprinklrViewPager.adapter = adapter

        // One tab is made per pager page. The config lambda leaves each tab as created, so the tab
        // layout only tracks how many pages there are and which one is current.
        TabLayoutMediator(
            binding.sprinklrViewPagerDots,
            binding.sprinklrViewPager
        ) { _, _ ->

        }.attach()

        // The lambdas read boundModel when the press happens, not at construction, so they report
        // the current model's info, or null if nothing has been bound yet.
        val listener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            onSingleFingerDown = { x, y -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y) },
            onTwoFingerDown = { x, y -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y) }
        )
        binding.root.setOnTouchListener(listener)
        // A clickable root consumes the touch stream in onTouchEvent, so later events of a press
        // keep reaching the touch listener.
        binding.root.isClickable = true
    }

    private fun fullBind(model: SprinklrMixedMediaUiModel) {
        bindOverflow(model)
        bindMetaData(model)
        bindTitle(model)
        bindMedia(model)
    }

    private fun bindOverflow(model: SprinklrMixedMediaUiModel) {
        binding.sprinklrOverflowMenu.apply {
            bind(model.metaData.relatedContent, model.infoModel, HomeTrackingModuleLocation.SPRINKLR_MULTIMEDIA)
        }
    }

    private fun bindMetaData(model: SprinklrMixedMediaUiModel) {
        binding.sprinklrMixedMediaMetadata.apply {
            bind(model.metaData)
        }
    }

    private fun bindTitle(model: SprinklrMixedMediaUiModel) {
        val textView = binding.sprinklrMixedMediaTitle
        val seeMoreTextView = binding.sprinklrMixedMediaSeeMore
        bindSprinklrText(textView, seeMoreTextView, model.id, model.title, model.isTextExpanded) { contentId ->
            contentId == boundModel?.id
        }
    }

    /**
     * The stored page is restored only after the adapter has the new list. Setting it earlier
     * would point at pages the pager does not have yet.
     */
    private fun bindMedia(model: SprinklrMixedMediaUiModel) {
        val modelId = model.id
        adapter.submitList(model.media) {
            // Skip if this holder has since been bound to a different model.
            if (boundModel?.id != modelId || model.media.isEmpty()) {
                return@submitList
            }

            // coerceIn keeps a stale stored page inside the new list. For example, stored page 4
            // with 3 items becomes 2. The isEmpty check above is required because coerceIn(0, -1)
            // would throw.
            val targetPosition = pagePositionStore
                .getPage(modelId)
                .coerceIn(0, model.media.lastIndex)

            // Restore the stored page on the next message loop pass.
            binding.sprinklrViewPager.post {
                // The holder may be rebound between posting and running this block, so the id is
                // checked again before moving the pager.
                if (boundModel?.id != modelId) {
                    return@post
                }

                binding.sprinklrViewPager.setCurrentItem(targetPosition, false)
            }
        }
    }

    /**
     * An empty payload list, or one holding only nulls, does a full bind. Otherwise only
     * SprinklrMixedMediaUiModelDiffPayload entries count, and each flag rebinds its part. Other
     * payload types are ignored, and a part flagged in several payloads is bound once for each.
     */
    fun bind(model: SprinklrMixedMediaUiModel, payloads: List<Any?> = listOf()) {
        // Set before the part binds: the submitList callback in bindMedia can run at once (first
        // list, same list) and the deferred checks compare against this field.
        boundModel = model

        //full bind
        if (payloads.filterNotNull().isEmpty()) {
            fullBind(model)
        }
        //payload change bind
        else {
            val diffPayloads = payloads.filterIsInstance<SprinklrMixedMediaUiModelDiffPayload>()
            diffPayloads.forEach {
                if (it.isOverflow) {
                    bindOverflow(model)
                }

                if (it.isMeta) {
                    bindMetaData(model)
                }

                if (it.isTitle) {
                    bindTitle(model)
                }

                if (it.isMedia) {
                    bindMedia(model)
                }
            }
        }
    }

    /**
     * Rebinds only the visible page, and only when it is a video. This lets the inner adapter
     * rebind that page, for example to pick up autoplay changes, without touching the other pages.
     */
    fun forceRebindForAutoPlay() {
        val currentList = adapter.currentList

        val currentItem = binding.sprinklrViewPager.currentItem
        if (currentItem >= 0 && currentItem < currentList.size) {
            val item: IMixedMediaItem = currentList[currentItem]
            if (item is SprinklrMixedMediaVideo) {
                adapter.notifyItemChanged(currentItem)
            }
        }
    }

    /**
     * Reads from the bound model's media rather than the adapter's list. It returns null when
     * nothing is bound, when the current index is out of range, or when the current page is not a
     * video.
     */
    fun getSelectedVideoId():String? {
        boundModel?.let {
            val currentItem = binding.sprinklrViewPager.currentItem
            if (currentItem >= 0 && currentItem < it.media.size) {
                return (it.media[currentItem] as? SprinklrMixedMediaVideo)?.id
            }
        }
        return null
    }

    fun onAttached() {
        binding.sprinklrViewPager.registerOnPageChangeCallback(callback)
    }

    fun onDetached() {
        binding.sprinklrViewPager.unregisterOnPageChangeCallback(callback)
    }
}
