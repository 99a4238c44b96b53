/*
 * Shows a pull-to-refresh list of on-demand videos for one playlist and launches a player for the
 * chosen item. The playlist slug and OmnitureData come from the arguments, and onCreateView builds
 * a VideosFragmentViewModel from them and observes its videos LiveData. onViewCreated then
 * attaches the adapter and asks for the first load, and every later swipe or retry goes through
 * getVideos. A null result shows an indefinite error snackbar with a retry action, while a list
 * replaces the adapter's contents.
 */
package com.cydevia.leaguesections.videos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.ui.IVodSelected
import com.cydevia.leaguesections.videos.viewmodel.VideosFragmentViewModel
import com.cydevia.leaguesections.videos.viewmodel.VideosFragmentViewModel.Companion.VideosFragmentViewModelFactory
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RefreshableRecyclerviewBinding

class VideosFragment : Fragment() {

    companion object {
        private const val EXTRA_PLAYLIST = "playlistExtra"
        private const val EXTRA_OMNITURE = "omnitureExtra"

        /**
         * Both values are read back in onCreateView; a null playlist means no view model is
         * created, so the list never loads.
         */
        fun newInstance(playlist: String?, omnitureData: OmnitureData): VideosFragment {
            val fragment = VideosFragment()
            fragment.arguments = bundleOf(
                EXTRA_PLAYLIST to playlist,
                EXTRA_OMNITURE to omnitureData
            )
            return fragment
        }
    }

    private var binding: RefreshableRecyclerviewBinding? = null
    private var adapter: VideosRecyclerAdapter? = null
    private var snackbar: Snackbar? = null
    private var videosFragmentViewModel: VideosFragmentViewModel? = null

    /**
     * Handed to every cell through the adapter, so a tap on any video lands in playVodSelected.
     */
    private val vodSelectedListener: IVodSelected = object : IVodSelected {
        override fun vodItemSelected(context: Context, vodi: VideoOnDemandInterface) {
            playVodSelected(context, vodi)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RefreshableRecyclerviewBinding.inflate(inflater, container, false)

        if (arguments == null) {
            return view
        }

        // The view model is made only when both the playlist string and the OmnitureData parcel
        // are present; otherwise the list stays empty and getVideos does nothing.
        arguments?.let { bundle ->
            bundle.getString(EXTRA_PLAYLIST)?.let { playlist ->
                bundle.getParcelable<OmnitureData>(EXTRA_OMNITURE)?.let { omnitureData ->
                    safeLet(playlist, omnitureData) { playlistSlug, omniture ->
                        videosFragmentViewModel = VideosFragmentViewModelFactory(
                            playlistSlug,
                            omniture
                        ).create(VideosFragmentViewModel::class.java)

                        // LiveData delivers only once the view lifecycle is started, which comes
                        // after onViewCreated has created the adapter, and delivery stops when the
                        // view is destroyed.
                        videosFragmentViewModel?.videosMutableLiveData?.observe(viewLifecycleOwner, Observer { vodItems ->
                            binding?.refreshLayout?.isRefreshing = false

                            // A null list is the failure signal; an empty list still goes to the
                            // adapter and just clears the rows.
                            if (vodItems == null) {
                                showVideosErrorSnackbar()
                            } else {
                                adapter?.setVideos(vodItems)
                            }
                        })
                    }
                }
            }
        }

        return binding?.root
    }

    /**
     * Each call makes a new snackbar and overwrites the field; nothing is shown when the view is
     * already gone.
     */
    private fun showVideosErrorSnackbar() {
        view?.let { theView ->
            snackbar = snackbar.let { snkbar ->
                return@let Snackbar.make(theView, R.string.error_requesting_videos, Snackbar.LENGTH_INDEFINITE)
            }
            snackbar?.setActionTextColor(ContextCompat.getColor(theView.context, R.color.accent_dark))
            snackbar?.setAction(R.string.retry) { getVideos() }
            snackbar?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onRefreshListener = getOnRefreshListener()
        binding?.refreshLayout?.setOnRefreshListener(onRefreshListener)
        binding?.refreshableRecyclerView?.setHasFixedSize(true)

        adapter = VideosRecyclerAdapter(vodSelectedListener)
        binding?.refreshableRecyclerView?.adapter = adapter

        // The spinner starts only when a view model exists, since without one no result would ever
        // arrive to stop it.
        binding?.refreshLayout?.isRefreshing = videosFragmentViewModel != null

        getVideos()
    }

    private fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener {
            getVideos()
        }
    }

    /**
     * Dismissing first removes any error snackbar before the new request, so a retry or swipe does
     * not leave the old error on screen.
     */
    private fun getVideos() {
        snackbar?.dismiss()

        videosFragmentViewModel?.getVideos()
    }

    private fun playVodSelected(context: Context, vodi: VideoOnDemandInterface) {
        if (isAdded && !isRemoving) {
            safeLet(context, videosFragmentViewModel, vodi) { ctx, vm, vod ->
                val wrapper = VideoUtil.createVodConfig(vod, vm.omnitureData)
                val relatableVideo = vod as? RelatableVideo

                // HQ DVR tagged videos with a slug open the HQ DVR player; any other video,
                // including one that is not a RelatableVideo, opens the VOD player, with a
                // playlist built only for RelatableVideo items and null otherwise.
                if (relatableVideo?.isHqDvrTagged() == true && relatableVideo.slug != null) {
                    VideoPlayerLaunchHelper.launchHQDVRPlayer(
                        ctx,
                        wrapper,
                        relatableVideo.slug!!,
                        vm.omnitureData
                    )
                } else {
                    val playlist = relatableVideo?.let {
                        VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(it)
                    }
                    VideoPlayerLaunchHelper.launchVODPlayer(
                        ctx,
                        wrapper,
                        ViewGuidProvider.getInstance().get(),
                        vm.omnitureData,
                        null,
                        playlist,
                        null,
                        0,
                        vod.slug
                    )
                }
            }
        }
    }

    /**
     * The binding and snackbar belong to the destroyed view and are dropped here, and the adapter
     * field is replaced the next time onViewCreated runs.
     */
    override fun onDestroyView() {
        binding = null
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
    }
}
