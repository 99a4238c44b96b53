package com.cydevia.videoplayer.playlists.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.ui.model.VodListItemModel
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cydevia.videoplayer.playlists.common.vod.VODPlaylistAdapter
import com.cydevia.videoplayer.playlists.common.vod.VODPlaylistHelper
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHorizontalVideoPlaylistBinding
import com.cysario.sclib.databinding.VideoPlayerHorizontalListTombstoneBinding

private const val TAG = "VODPlaylistFragment"
/**
 * Public so other files can use this playlist spec.
 */
const val DEFAULT_PLAYLIST = "mobilevideo"

class VODPlaylistFragment : Fragment() {

    /**
     * The helper and fetcher belong to the fragment instance, so they outlive view recreation.
     */
    private val playListHelper = VODPlaylistHelper()
    private val vodListFetcher = VODListRequestManager()
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    private var adapter: VODPlaylistAdapter? = null
    private lateinit var binding: FragmentHorizontalVideoPlaylistBinding
    private lateinit var tombstoneBinding: VideoPlayerHorizontalListTombstoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHorizontalVideoPlaylistBinding.inflate(inflater, container, false)
        tombstoneBinding = binding.fragmentVideoHorizontalPlaylistTombstoneContainer
        return binding.root
    }

    /**
     * Initialize VideoPlayerViewModel and kick off playlist fetching.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Getting the ViewModel class
        videoPlayerViewModel = activity?.let { ViewModelProvider(it).get(VideoPlayerViewModel::class.java) }

        // Null on first creation; the adapter is built only once a playlist arrives. When the view
        // is recreated, an adapter left from an earlier list is reattached here.
        binding.videoPlaylistRecycler.adapter = adapter
        val restored = adapter != null
        binding.videoPlaylistHeaderLabel.text = getString(R.string.video_player_lbl_related_videos)
        binding.videoPlaylistRecycler.addItemDecoration(HorizontalVideoListItemDecoration())

        // The tombstone shows only while no list was supplied and a fetch is pending; a non-empty
        // supplied list hides it right away.
        if (restored || !videoPlayerViewModel?.videoPlayerExtras?.vodPlaylist.isNullOrEmpty()) {
            tombstoneBinding.fragmentVideoHorizontalPlaylistTombstone.visibility = View.GONE
        } else {
            binding.videoPlaylistContainer.visibility = View.GONE
            tombstoneBinding.fragmentVideoHorizontalPlaylistTombstone.visibility = View.VISIBLE
        }

        // Both observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again on recreation.
        vodListFetcher.getListLiveData().observe(
            viewLifecycleOwner
        ) { newList -> if (!restored) onPlaylistAvailable(newList) }

        // A non-null error hides only the tombstone. If the container was hidden above, nothing is
        // shown at all.
        vodListFetcher.getErrorLiveData().observe(viewLifecycleOwner) { errorMessage: String? ->
                errorMessage?.let { tombstoneBinding.fragmentVideoHorizontalPlaylistTombstone.visibility = View.GONE }
        }

        // With diagnostics enabled, error() throws IllegalStateException; otherwise a fresh
        // OmnitureData is used.
        val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
            if(Diagnostics.getInstance().isEnabled()) {
                error("Missing omniture data")
            }
            OmnitureData.newInstance()
        }

        var vodPlaylistSpec =
            videoPlayerViewModel?.videoPlayerExtras?.vodPlaylistSpec

        val vodPlaylist = videoPlayerViewModel?.videoPlayerExtras?.vodPlaylist
        // A null list fetches by spec. A supplied single item is refetched only when a spec
        // exists. Any other list, including an empty one, is used as is, and an empty list hides
        // the container.
        if (restored) {
            // The list and adapter from the earlier view are kept as they are.
        } else if(vodPlaylist == null) {
            // Then we have to fetch the VOD playlist. Assume that the desired
            // category is "mobilevideo" unless an alternate one was given
            if(vodPlaylistSpec == null) {
                vodPlaylistSpec = "mobilevideo"
            }
            val playVideoConfigWrapper = videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
            vodListFetcher.fetchData(vodPlaylistSpec, playVideoConfigWrapper, omnitureData)
        }
        else if (vodPlaylistSpec != null && vodPlaylist.size == 1) {
            // We have a list given to us in videoPlayerExtras, but it only
            // contains the single item. In this case, we just refresh the list
            // again from the server
            val playVideoConfigWrapper = videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
            vodListFetcher.fetchData(vodPlaylistSpec, playVideoConfigWrapper, omnitureData)
        }
        else {
            // We have a list given to us in videoPlayerExtras, which can be used as is
            val list = videoPlayerViewModel?.videoPlayerExtras?.vodPlaylist ?: emptyList()
            // vodPlaylist is already known to be non-null, so the fallback applies only if the
            // extras changed in between.
            onPlaylistAvailable(VodListItemModel.fromList(list))
        }

        videoPlayerViewModel?.playerStateLiveData?.observe(viewLifecycleOwner, getPlayerStateObserver())
    }

    /**
     * Build and return a playerStateObserver to update the SC Player UI based on player state
     */
    private fun getPlayerStateObserver(): Observer<VideoPlayerState?> {
        return Observer { state: VideoPlayerState? ->
            if (activity == null || !isAdded || view == null) {
                Diagnostics.d(TAG, "ignoring state $state")
                return@Observer
            }

            when (state) {
                VideoPlayerState.PLAYER_PLAYBACK_COMPLETE -> {
                    val adapter = adapter ?: return@Observer
                    // selectNext() returns null past the last item, which hands off to launchHQ.
                    val model = adapter.selectNext()
                    // Check if we have reached the end of the playlist, and launch HQ if so,
                    if (model == null) {
                        videoPlayerViewModel?.let {
                            playListHelper.launchHQ(it, binding.videoPlaylistRecycler.context)
                        }
                    } else {
                        val playVideoConfigWrapper = buildPlayVideoConfig(model.videoItem, false)
                        playListHelper.buildVODList(
                            this@VODPlaylistFragment,
                            adapter,
                            model.videoItem,
                            binding.videoPlaylistRecycler,
                            binding.videoPlaylistContainer
                        )
                        // Set before moving to PLAY_NEXT, so the view model holds this video by
                        // the time the state change is published.
                        videoPlayerViewModel?.setNextVodForContentExit(model.videoItem.video)
                        videoPlayerViewModel?.moveToState(
                            VideoPlayerState.PLAYER_PLAY_NEXT,
                            playVideoConfigWrapper
                        )
                    }
                }

                VideoPlayerState.PLAYER_PLAYBACK_ERROR -> videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
                else -> Diagnostics.d(TAG, "ignoring state $state")
            }
        }
    }

    /**
     * Implement the playlist item selected callback event.
     */
    private fun getListener(): PlaylistItemSelectedListener {
        return object : PlaylistItemSelectedListener {
            override fun onVideoPlaylistPositionSelected(position: Int) {
                val adapter = this@VODPlaylistFragment.adapter ?: return

                val item = adapter.fetchItem(position)
                if (item != null) {
					// A missing item or videoItem falls through to the rebuild below, with no
					// active video.
					item.videoItem?.let { videoItem ->
						playListHelper.buildVODList(
							this@VODPlaylistFragment, adapter, videoItem,
							binding.videoPlaylistRecycler, binding.videoPlaylistContainer
						)
						videoPlayerViewModel?.setNextVodForContentExit(videoItem.video)
						// This is to jump the active item in the playlist to the one the user
						// just selected. If this fails, we just end up playing the currently
						// active video
						videoPlayerViewModel?.let {
							it.moveToState(
								VideoPlayerState.PLAYER_PLAY_NEXT,
								buildPlayVideoConfig(videoItem, true)
							)
							// Skips the fallback rebuild. That rebuild runs only when the item,
							// videoItem or view model is missing.
							return
						}
					}
                }
                playListHelper.buildVODList(
                    this@VODPlaylistFragment, adapter, null,
                    binding.videoPlaylistRecycler, binding.videoPlaylistContainer
                )
            }
        }
    }

    private fun buildPlayVideoConfig(video: VodListItemModel, userClicked: Boolean): PlayVideoConfigWrapper {
        val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
            if(Diagnostics.getInstance().isEnabled()) {
                error("Missing omnitureData")
            }
            OmnitureData.newInstance()
        }
        val playVideoConfig = VideoUtil.createVodConfig(video.video, omnitureData)
        // When present, this writes into the view model's shared omnitureData, so the last value
        // ("selected" or "continuous") stays there for later users.
        omnitureData.contextData["mediaPlaylistState"] = if (userClicked) "selected" else "continuous"
        return playVideoConfig
    }

    /**
     * Hide the tombstone, render the playlist, and in some cases, select the first item.
     * @param videos The list of VOD items to show
     */
    private fun onPlaylistAvailable(videos: List<VodListItemModel>?) {
        // Hidden even for an empty or null result, so the loading state always ends.
        tombstoneBinding.fragmentVideoHorizontalPlaylistTombstone.visibility = View.GONE

        if (!videos.isNullOrEmpty()) {
            videoPlayerViewModel?.let { playListHelper.runLayoutAnimations(it, binding.videoPlaylistRecycler) }

            // Initialize the master list with the given videos
            playListHelper.masterList = videos.toMutableList()
            // Each new list replaces the adapter, and with it the listener and any selection.
            adapter = VODPlaylistAdapter(getListener())
            binding.videoPlaylistRecycler.adapter = adapter

            val adapter = this@VODPlaylistFragment.adapter ?: return
            val playVideoConfig =
                videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig
            /**
             * If we are able to find a video that maps to currently active video, then highlight
             * that, otherwise default to the first video in the play list
             */
            if (playVideoConfig != null) {
                val activeVideo: VodListItemModel
                // The first guid matching mpxRefId wins if the list holds duplicates.
                val item: VodListItemModel? = videos.firstOrNull {
                    it.video.videoGuid == videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig?.mpxRefId
                }
                if (item != null) {
                    activeVideo = item

                    // Regenerate a new VOD list based on the active video so that the active video
                    // can be shown in the appropriate place in the list
                    playListHelper.buildVODList(
                        this@VODPlaylistFragment,
                        adapter,
                        activeVideo,
                        binding.videoPlaylistRecycler,
                        binding.videoPlaylistContainer
                    )
                } else {
                    // The active video is not in the list, so default to the first item
                    activeVideo = playListHelper.masterList[0]
                    // Index 0 relies on the non-empty check above.
                    playListHelper.buildVODList(
                        this@VODPlaylistFragment,
                        adapter,
                        activeVideo,
                        binding.videoPlaylistRecycler,
                        binding.videoPlaylistContainer
                    )
                }
            }
            else {
                // Default case in which we start playing the first item right away
                val activeVideo = playListHelper.masterList[0]
                playListHelper.buildVODList(
                    this@VODPlaylistFragment,
                    adapter,
                    activeVideo,
                    binding.videoPlaylistRecycler,
                    binding.videoPlaylistContainer
                )
                // Only when no config was supplied does a list arrival start playback itself. In
                // that case the first item is marked as user-selected.
                videoPlayerViewModel?.setNextVodForContentExit(playListHelper.masterList[0].video)
                // The only purpose of the call below is to move the player state and shift the dependencies
                videoPlayerViewModel?.moveToState(
                    VideoPlayerState.PLAYER_PLAY_NEXT,
                    buildPlayVideoConfig(playListHelper.masterList[0], true)
                )
            }
        } else {
            // A null or empty list hides the whole playlist section.
            binding.videoPlaylistContainer.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): VODPlaylistFragment {
            return VODPlaylistFragment()
        }
    }
}
