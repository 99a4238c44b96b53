/*
 * Shows a tennis tournament's details screen: a toolbar titled with the league name, a HUD bound
 * to tournament info, an ad, and one tab per tournament date whose selection swaps a
 * TennisTournamentDateFragment into a child container. Arguments written by newInstance are read
 * in onAttach to build the view model, which must exist before onViewCreated registers its
 * LiveData observers; without it the observers and the ad setup are skipped. The first tab payload
 * builds the tabs and picks the restored date or the view model's default date.
 * onSaveInstanceState stores the HUD state and the selected tab date, which onViewCreated and
 * buildTabs read back.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentEventDetailsViewModel
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentEventDetailsViewModel.Companion.TennisTournamentEventDetailsViewModelFactory
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentTabsPayload
import com.cydevia.helios.type.CompetitionType
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.tabs
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineMessageBinding
import com.cysario.sclib.databinding.FragmentTennisGameDetailsBinding
import java.util.Date

/**
 * Tennis tournament event details.
 * Renders one tab per tournament date.
 */
class TennisTournamentEventDetailsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing while no view exists.
     */
    private var binding: FragmentTennisGameDetailsBinding? = null
    /**
     * Stays null when the tournament id or season id argument is missing, and every later use of
     * it is then skipped.
     */
    private var viewModel: TennisTournamentEventDetailsViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Bundle.getInt returns 0 when the league key is absent.
        arguments?.let { args ->
            val leagueInt = args.getInt(EXTRA_LEAGUE_INT)
            val eventId = args.getString(EXTRA_TOURNAMENT_ID)
            eventId?.let {
                val seasonId = args.getString(EXTRA_SEASON_ID)
                // Bundle.getLong returns 0 when no default date was stored, so the factory gets 0
                // rather than null whenever arguments exist. The provider is scoped to this
                // fragment, so a configuration change returns the same view model.
                seasonId?.let { season ->
                    viewModel =
                        ViewModelProvider(
                            this,
                            TennisTournamentEventDetailsViewModelFactory(
                                leagueInt,
                                it,
                                season,
                                arguments?.getLong(EXTRA_DEFAULT_DATE),
                                arguments?.getString(EXTRA_COMPETITION_TYPE),
                                arguments?.getParcelable<TournamentEventMetaInfo>(EXTRA_TOURNAMENT_META),
                            )
                        ).get(TennisTournamentEventDetailsViewModel::class.java)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val localBinding = FragmentTennisGameDetailsBinding.inflate(inflater, container, false)
        binding = localBinding

        return localBinding.root
    }

    override fun onDestroyView() {
        // The ad is destroyed while the binding still exists, since it can no longer be reached
        // once binding is nulled.
        binding?.gameDetailsTennisAdview?.let { adView ->
            destroyAdView(adView)
        }

        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpToolbar()

        setUpInsets()

        // Restores the HUD's expanded state saved in onSaveInstanceState. On a first creation the
        // HUD keeps its layout default.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SHOW_MORE_HUD)) {
            binding?.tennisTournamentHud?.isDetailsVisible = (
                savedInstanceState.getBoolean(STATE_SHOW_MORE_HUD)
            )
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel?.let { tennisViewModel ->
            tennisViewModel.tennisTournamentTabsPayloadLiveData.observe(this.viewLifecycleOwner) { tabPayload ->
                buildTabs(tabPayload, savedInstanceState)
            }
            tennisViewModel.tennisTournamentInfoPayloadLiveData.observe(this.viewLifecycleOwner) { tournamentPayload ->
                binding?.tennisTournamentHud?.bind(tournamentPayload)
            }
            // Inflates the error stub into a fixed no-data title and description and hides its
            // primary action button.
            tennisViewModel.tournamentInfoErrorLiveData.observe(this.viewLifecycleOwner) { message ->
                binding?.tournamentInfoErrorView?.inflate()?.let { inflateView ->
                    with(CommonInlineMessageBinding.bind(inflateView)) {
                        commonInlineMessageTitle.text = getString(R.string.no_data)
                        commonInlineMessageDescription.text =
                            getString(R.string.tennis_tournament_info_missing)
                        commonInlineMessagePrimaryAction.visibility = View.GONE
                    }
                }
            }
        }

        // Ad setup needs the view model for its ad unit id and is skipped without one.
        binding?.gameDetailsTennisAdview?.let { adView ->
            setupAdView(adView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding?.tennisTournamentHud?.let {
            outState.putBoolean(STATE_SHOW_MORE_HUD, it.isDetailsVisible)
        }
        // The range check guards against selectedTabPosition being -1 when no tab is selected.
        // Only a Date tag is saved, as milliseconds, which buildTabs turns back into a Date.
        binding?.tennisEventDetailsTablayout?.let { tabs ->
            if (tabs.selectedTabPosition >= 0 && tabs.selectedTabPosition < tabs.tabs.count()) {
                val tab = tabs.getTabAt(tabs.selectedTabPosition)
                var selectedTabDate = tab?.tag as? Date
                selectedTabDate?.let {
                    outState.putLong(STATE_SELECTED_TAB_DATE, it.time)
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // onPause stores in the retained view model whether the activity is changing
        // configuration. After a rotation the new fragment's onResume sees true and skips
        // trackState, while a first or ordinary resume tracks. The flag is then reset so the next
        // ordinary resume tracks again.
        if (viewModel?.isChangingConfigurations != true) {
            viewModel?.trackState()
        }
        viewModel?.isChangingConfigurations = false
    }

    override fun onPause() {
        super.onPause()
        // Falls back to false when the fragment has no activity.
        viewModel?.isChangingConfigurations = activity?.isChangingConfigurations ?: false
    }

    //region TOOLBAR and INSETS
    private fun setUpToolbar() {
        (activity as? AppCompatActivity)?.let { activityInstance ->
            activityInstance.setSupportActionBar(binding?.tennisEventDetailsToolbar)
            activityInstance.supportActionBar?.let {
                it.setHomeButtonEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)
                it.setDisplayShowTitleEnabled(true)

                // League Name
                viewModel?.let { vm ->
                    if (vm.leagueInt != Constants.SPORT_UNKNOWN) {
                        // The title becomes the league's display name only for a known sport code
                        // with a matching league. Otherwise the toolbar keeps whatever title it
                        // already has.
                        NavigationManager.getLeagueBySportCode(vm.leagueInt)?.displayName?.let { leagueName ->
                            it.setTitle(leagueName)
                        }
                    }
                }
            }
        }
    }

    /**
     * The coordinator takes the top inset and the root takes the bottom inset, and neither passes
     * the consumed insets on to all children.
     */
    private fun setUpInsets() {
        binding?.let { localBinding ->
            localBinding.tennisEventDetailsCoordinator?.let {
                //toolbar top needs to inset, but not users gesture area
                it.applyEdgeToEdgeInsets(
                    hasTopInset = true,
                    consumeInsetsForAllChildViews = false
                )
            }
            localBinding.root?.let {
                //bottom needs to inset, but not users gesture area
                it.applyEdgeToEdgeInsets(
                    hasBottomInset = true,
                    consumeInsetsForAllChildViews = false
                )
            }
        }
    }
    //endregion

    private fun setupAdView(adView: SportsAdView) {
        viewModel?.let {
            adView.setSportsAdConfig(SportsAdConfig.Builder(it.adUnitId).build())
            // Uses the view's lifecycle, which matches the destroy call made in onDestroyView.
            adView.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun destroyAdView(adView: SportsAdView) {
        adView.destroy()
    }

    /**
     * Runs on every tab payload but only builds while the tab layout is empty, so later payloads
     * leave the existing tabs and listener unchanged.
     */
    private fun buildTabs(tabPayload: TennisTournamentTabsPayload, instanceState: Bundle?) {
        binding?.tennisEventDetailsTablayout?.let { tabLayout ->
            if (tabLayout.tabs.count() <= 0) {
                tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    // Each selection replaces the child date fragment. commitAllowingStateLoss
                    // lets the swap go through even if it fires after state has been saved.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        (tab?.tag as? Date)?.let {
                            val fragment = TennisTournamentDateFragment.build(it)
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.tennis_tournament_date_fragment_container,
                                    fragment
                                )
                                .commitAllowingStateLoss()
                        }
                    }
                })

                // A date restored from saved state wins over the view model's default date, and
                // either one may be null.
                val selectedDate =
                    instanceState?.takeIf { it.containsKey(STATE_SELECTED_TAB_DATE) }
                        ?.getLong(STATE_SELECTED_TAB_DATE)?.let { Date(it) }
                        ?: viewModel?.defaultDate

                val dateObj = DateCompare()
                // Picks the first tab on the same calendar day as the chosen date. Example: with
                // tabs for days 10, 11 and 12 and a saved date on day 11 at any hour, index is 1.
                // With no match, no date or no tab list, index falls back to 0.
                val index = selectedDate?.let { tabDate ->
                    tabPayload.tabs?.indexOfFirst {
                        dateObj.isSameDay(
                            tabDate.time,
                            it.date.time
                        )
                    } ?: -1
                }?.takeIf { it >= 0 } ?: 0

                // TabLayout.addTab selects the first tab added to an empty layout, which already
                // fires the listener above for that date.
                tabPayload.tabs?.forEach {
                    val tab = tabLayout.newTab()
                    tab.text = it.label
                    tab.tag = it.date
                    tabLayout.addTab(tab)
                }

                if (tabLayout.tabs.count() > 0) {
                    tabLayout.getTabAt(index)?.let { tab ->
                        // select the tab once the tab layout has been laid out
                        val listener = object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself before selecting, so the selection
                                // happens only once, on the first layout pass after the tabs were
                                // added.
                                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                tab.select()
                            }
                        }
                        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }

                    tabLayout.visibility = View.VISIBLE
                    binding?.tennisNoMatchesMessage?.root?.visibility = View.GONE
                } else {
                    // With no tabs, the no-matches message is shown and the tab layout keeps its
                    // current visibility.
                    binding?.tennisNoMatchesMessage?.root?.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Keys for saved instance state, used only inside this fragment.
         */
        private const val STATE_SHOW_MORE_HUD = "stateShowMoreHud"
        private const val STATE_SELECTED_TAB_DATE = "stateSelectedTabDate"

        /**
         * Argument keys written by newInstance and read back in onAttach.
         */
        const val EXTRA_LEAGUE_INT = "extraLeagueInt"
        const val EXTRA_TOURNAMENT_ID = "extraTournamentId"
        const val EXTRA_SEASON_ID = "extraSeasonId"
        const val EXTRA_DEFAULT_DATE = "extraSelectedDate"
        const val EXTRA_COMPETITION_TYPE = "extraCompetitionType"
        const val EXTRA_TOURNAMENT_META = "extraTournamentMeta"

        /**
         * @param leagueInt - required
         * @param tournamentId - required
         * @param seasonId - required
         * @param defaultDate - optional
         */
        fun newInstance(
            leagueInt: Int,
            tournamentId: String,
            seasonId: String,
            defaultDate: Long?,
            defaultSegment: CompetitionType?,
            tournamentMeta: TournamentEventMetaInfo?,
        ) =
            TennisTournamentEventDetailsFragment().apply {
                // Optional values are only put when non-null, so onAttach finds their keys absent.
                // The competition type is stored as its rawValue string.
                arguments = Bundle().apply {
                    putInt(EXTRA_LEAGUE_INT, leagueInt)
                    putString(EXTRA_TOURNAMENT_ID, tournamentId)
                    putString(EXTRA_SEASON_ID, seasonId)
                    defaultDate?.let {
                        putLong(EXTRA_DEFAULT_DATE, it)
                    }
                    defaultSegment?.let {
                        putString(EXTRA_COMPETITION_TYPE, it.rawValue)
                    }
                    tournamentMeta?.let {
                        putParcelable(EXTRA_TOURNAMENT_META, it)
                    }
                }
            }
    }
}
