/*
 * Shows a scrolling list of pick cards with an optional horizontal filter strip, a section-type
 * dropdown, pull-to-refresh and a banner ad, all fed by LiveData on PicksMoreViewModel. The view
 * model is created in onAttach from the league argument. onViewCreated seeds the selected section
 * and filter, from the arguments on first creation or from the saved bundle on restore, and then
 * wires each view to its LiveData. onSaveInstanceState writes the selection back as a string and a
 * parcelable. Refreshes come from swipes, from changes to the sports ordering and from app
 * foregrounding; an event is skipped if it is already consumed under TAG.
 */
package com.cydevia.leaguesections.picks.more.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreFilterAdapter
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreListAdapter
import com.cydevia.leaguesections.picks.more.ui.decoration.PicksMoreItemDecoration
import com.cydevia.leaguesections.picks.more.ui.model.IPickEdgeCard
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.cydevia.leaguesections.picks.more.viewmodel.PicksMoreViewModel
import com.cydevia.leaguesections.picks.ui.model.PicksCardHelper
import com.cydevia.leaguesections.picks.ui.model.PicksCardListener
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksMoreBinding

/**
 * Used as the consumer key for the shared LiveData events and as the tag passed to state tracking.
 */
private val TAG = PicksMoreFragment::class.java.simpleName

class PicksMoreFragment : Fragment() {

    /**
     * Set to null in onDestroyView, and every access is null-safe, so callbacks that run after the
     * view is gone do nothing.
     */
    private var binding: FragmentPicksMoreBinding? = null

    private var viewModel: PicksMoreViewModel? = null

    /**
     * The adapters are built when the fragment is constructed, before onAttach has set viewModel,
     * so their listeners read viewModel only when clicked and never capture it.
     */
    private val picksAdapter = PicksMoreListAdapter(
        picksCardListener = getOnPicksCardClickedListener(),
        onClearFiltersClickedListener = getOnClearFiltersClickedListener()
    )

