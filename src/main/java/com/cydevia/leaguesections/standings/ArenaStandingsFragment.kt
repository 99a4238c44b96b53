/*
 * Shows one arena's standings. It reads a NavigationSpec2 from the arguments and uses view models
 * scoped to the parent fragment, and it swaps in a StandingsFragment child for whichever
 * conference is selected. Each emission of conference data resolves a selection in the view model
 * and then rebuilds the tabs. Selecting a tab stores that conference and replaces the child.
 * College leagues hide the tabs and pick a conference through a dialog instead, opened from a menu
 * item or from a popup event on ArenaViewModel. The view models must exist before onViewCreated,
 * and the tab listener must be added before the first rebuild.
 */
package com.cydevia.leaguesections.standings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.cydevia.arenapage.viewmodels.ArenaViewModel
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.common.conferences.IConferenceSelectionListener
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.util.getLastViewedStandingsConferenceId
import com.cydevia.leaguesections.common.conferences.util.showSelectConferenceDialog
import com.cydevia.leaguesections.standings.ui.fragments.StandingsFragment
import com.cydevia.leaguesections.standings.viewmodel.ArenaStandingsViewModel
import com.cydevia.leaguesections.standings.viewmodel.StandingsTrackingViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.getTabs
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaStandingsBinding

/**
 * Section suffix given to LeagueAdHelper.setupAdView for this screen's ad.
 */
private const val AD_UNIT_SECTION = "/standings"
/**
 * Argument key written by newInstance and read back in both onAttach and onViewCreated.
 */
private const val EXTRA_PARCELABLE_NAV_SPEC = "extraParcelableNavSpec"

class ArenaStandingsFragment: Fragment() {
    /**
     * Set to null in onDestroyView. Every use is null-checked, so late callbacks after the view is
     * gone do nothing.
     */
    private var binding: FragmentArenaStandingsBinding? = null
    /**
     * Assigned only in onAttach, when both the argument and a parent fragment exist. If it stays
     * null, ads, observers and tab handling are all skipped.
     */
    private var arenaStandingsViewModel: ArenaStandingsViewModel? = null
    /**
     * Holds the configuration-change flag that onPause writes and onTabSelected reads. It is
     * scoped to the parent fragment, so the flag outlives this fragment instance.
     */
    private var standingsTrackingViewModel: StandingsTrackingViewModel? = null
    /**
     * Assigned only for college leagues in onViewCreated. For other leagues, conference-name
     * updates and the popup observer never run.
     */
    private var arenaViewModel: ArenaViewModel? = null
    // Menu
    private val menuProvider = object : MenuProvider {
        // The settings item is inflated for every league but shown only when the league is a
        // college league.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_standings_fragment, menu)
            menu.findItem(R.id.menu_standings_settings)?.apply {
                isVisible = Constants.isCollegeLeague(arenaStandingsViewModel?.league)
            }
        }

