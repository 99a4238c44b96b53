/*
 * Waits for DVR parameters from EventsManager, then requests segments through HQSegmentRequestor
 * and rebuilds masterList, newest first, from each response. buildDataList turns masterList, minus
 * its first (live) entry, into HQPlaylistUiModel rows for HQPlaylistAdapter. It trims them to
 * three rows unless the more/less button has expanded the list, and records the selection in
 * HQPlayerViewModel. Row taps, playback completion and player errors choose the next segment or
 * the live entry, build a PlayVideoConfigWrapper and pass it to VideoPlayerViewModel.moveToState.
 * Play and pause states rebuild the rows so the selected row's waveform follows playback.
 */
package com.cydevia.videoplayer.playlists.hq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HQSegment
import com.cydevia.common.video.model.IHqVideoSegment
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentVideoPlaylistBinding
import com.cysario.sclib.databinding.VideoPlayerVodTombstoneBinding

private const val TAG = "HQPlaylistFragment"

class HQPlaylistFragment : Fragment() {

    /**
     * Both bindings are cleared in onDestroyView, and all view access goes through ?., so
     * callbacks arriving after that touch no views.
     */
    private var binding: FragmentVideoPlaylistBinding? = null
    private var tombstoneBinding: VideoPlayerVodTombstoneBinding? = null
    /**
     * Created once, the first time the DVR params pass their check.
     */
    private var hqSegmentRequestor: HQSegmentRequestor? = null
    private var adapter: HQPlaylistAdapter? = null
    /**
     * Segments newest first, at most MAX_SEGMENTS_SHOWN_TO_THE_USER. Index 0 is the live entry,
     * which buildDataList never puts in the adapter. The list is rebuilt on every segments update.
     */
    private val masterList: ArrayList<IHqVideoSegment> = arrayListOf()
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    /**
     * Fragment-scoped, so the selection and expanded state survive a configuration change that
     * recreates this fragment's view.
     */
    private var hqPlayerViewModel: HQPlayerViewModel? = null
    /**
     * Same object as masterList[0] after the last non-empty update; goLive plays it.
     */
    private var hqLiveSegment: HQSegment? = null