    private val filterAdapter = PicksMoreFilterAdapter(picksMoreFilterClickedListener = getFilterClickedListener())

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Gives -1 both when the key is absent and when buildArgs stored a null league, because
        // Bundle.getInt falls back to the default for a null value.
        val defaultFilterLeagueInt = arguments?.getInt(EXTRA_DEFAULT_FILTER_LEAGUE_INT, -1) ?: -1
        val viewModelFactory = PicksMoreViewModel.Companion.PicksMoreViewModelFactory(leagueCode = defaultFilterLeagueInt)
        // Scoped to this fragment, so the same view model survives configuration changes and the
        // factory's leagueCode matters only the first time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PicksMoreViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksMoreBinding.inflate(
            inflater, container, false
        )
        binding?.fragmentPicksMoreLayout?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = true,
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // Visibility is decided once per view; setupFilterRecyclerView uses the same check, so
            // the strip is attached only when it is shown.
            picksMoreFiltersRecyclerView?.run {
                this.visibility =
                    if (viewModel?.shouldShowFilters() == true) View.VISIBLE else View.GONE
            }
        }

        // A null bundle means first creation, so the arguments are applied only then and a restore
        // never overrides a choice made after launch.
        if (savedInstanceState == null) {
            // set section type if provided as an argument
            (arguments?.getSerializable(EXTRA_DEFAULT_SELECTED_SECTION_TYPE) as? PicksSectionTypeEnum)?.let {
                viewModel?.setSelectedSectionType(it)
            }

            // set filter if provided as an argument
            viewModel?.run {
                // If no league matches leagueCode, or build returns null, no filter is applied; a
                // default filter is applied with tracking off because the user did not pick it.
                val league = NavigationManager.getLeagueBySportCode(this.leagueCode)
                league?.let {
                    PicksMoreFilterModel.build(it)?.let { filterModel ->
                        filterClicked(filterModel, omnitureTrackSelection = false)
                    }
                }
            }
        } else {
            // Reads back the string written in onSaveInstanceState and re-applies it without
            // tracking.
            savedInstanceState.getString(SELECTED_SECTION)?.let {
                viewModel?.setSelectedSectionType(PicksSectionTypeEnum.fromDisplayName(it), track = false)
            }

            // Re-applies the saved filter through the same filterClicked path used for clicks,
            // again untracked.
            savedInstanceState.getParcelable<PicksMoreFilterModel>(SELECTED_FILTER)?.let {
                viewModel?.filterClicked(it, omnitureTrackSelection = false)
            }
        }

        (activity as? AppCompatActivity)?.run {
            // The toolbar becomes the action bar only when the host is an AppCompatActivity;
            // otherwise it has no up button.
            setSupportActionBar(binding?.picksMoreToolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        setupRefreshLayout()
        setupVerticalRecyclerView()
        setupFilterRecyclerView()
        setupAdView()
        setupEdgeTypePopup()

        // if User Preferences are updated, reload the Picks More List to respect the new ordering of the sports.
        FavoritesManager.getUserOrderingOfSportsModifiedLiveData().observe(viewLifecycleOwner) {
            // Skips the event if this fragment already consumed it, so a re-delivered value does
            // not trigger a second reload.
            if (!it.isConsumed(TAG)) {
                it.consume(TAG)
                viewModel?.refresh()
            }
        }

        // observe for the live data that gets pushed if the app has been foregrounded
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner,
            Observer {
                // Handles only consumable events not yet consumed under TAG. With
                // ignoreFirstAppForegroundConsume true, the first event refreshes nothing and
                // clears the flag, so the second event refreshes.
                if (it.consumable == true && !it.isConsumed(TAG)) {
                    it.consume(TAG)

                    // refresh unless the view model asks to skip the first app foregrounded event.
                    viewModel?.run {
                        if (!ignoreFirstAppForegroundConsume) {
                            refresh()
                        }
                        ignoreFirstAppForegroundConsume = false
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        viewModel?.run {
            // isChangingConfiguration was recorded in onPause; on the resume after a rotation the
            // state and locked-impression tracking are skipped, and the flag is then reset so the
            // next normal resume tracks again.
            if (!isChangingConfiguration) {
                canTrackLockedImpression = true
                omnitureData?.trackState(TAG)
            }
        }

        viewModel?.isChangingConfiguration = false
    }

    override fun onPause() {
        activity?.let {
            // Read before super.onPause while the activity still reports whether it is being
            // recreated.
            viewModel?.isChangingConfiguration = it.isChangingConfigurations
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // save the selected Picks Section Type as a String as well as the selected Filter Model
        viewModel?.run {
            edgeTypeSelectionLiveData.value?.run {
                // Stored as toString() and read back through fromDisplayName in onViewCreated, so
                // the two must stay matched.
                outState.putString(SELECTED_SECTION, this.toString())
            }

            selectedFilterLiveData.value?.run {
                outState.putParcelable(SELECTED_FILTER, this)
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupEdgeTypePopup() {
        viewModel?.let {
            // Keeps the dropdown label in step with the selected section, including changes made
            // by restore or arguments.
            it.edgeTypeSelectionLiveData?.observe(viewLifecycleOwner) {
                binding?.picksMoreTypeLabel?.text = it.toString()
            }
        }

        binding?.picksMoreTypeDropdown?.let {
            // One popup per view is built and reused for every click on the dropdown.
            val picksEdgeTypesPopupWindow = initializeEdgeTypeOptionsPopup(it)
            it.setOnClickListener {
                picksEdgeTypesPopupWindow.show()
            }
        }
    }

    private fun initializeEdgeTypeOptionsPopup(anchor: View): SingleLineListPopupWindow {
        val options = resources.getStringArray(R.array.picks_edge_types)
        return SingleLineListPopupWindow(
            anchor.context,
            anchor,
            options
        ).apply {
            setOnItemClickListener { parent, view, position, id ->
                if (position < options.size && position >= 0) {
                    val option = options[position]
                    viewModel?.setSelectedSectionType(PicksSectionTypeEnum.fromDisplayName(option), track = true)
                }
                dismiss()
            }
        }
    }

    private fun setupFilterRecyclerView() {
        // The adapter and observer are attached only when filters are shown; otherwise the filter
        // list is never observed.
        if (viewModel?.shouldShowFilters() == true) {
            binding?.run {
                picksMoreFiltersRecyclerView?.run {
                    adapter = filterAdapter
                }
            }

            viewModel?.run {
                filterListLiveData?.observe(viewLifecycleOwner) {
                    filterAdapter.setDataList(it)
                }
            }
        }
    }

    private fun setupVerticalRecyclerView() {
        binding?.run {
            picksMoreRecyclerView?.run {
                adapter = picksAdapter
                addItemDecoration(PicksMoreItemDecoration())
            }
        }

        viewModel?.run {
            moreDataListLiveData?.observe(viewLifecycleOwner) {
                // Captures the first visible position before the new list is applied; -1 if there
                // is no linear layout manager.
                val oldRecyclerLayoutManager =
                    binding?.picksMoreRecyclerView?.layoutManager as? LinearLayoutManager
                val initialPosition = oldRecyclerLayoutManager?.findFirstVisibleItemPosition() ?: -1
                // After the update, a user who was at the top (position 0) is scrolled back to 0
                // so rows inserted above stay visible; any other scroll position is left as is.
                // The post waits for the next layout pass.
                picksAdapter.setDataList(it) {
                    binding?.picksMoreRecyclerView?.post {
                        if (initialPosition == 0) {
                            binding?.picksMoreRecyclerView?.scrollToPosition(0)
                        }

                        // Decorations are recomputed for the new list, since the items under each
                        // position may have changed.
                        binding?.picksMoreRecyclerView?.invalidateItemDecorations()
                    }
                }
            }
        }
    }

    private fun setupRefreshLayout() {
        binding?.run {
            picksMoreRefreshLayout?.run {
                // The spinner mirrors the view model's fetch state rather than the swipe, so
                // refreshes started elsewhere also show it.
                viewModel?.isFetchingLiveData?.observe(viewLifecycleOwner) {
                    isRefreshing = it
                }

                setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))

                setOnRefreshListener {
                    viewModel?.refresh()
                }
            }
        }
    }

    private fun setupAdView() {
        binding?.picksMoreBannerAd?.let {
            it.setSportsAdConfig(SportsAdConfig.Builder().apply {
                // The unit id is the configured site prefix followed by the fixed "picks/news"
                // path.
                setAdUnitId(AppConfigManager.getDisplayAdSiteIdPrefix() + "picks/news")
            }.build())
            // Binds the ad to the view lifecycle, not the fragment's, so it stops with the view.
            it.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun getOnPicksCardClickedListener(): PicksCardListener {
        return object : PicksCardListener {
            override fun onPicksCardClicked(card: IPickEdgeCard, position: Int) {
                context?.let {
                    // Cards in unsupported leagues do nothing on click; supported ones are tracked
                    // first and then open game details.
                    if (BaseGameDetailsFragment.isSupportedLeague(card.pickEventInfo.leagueInt)) {
                        // Track the on card clicked impression
                        viewModel?.run {
                            picksOmnitureTrackingHelper?.trackPicksCardClick(card, position, shouldTrack = true)
                        }

                        GameDetailsActivity.launchActivity(
                            context = it,
                            leagueInt = card.pickEventInfo.leagueInt,
                            eventId = card.pickEventInfo.eventId
                        )
                    }
                }
            }

            override fun onLockedCardCTAClicked(edgeType: PicksSectionTypeEnum) {
                context?.let {
                    // Shows the login prompt for the locked section, tagged as coming from this
                    // screen.
                    PicksCardHelper.showLockedCardLoginDialog(
                        context = it,
                        edgeType = edgeType,
                        adobeTag = "picks tab more"
                    )
                }
            }

            override fun onLockedCardImpression() {
                viewModel?.trackLockedCTAImpression()
            }
        }
    }

    private fun getFilterClickedListener(): PicksMoreFilterClickedListener {
        return object : PicksMoreFilterClickedListener {
            override fun onFilterClicked(filterModel: PicksMoreFilterModel) {
                // Both this strip listener and the list's clear button below delegate to the view
                // model, which owns the selected filter.
                viewModel?.filterClicked(filterModel)
            }

            override fun onFiltersCleared() {
                viewModel?.clearFilter()
            }
        }
    }

    private fun getOnClearFiltersClickedListener(): View.OnClickListener {
        return View.OnClickListener {
            viewModel?.clearFilter()
        }
    }

    companion object {
        private const val EXTRA_DEFAULT_SELECTED_SECTION_TYPE = "defaultSelectedSectionType"
        private const val EXTRA_DEFAULT_FILTER_LEAGUE_INT = "defaultFilterLeagueInt"
        private const val SELECTED_SECTION = "selectedSection"
        private const val SELECTED_FILTER = "selectedFilter"

        /**
         * Either value may be null: a null section fails the cast in onViewCreated and is ignored,
         * and a null league is read as -1.
         */
        fun buildArgs(defaultSelectedSectionType: PicksSectionTypeEnum?, defaultFilterLeagueInt: Int?): Bundle {
            return bundleOf(
                EXTRA_DEFAULT_SELECTED_SECTION_TYPE to defaultSelectedSectionType,
                EXTRA_DEFAULT_FILTER_LEAGUE_INT to defaultFilterLeagueInt
            )
        }
    }
}