        // The settings item is reported as handled even when no dialog opens, which happens if
        // there is no context or no conference data yet. Any other item returns false, so other
        // menu providers can handle it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_standings_settings -> {
                    context?.also { ctx ->
                        arenaStandingsViewModel?.conferencesLiveData?.value?.also { conferenceModel ->
                            safeLet(ctx, conferenceModel) { context, conferenceModel ->
                                val selectedConferenceId = arenaStandingsViewModel?.selectedConference?.conferenceId
                                showSelectConferenceDialog(
                                        context = context,
                                        currentSelectedConference = selectedConferenceId,
                                        payload = conferenceModel,
                                        selectionListener = getConferenceSelectionListener(),
                                        leagueName = arenaViewModel?.navigationSpec?.arenaDisplayName.orEmpty()
                                )
                            }
                        }
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Stores the conference first, then selects the tab whose text matches its name, ignoring
     * case. That selection fires onTabSelected, which swaps the child fragment. Hidden tabs still
     * exist, so this also works for college leagues. If no tab name matches, only the stored
     * selection changes.
     */
    private fun getConferenceSelectionListener(): IConferenceSelectionListener = IConferenceSelectionListener { conference ->
        runIfViewExists {
            binding?.also {
                arenaStandingsViewModel?.setSelectedConference(conference)
                // Select the tab matching the chosen conference
                it.arenaStandingsTablayout.getTabs().find { tab ->
                    tab.text.toString().equals(conference.conferenceName, ignoreCase = true)
                }?.select()
            }
        }
    }

    /**
     * The view models are created against the parent fragment, so they are shared with it and
     * survive this fragment being recreated. Without a parent fragment or spec, both stay null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Sets the view model
        arguments?.getParcelable<NavigationSpec2>(EXTRA_PARCELABLE_NAV_SPEC)?.also { spec ->
            parentFragment?.also { parent ->
                arenaStandingsViewModel = ViewModelProvider(
                    parent,
                    ArenaStandingsViewModel.Companion.ArenaStandingsViewModelFactory(spec)
                )[ArenaStandingsViewModel::class.java]

                // The tracking view model is keyed by the arena id alone.
                standingsTrackingViewModel = ViewModelProvider(
                    parent,
                    StandingsTrackingViewModel.Companion.StandingsTrackingViewModelFactory(spec.arenaId)
                )[StandingsTrackingViewModel::class.java]
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater, not the parameter. The root is attached
        // later by the fragment framework.
        binding = FragmentArenaStandingsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike other checks, this one tests the spec's arenaId rather than the view model's
        // league. ArenaViewModel is obtained with the default factory.
        arguments?.getParcelable<NavigationSpec2>(EXTRA_PARCELABLE_NAV_SPEC)?.also { spec ->
            parentFragment?.also { parent ->
                if (Constants.isCollegeLeague(spec.arenaId)) {
                    arenaViewModel = ViewModelProvider(parent)[ArenaViewModel::class.java]
                }
            }
        }
        // The listener must be registered before rebuildTabs adds a selected tab, because that
        // selection is what creates the first child fragment.
        setUpTabLayout()

        arenaStandingsViewModel?.also { model ->
            //Advertisement
            binding?.arenaStandingsAdview?.also { adView ->
                LeagueAdHelper.setupAdView(
                    viewLifecycleOwner,
                    adView,
                    model.navigationSpec,
                    AD_UNIT_SECTION
                )
            }

            // For college leagues, the arena view model mirrors the selected conference's name,
            // falling back to an empty string. It also watches for popup clicks.
            if (Constants.isCollegeLeague(model.league)) {
                model.selectedConferenceLiveData.observe(viewLifecycleOwner) {
                    arenaViewModel?.setConferenceName(it?.conferenceName.orEmpty())
                }
                initConferencePopup()
            }

            // Update the conference tabs
            model.conferencesLiveData.observe(viewLifecycleOwner) { conferencePayload ->
                var selectedConference = model.selectedConference

                // When nothing is selected, the fallbacks run in order. First comes the
                // last-viewed conference id, matched ignoring case. Next comes the conference of
                // the first favorite team in this league. Last comes the first conference in the
                // list. For example, with no stored id and no favorites, allConferences[0] is
                // chosen.
                if (selectedConference == null) {
                    // try to get the last viewed conference
                    val lastViewedConferenceId = getLastViewedStandingsConferenceId(model.league)
                    if (!lastViewedConferenceId.isNullOrEmpty()) {
                        val lastViewedStoredConference = conferencePayload.allConferences.find { conference ->
                            conference.conferenceId.equals(lastViewedConferenceId, ignoreCase = true)
                        }

                        // we found a match, save it into view model
                        if (lastViewedStoredConference != null) {
                            model.setSelectedConference(lastViewedStoredConference)
                            selectedConference = lastViewedStoredConference
                        }
                    }

                    // in case there was no last viewed conference, look at the favorites
                    if (selectedConference == null) {
                        // With an empty conference list, nothing is selected, and rebuildTabs then
                        // shows a single default conference tab.
                        if (!conferencePayload.allConferences.isEmpty()) {
                            val leagueEnum = Constants.leagueFromCode(model.league)
                            if (Constants.isCollegeLeague(leagueEnum)) {
                                // Only the first favorite team is considered. Its conferenceId is
                                // compared with each conference's conferenceCbsId converted to
                                // Int.
                                FavoritesManager.getInstance().getFavoriteTeamsByLeague(leagueEnum).firstOrNull()?.conferenceId?.also { teamConferenceId ->
                                    val favoriteTeamConference = conferencePayload.allConferences.find { conference ->
                                        conference.conferenceCbsId?.toInt() == teamConferenceId
                                    }

                                    // we found a match, save it into view model
                                    if (favoriteTeamConference != null) {
                                        model.setSelectedConference(favoriteTeamConference)
                                        selectedConference = favoriteTeamConference
                                    }
                                }
                            }
                            // Select the first conference if no selected conference found
                            if (selectedConference == null) {
                                // The local variable is not updated here. That is fine because
                                // rebuildTabs reads the selection from the view model itself.
                                model.setSelectedConference(conferencePayload.allConferences[0])
                            }
                        }
                    }
                }
                // Tabs are rebuilt on every emission, so the tab set always reflects the latest
                // payload and the view model's selection.
                rebuildTabs()
            }
        }
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // Republishes the selected conference's name each time the fragment resumes. onStop clears
        // it.
        arenaViewModel?.setConferenceName(arenaStandingsViewModel?.selectedConference?.conferenceName)
    }

    // Remember whether the pause comes from a configuration change, so tab selections are ignored meanwhile
    override fun onPause() {
        // Captured before super.onPause, while the activity still reports whether it is being
        // recreated.
        standingsTrackingViewModel?.isChangingConfiguration = activity?.isChangingConfigurations ?: false
        super.onPause()
    }



    override fun onStop() {
        // Clears the conference name while stopped; onResume restores it.
        arenaViewModel?.setConferenceName(null)
        super.onStop()
    }

    private fun setUpTabLayout() {
        binding?.arenaStandingsTablayout?.also { tabLayout ->
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // While the configuration-change flag is true, tab selections neither store a
                    // conference nor replace the child.
                    if (standingsTrackingViewModel?.isChangingConfiguration == true) {
                        return
                    }
                    tab?.also {
                        arenaStandingsViewModel?.also { model ->
                            val companyBCConference = getConferences().find { it.conferenceName.equals(tab.text.toString(), ignoreCase = true) }
                            if (companyBCConference != null) {
                                val childFragment = childFragment
                                // The child is replaced only when none exists or it shows a
                                // different conference id. This avoids rebuilding the same
                                // standings when rebuildTabs reselects the current tab. This id
                                // check is case-sensitive.
                                if (childFragment == null || childFragment.getConferenceId() != companyBCConference.conferenceId) {
                                    model.setSelectedConference(companyBCConference)
                                    setChildFragment(StandingsFragment.newInstance(companyBCConference))
                                }
                            }
                        }
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }
    }

    /**
     * Replaces whatever child occupies the container. commit is asynchronous, so the childFragment
     * getter may still return the old child right after this call.
     */
    private fun setChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().run {
            replace(R.id.arena_standings_fragment_container, fragment)
        }.commit()
    }