    companion object {
        fun newInstance(): HQPlaylistFragment {
            return HQPlaylistFragment()
        }

        private const val MAX_SEGMENTS_SHOWN_TO_THE_USER = 13 // 1 live + 12 replays
        
        // Number of playlist items to show in collapsed state
        private const val PLAYLIST_COLLAPSED_ITEM_COUNT = 3
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVideoPlaylistBinding.inflate(inflater, container, false)
        // The tombstone container is part of the playlist layout, so its binding comes from the
        // same inflation.
        tombstoneBinding = binding?.fragmentVideoPlaylistTombstoneContainer
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder stays visible until segments arrive, an error arrives, or the DVR params
        // fail their check.
        binding?.videoPlaylistRecycler?.visibility = View.GONE
        tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.VISIBLE

        // Activity-scoped, so it is the channel to the player; it is null only when the fragment
        // has no activity.
        videoPlayerViewModel = activity?.let { ViewModelProvider(it).get(VideoPlayerViewModel::class.java) }
        hqPlayerViewModel = ViewModelProvider(this).get(HQPlayerViewModel::class.java)

        // Without extras or a play config, no adapter is created and no segments are requested.
        // The player-state observer below is still registered, but goLive then returns false
        // because the adapter is null.
        videoPlayerViewModel?.videoPlayerExtras?.let { videoPlayerExtras ->
            videoPlayerExtras.playVideoConfig?.let {
                adapter = HQPlaylistAdapter(getListener())

                binding?.videoPlaylistRecycler?.apply {
                    adapter = this@HQPlaylistFragment.adapter
                    addItemDecoration(
                        HQPlaylistItemDecoration(
                            context,
                            1
                        )
                    )
                }

                // Wait for the DVR params to be received
                EventsManager.listenForVideoUpdates(viewLifecycleOwner) {
                    // Runs on each video update until the params pass this check. An update that
                    // fails logs, hides the placeholder and keeps listening.
                    val hqInterface = EventsManager.hqLiveVideoInterface
                    if (hqInterface != null &&
                        !hqInterface.dvrUrl.isNullOrEmpty() &&
                        hqInterface.dvrUrlTTL > 0
                        ) {
                        // Stop listening for video updates once the DVR params are known,
                        // the segment requestor takes over from here.
                        EventsManager.removeLifecycleOwner(viewLifecycleOwner)
                        val requestor = HQSegmentRequestor(
                            hqInterface.dvrUrlTTL,
                            hqInterface.dvrUrl!!,
                            viewLifecycleOwner
                        )
                        hqSegmentRequestor = requestor
                        // Both observers are bound to viewLifecycleOwner, so they stop when the
                        // view is destroyed.
                        requestor.segmentsLiveData?.observe(
                            viewLifecycleOwner,
                            Observer<List<HQSegment>?> {
                                // Any emission, even null or empty, hides the placeholder; an
                                // empty list leaves the previous rows in place.
                                tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.GONE
                                it?.let { list ->
                                    if (list.isNotEmpty()) {
                                        handleSegmentsUpdate(list)
                                    }
                                }
                            }
                        )
                        requestor.errorLiveData?.observe(
                            viewLifecycleOwner,
                            Observer<String?> {
                                it?.let {
                                    tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.GONE
                                }
                            }
                        )
                    } else {
                        Diagnostics.w(TAG, "HQ DVR params invalid, not requesting segments!")
                        tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.GONE
                    }
                }
            }
        }

        videoPlayerViewModel?.playerStateLiveData?.observe(viewLifecycleOwner, getPlayerStateObserver())

        // Ignored until the first non-empty segments update.
        binding?.fragmentVideoPlaylistHqMoreLessButton?.setOnClickListener {
            if (masterList.isEmpty()) {
                return@setOnClickListener
            }

            // True when the list is not expanded, and it is passed as doExpand, so each click
            // toggles the state.
            val isCollapsed = hqPlayerViewModel?.isPlaylistExpanded != true
            updateMoreLessButton(isCollapsed)
        }
    }

    private fun updateMoreLessButton(doExpand: Boolean) {
        // Animate only if the state has changed
        if (hqPlayerViewModel?.isPlaylistExpanded != doExpand) {
            // An arrow rotation of 180 marks expanded and 0 marks collapsed.
            binding?.fragmentVideoPlaylistHqMoreLessArrow
                ?.animate()
                ?.rotation(
                    if (doExpand) {
                        180f
                    } else {
                        0f
                    }
                )
                ?.start()
        }
        hqPlayerViewModel?.isPlaylistExpanded = doExpand

        // Rebuilt with the current selection so the row count follows the new state.
        buildDataList(getCurrentItem())
    }

    private fun getCurrentItem(): IHqVideoSegment? {
        // Null when nothing is selected or when the selected segment dropped out of the latest
        // update.
        return masterList.firstOrNull { it.segmentId == hqPlayerViewModel?.selectedSegmentId }
    }

