/*
 * Displays the images and videos of a Sprinklr mixed-media post in a RecyclerView using three view
 * types: image, portrait video and landscape video. A video's orientation selects its type, so
 * portrait and landscape holders are built with matching isPortraitVh and are never recycled for
 * each other. The constructor's collaborators are handed to holders at creation; image holders
 * receive only the long-press listener. Video holders switch to their thumbnail when detached from
 * the window. Lists are diffed through the items' IDiffCompare methods.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaImage
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaVideo
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaImageViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaVideoViewHolder
import com.cydevia.utils.OmnitureData

class SprinklrMixedMediaListAdapter(
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    private val lifecycleOwner: LifecycleOwner,
    private val omnitureData: OmnitureData,
    private val homeVideoClickListener: HomeVideoClickListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : ListAdapter<IMixedMediaItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Example: a SprinklrMixedMediaVideo whose video.isPortrait is true gets typePortrait. Unlike
     * the draft helpers, an item of any other class always throws here, with no fallback row.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is SprinklrMixedMediaImage -> SprinklrMixedMediaImageViewHolder.type
        is SprinklrMixedMediaVideo -> {
            if (item.video.isPortrait) {
                SprinklrMixedMediaVideoViewHolder.typePortrait
            } else {
                SprinklrMixedMediaVideoViewHolder.typeLandscape
            }
        }
        else -> throw IllegalStateException("Invalid item at $position")
    }

    /**
     * viewType only ever comes from getItemViewType, so the else branch is reached only if the two
     * methods disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SprinklrMixedMediaImageViewHolder.type -> {
                SprinklrMixedMediaImageViewHolder(
                        parent = parent,
                        troubleShootLongPressListener = troubleShootLongPressListener
                )
            }
            SprinklrMixedMediaVideoViewHolder.typePortrait -> {
                SprinklrMixedMediaVideoViewHolder(
                        parent = parent,
                        homeVideoClickListener = homeVideoClickListener,
                        autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                        lifecycleOwner = lifecycleOwner,
                        omnitureData = omnitureData,
                        isPortraitVh = true,
                        troubleShootLongPressListener = troubleShootLongPressListener
                )
            }
            SprinklrMixedMediaVideoViewHolder.typeLandscape -> {
                SprinklrMixedMediaVideoViewHolder(
                        parent = parent,
                        homeVideoClickListener = homeVideoClickListener,
                        autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                        lifecycleOwner = lifecycleOwner,
                        omnitureData = omnitureData,
                        isPortraitVh = false,
                        troubleShootLongPressListener = troubleShootLongPressListener
                )
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is SprinklrMixedMediaImageViewHolder -> {
                    // The cast holds because getItemViewType chose this holder from the item's
                    // class. A holder of any other class matches no branch and is left unbound.
                    holder.bind(item as SprinklrMixedMediaImage)
                }
                is SprinklrMixedMediaVideoViewHolder -> {
                    holder.bind(item as SprinklrMixedMediaVideo)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is SprinklrMixedMediaVideoViewHolder) {
            // Every video holder is switched to its thumbnail when it leaves the window, before
            // the base detach handling runs.
            holder.displayThumbnail()
        }
        super.onViewDetachedFromWindow(holder)
    }
}

/**
 * Same name as the callback in HomePillsAdapter.kt, which is allowed because both are
 * file-private.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IMixedMediaItem>() {

    override fun areItemsTheSame(oldItem: IMixedMediaItem, newItem: IMixedMediaItem): Boolean =
            oldItem.areItemsSame(newItem)


    override fun areContentsTheSame(oldItem: IMixedMediaItem, newItem: IMixedMediaItem): Boolean =
            oldItem.areContentsSame(newItem)
}
