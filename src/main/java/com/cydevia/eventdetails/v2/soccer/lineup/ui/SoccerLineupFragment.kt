/*
 * Hosts the soccer lineup tab of a game details screen as a RecyclerView fed by
 * SoccerLineupListAdapter. onAttach gets the game details view model scoped to the parent
 * BaseGameDetailsFragment and sets the analytics page data whenever the tabs settle. Under the
 * same owner it also creates a lineup view model, but only when the game meta already carries the
 * league and team ids. Once the view exists, every update of the plays or roster payload rebuilds
 * the whole list, and a scroll listener reports reaching the end once. Clicks on field or bench
 * players log an action and open a player profile.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.SoccerLineupDataList
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.SoccerLineupListAdapter
import com.cydevia.eventdetails.v2.soccer.lineup.ui.decoration.SoccerLineupItemDecoration
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnBenchPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnFieldPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.viewmodel.SoccerLineupViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSoccerLineupBinding

class SoccerLineupFragment : Fragment() {
    private var binding: FragmentSoccerLineupBinding? = null
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var adHelper = InlineAdsHelper()
    /**
     * The adapter is built with the fragment, so it outlives each view; onDestroyView detaches it.
     * Its click listeners read the context and the view model only when a click happens.
     */
    private val adapter = SoccerLineupListAdapter(
        adHelper as InlineAdViewHolder.IAdHandler,
        getOnFieldPlayerClickedListener(),
        getOnBenchPlayerClickedListener()
    )
    private var lineupViewModel: SoccerLineupViewModel? = null
    private var lineupAdModel: InlineAdModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Outside a BaseGameDetailsFragment, both view models stay null and onViewCreated
        // registers no observers.
        val gameDetailsFragment: BaseGameDetailsFragment = parentFragment as? BaseGameDetailsFragment ?: return
        // Scoped to the parent fragment, so this tab shares the instance that other callers get
        // from the same owner.
        gameDetailsViewModel = ViewModelProvider(
            gameDetailsFragment,
            GameDetailsViewModel.Companion.GameDetailsViewModelFactory(gameDetailsFragment.leagueInt)
        )[GameDetailsViewModel::class.java]
        gameDetailsViewModel?.let { gameDetailsViewModel ->
            gameDetailsViewModel.tabsSettledLiveData.observe(this) {
                // Page data is chosen only while this is the stable active tab. It is "gametracker
                // lineup" when the roster payload reports lineups, and "gametracker no lineup"
                // otherwise, including when the model is not a SoccerViewModel or the roster has
                // not loaded.
                if (gameDetailsViewModel.isStableActiveTab(context.getString(R.string.lineup_tab))) {
                    gameDetailsViewModel.omnitureData = if ((gameDetailsViewModel as? SoccerViewModel)?.rosterPayloadLiveData?.value?.hasAvailableLineups() == true) {
                        OmnitureData.newInstance(
                            "gametracker lineup",
                            Constants.leagueDescFromId(gameDetailsViewModel.leagueId)
                        )
                    } else {
                        OmnitureData.newInstance(
                            "gametracker no lineup",
                            Constants.leagueDescFromId(gameDetailsViewModel.leagueId)
                        )
                    }
                }
            }
            // The meta value must already be present at attach time. Otherwise lineupViewModel
            // stays null, which turns off scroll tracking and the session reset in onPause.
            gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                SafeLet.safeLet(
                    gameMetaModel.leagueId,
                    gameMetaModel.homeTeam?.id,
                    gameMetaModel.awayTeam?.id
                ) { leagueId, homeId, awayId ->
                    lineupViewModel = ViewModelProvider(
                        gameDetailsFragment,
                        SoccerLineupViewModel.Companion.SoccerLineupViewModelFactory(
                            leagueId,
                            homeId,
                            awayId
                        )
                    )[SoccerLineupViewModel::class.java]
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoccerLineupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and decoration are set before observing, so the first payload callbacks have
        // a list to fill.
        setUpRecyclerView()
        (gameDetailsViewModel as? SoccerViewModel)?.let { soccerViewModel ->
            soccerViewModel.playsPayloadLiveData.observe(viewLifecycleOwner) {
                // Both observers rebuild from the current value of each payload, so whichever
                // payload arrives first yields a partial list that the other one completes.
                rebuildDataList()
            }
            soccerViewModel.rosterPayloadLiveData.observe(viewLifecycleOwner) {
                rebuildDataList()
            }
        }
    }

    private fun setUpRecyclerView() {
        context?.let { context ->
            binding?.soccerLineupRecyclerView?.addItemDecoration(
                SoccerLineupItemDecoration(context)
            )
        }
        binding?.soccerLineupRecyclerView?.adapter = adapter
        binding?.soccerLineupRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count, and only while a lineup view model exists.
                if (dy > 0 && lineupViewModel != null) {
                    (gameDetailsViewModel as? SoccerViewModel)?.rosterPayloadLiveData?.let {
                        // When the roster reports no available lineups, nothing is tracked; a
                        // roster that has not loaded yet does not block tracking.
                        if (it.value?.hasAvailableLineups() == false) {
                            return@onScrolled
                        }
                    }
                    // Track once when the last item of the list becomes visible
                    lineupViewModel?.apply {
                        if (!hasTrackedScroll100) {
                            // This is the last adapter position: with 10 items, tracking fires
                            // once position 9 is visible.
                            val totalItemCount = adapter.itemCount - 1
                            val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                                ?: (recyclerView.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()
                            if (lastVisibleItem != null && totalItemCount == lastVisibleItem) {
                                // The flag is kept in the lineup view model, so the action is sent
                                // once until that state is reset.
                                hasTrackedScroll100 = true
                                gameDetailsViewModel?.omnitureData?.trackAction_soccerGameTrackerScroll("lineup", "scroll 100 percent")
                            }
                        }
                    }
                }
            }
        })
    }

    private fun rebuildDataList() {
        (gameDetailsViewModel as? SoccerViewModel)?.let { soccerViewModel ->
            soccerViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                adapter.setDataList(SoccerLineupDataList.build(
                    leagueInt = soccerViewModel.leagueId,
                    meta = gameMetaModel,
                    playsPayload = soccerViewModel.playsPayloadLiveData.value,
                    rosterPayload = soccerViewModel.rosterPayloadLiveData.value,
                    lineupAd = getInlineAdModel(soccerViewModel)
                ))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Page state is tracked on every resume, except during a configuration change recorded by
        // the shared view model.
        if (gameDetailsViewModel?.inConfigurationChange != true) trackState()
    }

    override fun onPause() {
        super.onPause()
        // Session state survives configuration changes and is reset only on a real pause.
        if (activity?.isChangingConfigurations == true) return
        lineupViewModel?.resetSessionVariables()
    }

    /**
     * Tracks only when page data exists; it marks the view model as tracked before sending the
     * state named by TAG.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let { omnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState(TAG)
        }
    }

    private fun getInlineAdModel(soccerViewModel: SoccerViewModel): InlineAdModel {
        // Created once per fragment and cached, so every rebuilt list gets the same ad model.
        if (lineupAdModel == null) {
            lineupAdModel = AdUtils.createInlineAdModel(
                soccerViewModel,
                this@SoccerLineupFragment,
                "/lineup",
                1,
                soccerViewModel.getAdContentUrl(soccerViewModel.gameMetaLiveData.value)
            )
        }
        return lineupAdModel!!
    }

    /**
     * The field and bench listeners differ only in the location label sent with the click action;
     * both need a context and a league id before they track the click and open the profile.
     */
    private fun getOnFieldPlayerClickedListener(): OnFieldPlayerClickedListener = object : OnFieldPlayerClickedListener {
        override fun onFieldPlayerClicked(playerId: Int, playerName: String?) {
            SafeLet.safeLet(
                context,
                gameDetailsViewModel?.leagueId
            ) { context, leagueId ->
                gameDetailsViewModel?.omnitureData?.trackAction_soccerLineupPlayerClicked(playerId, "field")
                PlayerProfileHelper.launchPlayerProfilePage(
                    context,
                    playerId.toString(),
                    playerName,
                    Constants.leagueDescFromId(leagueId)
                )
            }
        }
    }

    private fun getOnBenchPlayerClickedListener(): OnBenchPlayerClickedListener = object : OnBenchPlayerClickedListener {
        override fun onBenchPlayerClicked(playerId: Int, playerName: String?) {
            SafeLet.safeLet(
                context,
                gameDetailsViewModel?.leagueId
            ) { context, leagueId ->
                gameDetailsViewModel?.omnitureData?.trackAction_soccerLineupPlayerClicked(playerId, "bench")
                PlayerProfileHelper.launchPlayerProfilePage(
                    context,
                    playerId.toString(),
                    playerName,
                    Constants.leagueDescFromId(leagueId)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter before dropping the binding, because the adapter is a fragment field
        // that outlives the view.
        binding?.soccerLineupRecyclerView?.adapter = null
        binding = null
    }

    companion object {
        fun newInstance() = SoccerLineupFragment()
    }
}

private const val TAG = "SoccerLineupFragment"