    private val childFragment: StandingsFragment?
        get() {
            // Null when the container is empty or holds a different fragment type.
            return childFragmentManager.findFragmentById(R.id.arena_standings_fragment_container) as? StandingsFragment
        }

    /**
     * Returns a new list. It is the payload's conferences, or one default built from the league
     * when there are none, or empty when the view model is null.
     */
    private fun getConferences(): List<ConferenceUiModel> {
        val conferences = mutableListOf<ConferenceUiModel>()
        arenaStandingsViewModel?.also { model ->
            val conferenceData = model.conferencesLiveData.value?.allConferences
            conferenceData?.also {
                conferences.addAll(it)
            }
            if (conferences.isEmpty()) {
                val defaultConference = ConferenceUiModel.buildDefault(Constants.leagueFromCode(model.league))
                conferences.add(defaultConference)
            }
        }
        return conferences
    }

    /**
     * All tabs are recreated from getConferences. The tab to select is index 0 when no conference
     * is stored; otherwise it is the tab whose id matches ignoring case. If no id matches, no tab
     * is selected and the child is left unchanged.
     */
    private fun rebuildTabs() {
        binding?.also { binding ->
            binding.arenaStandingsTablayout.removeAllTabs()

            var conference: ConferenceUiModel? = arenaStandingsViewModel?.selectedConference

            getConferences().forEachIndexed { index, details ->
                val tab = binding.arenaStandingsTablayout.newTab()
                tab.text = details.conferenceName
                binding.arenaStandingsTablayout.addTab(tab,
                    if (conference == null) {
                        index == 0
                    } else {
                        details.conferenceId.equals(conference.conferenceId, ignoreCase = true)
                    }
                )
            }

            //Hide tabs if there is only one tab or the league is a college league
            binding.arenaStandingsTablayout.visibility = if ((binding.arenaStandingsTablayout.tabCount < 2)
                    || Constants.isCollegeLeague(arenaStandingsViewModel?.league)
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.arenaStandingsTabSeparator.visibility = binding.arenaStandingsTablayout.visibility
        }

    }

    /**
     * Each click event is consumed once. Re-observing after the view is recreated therefore
     * replays the last event without reopening the dialog.
     */
    private fun initConferencePopup() {
        arenaViewModel?.also { model ->
            model.collegePopupClickedLiveData?.observe(viewLifecycleOwner) { consumable ->
                if (!consumable.isConsumed()) {
                    consumable.consume()
                    val context = context
                    val conferencesPayload = arenaStandingsViewModel?.conferencesLiveData?.value

                    safeLet(context, conferencesPayload) { ctx, payload ->
                        val conferenceId = arenaStandingsViewModel?.selectedConference?.conferenceId
                        // Fire the dialog
                        showSelectConferenceDialog(
                            context = ctx,
                            currentSelectedConference = conferenceId,
                            payload = payload,
                            selectionListener = getConferenceSelectionListener(),
                            leagueName = arenaViewModel?.navigationSpec?.arenaDisplayName.orEmpty()
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained. The view models are
        // kept.
        binding = null
    }

    companion object {
        /**
         * Puts the spec in the arguments. Without it, onAttach creates no view models and the
         * screen stays empty.
         */
        fun newInstance(spec: NavigationSpec2): ArenaStandingsFragment = ArenaStandingsFragment()
            .apply {
                arguments = bundleOf(
                    EXTRA_PARCELABLE_NAV_SPEC to spec
                )
            }
    }
}
