/*
 * Shows the key-moments playlist next to the video player and keeps it in step with playback,
 * using the activity-scoped VideoPlayerViewModel and the fragment's own
 * KeyMomentsPlaylistViewModel. onAttach gets both view models and seeds the goals-only filter.
 * onViewCreated sets up the list with the tombstone visible, attaches observers, then sets the
 * first current video. Any change to the current video id or the filter rebuilds the list from the
 * launch extras and scrolls to the selected item. Moment clicks and playback completion both go
 * through playSelectedVideo, which records the id and asks the player to play the next config.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.KeyMomentsPlaylistAdapter
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.KeyMomentsPlaylistDataList
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.videoplayer.playlists.keymoments.viewmodel.KeyMomentsPlaylistViewModel
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentKeyMomentsPlaylistBinding
import com.cysario.sclib.databinding.VideoPlayerVodTombstoneBinding

class KeyMomentsPlaylistFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through a safe call and
     * does nothing while there is no view.
     */
    private var binding: FragmentKeyMomentsPlaylistBinding? = null
    private var tombstoneBinding: VideoPlayerVodTombstoneBinding? = null
    /**
     * Built when the fragment is constructed and kept across view recreation; the listener objects
     * read the view model fields only when clicked, after onAttach has set them.
     */
    private var adapter: KeyMomentsPlaylistAdapter = KeyMomentsPlaylistAdapter(
            getKeyMomentClickedListener(),
            getLiveVideoClickListener()
    )

    /**
     * Shared with the player through the activity scope and null until onAttach; player state,
     * launch extras and Omniture data all come from it.
     */
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    private var keyMomentsPlaylistViewModel: KeyMomentsPlaylistViewModel? = null

    /**
     * Local copy of the playing moment's id, set in loadInitialData and playSelectedVideo;
     * playNextVideo searches the adapter list for it.
     */
    private var currentVideoId: String? = null

    companion object {
        private const val TAG = "KeyMomentsPlaylistFragment"

        /**
         * Takes no arguments because all configuration is read from the activity's
         * VideoPlayerViewModel extras.
         */
        fun newInstance(): KeyMomentsPlaylistFragment {
            return KeyMomentsPlaylistFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKeyMomentsPlaylistBinding.inflate(inflater, container, false)
        tombstoneBinding = binding?.fragmentVideoPlaylistTombstoneContainer
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        videoPlayerViewModel = activity?.run { ViewModelProvider(this).get(VideoPlayerViewModel::class.java) }
        // Scoped to this fragment, so the current id and filter survive view recreation while the
        // fragment lives.
        keyMomentsPlaylistViewModel = ViewModelProvider(this).get(KeyMomentsPlaylistViewModel::class.java)
        // The goals-only flag is seeded from the launch extras before any observer is attached,
        // unless the retained view model already holds a filter.
        // The first rebuild then uses the requested filter.
        videoPlayerViewModel?.videoPlayerExtras?.keyMomentsGoalsOnly?.let {
            if (keyMomentsPlaylistViewModel?.getShowKeyMomentGoalsOnlyLiveData()?.value == null) {
                keyMomentsPlaylistViewModel?.setShowKeyMomentGoalsOnly(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because the observers' rebuild touches the recycler and tombstone;
        // the observers exist before loadInitialData, so its setCurrentVideo reaches them.
        initViews()
        addObservers()
        loadInitialData()
    }

    private fun initViews() {
        binding?.keyMomentsRecyclerView?.adapter = adapter
        // The list stays hidden and the tombstone shown until a rebuild finds key moments in the
        // extras.
        binding?.keyMomentsRecyclerView?.visibility = View.GONE
        binding?.keyMomentsRecyclerView?.addItemDecoration(KeyMomentsItemDecoration(requireContext()))
        tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.VISIBLE
    }

    private fun loadInitialData() {
        val videoPlayerConfig = videoPlayerViewModel?.videoPlayerExtras
        // A video already held by the retained view model stays current.
        keyMomentsPlaylistViewModel?.getCurrentVideoId()?.value?.let {
            currentVideoId = it
            return
        }
        // Only a KEY_MOMENTS launch seeds a current id; otherwise currentVideoId stays null and
        // playNextVideo later starts from the first moment.
        if (videoPlayerConfig?.videoType == VideoType.KEY_MOMENTS) {
            videoPlayerConfig.playVideoConfig?.videoId?.let {
                currentVideoId = it
                keyMomentsPlaylistViewModel?.setCurrentVideo(it)
                // Marks the launched moment watched, as playSelectedVideo does for clicked or
                // auto-played ones.
                KeyMomentsWatchedManager.setMomentWatched(it)
            }
        }
    }

    private fun addObservers() {
        // Both observers ignore null values and each triggers a full rebuild, so setting the id
        // and the filter can rebuild twice.
        keyMomentsPlaylistViewModel?.getCurrentVideoId()?.observe(viewLifecycleOwner, Observer { videoId ->
            videoId?.let {
                rebuildVideoPlayList()
            }
        })
        videoPlayerViewModel?.playerStateLiveData?.observe(viewLifecycleOwner, getPlayerStateObserver())
        keyMomentsPlaylistViewModel?.getShowKeyMomentGoalsOnlyLiveData()?.observe(viewLifecycleOwner, Observer { showKeyMomentGoalsOnly ->
            showKeyMomentGoalsOnly?.let {
                rebuildVideoPlayList()
            }
        })
    }

    private fun rebuildVideoPlayList() {
        val keyMomentsList: List<KeyMomentListVideoModel>? = videoPlayerViewModel?.videoPlayerExtras?.keyMoments
        // With no key moments in the extras the list stays hidden and the tombstone visible, but
        // the delayed scroll below is still scheduled.
        if (keyMomentsList != null) {
            binding?.keyMomentsRecyclerView?.visibility = View.VISIBLE
            val associatedEvent = videoPlayerViewModel?.videoPlayerExtras?.relatedLiveGameId?.let {
                EventsManager.getLiveItemForEvent(it, LiveVideoSite.KEY_MOMENTS)
            }

            // A missing current id is passed as an empty string and a missing filter as false,
            // meaning all moments rather than goals only.
            val dataList = KeyMomentsPlaylistDataList.build(
                    associatedEvent,
                    keyMomentsList,
                    getKeyMomentsOnSegmentSelectedListener(),
                    keyMomentsPlaylistViewModel?.getCurrentVideoId()?.value ?: "",
                    keyMomentsPlaylistViewModel?.getShowKeyMomentGoalsOnlyLiveData()?.value ?: false
            )

            adapter.submitList(dataList.items)
            tombstoneBinding?.fragmentVideoPlaylistTombstone?.visibility = View.GONE
        }
        keyMomentsPlaylistViewModel?.getCurrentVideoId()?.value?.let { videoId ->
            FragmentExtensions.safePostDelayed(this@KeyMomentsPlaylistFragment, delayMs = 300) {
                showSelectedItem(videoId)
            }
        }
    }

    private fun getKeyMomentsOnSegmentSelectedListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            /**
             * Only the localized goals title turns the filter on; any other title shows all
             * moments.
             */
            override fun segmentSelected(title: String) {
                // This segment listener will only be called in reference to the displayed key moments only Goals, or All Key Moments.
                SafeLet.safeLet(context, keyMomentsPlaylistViewModel) { context, viewModel ->
                    // Let's first report to Omniture - segment clicked.
                    val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
                        // Missing Omniture data throws only when diagnostics are enabled;
                        // otherwise a fresh OmnitureData is used so tracking still runs.
                        if (Diagnostics.getInstance().isEnabled()) {
                            throw IllegalStateException("Missing Omniture Data!")
                        }
                        OmnitureData.newInstance()
                    }
                    viewModel.trackKeyMomentsPlaylistSegmentClick(
                            omnitureData,
                            title == context.getString(R.string.key_moments_segment_selection_goals)
                    )

                    // Let's update our selection with our model.
                    viewModel.setShowKeyMomentGoalsOnly(title == context.getString(R.string.key_moments_segment_selection_goals))
                }
            }
        }
    }

    private fun getPlayerStateObserver(): Observer<in VideoPlayerState?> {
        return Observer { playerStateModel ->
            val shouldHandleState = activity != null && isAdded && view != null
            if (shouldHandleState) {
                when (playerStateModel) {
                    VideoPlayerState.PLAYER_PLAYBACK_COMPLETE -> playNextVideo()
                    // Playback errors are not handled here; the player is moved to its default
                    // error handling state.
                    VideoPlayerState.PLAYER_PLAYBACK_ERROR -> videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
                    else -> {
                        Diagnostics.d(TAG, "ignoring state $playerStateModel")
                    }
                }
            } else {
                Diagnostics.d(TAG, "ignoring state $playerStateModel")
            }
        }
    }

    private fun playLiveGameItem(eventData: EventData) {
        context?.let { context ->
            val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
                if (Diagnostics.getInstance().isEnabled()) {
                    throw IllegalStateException("Missing Omniture Data!")
                }
                OmnitureData.newInstance()
            }
            // Three routes: a video item goes to the live video launcher, an item with a deeplink
            // URL is opened as a deeplink, and anything else is dropped, throwing only under
            // diagnostics.
            if (eventData.isVideo) {
                if (!VideoPlayerLaunchHelper.playLiveVideoInterface(
                                context,
                                eventData.getVideo()!!,
                                omnitureData
                        ) && Diagnostics.getInstance().isEnabled()
                ) {
                    throw IllegalStateException(TAG + " Unable to play match preview: " + eventData.title)
                }
            } else if (eventData.getDeeplink()?.url != null) {
                eventData.getDeeplink()?.url?.let {
                    EventsManager.launchDeeplink(context, it)
                }
            } else {
                if (Diagnostics.getInstance().isEnabled()) {
                    throw IllegalStateException(TAG + " Unable to handle video item for: " + eventData.title)
                }
            }
        }

    }

    /**
     * Tracking runs before playback so the tracked index comes from the list as it was when
     * clicked.
     */
    private fun getKeyMomentClickedListener() = object : OnKeyMomentClickedListener {
        override fun onKeyMomentClicked(keyMomentListVideoModel: KeyMomentListVideoModel) {
            // For Omniture purposes, let's track this key moment clicked.
            trackKeyMomentClicked(keyMomentListVideoModel)
            playSelectedVideo(keyMomentListVideoModel)
        }
    }

    private fun getLiveVideoClickListener(): OnLiveVideoClickedListener = object : OnLiveVideoClickedListener {

        override fun onLiveVideoClicked(eventData: EventData) {

            // First let's report this to Omniture.
            SafeLet.safeLet(
                    videoPlayerViewModel?.videoPlayerExtras?.omnitureData,
                    eventData.title
            ) { omnitureData, title ->
                omnitureData.trackAction_keyMomentLiveVideoClicked(title)
            }

            // Now we play the item.
            playLiveGameItem(eventData)
        }
    }

    private fun showSelectedItem(videoID: String) {
        // Nothing happens when the binding is gone or the layout manager is not a
        // LinearLayoutManager.
        SafeLet.safeLet(adapter, binding?.keyMomentsRecyclerView?.layoutManager as? LinearLayoutManager) { unwrappedAdapter, unwrappedLayoutManager ->
            val itemIndex = unwrappedAdapter.currentList.indexOfFirst { item ->
                val keyMomentList = item as? KeyMomentListVideoModel
                keyMomentList?.video?.id == videoID
            }
            if (itemIndex >= 0) {
                // Both positions are -1 when no item is fully visible, and then any found index is
                // greater than lastVisible, so the list scrolls.
                val firstVisible = unwrappedLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = unwrappedLayoutManager.findLastCompletelyVisibleItemPosition()
                // Scrolls only when the item is not fully visible: with items 3 to 6 fully
                // visible, index 8 scrolls and index 4 does not.
                val shouldScroll = itemIndex < firstVisible || itemIndex > lastVisible
                if (shouldScroll) {
                    // Collapses the player's metadata before scrolling to the item.
                    videoPlayerViewModel?.metaDataExpanded?.postValue(false)
                    binding?.keyMomentsRecyclerView?.smoothScrollToPosition(itemIndex)
                }
            }
        }
    }

    private fun playNextVideo() {
        val currentList = adapter.currentList
        // Adding one maps a found index to the following item: current at 2 gives 3, while a
        // current id that is not found gives -1 + 1 = 0.
        val nextVideoIndex = currentList.indexOfFirst { item ->
            val keyMomentList = item as? KeyMomentListVideoModel
            keyMomentList?.video?.id == currentVideoId
        } + 1

        // 0 can only mean the current id was not found, since a found index gives at least 1, so
        // playback restarts at the first moment in the list.
        if (nextVideoIndex == 0) {
            val firstVideo = currentList.firstOrNull { item -> item is KeyMomentListVideoModel } as? KeyMomentListVideoModel
            firstVideo?.let {
                playSelectedVideo(it)
                return
            }
        } else if (nextVideoIndex < adapter.itemCount) {
            val nextElement = currentList.get(nextVideoIndex) as? KeyMomentListVideoModel
            nextElement?.let {
                playSelectedVideo(it)
                return
            }
        }
        // Reached when there is no moment to play next, which closes the player.
        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
    }

    private fun playSelectedVideo(keyMomentListVideoModel: KeyMomentListVideoModel) {
        currentVideoId = keyMomentListVideoModel.video.id
        // Setting the view model id fires the observer, which rebuilds the list and scrolls to
        // this moment.
        keyMomentsPlaylistViewModel?.setCurrentVideo(keyMomentListVideoModel.video.id)

        // Let's update our key moment watched store.
        KeyMomentsWatchedManager.setMomentWatched(keyMomentListVideoModel.video.id)

        //Let's move player to the next state.
        (videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: OmnitureData.newInstance()).let {
            val playVideoConfig = VideoUtil.createKeyMomentVodConfig(
                    keyMomentListVideoModel.video,
                    it,
                    keyMomentListVideoModel.videoSubtitle
            )
            // The player view model receives the new VOD config with the PLAY_NEXT state and
            // starts that video.
            videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAY_NEXT, playVideoConfig)
        }

    }


    private fun trackKeyMomentClicked(keyMoment: KeyMomentListVideoModel) {
        //get omniture data from parent activity
        SafeLet.safeLet(
                videoPlayerViewModel?.videoPlayerExtras?.omnitureData,
                context
        ) { omnitureData, ctx ->

            //build omniture text with the format [video name]-[type of key moment]
            val omnitureText = keyMoment.video.title + "-" +
                    KeyMomentsUiHelper.getStringForActionType(keyMoment.actionType, ctx)

            //call omniture tracking
            omnitureData.trackAction_zeroBasedKeyMomentClicked(
                    adapter.currentList.indexOf(keyMoment),
                    omnitureText,
                    "key moments - player"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view bindings are released; the adapter and view models stay for the next view.
        binding = null
        tombstoneBinding = null
    }
}
