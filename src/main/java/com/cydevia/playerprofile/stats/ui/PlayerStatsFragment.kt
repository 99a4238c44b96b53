/*
 * Shows a player's statistics as a list with sticky headers, plus a season picker and a strip of
 * season-type tabs. The fragment gets both view models from its parent fragment in onAttach. The
 * profile payload observer builds the season list, picks a default season and passes it to the
 * stats view model through setSelectedSeason. updateDisplay runs each time the stats parameters
 * LiveData emits: it rebuilds the tab strip and gives the adapter a fresh PlayerStatsDataList.
 * cachedSeasonTypes on the stats view model holds the last tab titles shown, and onPause clears
 * it.
 */
package com.cydevia.playerprofile.stats.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.playerprofile.stats.adapter.PlayerStatsDataList
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter
import com.cydevia.playerprofile.stats.viewmodel.PlayerStatsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfileViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPlayerProfileStatsBinding
import kotlin.math.max

/**
 * Also serves as the swipe-to-refresh listener, so pulling down asks the parent view model to
 * fetch the player again.
 */
class PlayerStatsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance(): PlayerStatsFragment {
            return PlayerStatsFragment()
        }
    }

    private var binding: FragmentPlayerProfileStatsBinding? = null
    private var playerProfileViewModel: PlayerProfileViewModel? = null
    private var statsViewModel: PlayerStatsViewModel? = null
    /**
     * Created once per fragment instance, so it outlives view recreation. onViewCreated casts it
     * to StickyHeaderHandler, so it must implement that interface.
     */
    private val adapter = PlayerStatsRecyclerAdapter()
    private var snackBar: Snackbar? = null
    /**
     * Tab index that is always selected for the two college basketball leagues, whatever season
     * type was requested.
     */
    private val NCAA_BB_SEASON_TYPE_DEFAULT_POS = 0
    /**
     * Used in milliseconds as both the exit delay and the duration of each slide. A full tab swap
     * therefore takes 500 + 500 for the exit plus 500 for the entry, which is 1500 ms.
     */
    private val SEASON_TYPE_ANIMATION_TIME_VAL = 500L
    /**
     * Season year that getDisplaySeason turns into the Career label. As a string it sorts above
     * real years, so it comes first in the descending season list.
     */
    private val SEASON_CAREER_VALUE = "9999"
    private val SEASON_CAREER_DISPLAY = "Career"
    private val SELECTED_SEASON_VALUE = "selectedSeasonValue"


    /**
     * Both view models are scoped to the parent fragment, so they are shared with it. With no
     * parent fragment they stay null, and every later safe call on them does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentFragment?.let {
            val viewModelProvider = ViewModelProvider(it)
            playerProfileViewModel = viewModelProvider.get(PlayerProfileViewModel::class.java)

            // onResume reports the page through this object with trackState.
            playerProfileViewModel?.omnitureData =
                OmnitureData.newInstance("player page - statistics", playerProfileViewModel?.leagueDesc)
            statsViewModel = viewModelProvider.get(PlayerStatsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept nullable and cleared in onDestroyView, so LiveData or animation callbacks that
        // arrive after the view is gone touch nothing.
        binding = FragmentPlayerProfileStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { it.statsRefreshLayout?.setColorSchemeResources(R.color.cbs_blue) }
        binding?.let { it.statsRefreshLayout?.setOnRefreshListener(this) }
        binding?.let { it.statsRecyclerView?.addItemDecoration(StatsItemDecoration()) }

        // The sticky-header layout manager asks the adapter which rows are headers; elevateHeaders
        // lifts pinned headers above the rows.
        val layoutManager = StickyLayoutManager(context, adapter as StickyHeaderHandler)
        layoutManager.elevateHeaders(true)
        binding?.let { it.statsRecyclerView?.layoutManager = layoutManager }

        binding?.let { it.statsRecyclerView?.adapter = adapter }

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again when the view is recreated.
        statsViewModel?.playerStatsParametersLiveData?.observe(viewLifecycleOwner) { playerStatsParameter ->
            if (playerStatsParameter != null) {
                updateDisplay(playerStatsParameter.seasonYear, playerStatsParameter.leagueId, playerStatsParameter.seasonType, statsViewModel?.leagueLabels)
            }
        }

        // Every emission stops the refresh spinner first, whether the payload is empty or not.
        playerProfileViewModel?.playerResponsePayloadLiveData?.observe(viewLifecycleOwner) { playerProfilePayload ->
            binding?.let { it.statsRefreshLayout?.isRefreshing = false }

            if (playerProfilePayload != null) {
                if (playerProfilePayload.seasonsList.isNullOrEmpty()) {
                    showEmptyStats()
                } else {
                    // Deduplicated season years, newest first, that have stats.
                    val seasons = adjustSeasonDropdownList(playerProfilePayload)

                    // The savedInstanceState captured from onViewCreated is only a fallback. A
                    // season already held by the view model takes priority.
                    val defaultSeason = getDefaultSeason(seasons, savedInstanceState)

                    binding?.let { it.statsSeasonSelector?.text = getDisplaySeason(defaultSeason) }
                    binding?.let { it.statsSeasonSelector?.visibility = View.VISIBLE }
                    binding?.let { it.statsSeasonSelectorSeparator?.visibility = View.VISIBLE }
                    // With only one season there is nothing to choose, so the selector is disabled
                    // and its arrow removed.
                    if (seasons.size == 1) {
                        binding?.let { it.statsSeasonSelector?.isEnabled = false }
                        binding?.let { it.statsSeasonSelector?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null) }
                    } else {
                        binding?.let { it.statsSeasonSelector?.isEnabled = true }
                        binding?.let {
                            it.statsSeasonSelector?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.ic_down_arrow),
                                null)
                        }
                    }

                    // Null only when no season was saved, none is flagged current and the list is
                    // empty. In that case no season is selected here.
                    if (defaultSeason != null) {
                        statsViewModel?.setSelectedSeason(defaultSeason, playerProfilePayload, playerProfileViewModel?.leagueDesc)
                    }
                    binding?.let {
                        // The click listener captures this payload. The popup rebuilds its season
                        // list from it on each click.
                        it.statsSeasonSelector?.setOnClickListener {
                            showSeasonPopup(playerProfilePayload)
                        }
                    }

                }
            } else {
                showEmptyStats()
            }
        }

    }

    /**
     * The snackbar is anchored to the destroyed view, so it is dismissed and dropped along with
     * the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        snackBar?.dismiss()
        snackBar = null
    }

    private fun showEmptyStats() {
        val msg = SportCaster.getInstance().getString(R.string.player_profile_no_stats)
        showSnackMessage(msg)
        binding?.let { it.statsSeasonSelector?.visibility = View.GONE }
        binding?.let { it.statsSeasonSelectorSeparator?.visibility = View.GONE }
    }

    /**
     * Example: seasonsList ["2023","2022"] and stat seasons 2021, 2022, 2023 regular and 2023
     * postseason, all with stats. The filter drops 2021, sorting gives 2023, 2023, 2022, and
     * deduplication returns ["2023","2022"]. A null seasonsList or a payload without player stats
     * gives an empty list.
     */
    private fun adjustSeasonDropdownList(playerProfilePayload: PlayerProfilePayload?) : List<String> {
        val list = playerProfilePayload?.seasonsList

        if (list == null) {
            return emptyList()
        } else {
            val statsSeasons = playerProfilePayload?.playerStats?.seasons

            // A season is kept only if its year appears in the payload's seasonsList and it has
            // stats for its own league.
            val statSeasons = statsSeasons?.filter { season -> list.contains(season.seasonYear) && season.hasStatsAvailable(season.leagueId) }

            val sortedSeasons = statSeasons?.sortedByDescending { it.seasonYear }

            // Keeps the first appearance of each year, which preserves the descending order.
            val uniqueSeasonYears = mutableListOf<String>()
            sortedSeasons?.forEach { season ->
                val seasonYear = season.seasonYear
                if (seasonYear != null && !uniqueSeasonYears.contains(seasonYear)) {
                    uniqueSeasonYears.add(seasonYear)
                }
            }
            return uniqueSeasonYears
        }
    }

    /**
     * Saves the current year so getDefaultSeason can restore it when the view model holds no
     * season.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val selectedSeasonValue = statsViewModel?.playerStatsParametersLiveData?.value?.seasonYear
        outState.putString(SELECTED_SEASON_VALUE,selectedSeasonValue)
        super.onSaveInstanceState(outState)
    }

    /**
     * leagueLabels are used only to build the tabs for soccer leagues.
     */
    private fun updateDisplay(seasonYear: String?,
                              leagueId: Int,
                              selectedSeasonType: String?,
                              leagueLabels: ArrayList<String>? = null) {
        val playerProfilePayload = playerProfileViewModel?.playerResponsePayloadLiveData?.value

        var seasonType = selectedSeasonType
        // The tabs are built from the season type as requested, before the fallback below replaces
        // a null.
        updateSeasonTypeSegmentModel(seasonYear, selectedSeasonType, playerProfilePayload, leagueId, leagueLabels)

        if (seasonType == null) {
            // With no requested type, leagues other than 5 and 6 use the last cached tab title.
            // The call above may have just set that title. Leagues 5 and 6 build their list with a
            // null type.
            if (leagueId != 5 && leagueId != 6) {
                seasonType = statsViewModel?.cachedSeasonTypes?.lastOrNull()
            }
        }

        val adapterDataList = PlayerStatsDataList.build(seasonYear, seasonType, playerProfilePayload, leagueId)
        // No stats shows a snackbar that stays until dismissed. Otherwise any earlier snackbar is
        // dismissed. The adapter receives the new list either way.
        if (!adapterDataList.hasStats) {
            val msg = SportCaster.getInstance().getString(R.string.player_profile_no_stats)
            showSnackMessage(msg)
        } else {
            snackBar?.dismiss()
        }
        adapter.dataList = adapterDataList
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Page tracking is skipped while the parent view model reports a configuration change. The
        // section is still started on every resume.
        if(playerProfileViewModel?.inConfigurationChange == true) {
            return
        }
        playerProfileViewModel?.omnitureData?.trackState(this::class.java.simpleName)
    }

    override fun onPause() {
        // Clearing the cache makes the next update rebuild the tabs, even when the titles match
        // the ones shown before the pause.
        statsViewModel?.cachedSeasonTypes = null
        snackBar?.dismiss()
        super.onPause()
    }

    override fun onRefresh() {
        // Only triggers a fetch. The payload observer turns the spinner off when the result
        // arrives.
        playerProfileViewModel?.fetchPlayerDetails()
    }

    /**
     * At most one snackbar is kept. The old one is dismissed even when there is no view to anchor
     * a new one.
     */
    private fun showSnackMessage(message: String) {
        snackBar?.dismiss()
        binding?.statsRefreshLayout?.let {
            snackBar = SnackbarUtils.showSnackbar(it, message, Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * "9999" becomes "Career", "2023" stays "2023", and null stays null.
     */
    private fun getDisplaySeason(primpySeason: String?): String? {
        return if (primpySeason == SEASON_CAREER_VALUE) SEASON_CAREER_DISPLAY else primpySeason
    }

    /**
     * Returns the first non-empty value in this order: the view model's current year, the saved
     * bundle value, the season flagged current in the payload, then the first (newest) entry of
     * seasonList. The first two are returned without checking them against seasonList.
     */
    private fun getDefaultSeason(seasonList: List<String>, savedInstanceState: Bundle?): String? {
        val seasonFromViewModel = statsViewModel?.playerStatsParametersLiveData?.value?.seasonYear
        var seasonPreviouslyYear: String? = seasonFromViewModel ?: savedInstanceState?.getString(SELECTED_SEASON_VALUE,null)
        // If several seasons are flagged current, findLast picks the last one in payload order.
        val currentSeason = playerProfileViewModel?.playerResponsePayloadLiveData?.value?.playerStats?.seasons?.findLast {
            it.isCurrentSeason == true
        }
        val currentSeasonYear = currentSeason?.seasonYear
        val firstItemFromCurrentList = seasonList.firstOrNull()

        return if (!seasonPreviouslyYear.isNullOrEmpty()) {
            seasonPreviouslyYear
        } else if (!currentSeasonYear.isNullOrEmpty()) {
            currentSeasonYear
        } else if (!firstItemFromCurrentList.isNullOrEmpty()) {
            firstItemFromCurrentList
        } else null

    }

    /**
     * Labels are mapped for display only. The clicked index reads the raw list, so choosing Career
     * selects "9999".
     */
    private fun showSeasonPopup(playerProfilePayload: PlayerProfilePayload?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val seasons = adjustSeasonDropdownList(playerProfilePayload)

        builder.setItems(seasons.map { getDisplaySeason(it) ?: it }.toTypedArray()) { dialog, which ->
            val selectedSeason = seasons[which]
            binding?.let { it.statsSeasonSelector?.text = getDisplaySeason(selectedSeason) }
            statsViewModel?.setSelectedSeason(
                selectedSeason, playerProfileViewModel?.playerResponsePayloadLiveData?.value, playerProfileViewModel?.leagueDesc)
        }

        val dialog = builder.create()

        dialog.show()
    }


    /**
     * Builds the tab titles. Soccer uses the league labels. College basketball gets Overall and/or
     * Conference from regular-season totals for the chosen year. Other leagues, when
     * shouldShowSeasonType allows, get each season type of the year, capitalised and not
     * deduplicated.
     */
    private fun updateSeasonTypeSegmentModel(seasonYear: String?, selectedSeasonType: String?, playerProfilePayload: PlayerProfilePayload?, leagueInt: Int, leagueLabels: ArrayList<String>?) {
        val segmentTitles: ArrayList<String> = ArrayList()
        if (Constants.isSoccerLeague(leagueInt)) {
            if (leagueLabels?.isNotEmpty() == true) {
                segmentTitles.addAll(leagueLabels)
            }
        } else {
            playerProfilePayload?.playerStats?.seasons?.forEach { season ->
                // Leagues 5 and 6 show overall/conference segments instead of season types
                if (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M || leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {
                    if (season.seasonYear == seasonYear) {
                        if (season.seasonType == "regular" && season.basketballPlayerStats?.seasonTotals?.statsAvailable == true
                            && season.leagueId == leagueInt && season.hasStatsAvailable(leagueInt)) {
                            if (!segmentTitles.contains(SportCaster.getInstance().getString(R.string.player_profile_stats_overall))) {
                                segmentTitles.add(SportCaster.getInstance().getString(R.string.player_profile_stats_overall))
                            }
                        }
                        if (season.seasonType == "regular" && season.basketballPlayerStats?.conferenceTotals?.statsAvailable == true
                            && season.leagueId == leagueInt && season.hasStatsAvailable(leagueInt)) {
                            if (!segmentTitles.contains(SportCaster.getInstance().getString(R.string.player_profile_stats_conference))) {
                                segmentTitles.add(SportCaster.getInstance().getString(R.string.player_profile_stats_conference))
                            }
                        }
                    }
                } else if (statsViewModel?.shouldShowSeasonType(leagueInt) == true) {
                    if (season.seasonYear == seasonYear) {
                        // Skips only this season. return@forEach goes on to the next season.
                        if (season.seasonType.isNullOrEmpty()) return@forEach
                        if (season.leagueId == leagueInt && season.hasStatsAvailable(leagueInt)) {
                            season.seasonType?.let {
                                // Capitalises the first letter, for example "regular" becomes
                                // "Regular".
                                segmentTitles.add(it.replaceFirstChar { c -> c.titlecase() })
                            }
                        }
                    }
                }
            }
        }

        // A lone overall segment leaves the segment control untouched
        if (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M || leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {
            // The check returns before the cache or the tab strip is touched, so whatever tabs
            // were shown before stay as they are.
            if (segmentTitles.size == 1 && segmentTitles[0].equals(
                    SportCaster.getInstance().getString(R.string.player_profile_stats_overall),
                    ignoreCase = true
                )
            ) {
                return
            }
        }

        val cachedStringList = statsViewModel?.cachedSeasonTypes ?: null
        // Lists are compared element by element. The same non-empty titles as last time skip the
        // rebuild and its animation.
        if (segmentTitles == cachedStringList && segmentTitles.isNotEmpty()) return
        // With no titles, a visible strip slides out without being rebuilt and the cache becomes
        // empty. A strip that is already hidden is left alone.
        if (segmentTitles.isNullOrEmpty()) {
            if (binding != null && binding?.tabLayout?.visibility == View.VISIBLE) {
                setupSegmentAnimation(segmentTitles, -1, false, true)
                statsViewModel?.cachedSeasonTypes = emptyList()
            }
            return
        }

        // Soccer tabs also need shouldShowSeasonType to be true. Otherwise nothing is shown and
        // the cache keeps its old value.
        if (statsViewModel?.shouldShowSeasonType(leagueInt) == true) {
            statsViewModel?.cachedSeasonTypes = segmentTitles
        } else {
            return
        }

        var selectedTitleIndex = 0

        // Example: titles ["Regular","Postseason"] with a null requested type give lastIndex 1.
        // For soccer, a league label missing from the list gives indexOf -1, which max turns into
        // 0.
        selectedTitleIndex = if (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M || leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {
            NCAA_BB_SEASON_TYPE_DEFAULT_POS
        } else if (Constants.isSoccerLeague(leagueInt)) {
            val defaultLeagueArrayPos = leagueLabels?.indexOf(PlayerProfileHelper.getLeagueLabel(leagueInt))
            max(0, defaultLeagueArrayPos ?: 0)
        } else {
            if (segmentTitles.contains(selectedSeasonType)) {
                segmentTitles.indexOf(selectedSeasonType)
            } else {
                segmentTitles.lastIndex
            }
        }
        // Keeps the index from going below zero.
        selectedTitleIndex = max(0, selectedTitleIndex)
        val segmentTitleActiveColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_two)
        val activeColors: ArrayList<Int> = ArrayList()
        for (title in segmentTitles) {
            activeColors.add(segmentTitleActiveColor)
        }

        // A visible strip slides out, is rebuilt, then slides back in. A hidden strip is rebuilt
        // and slides in directly. Tabs are disabled when there is a single title.
        if (binding?.tabLayout?.visibility == View.VISIBLE) {
            setupSegmentAnimation(segmentTitles, selectedTitleIndex, enableTab = segmentTitles.size > 1)
        } else {
            updateSegmentControl(segmentTitles, selectedTitleIndex, segmentTitles.size > 1)
            animateSegmentControlEntry()
        }
    }

    /**
     * Waits SEASON_TYPE_ANIMATION_TIME_VAL before sliding out. When the slide ends, the strip is
     * hidden and, unless showAfterUpdate is false, rebuilt and animated back in. The end callback
     * can fire after the view is gone, which the null-safe binding calls cover.
     */
    private fun setupSegmentAnimation(seasonTypes: ArrayList<String>, selectedTitleIndex: Int, showAfterUpdate: Boolean = true, enableTab: Boolean) {
        val slideToBottom = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)
        slideToBottom.duration = SEASON_TYPE_ANIMATION_TIME_VAL
        slideToBottom.startOffset = SEASON_TYPE_ANIMATION_TIME_VAL
        slideToBottom.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding?.tabLayout?.visibility = View.GONE
                if (showAfterUpdate) {
                    updateSegmentControl(seasonTypes, selectedTitleIndex,enableTab)
                    animateSegmentControlEntry()
                }
            }
        })
        binding?.tabLayout?.startAnimation(slideToBottom)
    }

    private fun animateSegmentControlEntry() {
        val slideFromTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
        slideFromTop.duration = SEASON_TYPE_ANIMATION_TIME_VAL
        // The strip must be visible before the slide starts, or the entry animation would not be
        // seen.
        binding?.tabLayout?.visibility = View.VISIBLE
        binding?.tabLayout?.startAnimation(slideFromTop)
    }

    private fun updateSegmentControl(
        seasonTypes: ArrayList<String>,
        selectedTitleIndex: Int,
        enableTab: Boolean
    ) {
        binding?.let {
            val tabLayout = it.tabLayout

            tabLayout?.let { tabLayout ->
            tabLayout.removeAllTabs();
                // Old listeners are removed before tabs are added. Adding a tab to an empty
                // TabLayout selects it, and this order keeps that first selection from reaching
                // seasonTabClicked.
                tabLayout.clearOnTabSelectedListeners()

                // Add tabs from your list of stats that are available
                seasonTypes.forEachIndexed { index, stat ->
                    val tab = tabLayout.newTab()

                    tab?.text = stat

                    tabLayout.addTab(tab, index)
                }

                // Runs 100 ms later, after the listener below is attached. Selecting a tab other
                // than the first calls seasonTabClicked. Index 0 is already selected, so it only
                // counts as a reselect, which does nothing.
                tabLayout.postDelayed({
                    tabLayout.getTabAt(selectedTitleIndex)?.select()
                }, 100)

                tabLayout.isEnabled = enableTab

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            // Passes the shown title, such as "Regular", "Overall" or a soccer
                            // league label.
                            statsViewModel?.seasonTabClicked(it.text.toString())
                        }
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            }
        }
    }
}