    private fun handleSegmentsUpdate(segments: List<HQSegment>) {
        Diagnostics.v(TAG, "HQ segments received.")

        // Cleared before the early return below. An update with no usable segments therefore
        // leaves masterList empty: the more/less button and buildDataList then do nothing, while
        // the adapter keeps its old rows.
        masterList.clear()

        adapter?.apply {
            // Read before this update submits anything, so it is false only until the first list
            // has been shown.
            val isInitialLoadDone = itemCount != 0

            var newSegment: IHqVideoSegment? = null
            val newMasterList = arrayListOf<HQSegment>()
            // Reversed so the newest comes first. Nulls, commercials and upcoming segments are
            // skipped, and the cap keeps the first 13 usable ones; for example, 20 usable segments
            // keep the newest 13.
            segments.reversed().forEach {
                if (it == null || it.isCommercial || HQSegment.Status.UPCOMING == it.type) {
                    return@forEach
                }

                if (newMasterList.size < MAX_SEGMENTS_SHOWN_TO_THE_USER) {
                    newMasterList.add(it)
                }
            }

            if (newMasterList.isEmpty()) {
                return
            }

            // The newest segment is shown as the live entry at the top of the list
            if (!newMasterList[0].isLive) {
                // A newest entry that is not live is given LIVE status, and the headline shows the
                // commercial-break text instead of its own headline.
                newMasterList[0].type = HQSegment.Status.LIVE
                videoPlayerViewModel?.setHQHeadLinesDesc(getString(R.string.watch_scores_commercial_break_text))
            } else {
                videoPlayerViewModel?.setHQHeadLinesDesc(newMasterList[0].headline)
            }
            hqLiveSegment = newMasterList[0]
            masterList.addAll(newMasterList)

            if (!isInitialLoadDone) {
                // First time the list is loaded
                binding?.videoPlaylistRecycler?.visibility = View.VISIBLE
                runLayoutAnimations()

                // The posted scroll runs after buildDataList below has submitted the list. If no
                // segment matches the slug, newSegment stays null and no row is selected.
                if (!videoPlayerViewModel?.videoPlayerExtras?.launchHqSegmentSlug.isNullOrEmpty()) {
                    binding?.videoPlaylistRecycler?.post(Runnable {
                        showSelectedItem()
                    })

                    // Select the segment the player was launched with
                    videoPlayerViewModel?.videoPlayerExtras?.launchHqSegmentSlug?.let { newSegmentSlug ->
                        for (segment in masterList) {
                            if (segment.slug == newSegmentSlug) {
                                newSegment = segment
                                break
                            }
                        }
                    }
                }

                buildDataList(newSegment)
            } else {
                // The list was refreshed, keep the currently selected segment
                val currentItem = getCurrentItem()
                buildDataList(currentItem)
            }
        }
    }

    /**
     * Always drops masterList[0], the live entry. For example, 13 entries give 3 rows collapsed
     * (indices 1 to 3) and 12 rows expanded; 3 entries give 2 rows and hide the button; 1 entry
     * gives no rows.
     */
    private fun buildDataList(selectedSegment: IHqVideoSegment?) {
        if (masterList.isEmpty()) {
            return
        }

        // Stored before the rows are built, so a null argument clears the selection, as goLive
        // relies on.
        hqPlayerViewModel?.selectedSegmentId = selectedSegment?.segmentId

        val subList: List<IHqVideoSegment> = if (masterList.size <= PLAYLIST_COLLAPSED_ITEM_COUNT) {
            // If the list is short enough, show the same list in both collapsed and expanded mode
            binding?.fragmentVideoPlaylistHqMoreLessButton?.visibility = View.GONE
            masterList.subList(1, masterList.size)
        } else {
            // Display the show more/show less button to toggle between open and closed states
            binding?.fragmentVideoPlaylistHqMoreLessButton?.visibility = View.VISIBLE
            val position = if (hqPlayerViewModel?.isPlaylistExpanded == true) {
                masterList.size
            } else {
                PLAYLIST_COLLAPSED_ITEM_COUNT + 1 // The first item is left out of the list
            }
            masterList.subList(1, position)
        }

        // No rows are submitted while the view is gone.
        binding?.let { viewBinding ->
            adapter?.setList(
                subList.mapIndexed { index, segment ->
                    HQPlaylistUiModel(
                        segmentItem = segment,
                        isSelected = selectedSegment?.segmentId == segment.segmentId,
                        payload = if (selectedSegment?.segmentId == segment.segmentId) {
                            // Only the selected row gets a payload, and it reflects whether the
                            // player is playing now. PLAYER_PLAYING and PLAYER_PAUSED therefore
                            // change that row's contents and make the adapter rebind its waveform.
                            val state = videoPlayerViewModel?.playerStateLiveData?.value
                            adapter?.getPlaybackStateChangePayload(state == VideoPlayerState.PLAYER_PLAYING)
                        } else {
                            null
                        },
                        isFirstSegment = index == 0,
                        segmentDuration = segment.segmentDate?.let {
                            // A null segmentDate leaves the duration null, which the row shows as
                            // empty text.
                            VideoPlayerUtils.getElapsedTime(viewBinding.videoPlaylistRecycler.context, it)
                        }
                    )
                }
            )
        }
    }

