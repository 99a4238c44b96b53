package com.cydevia.leaguesections.home.player.ui.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerVideoFragment
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras

private val diffItemCallback = object : DiffUtil.ItemCallback<SwipeablePlayerVideo>() {
    override fun areItemsTheSame(oldItem: SwipeablePlayerVideo, newItem: SwipeablePlayerVideo) = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: SwipeablePlayerVideo, newItem: SwipeablePlayerVideo) = oldItem.areContentsSame(newItem)
}
class HomeVideoPlayerViewPagerAdapter(
    hostFragment: Fragment,
    private val omnitureData: OmnitureData?
) : FragmentStateAdapter(hostFragment) {

    /**
     * Diffs run off the main thread, and currentList changes only when a diff is committed, so
     * every read below sees the last committed list.
     */
    private val differ = AsyncListDiffer(this, diffItemCallback)

    /**
     *  Update the backing collection using Differ
     */
    fun submitList(videos: List<SwipeablePlayerVideo>, commitCallback: Runnable? = null) {
        // The list replaces the current one. commitCallback runs once the new list is committed
        // and the adapter has been notified.
        differ.submitList(videos, commitCallback)
    }

    /**
     *  The number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     *  Provide a new Fragment associated with the item at the specified position.
     */
    override fun createFragment(position: Int): Fragment {
        val swipeableVideo = differ.currentList[position]
        // Every item's video must implement VideoOnDemandInterface, or this cast throws.
        val video = (differ.currentList[position].video as VideoOnDemandInterface)
        val playConfig = buildConfig(video)

        val args: VideoPlayerExtras = VideoPlayerExtras.Companion.Builder(VideoType.VOD)
            .setPlayConfig(playConfig)
            .setOmnitureData(omnitureData ?: OmnitureData.newInstance())
            .setVodSlug(swipeableVideo.video.slug)
            .build()
        return HomeVideoPlayerVideoFragment.newInstance(swipeableVideo, args)
    }

    /**
     * Return a stable ID for the item at [position].
     */
    override fun getItemId(position: Int): Long {
        val currentList = differ.currentList
        return currentList[position].video.getUniqueNumericalId()
    }

    /**
     * Optional method.
     * Returns true if an item with the provided [itemId] is currently part of the data set.
     */
    override fun containsItem(itemId: Long): Boolean {
        val currentList = differ.currentList
        return if (currentList.isEmpty()) {
            false
        } else {
            currentList.any { it.video.getUniqueNumericalId() == itemId }
        }
    }

    /**
     * Builds the VOD play config for [video], seeking to [seekToPosition] when one is given.
     */
    private fun buildConfig(video: VideoOnDemandInterface, seekToPosition: Int? = null): PlayVideoConfigWrapper {
        // When Diagnostics is enabled, a null omnitureData throws here. Otherwise a new
        // OmnitureData is used.
        val omniture = omnitureData ?: if (Diagnostics.getInstance().isEnabled()) error("Omniture Data cannot be null when building vod video config") else OmnitureData.newInstance()
        return VideoUtil.createVodConfig(video, omniture, false).apply {
            seekToPosition?.let {
                this.seekToPosition = it
            }
        }
    }
}
