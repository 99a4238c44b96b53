/*
 * Shows a soccer game's match stats as a RecyclerView list of team stats or top performers, with
 * one inline ad. In onAttach it takes two view models from the parent fragment and watches game
 * meta, box score, plays and the selected segment. Each change calls rebuildDataList, which reads
 * the latest value of every source and hands a new list to the one adapter. A segment change first
 * destroys the ad stored for that segment's slot. Click listeners send analytics and then open a
 * player profile or switch the parent's tab.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.MatchStatsAdapter
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.MatchStatsDataList
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerTopPerformerStatsModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerPlayerInfo
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.MatchStatsViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSoccerMatchStatsBinding

/**
 * Ad slot key for the players segment, used both in the inline ad model and in adHelper's stored
 * views.
 */
private const val AD_POSITION_PLAYERS_SEGMENT = 200

/**
 * Ad slot key for every segment other than players.
 */
private const val AD_POSITION_TEAM_SEGMENT = 100

private val TAG = "MatchStatsFragment"

/**
 * The match stats tab of a soccer game: team stats or top performers, picked by the segment
 * control. Its view models are scoped to the parent BaseGameDetailsFragment, so the summary tab
 * can preselect the segment before switching here.
 */
class MatchStatsFragment : Fragment() {

    companion object {
        fun newInstance() = MatchStatsFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSoccerMatchStatsBinding? = null
    /**
     * Holds ad views keyed by slot position; the adapter and clearPreviousAdForSegment share it.
     */
    private val adHelper = InlineAdsHelper()
    private var gameDetailsViewModel: SoccerViewModel? = null
    private var matchStatsViewModel: MatchStatsViewModel? = null

    /**
     * Built once with the fragment, so it outlives each view. Its listeners read the view models
     * only when clicked, so they may still be null at this point.
     */
    private val adapter = MatchStatsAdapter(getTopPerformerClickListener(), getEmptyMessageActionListener(), adHelper)

    /**
     * One observer for every source, so any change rebuilds the list from the latest values.
     */
    private val rebuildObserver = MatchStatsObserverAdapter { rebuildDataList() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a BaseGameDetailsFragment parent both view models stay null and nothing is shown.
        val parent = parentFragment as? BaseGameDetailsFragment ?: return

        // The as? cast leaves this null when the parent's model is not a SoccerViewModel, and then
        // rebuildDataList returns early.
        gameDetailsViewModel = ViewModelProvider(parent, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(parent.leagueInt))[GameDetailsViewModel::class.java] as? SoccerViewModel
        matchStatsViewModel = ViewModelProvider(parent)[MatchStatsViewModel::class.java]

        // Page data is replaced only once tabs settle with match stats as the stable active tab.
        gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
            gameDetailsViewModel?.let { vm ->
                if (vm.isStableActiveTab(context.getString(R.string.match_stats_tab))) {
                    vm.omnitureData = OmnitureData.newInstance("gametracker stats", Constants.leagueDescFromId(vm.leagueId))
                }
            }
        }

        // The same observer instance is registered on three LiveData sources, and any one of them
        // firing rebuilds from all current values.
        gameDetailsViewModel?.gameMetaLiveData?.observe(this, rebuildObserver)
        gameDetailsViewModel?.boxScorePayloadLiveData?.observe(this, rebuildObserver)
        gameDetailsViewModel?.playsPayloadLiveData?.observe(this, rebuildObserver)
        // A new segment gets a fresh ad rather than the view stored for its slot.
        matchStatsViewModel?.selectedSegmentLiveData?.observe(this) { segment ->
            clearPreviousAdForSegment(segment)
            // Runs after the slot is cleared, so the rebuilt list asks for a new ad.
            rebuildDataList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSoccerMatchStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter was created before this view, so it is attached to each new RecyclerView
        // here.
        binding?.soccerMatchStatsRecyclerView?.adapter = adapter
        rebuildDataList()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // A configuration change is not a new page view.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            gameDetailsViewModel?.omnitureData?.let {
                // Tracking needs omnitureData, which the tabs-settled observer sets only once this
                // tab is the stable active one.
                gameDetailsViewModel?.setHasTrackedOnce()
                it.trackState("MatchStatsFragment")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the adapter so it does not keep a reference to the destroyed RecyclerView.
        binding?.soccerMatchStatsRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Nothing is built until a segment is selected. Missing payloads give the segment's empty rows.
     */
    private fun rebuildDataList() {
        val vm = gameDetailsViewModel ?: return
        // Null until a segment is first selected, so no list is built before then.
        val segment = matchStatsViewModel?.selectedSegmentLiveData?.value ?: return
        val boxScore = vm.boxScorePayloadLiveData.value
        // Null when there is no box score yet; MatchStatsDataList receives null for both.
        val playerStats = boxScore?.let {
            SoccerTopPerformerStatsModel.build(it.awayTeamBoxScore?.players, it.homeTeamBoxScore?.players)
        }
        // Only SEGMENT_PLAYERS counts as players; any other value gets "/stats-teams" and
        // AD_POSITION_TEAM_SEGMENT.
        val isPlayers = segment == MatchStatsDataList.SEGMENT_PLAYERS
        adapter.setDataList(
            MatchStatsDataList.build(
                boxScore,
                segment,
                getSegmentSelectionListener(),
                vm.gameMetaLiveData.value,
                vm.playsPayloadLiveData.value,
                playerStats,
                AdUtils.createInlineAdModel(
                    vm,
                    this,
                    if (isPlayers) "/stats-players" else "/stats-teams",
                    getAdPositionForSegmentName(segment)
                )
            )
        )
    }

    /**
     * A new selection only updates the view model, and its LiveData observer then clears the ad
     * slot and rebuilds.
     */
    private fun getSegmentSelectionListener() = object : OnSegmentSelectedListener {
        override fun segmentSelected(title: String) {
            matchStatsViewModel?.setSelectedSegment(title)
        }
    }

    private fun getTopPerformerClickListener() = object : TopPerformerClickListener {
        override fun onTopPerformerClicked(topPerformer: TopPerformerPlayerInfo, sectionId: Int) {
            // After detach the context is null and the click is ignored.
            val ctx = context ?: return
            val vm = gameDetailsViewModel
            vm?.omnitureData?.let { omnitureData ->
                val isPostGame = vm.gameMetaLiveData.value?.let { EventStatus.hasFinished(it.gameStatus) } ?: false
                matchStatsViewModel?.trackTopPerformerClick(omnitureData, isPostGame, topPerformer, sectionId)
            }
            // Opens even when no analytics data was available to track.
            PlayerProfileHelper.launchPlayerProfilePage(
                ctx, topPerformer.playerId, topPerformer.playerFullName, Constants.leagueDescFromId(topPerformer.leagueInt)
            )
        }
    }

    /**
     * The empty players segment points to the summary while the game is on and to the recap
     * once it is over.
     */
    private fun getEmptyMessageActionListener() = View.OnClickListener {
        // Each of these guards makes the click a no-op.
        val parent = parentFragment as? BaseGameDetailsFragment ?: return@OnClickListener
        val vm = gameDetailsViewModel ?: return@OnClickListener
        val gameMeta = vm.gameMetaLiveData.value ?: return@OnClickListener
        if (EventStatus.hasFinished(gameMeta.gameStatus)) {
            vm.omnitureData?.let { matchStatsViewModel?.trackExploreRecapActionToRecap(it, vm.leagueId) }
            parent.selectTab(getString(R.string.recap_tab))
        } else {
            vm.omnitureData?.let { matchStatsViewModel?.trackFollowLiveActionToSummary(it, vm.leagueId) }
            parent.selectTab(getString(R.string.summary_tab))
        }
    }

    /**
     * A null or unknown name maps to the team slot.
     */
    private fun getAdPositionForSegmentName(name: String?): Int =
        if (name == MatchStatsDataList.SEGMENT_PLAYERS) AD_POSITION_PLAYERS_SEGMENT else AD_POSITION_TEAM_SEGMENT

    private fun clearPreviousAdForSegment(selectedSegment: String) {
        // Destroys the old view and then stores null in its slot, so the rebuilt list does not
        // reuse it.
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }
}