    private fun runLayoutAnimations() {
        videoPlayerViewModel?.let { viewModel ->
            if (viewModel.animatePlayListOnLaunch) {
                binding?.videoPlaylistRecycler?.let {
                    it.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        it.context,
                        R.anim.recyclerview_reload_items_layout_anim
                    )
                    it.scheduleLayoutAnimation()
                }
            }
        }
    }

    private fun getListener(): PlaylistItemSelectedListener {
        return object : PlaylistItemSelectedListener {
            override fun onVideoPlaylistPositionSelected(position: Int) {
                playSelectedPosition(position)
            }
        }
    }

    private fun getPlayerStateObserver(): Observer<VideoPlayerState?> {
        return Observer {
            // States arriving while detached, without a view, or as null are logged and dropped.
            if (activity == null || !isAdded || view == null || it == null) {
                Diagnostics.d(TAG, "ignoring state $it")
                return@Observer
            }

            when (it) {
                VideoPlayerState.PLAYER_PLAYBACK_COMPLETE -> {
                    // Play next video or go LIVE
                    val selectedId = masterList.indexOfFirst { item ->
                        item.segmentId == hqPlayerViewModel?.selectedSegmentId
                    }
                    // selectedId is a masterList index, or -1 if nothing is selected. getNext
                    // moves toward index 0, so playback runs from older segments to newer ones and
                    // finally to the live entry.
                    val nextSegment = getNext(selectedId)
                    // With no next segment (the live entry selected, nothing selected, or the
                    // selection not found), it tries the live stream; if that fails, the player
                    // handles a default error.
                    if (nextSegment == null) {
                        // Restore LIVE if no more segments to play
                        if (!goLive()) {
                            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
                        }
                    } else {
                        // Selecting first lets showSelectedItem scroll to the new row.
                        buildDataList(nextSegment)
                        // false sets mediaPlaylistState to continuous.
                        val playVideoConfig = buildPlayVideoConfig(nextSegment, false)
                        showSelectedItem()
                        videoPlayerViewModel?.moveToState(
                            VideoPlayerState.PLAYER_PLAY_NEXT,
                            playVideoConfig
                        )
                    }
                }
                VideoPlayerState.PLAYER_PLAYBACK_ERROR -> {
                    if (!goLive()) {
                        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
                    }
                }
                // Rebuilding with the same selection only changes the selected row's payload,
                // which starts or stops its waveform.
                VideoPlayerState.PLAYER_PLAYING -> buildDataList(getCurrentItem())
                VideoPlayerState.PLAYER_PAUSED -> buildDataList(getCurrentItem())
                VideoPlayerState.PLAYER_GO_LIVE -> {
                    // A failed goLive is ignored here, unlike on the completion and error paths.
                    goLive()
                }
                else -> {
                    Diagnostics.d(TAG, "ignoring state $it")
                }
            }
        }
    }

    /**
     * Returns true only when the adapter exists, the live entry is still live and a live config
     * could be built; it then clears the row selection, plays live and scrolls to the top.
     * Otherwise it returns false so callers can fall back to the default error state.
     */
    private fun goLive(): Boolean {
        if (adapter != null && hqLiveSegment != null) {
            // Only go live if the live segment is still live
            if (hqLiveSegment?.isLive == true) {
                hqLiveSegment?.let { segment ->
                    val playVideoConfig = buildPlayVideoConfig(segment, true)
                    if (playVideoConfig != null) {
                        buildDataList(null)
                        videoPlayerViewModel
                            ?.moveToState(VideoPlayerState.PLAYER_PLAY_NEXT, playVideoConfig)

                        binding?.videoPlaylistRecycler?.smoothScrollToPosition(0)
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Example: a selection at index 3 returns index 2, and index 1 returns the live entry at 0.
     * Index 0, -1 or an out-of-range index returns null.
     */
    private fun getNext(selectedId: Int): IHqVideoSegment? {
        // Begin->End, but the list goes End->Begin
        return if (selectedId > 0 && selectedId < masterList.size) {
            masterList[selectedId - 1]
        } else {
            null
        }
    }

    private fun playSelectedPosition(position: Int) {
        // selectItem returns null for the row already selected or for a stale position, so those
        // taps do nothing.
        adapter?.selectItem(position)?.let {
            buildDataList(it)
            // true sets mediaPlaylistState to selected.
            val playVideoConfig = buildPlayVideoConfig(it, true)
            // Without a config, the row still shows as selected, but the player is not told to
            // change.
            if (playVideoConfig != null) {
                showSelectedItem()
                videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAY_NEXT, playVideoConfig)
            }
        }
    }

    /**
     * Returns null when a live segment has no hqLiveVideoInterface or a replay has no stream URL.
     */
    private fun buildPlayVideoConfig(segment: IHqVideoSegment, selected: Boolean): PlayVideoConfigWrapper? {
        // Missing omnitureData throws while Diagnostics is enabled; otherwise a fresh OmnitureData
        // is used.
        val omnitureData = videoPlayerViewModel
            ?.videoPlayerExtras
            ?.omnitureData ?: if (Diagnostics.getInstance().isEnabled) {
            error("Missing omnitureData")
        } else {
            OmnitureData.newInstance()
        }

        val playVideoConfig = if (segment.isLive) {
            val hqLiveVideoInterface = EventsManager.hqLiveVideoInterface
            if (hqLiveVideoInterface != null) {
                VideoUtil.createLiveVideoConfig(hqLiveVideoInterface, omnitureData)
            } else {
                null
            }
        } else {
            if (!segment.streamUrl.isNullOrEmpty()) {
                VideoUtil.createHqSegmentConfig(segment, omnitureData)
            } else {
                null
            }
        }

        // Set the playlist context to selected if the user actually clicked on
        // the item, or to continuous if the clip started automatically.
        omnitureData.contextData["mediaPlaylistState"] =
            if (selected) {
                "selected"
            } else {
                "continuous"
            }

        return playVideoConfig
    }

    /**
     * Scrolls only when the selected row is in the adapter's list and not completely visible. For
     * example, with rows 0 to 2 fully shown, a selection at 4 scrolls and a selection at 1 does
     * not. The live entry is never in the list, so selecting it never scrolls here.
     */
    private fun showSelectedItem() {
        binding?.videoPlaylistRecycler?.let {
            (it.layoutManager as? LinearLayoutManager)
                ?.let { layoutManager ->
                    val currentList = (adapter?.currentList ?: return) as List<HQPlaylistUiModel>
                    val position = currentList.indexOfFirst { model ->
                        model.segmentItem.segmentId == hqPlayerViewModel?.selectedSegmentId
                    }
                    if (position >= 0) { // Only scroll to an item that is in the list
                        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        if (firstVisible > position || position > lastVisible) {
                            it.smoothScrollToPosition(position)
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        // Only the view bindings are released; masterList, the adapter and the requestor stay with
        // the fragment instance.
        super.onDestroyView()
        tombstoneBinding = null
        binding = null
    }
}
