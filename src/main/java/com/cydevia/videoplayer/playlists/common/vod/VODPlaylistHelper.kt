/*
 * Keeps its own copy of the full video list and rebuilds the adapter's rows from it around the
 * video that is playing. Callers set masterList first. buildVODList then drops the playing video,
 * flags the one after it as up next, hides the container when no rows remain, and after a delay
 * calls scrollToUpNextItem to bring that row into view. The class also runs the list's layout
 * animation when the view model asks for it, and launches the HQ live player.
 */
package com.cydevia.videoplayer.playlists.common.vod

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.ui.model.VodListItemModel
import com.cydevia.data.video.EventsManager
import com.cydevia.utils.FragmentExtensions.safePostDelayed
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R

class VODPlaylistHelper {

    /**
     * Backs masterList; the setter copies the given videos in, so later changes to the caller's
     * list are not seen here.
     */
    private val masterListItems = ArrayList<VodListItemModel>()

    var masterList: List<VodListItemModel>
        get() = masterListItems
        set(videos) {
            masterListItems.clear()
            masterListItems.addAll(videos)
        }

    /**
     * Builds the playlist video list. Will either build the video list with no video
     * selected (the currently selected video is removed), or around a given selection.
     * @param adapter [VODPlaylistAdapter] used to update currently selected state
     * @param selectedVideo [VodListItemModel] of the video to build the list around
     * @param recyclerView [RecyclerView] used for scrolling animations
     */
    fun buildVODList(playListFragment: Fragment, adapter: VODPlaylistAdapter, selectedVideo: VodListItemModel?, recyclerView: RecyclerView, containerView: View) {
        val currentVideoList = adapter.currentList

        // Positions come from the rows the adapter shows, or from the master list while the
        // adapter is still empty.
        val currentList = if (currentVideoList.isNotEmpty()) {
            currentVideoList.map { it.videoItem }
        } else {
            masterListItems
        }

        //Check if no video was given for an existing list
        if (selectedVideo == null && currentVideoList.isNotEmpty()) {
            //get the current selected value's index and remove that item
            val index = adapter.selectedIndex
            // Example: rows [B*, C, D] give index 0 and B's id, so the master list is rebuilt
            // without B and with no row flagged. With no selection the id is null, so only entries
            // whose guid is null are dropped.
            val selectedVideoId = if (index != null) currentList[index].video.videoGuid else null
            val rebuiltList = masterListItems.filter { video ->
                video.video.videoGuid != selectedVideoId
            }.map { video -> VODPlaylistUiModel(videoItem = video) }

            containerView.isGone = rebuiltList.isEmpty()
            adapter.items = rebuiltList

            return
        }

        val index = currentList.indexOfFirst { video ->
            video.video.videoGuid == selectedVideo?.video?.videoGuid
        }
        // The up-next video is the one right after the selected video in currentList, and it is
        // null when that video is last or not found. Example: currentList [A, B, C, D] with B
        // selected gives index 1 and nextVideo C.
        val nextVideo = if (index > -1 && index < (currentList.size-1)) currentList[index+1] else null

        val rebuiltList = masterListItems
                .filter { video -> video.video.videoGuid != selectedVideo?.video?.videoGuid }

        val rebuiltListSize = rebuiltList.size
        // Continuing the example, the rebuilt list [A, C, D] puts C at 1, so row 1 is flagged as
        // up next.
        val upNextIndex = rebuiltList.indexOfFirst { video ->
            video.video.videoGuid == nextVideo?.video?.videoGuid
        }.let { if (it in 0 until rebuiltListSize) it else -1 }

        //Finally set the video list
        val finalList = rebuiltList.mapIndexed { position, video ->
            VODPlaylistUiModel(
                    videoItem = video,
                    isSelected = position == upNextIndex)
        }

        // The container is hidden when no rows remain.
        containerView.isGone = finalList.isEmpty()
        adapter.items = finalList

        if (upNextIndex != -1) {
            // selectedIndex reads currentList, which submitList updates only after its diff
            // finishes, so the scroll is posted a second later instead of running at once.
            playListFragment.safePostDelayed(1000) {
                scrollToUpNextItem(adapter, recyclerView)
            }
        }
    }

    fun runLayoutAnimations(videoPlayerViewModel: VideoPlayerViewModel, recyclerView: RecyclerView) {
        // scheduleLayoutAnimation plays the loaded animation on the next layout pass.
        if (videoPlayerViewModel.animatePlayListOnLaunch) {
            recyclerView.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(recyclerView.context, R.anim.recyclerview_reload_horizontal_items_layout_anim)
            recyclerView.scheduleLayoutAnimation()
        }
    }

    fun launchHQ(videoPlayerViewModel: VideoPlayerViewModel, context: Context) {
        // Builds a live video config from the HQ live video interface and the extras' omniture
        // data, then starts the HQ player with it and passes the previous view guid along.
        safeLet(EventsManager.hqLiveVideoInterface,
                videoPlayerViewModel.videoPlayerExtras?.omnitureData) { hqVideoInterface, omnitureData ->
            val liveVideoInterface = VideoUtil.createLiveVideoConfig(hqVideoInterface, omnitureData)
            VideoPlayerLaunchHelper.launchHQPlayer(context,
                    liveVideoInterface,
                    videoPlayerViewModel.videoPlayerExtras?.previousViewGuid,
                    omnitureData)
        }

    }

    private fun scrollToUpNextItem(adapter: VODPlaylistAdapter, recyclerView: RecyclerView) {
        // If the layout manager is not a LinearLayoutManager, the cast gives null and no scroll
        // happens.
        val linearLayoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
        val position = adapter.selectedIndex

        //Auto scroll to the up next item
        if (position != null && position >= 0 && linearLayoutManager != null) {
            val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // The list scrolls only when the flagged row is not fully visible, so a row already on
            // screen does not move the list.
            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }
}
