/*
 * Shows a horizontal list of related on-demand videos under the player and drives what plays next
 * through a VideoPlayerViewModel shared with the host activity. onViewCreated copies the playlist
 * and launch config from the view model's extras. When either is missing it raises an error or
 * moves the player to default error handling; otherwise it wires a VODPlaylistAdapter and has
 * VODPlaylistHelper build the list around the first item. A state observer then advances to the
 * adapter's next item when playback completes, or launches HQ when none remains, while taps arrive
 * through the listener. Both paths build a PlayVideoConfigWrapper before moving the view model to
 * PLAYER_PLAY_NEXT.
 */
package com.cydevia.videoplayer.playlists.highlights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.video.model.LiveVideoData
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

class HighlightsVideoPlaylistFragment : Fragment() {

    companion object {
        private const val TAG = "HighlightsVideoPlaylistFragment"
        fun newInstance(): HighlightsVideoPlaylistFragment = HighlightsVideoPlaylistFragment()
    }
    private lateinit var binding: FragmentHorizontalVideoPlaylistBinding
    private lateinit var tombstoneBinding: VideoPlayerHorizontalListTombstoneBinding
    /**
     * Nullable because it is only obtained when the fragment has an activity; every use goes
     * through a safe call, so a null silently skips the playback actions.
     */
    private var videoPlayerViewModel: VideoPlayerViewModel? = null

    private var adapter: VODPlaylistAdapter? = null
    private val playListHelper = VODPlaylistHelper()
    /**
     * Local copy of the view model's vodPlaylist; element 0 is passed as the current video when
     * the list is first built.
     */
    private val playlist = ArrayList<CommonVideoInterface>()
    /**
     * Only checked for presence: a null here counts as missing params, just like an empty
     * playlist.
     */
    private var launchVideoConfig: PlayVideoConfigWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHorizontalVideoPlaylistBinding.inflate(inflater, container, false)
        tombstoneBinding = binding.fragmentVideoHorizontalPlaylistTombstoneContainer
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives this fragment the same VideoPlayerViewModel instance as
        // the rest of that activity, so state moves made here reach the player.
        videoPlayerViewModel = activity?.let {
            ViewModelProvider(it).get(VideoPlayerViewModel::class.java)
        }

        videoPlayerViewModel?.run {
            videoPlayerExtras?.let {
                playlist.clear()
                // A null vodPlaylist becomes an empty list, which then takes the missing-params
                // branch below.
                playlist.addAll(it.vodPlaylist ?: arrayListOf())
                launchVideoConfig = it.playVideoConfig
            }
        }

