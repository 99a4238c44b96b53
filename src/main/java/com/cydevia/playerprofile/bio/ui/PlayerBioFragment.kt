/*
 * Shows a player's bio as a pull-to-refresh list built from three sources held in view models
 * shared through the parent fragment: the player profile payload, the player's videos and an
 * optional pro player comparison. Each of the three observers rebuilds the whole adapter list from
 * the latest value of every source. The video and comparison observers only rebuild once a profile
 * payload exists. The profile observer also stops the refresh spinner and asks for comparison
 * details. Taps on a video launch the video player, and taps on a comparison open that player's
 * profile page.
 */
package com.cydevia.playerprofile.bio.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.bio.adapter.PlayerBioDataList
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.playerprofile.bio.ui.decoration.BioItemDecoration
import com.cydevia.playerprofile.bio.ui.model.ProComparisonClickListener
import com.cydevia.playerprofile.bio.viewmodel.PlayerBioViewModel
import com.cydevia.playerprofile.bio.viewmodel.ProPlayerComparisonPayload
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfileViewModel
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPlayerProfileBioBinding

/**
 * Registers itself as the swipe layout's refresh listener, so a pull gesture calls onRefresh
 * directly.
 */
class PlayerBioFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): PlayerBioFragment {
            return PlayerBioFragment()
        }
    }

    /**
     * Set in onCreateView; every use goes through safe calls, so a null binding turns that step
     * into a no-op.
     */
    private var binding: FragmentPlayerProfileBioBinding? = null
    private var adapter: PlayerBioRecyclerAdapter? = null
    private var playerProfileViewModel: PlayerProfileViewModel? = null
    private var playerBioViewModel: PlayerBioViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models come from the parent fragment's store, so they are shared with it;
        // without a parent fragment they stay null, observers are never registered and
        // requestPlayerVideos throws when diagnostics are enabled.
        parentFragment?.let {
            playerProfileViewModel = ViewModelProvider(it).get(PlayerProfileViewModel::class.java)
            playerBioViewModel = ViewModelProvider(it).get(PlayerBioViewModel::class.java)
            // Replaced on every attach, using the page name and whatever leagueDesc the profile
            // view model holds at that moment.
            playerProfileViewModel?.omnitureData = OmnitureData.newInstance("player page - profile", playerProfileViewModel?.leagueDesc)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        FragmentPlayerProfileBioBinding.inflate(inflater, container, false).run {
            binding = this
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            bioRefreshLayout.apply {
                setColorSchemeResources(R.color.cbs_blue)
                setOnRefreshListener(this@PlayerBioFragment)
            }

            // Apply item decoration
            bioRecyclerView.addItemDecoration(BioItemDecoration())
        }

        // Each listener property builds a fresh object when read, so the adapter holds the one
        // instance created here.
        adapter = PlayerBioRecyclerAdapter(vodOnClickListener, proComparisonClickListener)
        binding?.bioRecyclerView?.adapter = adapter

        playerProfileViewModel?.apply {
            playerResponsePayloadLiveData.observe(viewLifecycleOwner, Observer {
                // Null payloads are ignored, so they neither rebuild the list nor stop the
                // spinner.
                it?.let {
                    // Set refresh state to false
                    binding?.bioRefreshLayout?.isRefreshing = false
                    // Uses whatever videos and comparison are already loaded instead of waiting,
                    // so the list appears early and fills in as the other observers fire.
                    val videoList = playerBioViewModel?.playerVideos?.value
                    val proComparisonPayload = playerBioViewModel?.proPlayerComparisonLiveData?.value
                    // The comparison request that follows runs after every non-null payload; its
                    // result comes back through proPlayerComparisonLiveData and causes a second
                    // rebuild.
                    buildDataList(it, videoList, proComparisonPayload)

                    // Once we have the player details, also request the pro player comparison details (if applicable)
                    it.draftInfoModel?.proPlayerComparisonId?.let { id -> playerBioViewModel?.requestProPlayerComparisonDetails(id) }
                }
            })
        }

        playerBioViewModel?.apply {
            // Observe player videos
            playerVideos.observe(viewLifecycleOwner, Observer {
                // Videos that arrive before the profile are kept in the view model and picked up
                // when the profile observer runs.
                playerProfileViewModel?.playerResponsePayloadLiveData?.value?.let { payload ->
                    buildDataList(payload, it, proPlayerComparisonLiveData.value)
                }
            })

            // Observe pro player comparison
            proPlayerComparisonLiveData.observe(viewLifecycleOwner, Observer {
                playerProfileViewModel?.playerResponsePayloadLiveData?.value?.let { payload ->
                    buildDataList(payload, playerVideos.value, it)
                }
            })
        }
    }

    private fun buildDataList(profilePayload: PlayerProfilePayload, vodList: List<VideoOnDemandInterface>?,
                              proPlayerComparisonPayload: ProPlayerComparisonPayload?) {
        val layoutManager = binding?.bioRecyclerView?.layoutManager as? LinearLayoutManager
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, and -1
        // is also used when the manager is not linear. Only exactly 0 counts as at the top, so a
        // list whose first fully visible item is 3 is left where it is. The scroll below is posted
        // so it runs after the new list is laid out.
        val firstVisiblePos = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val isAtTop = firstVisiblePos == 0

        val team = PlayerBioHelper.getCurrentTeam(PlayerBioHelper.getCurrentTeamId(profilePayload.playerTeamAssociations))
        // Starts from the league code in leagueDesc and is overridden by the current team's
        // leagueInt when a current team is found.
        var league = Constants.leagueFromCode(playerProfileViewModel?.leagueDesc)
        team?.let { league = it.leagueInt }

        // Rebuild player data list
        adapter?.dataList = PlayerBioDataList(league, profilePayload, vodList, proPlayerComparisonPayload)

        // Scroll back to the top if we're currently at the top of the view
        if (isAtTop) binding?.bioRecyclerView?.post { binding?.bioRecyclerView?.smoothScrollToPosition(0) }

        // Force re-draw any item decorations
        safePost { binding?.bioRecyclerView?.invalidateItemDecorations() }
    }

    override fun onResume() {
        super.onResume()

        // Track this page
        ViewGuidProvider.getInstance().startSection(this)
        // Page tracking is skipped only while inConfigurationChange is true; the section start
        // above runs on every resume.
        if (playerProfileViewModel?.inConfigurationChange != true) {
            playerProfileViewModel?.omnitureData?.trackState("PlayerBioFragment")
        }

        val videos = playerBioViewModel?.playerVideos?.value
        // Videos are requested when the value is null or an empty list, so a player with no videos
        // is asked for again on each resume.
        if (videos.isNullOrEmpty()) {
            // Request videos if none are loaded yet
            requestPlayerVideos()
        }
    }

    /**
     * Only the profile observer clears isRefreshing, so the spinner stays on until
     * fetchPlayerDetails produces a non-null payload.
     */
    override fun onRefresh() {
        // Refresh player data
        playerProfileViewModel?.fetchPlayerDetails()

        // Also refresh player videos
        requestPlayerVideos()
    }

    private fun requestPlayerVideos() {
        // A non-null result from safeLet is taken to mean both the view model and the player id
        // were present and the request was sent.
        val hadValues = SafeLet.safeLet(playerBioViewModel, playerProfileViewModel?.playerId) { viewModel, nonNullPlayerId ->
            viewModel.requestPlayerVideos(nonNullPlayerId)
        } != null
        // Throws only with diagnostics enabled; otherwise a missing view model or id is silently
        // ignored.
        if (!hadValues && Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Unable to request player videos!")
        }
    }

    private val vodOnClickListener: OnVodClickedListener
        get() {
            return object : OnVodClickedListener {
                override fun onVodClicked(vod: VideoOnDemandInterface) {
                    // Missing tracking data throws when diagnostics are enabled, and otherwise
                    // falls back to an empty OmnitureData so playback still starts.
                    val omnitureData = playerProfileViewModel?.omnitureData ?: run {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("OmnitureData is null!")
                        } else {
                            return@run OmnitureData.newInstance()
                        }
                    }

                    // Nothing is launched when the fragment is no longer attached and context is
                    // null.
                    context?.let { nonNullContext ->
                        // Launch VOD player
                        VideoPlayerLaunchHelper.launchVODPlayer(context = nonNullContext, currentVideo = VideoUtil.createVodConfig(vod, omnitureData),
                                previousVguid = ViewGuidProvider.getInstance().get(), omnitureData = omnitureData,
                                playlistSpec = (vod as? RelatableVideo)?.let { video ->
                            val playlist = VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video)
                            // An empty playlist becomes null, the same as for a video that is not
                            // a RelatableVideo, so the player gets either a real playlist or none.
                            return@let if (playlist.isNullOrEmpty()) null else playlist
                        }, videoSlug = vod.slug)
                    }
                }
            }
        }

    private val proComparisonClickListener: ProComparisonClickListener
        get() {
            return object : ProComparisonClickListener {
                override fun onProComparisonClicked(playerId: String?, leagueDesc: String?, playerName: String?) {
                    // The click is ignored unless context, playerId and leagueDesc are all
                    // non-null; playerName may be null. Tracking runs before the profile page is
                    // launched.
                    SafeLet.safeLet(context, playerId, leagueDesc) { nonNullContext, nonNullPlayerId, nonNullLeagueDesc ->
                        playerProfileViewModel?.trackProComparisonClick(nonNullPlayerId)
                        PlayerProfileHelper.launchPlayerProfilePage(nonNullContext, nonNullPlayerId, playerName, nonNullLeagueDesc)
                    }
                }
            }
        }
}
