/*
 * Shows the score overviews and news for the user's favorite teams in one RecyclerView, backed by
 * a fragment-scoped MyTeamsViewModel and the activity-scoped MainActivityViewModel. Alert tracking
 * details are moved from the activity model into the fragment model in onAttach and onCreate, then
 * sent once with the page-view tracking in onResume. Each change to the favorite-team list
 * requests team overviews and news, and the list LiveData from the view model feeds the adapter.
 * Flags saved in onSaveInstanceState let a rotation skip repeated page-view and promo-view
 * tracking, and adapter listeners route clicks to team, game, rundown and news screens.
 */
package com.cydevia.leaguesections.myteamsoverview.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter
import com.cydevia.leaguesections.myteamsoverview.ui.decoration.MyTeamsItemDecoration
import com.cydevia.leaguesections.myteamsoverview.ui.viewmodel.MyTeamsViewModel
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.rundown.ui.RundownActivity
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentMyTeamsV2Binding

/**
 * Used both as the log tag and as the state name passed to trackState.
 */
private const val TAG = "MyTeamsFragment";

/**
 * This fragment holds the "my teams" screen. It lists all scores for all the user's favorite teams. Each cell may open
 * the game/scores page for that particular game.
 */
class MyTeamsFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives configuration changes; assigned in onAttach, which
     * runs before onCreate reads it.
     */
    private var myTeamsViewModel: MyTeamsViewModel? = null
    /**
     * Shared with the host activity; stays null if the fragment is attached without an activity.
     */
    private var mainActivityViewModel: MainActivityViewModel? = null
    /**
     * One tracking object shared by page tracking and every click listener below, so all of them
     * report under the same page name.
     */
    private val omnitureData = OmnitureData.newInstance("my teams scores", null)
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentMyTeamsV2Binding? = null
    /**
     * Cached by getOnRundownPromoClickedListener so the same instance is reused.
     */
    private var onRundownPromoClickedListener: OnRundownPromoClickedListener? = null

    /**
     * Built at construction, before any view exists; the listeners read activity, context and the
     * view model only when invoked, so they see the values current at click time.
     */
    private val adapter: MyTeamsAdapter = MyTeamsAdapter(
        getTeamsOverviewSelectionListener(),
        getOnRundownPromoClickedListener(),
        getINewsListItemSelectionListener()
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myTeamsViewModel = ViewModelProvider(this).get(MyTeamsViewModel::class.java)
        activity?.let { activity ->
            mainActivityViewModel = ViewModelProvider(activity).get(MainActivityViewModel::class.java)
        }
        // Overwrites whatever the fragment model already holds, with null if the activity model
        // was not obtained or had already been cleared.
        myTeamsViewModel?.let { myTeamsViewModel ->
                myTeamsViewModel.alertTrackingDetails = mainActivityViewModel?.alertTrackingDetails
            }
        // Once the alert details have been passed down, clear them so they aren't carried along again
        mainActivityViewModel?.alertTrackingDetails = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the root to the container.
        binding = FragmentMyTeamsV2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.myTeamsRecyclerView.setHasFixedSize(true)
            binding.myTeamsRecyclerView.adapter = adapter
            binding.myTeamsRecyclerView.addItemDecoration(MyTeamsItemDecoration(binding.myTeamsRecyclerView.context))
            val viewModel = myTeamsViewModel
            if (viewModel != null) {
                // Observing with viewLifecycleOwner stops delivery after onDestroyView and avoids
                // stacking observers when the view is recreated; if the LiveData is null the list
                // is never filled.
                viewModel.myTeamsDataListLiveData?.observe(viewLifecycleOwner) { dataList ->
                    adapter.dataList = dataList
                    // The posted block reads this.binding rather than the captured one, so it does
                    // nothing if the view was destroyed before it runs.
                    binding.myTeamsRecyclerView.post {
                        // calling invalidateItemDecorations() ensures that the item decoration's
                        // getItemOffsets() will be notified a 2nd time - after the RV has computed
                        // its size and completed a prefetch (if enabled), but before the first
                        // frame has been drawn.
                        this.binding?.apply {
                            myTeamsRecyclerView.invalidateItemDecorations()
                        }
                    }
                }
            }

            // The banner's ad config comes from the view model and its lifecycle follows the view,
            // not the fragment.
            myTeamsViewModel?.let { viewModel ->
                binding.myScoresBannerAd.setSportsAdConfig(viewModel.adConfig)
                binding.myScoresBannerAd.setLifecycleOwner(viewLifecycleOwner)
            }
        }

        // Every emission, including the current list when the view starts observing, re-requests
        // overviews by each team's cbsId and the news for the same teams.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner, Observer { teams ->
            myTeamsViewModel?.requestTeamOverview(teams.map { it.cbsId })
            myTeamsViewModel?.requestNews(teams)
        })
    }

    /**
     * Runs after onAttach, so both view models have already been looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Retrieve the config change flag after device rotation
        myTeamsViewModel?.configChange = savedInstanceState?.getBoolean(STATE_IN_CONFIGURATION_CHANGE) ?: false
        // Restored as true only if it was saved during a configuration change, as written in
        // onSaveInstanceState.
        myTeamsViewModel?.hasTrackedRundownPromoView = savedInstanceState?.getBoolean(STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW) ?: false

        // this has to go to the view model since we must survive config change without re-tracking alert details
        SafeLet.safeLet(myTeamsViewModel, mainActivityViewModel) { safeViewModel, safeActivityViewModel ->
            if (!safeViewModel.hasTrackedAlertDetails) {
                safeViewModel.hasTrackedAlertDetails = true
                // onAttach already cleared the activity value, so it is normally null here and the
                // elvis keeps the details onAttach copied.
                safeViewModel.alertTrackingDetails = safeActivityViewModel.alertTrackingDetails ?: safeViewModel.alertTrackingDetails
                // Now that we track the alert details once in this fragment we can null it out from the activity view model
                safeActivityViewModel.alertTrackingDetails = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        myTeamsViewModel?.let { viewModel ->
            if (!viewModel.configChange) { // Filter out config change
                // The details are attached for this one trackState call and then cleared on both
                // the tracker and the view model, so later resumes track the page without them.
                omnitureData.setAlertTrackingDetails(myTeamsViewModel?.alertTrackingDetails)
                omnitureData.trackState(TAG)
                // Now that we passed it down, let's nullify so it doesn't track again
                omnitureData.setAlertTrackingDetails(null)
                myTeamsViewModel?.alertTrackingDetails = null
            }
        }
    }

    /**
     * If the activity is null nothing is written and both flags restore as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.apply {
            outState.putBoolean(
                STATE_IN_CONFIGURATION_CHANGE,
                isChangingConfigurations
            )
            // Worked: tracked and rotating saves true, so the promo view is not tracked again;
            // tracked but not changing configurations saves false, so a later recreation tracks it
            // again.
            outState.putBoolean(
                STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW,
                (myTeamsViewModel?.hasTrackedRundownPromoView ?: false) && isChangingConfigurations
            )
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Called during field initialization to build the adapter; creates the listener once and
     * caches it in the field.
     */
    private fun getOnRundownPromoClickedListener(): OnRundownPromoClickedListener {
        var listener = onRundownPromoClickedListener
        if (listener == null) {
            listener = object : OnRundownPromoClickedListener {
                override fun onRundownPromoTeamClicked(cbsId: String, clickedView: View) {
                    // Clicks are ignored when detached; otherwise the click is tracked before the
                    // rundown screen opens for that team.
                    activity?.let { activity ->
                        omnitureData.trackAction_Click("rundown|my teams click")
                        RundownActivity.launchActivityForTeam(activity, cbsId, omnitureData, clickedView)
                    }
                }

                override fun onRundownPromoClicked(clickedView: View) {
                    activity?.let { activity ->
                        omnitureData.trackAction_Click("rundown|my teams click")
                        RundownActivity.launchActivity(activity, omnitureData, clickedView)
                    }
                }

                // A null view model compares unequal to false, so nothing is tracked then;
                // otherwise the promo-view event fires once until onCreate restores the flag as
                // false.
                override fun onRundownPromoBound() {
                    if (myTeamsViewModel?.hasTrackedRundownPromoView == false) {
                        myTeamsViewModel?.hasTrackedRundownPromoView = true
                        omnitureData.trackAction_RundownPromoView()
                    }
                }
            }

            onRundownPromoClickedListener = listener
        }

        return listener
    }

    /**
     * Returns a new object on each call; the adapter receives one at construction.
     */
    private fun getTeamsOverviewSelectionListener(): TeamsOverviewSelectionListener = object :
        TeamsOverviewSelectionListener {
        override fun onTeamClicked(teamId: String, league: String) {
            context?.let {
                TeamActivity.launchActivity(
                    it,
                    teamId,
                    league
                )
            }
        }

        override fun onGameClicked(gameId: String, league: Int) {
            // Taps arriving while detached are ignored.
            val activity = activity ?: return
            Diagnostics.d(TAG, "$league $gameId selected")
            // Unsupported leagues throw when diagnostics is enabled and are silently ignored
            // otherwise.
            if (BaseGameDetailsFragment.isSupportedLeague(league)) {
                GameDetailsActivity.launchActivity(activity, league, gameId)
            } else {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("No gametracker support for $league")
                }
            }
        }

        // Header, add-teams and edit-teams taps do nothing on this screen.
        override fun onTopSectionHeaderClicked(league: String, placement: String) {
        }

        override fun onAddMoreTeamsClicked() {
        }

        override fun onEditTeamsClicked() {
        }
    }

    /**
     * News taps use the context supplied by the caller and are tracked under "myteams".
     */
    private fun getINewsListItemSelectionListener() : INewsListItemSelectionListener = object : INewsListItemSelectionListener {
        override fun onNewsListItemSelected(context: Context, selectedItem: INewsListItem?) {
            NewsFragmentHelper.selectNewsListItem(context, selectedItem, omnitureData, "myteams")
        }

        override fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface) {
            NewsFragmentHelper.selectLiveVideoItem(context, selectedItem, omnitureData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view be collected while the fragment lives on, and turns
        // the posted decoration callback into a no-op.
        binding = null
    }

    companion object {
        fun newInstance(
        ) : MyTeamsFragment {
            return MyTeamsFragment()
        }

        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW = "hasTrackedRundownPromoView"
    }
}