        // With diagnostics enabled, error() throws IllegalStateException so bad input fails
        // loudly; otherwise the player is sent to default error handling and no adapter is
        // created.
        if (playlist.isEmpty() || launchVideoConfig == null) {
            Diagnostics.w(TAG, "Missing params!")
            if (Diagnostics.getInstance().isEnabled) {
                error("Missing params!")
            } else {
                closeOnError()
            }
        } else {
            // The helper gets the full list here, before the first buildVODList call.
            playListHelper.masterList = playlist
            adapter = VODPlaylistAdapter(listener)
            binding.videoPlaylistRecycler.adapter = adapter
            binding.videoPlaylistHeaderLabel.text = getString(R.string.video_player_lbl_related_videos)
            binding.videoPlaylistRecycler.addItemDecoration(HorizontalVideoListItemDecoration())
            binding.videoPlaylistContainer.visibility = View.VISIBLE
            tombstoneBinding.fragmentVideoHorizontalPlaylistTombstone.visibility = View.GONE

            // Run Enter Animations
            videoPlayerViewModel?.let {
                playListHelper.runLayoutAnimations(it, binding.videoPlaylistRecycler)
            }

            // Push the current video into the adapter
            playListHelper.buildVODList(this, adapter!!, playlist[0], binding.videoPlaylistRecycler, binding.videoPlaylistContainer)

            // Observe state changes
            videoPlayerViewModel?.playerStateLiveData?.observe(viewLifecycleOwner, playerStateObserver)
        }
    }

    /**
     * The getter builds a new Observer on each read, but it is read once at registration and tied
     * to viewLifecycleOwner, so it stops receiving states when the view is destroyed.
     */
    private val playerStateObserver: Observer<VideoPlayerState>
        get() = Observer { state ->
            if (activity == null || !isAdded || view == null || state == null) {
                // Ignore Player Events that are sent when the fragment has not been fully init
                Diagnostics.d(tag, "ignoring state $state")
                return@Observer
            }

            when (state) {
                VideoPlayerState.PLAYER_PLAYBACK_ERROR -> {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
                }
                VideoPlayerState.PLAYER_PLAYBACK_COMPLETE -> {
                    // A null adapter means the missing-params path ran, so completion is ignored.
                    val adapter = adapter ?: return@Observer

                    // Tell the Playlist to move to the next VOD Item and if there is one.
                    // Launch it!
                    val item = adapter.selectNext()

                    // selectNext returns null once the list has no further item; at that point HQ
                    // is launched instead of another video.
                    if (item == null) {
                        // Launch HQ
                        videoPlayerViewModel?.let {
                            playListHelper.launchHQ(it, binding.videoPlaylistRecycler.context)
                        }
                    } else {
                        // Passing false tags the playback as "continuous", since no user chose it.
                        val config = buildPlayVideoConfig(item.videoItem, false)
                        playListHelper.buildVODList(this, adapter, item.videoItem, binding.videoPlaylistRecycler, binding.videoPlaylistContainer)

                        // The view model records the item before the PLAY_NEXT state is posted
                        // with its config.
                        videoPlayerViewModel?.setNextVodForContentExit(item.videoItem)
                        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAY_NEXT, config)
                    }
                }
                else -> {
                    Diagnostics.d(TAG, "ignoring state $state")
                }
            }
        }

    private fun closeOnError() {
        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
    }

    /**
     * Created during property initialization, before onViewCreated hands it to the
     * VODPlaylistAdapter constructor; it reads the adapter property at tap time.
     */
    private val listener = object : PlaylistItemSelectedListener {
        override fun onVideoPlaylistPositionSelected(position: Int) {
            adapter?.let { safeAdapter ->
                val item = safeAdapter.fetchItem(position)
                val videoItem = item?.videoItem
                // A position with no item or no video still rebuilds the list, with null as the
                // current item.
                if (videoItem == null) {
                    playListHelper.buildVODList(this@HighlightsVideoPlaylistFragment, safeAdapter, null, binding.videoPlaylistRecycler, binding.videoPlaylistContainer)
                } else if ((videoItem as? LiveVideoInterface)?.isHq == true) {
                    // Launch HQ
                    videoPlayerViewModel?.let {
                        playListHelper.launchHQ(it, binding.videoPlaylistRecycler.context)
                    }
                } else {
                    playListHelper.buildVODList(this@HighlightsVideoPlaylistFragment, safeAdapter, videoItem, binding.videoPlaylistRecycler, binding.videoPlaylistContainer)

                    videoPlayerViewModel?.setNextVodForContentExit(videoItem)
                    videoPlayerViewModel?.moveToState(
                        newState = VideoPlayerState.PLAYER_PLAY_NEXT,
                        config = buildPlayVideoConfig(videoItem, true)
                    )
                }
            }
        }
    }

    private fun buildPlayVideoConfig(item: CommonVideoInterface?, userSelected: Boolean): PlayVideoConfigWrapper {
        // Missing extras: with diagnostics enabled this throws; otherwise a new OmnitureData from
        // newInstance() is used so a config can still be built.
        val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.let {
            it.omnitureData
        } ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                error("Missing Omniture Data!")
            }
            OmnitureData.newInstance()
        }

        // Only LiveVideoData gets a live config; any other item is cast to VideoOnDemandInterface.
        val config = if (item is LiveVideoData) {
            VideoUtil.createLiveVideoConfig(item as LiveVideoInterface, omnitureData)
        } else {
            VideoUtil.createVodConfig(item as VideoOnDemandInterface, omnitureData)
        }
        // Set after the config is created, on the same omnitureData object passed to VideoUtil.
        // For example, a tap from the listener writes "selected", while auto-advance after
        // PLAYER_PLAYBACK_COMPLETE writes "continuous".
        omnitureData.contextData["mediaPlaylistState"] = if (userSelected) "selected" else "continuous"
        return config
    }
}
