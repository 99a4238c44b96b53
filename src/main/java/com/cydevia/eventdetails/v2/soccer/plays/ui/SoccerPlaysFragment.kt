/*
 * Shows a soccer game's plays list in a RecyclerView, fed by view models owned by the parent game
 * details fragment. onAttach gets the shared game view model and a plays view model from that
 * parent. onViewCreated rebuilds the adapter's data list whenever the plays payload changes or a
 * live video is closed, using the current game meta and a lazily built inline ad model. Row
 * callbacks open player profiles, play live video or follow deeplinks, and pass live video closes
 * to the plays view model.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.model.SoccerPlaysDataList
import com.cydevia.eventdetails.v2.soccer.plays.ui.decoration.SoccerPlaysItemDecoration
import com.cydevia.eventdetails.v2.soccer.plays.viewmodel.SoccerPlaysViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.databinding.FragmentSoccerPlaysBinding

/**
 * Used as the diagnostics log tag and as the name passed to trackState.
 */
private val TAG = "SoccerPlaysFragment"

class SoccerPlaysFragment : Fragment() {
    companion object {
        fun newInstance() = SoccerPlaysFragment()
    }

    /**
     * Created with the fragment and handed to the adapter below, so it outlives each view.
     */
    private val adHelper = InlineAdsHelper()
    private var binding: FragmentSoccerPlaysBinding? = null

    private var gameDetailsViewModel: SoccerViewModel? = null
    private var playsViewModel: SoccerPlaysViewModel? = null
    private var inlineAdModel: InlineAdModel? = null
    /**
     * Built once at construction and kept across onDestroyView, which only detaches it from the
     * RecyclerView. The listeners it gets read gameDetailsViewModel and context when clicked, not
     * now.
     */
    private var adapter = SoccerPlaysAdapter(adHelper, getOnPlayerClickedListener(), getLiveVideoItemSelectionListener(), getLiveVideoItemCloseListener())

    /**
     * Stays -1 unless onAttach finds a BaseGameDetailsFragment parent.
     */
    private var leagueId: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without that parent type neither view model is fetched, so both stay null and the
        // observers in onViewCreated are never registered.
        val fragment = parentFragment as? BaseGameDetailsFragment ?: return
        leagueId = fragment.leagueInt

        // Scoped to the parent fragment, so this is the same instance other users of that owner
        // get. The cast throws if the factory returns a different GameDetailsViewModel subtype.
        gameDetailsViewModel = (ViewModelProvider(fragment, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueId))
            .get(GameDetailsViewModel::class.java) as SoccerViewModel?)?.apply {
            // Tied to the fragment's own lifecycle rather than its view. Tracking data is set only
            // when the gametracker tab is the stable active tab.
            tabsSettledLiveData.observe(this@SoccerPlaysFragment, Observer {
                if (isStableActiveTab(BaseGameDetailsFragment.GAMETRACKER_TAB)) {
                    omnitureData = OmnitureData.newInstance("gametracker plays", Constants.leagueDescFromId(this@SoccerPlaysFragment.leagueId))
                }
            })
        }
        playsViewModel = ViewModelProvider(fragment).get(SoccerPlaysViewModel::class.java).also {
            // An empty id is passed when the game view model or its event id is missing.
            it.init(gameDetailsViewModel?.eventId ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSoccerPlaysBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        gameDetailsViewModel?.apply {
            // Each payload rebuilds the whole list together with the current game meta. If meta
            // has no value yet, the payload is skipped.
            playerPlaysPayloadLiveData.observe(viewLifecycleOwner, Observer { payload ->
                gameMetaLiveData.value?.apply {
                    adapter.dataList = SoccerPlaysDataList.build(this, payload, getInlineAdModel(), playsViewModel?.shouldSuppressLiveVideo() ?: false)
                }
            })

            // A close rebuilds the list from the latest meta and payload, asking
            // shouldSuppressLiveVideo again. Null or 0 timestamps are ignored.
            playsViewModel?.liveVideoClosedTimestampLiveData?.observe(viewLifecycleOwner, Observer { timestamp ->
                if (timestamp != null && timestamp != 0L) {
                    gameMetaLiveData.value?.apply meta@{
                        playerPlaysPayloadLiveData.value?.apply {
                            adapter.dataList = SoccerPlaysDataList.build(this@meta, this, getInlineAdModel(), playsViewModel?.shouldSuppressLiveVideo() ?: false)
                        }
                    }
                }
            })
        }
    }

    /**
     * Created on the first build and reused for later rebuilds. onDestroyView clears it, so a new
     * view gets a fresh model.
     */
    private fun getInlineAdModel(): InlineAdModel {
        if (inlineAdModel == null) {
            inlineAdModel = AdUtils.createInlineAdModel(this.gameDetailsViewModel, this, "/plays")
        }
        return this.inlineAdModel!!
    }

    override fun onDestroyView() {
        inlineAdModel = null
        // Unhooks the retained adapter from the old RecyclerView before the binding is dropped.
        binding?.soccerPlaysRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun trackState() {
        // Does nothing until omniture data exists; when it does, the view model is marked as
        // tracked before the call.
        gameDetailsViewModel?.omnitureData?.apply {
            gameDetailsViewModel?.setHasTrackedOnce()
            trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start a new view GUID section for this screen

        ViewGuidProvider.getInstance().startSection(this)

        // Skipped during a configuration change, so recreating the view after rotation doesn't
        // track the page again.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    private fun setupRecyclerView() {
        // The decoration needs a context, but the adapter is attached either way.
        context?.let { context ->
            binding?.soccerPlaysRecyclerView?.addItemDecoration(SoccerPlaysItemDecoration(context))
        }
        binding?.soccerPlaysRecyclerView?.adapter = adapter
    }

    private fun getOnPlayerClickedListener() : OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Uses the view model's league id rather than the leagueId field, converted to its
                // league description.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                        context,
                        playerId.toString(),
                        playerName,
                        Constants.leagueDescFromId(leagueId)
                    )
                }
            }
        }
    }

    private fun getLiveVideoItemSelectionListener() : LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                val context = this@SoccerPlaysFragment.getContext() ?: return
                val omnitureData = gameDetailsViewModel?.omnitureData
                // A missing tracking object throws only when diagnostics are enabled. Otherwise
                // playback goes ahead with OmnitureData.newInstance().
                if (omnitureData == null) {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("No omniture data")
                    }
                }
                if (eventData.isVideo) {
                    // Video events are expected to carry a video object; the non-null assertion
                    // throws if one doesn't.
                    val lvi: LiveVideoInterface = eventData.video!!
                    val data = omnitureData ?: OmnitureData.newInstance()
                    // A false return only logs the event title.
                    if (!VideoPlayerLaunchHelper.playLiveVideoInterface(context, lvi, data, null, true)) {
                        Diagnostics.e(TAG, "Unable to play video item " + eventData.title)
                    }
                } else {
                    // A non-video item without a deeplink URL does nothing.
                    eventData.deeplink?.url?.let { EventsManager.launchDeeplink(context, it) }
                }
            }
        }
    }

    private fun getLiveVideoItemCloseListener() : LiveVideoItemCloseListener {
        return object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                // Bubble up the close event to the viewmodel to propagate
                gameDetailsViewModel?.eventId?.also {
                    playsViewModel?.liveVideoCloseClicked(it)
                }
            }
        }
    }
}
