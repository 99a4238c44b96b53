/*
 * Shows a team's schedule in a RecyclerView, fetching it through a view model scoped to the parent
 * fragment and observing its error and schedule LiveData. For leagues that ScheduleUtils marks as
 * monthly, a month picker and a month-list dialog narrow the full list to one month; otherwise the
 * whole list is shown. Each schedule delivery rebuilds visibleScheduleUiModels, inserts one inline
 * ad near the current event and hands that list to the adapter. On the first delivery the fragment
 * restores a saved month and row, or scrolls to the current game, and automatic scrolling stops
 * once the user scrolls. Saved instance state carries the month and the last seen row across
 * recreation.
 */
package com.cydevia.teampage.schedule

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.teampage.BaseTeamFragment
import com.cydevia.teampage.schedule.ui.TeamScheduleAdapter
import com.cydevia.teampage.schedule.ui.TeamScheduleItemDecoration
import com.cydevia.teampage.schedule.ui.calendar.ScheduleMonthListFragment
import com.cydevia.teampage.schedule.ui.calendar.ScheduleMonthPickerItem
import com.cydevia.teampage.schedule.ui.calendar.ScheduleMonthPickerView
import com.cydevia.teampage.schedule.ui.model.IScheduleUiModel
import com.cydevia.teampage.schedule.ui.model.OnFuboButtonClickedListener
import com.cydevia.teampage.schedule.ui.model.ScheduleEventUiModel
import com.cydevia.teampage.schedule.ui.model.ScheduleHeaderUiModel
import com.cydevia.teampage.schedule.ui.model.ScheduleInlineAdUiModel
import com.cydevia.teampage.schedule.viewmodel.TeamScheduleViewModel
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R
import java.util.Calendar

/**
 * Acts as the listener for both the inline month picker and the month-list dialog, so both routes
 * of choosing a month end in onMonthChanged through the picker's selectMonth.
 */
class TeamScheduleFragment : BaseTeamFragment(), ScheduleMonthPickerView.OnMonthChangedListener,
                             ScheduleMonthListFragment.OnMonthListSelectionListener{

    companion object {
        /**
         * Bundle keys for the selected month (monthly leagues only) and the last visible row;
         * onCreateView reads them and onSaveInstanceState writes them.
         */
        private const val STATE_MONTH = "teamScheduleMonth"
        private const val STATE_INDEX = "teamScheduleIndex"
        fun newInstance(): TeamScheduleFragment {
            return TeamScheduleFragment()
        }
    }
    /**
     * True until the first non-empty schedule arrives; only that delivery selects the
     * current-event month, restores saved position and installs the one-shot user-scroll listener.
     */
    private var firstRefresh = true
    private var scheduleAdapter: TeamScheduleAdapter? = null
    private var scheduleMonthPickerView: ScheduleMonthPickerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Unfiltered list from the last non-empty delivery; null until then, which makes
     * onMonthChanged do nothing.
     */
    private var fullScheduleUiModels: List<IScheduleUiModel>? = null
    /**
     * One shared Calendar reused by getScheduleForMonth and getCurrentEventMonth to split dates
     * into year and zero-based month; each use overwrites its time first.
     */
    private val calendarHelper = Calendar.getInstance()
    private var isMonthlyLeague = false
    /**
     * The same list instance is refilled and passed to the adapter on every delivery, and
     * resume-time impression tracking reads it.
     */
    private val visibleScheduleUiModels: MutableList<IScheduleUiModel> = mutableListOf()
    private var recyclerView: RecyclerView? = null
    private var stateCurrentMonth: ScheduleMonthPickerItem? = null
    /**
     * -1 means no saved row, so the first delivery auto-scrolls to the current game instead.
     */
    private var stateIndex = -1
    // attempts to track if we're done scrolling the RecyclerView in order to prevent later scrolls from occurring
    internal var preventAutoScrolling = false
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Read by the one-shot layout listener; stays 0 until autoScrollToCurrentGame sets it, and a
     * negative value makes that listener skip scrolling.
     */
    private var autoScrollTargetIndex: Int = 0
    private var teamScheduleViewModel: TeamScheduleViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment != null) {
            // Scoped to the parent fragment, so schedule data survives this fragment's view being
            // recreated while the parent lives, which lets onCreateView skip a new request.
            teamScheduleViewModel = ViewModelProvider(parentFragment!!)[TeamScheduleViewModel::class.java]
        }
    }

    override fun getOmnitureTag(): String = "team page - schedule"
    override fun getDiagnosticsTag(): String = "TeamScheduleFragment"
    override fun getLayout(): Int = R.layout.fragment_team_schedule_with_recyclerview
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        savedInstanceState?.run {
            stateCurrentMonth = getParcelable(STATE_MONTH)
            stateIndex = getInt(STATE_INDEX, -1)
        }
        // The base class inflates getLayout(); the !! asserts it returned a view.
        val rootView: View = super.onCreateView(inflater, container, savedInstanceState)!!
        // Without a team view model the bare layout is returned, with no adapter, observers or
        // request set up.
        val viewModel: TeamViewModel? = teamViewModel ?: return rootView

        val leagueDesc = viewModel?.leagueDesc
        isMonthlyLeague = ScheduleUtils.isMonthlyLeague(leagueDesc)

        scheduleMonthPickerView = rootView.findViewById(R.id.team_fragment_calendar_picker)
        scheduleMonthPickerView?.setOnMonthChangedListener(this@TeamScheduleFragment)
        scheduleAdapter = TeamScheduleAdapter(leagueDesc, this@TeamScheduleFragment, getOnFuboButtonClickedListener())
        recyclerView = rootView.findViewById<RecyclerView>(R.id.team_fragment_recycler_view)?.apply {
            addItemDecoration(TeamScheduleItemDecoration(rootView.context))
            adapter = scheduleAdapter
            // Inside apply the right-hand layoutManager is the RecyclerView's own, so the fragment
            // keeps a typed reference to the manager the layout set; the cast throws if it is not
            // a LinearLayoutManager.
            this@TeamScheduleFragment.layoutManager = layoutManager as LinearLayoutManager?
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@TeamScheduleFragment.layoutManager?.run {
                        // Records the last visible row when scrolling down and the first when
                        // scrolling up, so the restored index is the edge in the direction of
                        // travel.
                        stateIndex = if(dy >= 0) findLastVisibleItemPosition() else findFirstVisibleItemPosition()
                    }
                }
            })
        }

        // One-shot: after the first layout pass it scrolls to autoScrollTargetIndex unless the
        // user has already scrolled, then removes itself.
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            autoScrollTargetIndex.takeIf { it >= 0 && !preventAutoScrolling }
                    ?.also { layoutManager?.scrollToPosition(it) }
            recyclerView?.removeOnLayoutChangeListener(layoutChangeListener)
        }
        recyclerView?.addOnLayoutChangeListener(layoutChangeListener)
        teamScheduleViewModel?.run {
            scheduleErrorLiveData.observe(viewLifecycleOwner, Observer {
                // A null error means the request finished without error, so the refresh indicator
                // and any earlier error message are cleared.
                if (it == null) {
                    clearRefresh()
                    hideSnackBar()
                } else {
                    showSnackBar(getString(R.string.schedule_error_requesting), true)
                }
            })

            scheduleLiveData.observe(viewLifecycleOwner, Observer {
                // An empty schedule shows a message and leaves fullScheduleUiModels and the
                // adapter as they were.
                if (it.isEmpty()) {
                    val teamName = teamViewModel?.teamPayloadLiveData?.value?.teamDisplayName ?: ""
                    showSnackBar(getString(R.string.schedule_no_schedule_for_x, teamName), false)
                } else {
                    fullScheduleUiModels = it
                    if (isMonthlyLeague) {
                        val calendarData = ScheduleUtils.buildCalendarDataFromEventList(fullScheduleUiModels)
                        // The picker is given new month data only when it differs, so repeated
                        // identical deliveries don't reset it.
                        if(calendarData != scheduleMonthPickerView?.data) {
                            scheduleMonthPickerView?.setData(calendarData)
                        }
                        val currentEventMonth = getCurrentEventMonth()
                        // Jumps to the month of the current event only on the first delivery;
                        // later refreshes keep the month the user chose.
                        if (firstRefresh && currentEventMonth != null) {
                            scheduleMonthPickerView?.selectMonth(currentEventMonth)
                        }
                        val currentMonthItems = getScheduleForMonth(scheduleMonthPickerView?.currentMonth)
                        visibleScheduleUiModels.clear()
                        visibleScheduleUiModels.addAll(currentMonthItems)
                        // Each filtered or full list gets its own ad, because the list was cleared
                        // and refilled just before.
                        insertWilliamHillAd(visibleScheduleUiModels)
                        scheduleAdapter?.setEvents(visibleScheduleUiModels)
                    } else {
                        visibleScheduleUiModels.clear()
                        visibleScheduleUiModels.addAll(fullScheduleUiModels?: listOf())
                        insertWilliamHillAd(visibleScheduleUiModels)
                        scheduleAdapter?.setEvents(visibleScheduleUiModels)
                    }

                    // Impressions are tracked here only while resumed; onResume tracks the same
                    // list when the fragment comes back.
                    if (isResumed) {
                        checkAndTrackFubo(visibleScheduleUiModels)
                    }

                    if (firstRefresh) {
                        firstRefresh = false
                        if (isMonthlyLeague) {
                            // A month saved in instance state overrides the current-event month
                            // selected above.
                            stateCurrentMonth?.run {
                                scheduleMonthPickerView?.selectMonth(this)
                            }
                        }
                        if (stateIndex != -1) {
                            layoutManager?.scrollToPosition(stateIndex)
                        } else {
                            autoScrollToCurrentGame()
                        }
                        // The first scroll-state change flips preventAutoScrolling, which stops
                        // the pending layout-driven scroll, and the listener then removes itself.
                        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                preventAutoScrolling = true
                                recyclerView.removeOnScrollListener(this)
                            }
                        })
                    }
                }
            })
            // Requests only when the view model holds no schedule yet, so a recreated view reuses
            // the data already loaded.
            if (scheduleLiveData.value == null) {
                onRefresh()
            }
        }
        return rootView
    }

    override fun onDestroyView() {
        // Dropping the adapter makes onMonthChanged return early for any month change that arrives
        // after the view is gone.
        scheduleAdapter = null
        super.onDestroyView()
    }

     /**
      * Inserts one ad row right after the first current event, or at the end. Example: [header,
      * e1, e2 current, e3] gives index 2 and the ad lands at 3; with no current event in a
      * four-item list the ad is appended at index 4.
      */
     private fun insertWilliamHillAd(uiModels: MutableList<IScheduleUiModel>) {
        // Search for current event.
        var insertionIndex = -1
        for (i in 0 until uiModels.size) {
            val iScheduleUiModel = uiModels[i]
            if (iScheduleUiModel is ScheduleEventUiModel && iScheduleUiModel.isCurrent()) {
                insertionIndex = i
                break
            }
        }

        // If no current event, insert the ad at the end.
        if(insertionIndex == -1) {
            insertionIndex = uiModels.size
        }

        // Unknown or missing league codes fall back to SPORT_UNKNOWN, so the ad unit and targeting
        // are always built.
        val league = teamViewModel?.leagueDesc?.let { Constants.leagueFromCode(it) } ?: Constants.SPORT_UNKNOWN
        val adUnit = """${AppConfigManager.getDisplayAdSiteIdPrefix()}${AdsConfig.getLeagueForAdRequest(league)}/teampage"""
        val targets = mutableMapOf<String, String>().apply {
            put("pos", "dynamic")
            put("ptype", "schedules")
            put("league", WilliamHillHelper.getLeagueForWilliamHillRequest(league))
            // Team targeting is added only when the team id is non-null.
            teamViewModel?.teamCbsId?.also {
                put("teamIds", it)
            }
        }
        val adModel = InlineAdModel(viewLifecycleOwner, adUnit, AdSetup.williamHillAdSizes.toMutableList(), targets).apply {
            isWilliamHillAd = true
            minHeight = 0
            prebidFlowEnabled = false
            topMarginInDp = resources.getDimensionPixelSize(R.dimen.margin_quarter)
            bottomMarginInDp = topMarginInDp
        }

        val contentUrlLeagueRequest = WilliamHillHelper.getLeagueForContentUrl(league)
        val teamName = teamViewModel?.getHyphenatedTeamName()
        val abbreviation = teamViewModel?.getCbsAbbrev()
        // The content URL is set only when the league maps to a content URL and both team name and
        // abbreviation are non-empty.
        if (contentUrlLeagueRequest != null &&
                !teamName.isNullOrEmpty() &&
                !abbreviation.isNullOrEmpty()) {
            adModel.contentUrl = WilliamHillHelper.getTeamSchedulesContentUrl(contentUrlLeagueRequest, teamName, abbreviation)
        }

        // Insert ad after the current event, or at the end of uiModels if there is none.
        if (insertionIndex == uiModels.size) {
            uiModels.add(ScheduleInlineAdUiModel(adModel))
        } else {
            uiModels.add(insertionIndex + 1, ScheduleInlineAdUiModel(adModel))
        }
    }

    override fun onDestroy() {
        // Detaches this fragment from the picker so the view does not call back into a destroyed
        // fragment.
        scheduleMonthPickerView?.setOnMonthChangedListener(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The month-list dialog is found by tag and can outlive this fragment's pause, so its
        // listener is reattached here and cleared in onPause.
        attachMonthListDialog()
        checkAndTrackFubo(visibleScheduleUiModels)
    }

    override fun onPause() {
        detachMonthListDialog()
        super.onPause()
    }

    /**
     * Starts the refresh indicator and asks the schedule view model to load by team id and league;
     * nothing happens when either view model is missing.
     */
    override fun onRefresh() {
        hideSnackBar()
        safeLet(teamScheduleViewModel, teamViewModel) { scheduleViewModel, currentTeamViewModel ->
            val teamCbsId = currentTeamViewModel.teamCbsId
            val leagueDesc = currentTeamViewModel.leagueDesc
            showRefresh()
            scheduleViewModel.requestSchedule(teamCbsId, leagueDesc)
        }
    }

    /**
     * Sends one impression per event whose button is visible, so a list with three such events
     * sends three.
     */
    private fun checkAndTrackFubo(viewModels: List<IScheduleUiModel>?) {
        viewModels?.forEach {
            if (it is ScheduleEventUiModel && it.shouldShowFubo()) {
                teamViewModel?.leagueDesc?.also { leagueDesc ->
                    getOmnitureData()?.trackActionFuboPlacementTeamScheduleImpression(Constants.leagueFromCode(leagueDesc))
                }
            }
        }
    }

    /**
     * Starts one row above the adapter's target so the row before the current game stays visible.
     * Example: target 5 scrolls row 4 to the top; target 0 stays 0; a negative target scrolls to 0
     * and is skipped by the layout listener.
     */
    private fun autoScrollToCurrentGame() {
        var autoScrollTarget = scheduleAdapter?.getAutoScrollTarget() ?: 0
        autoScrollTargetIndex = autoScrollTarget
        if(autoScrollTarget > 0) {
            autoScrollTarget--
            autoScrollTargetIndex = autoScrollTarget
        }
        layoutManager?.scrollToPositionWithOffset(if(autoScrollTarget < 0) 0 else autoScrollTarget, 0)
    }

    override fun onMonthChanged(month: ScheduleMonthPickerItem) {
        // Month changes before the first schedule or after the view is destroyed are ignored.
        if(fullScheduleUiModels == null || scheduleAdapter == null) {
            return
        }
        scheduleAdapter?.run {
            // The month list passed here carries no ad row, unlike lists built in the schedule
            // observer.
            setEvents(getScheduleForMonth(month))
            if (itemCount > 0) {
                layoutManager?.scrollToPosition(0)
            }
            // The scroll to the top is replaced by a jump to the current game when this month
            // contains it.
            if (hasCurrentEvent()) {
                autoScrollToCurrentGame()
            }
        }

    }

    override fun onMonthLabelClicked() {
        displayMonthListDialog()
    }

    override fun onMonthSelected(month: ScheduleMonthPickerItem) {
        scheduleMonthPickerView?.selectMonth(month)
        dismissMonthListDialog()
    }

    private fun getScheduleMonthListFragment(): ScheduleMonthListFragment? {
        // isFinishing != false is also true when activity is null, so no fragment lookup happens
        // on a missing or finishing activity.
        if(activity == null || activity?.isFinishing != false) {
            return null
        }
        return activity?.supportFragmentManager?.findFragmentByTag(ScheduleMonthListFragment.FRAGMENT_NAME) as? ScheduleMonthListFragment
    }

    private fun attachMonthListDialog(){
        getScheduleMonthListFragment()?.setOnMonthSelectedListener(this)
    }

    private fun detachMonthListDialog() {
        getScheduleMonthListFragment()?.setOnMonthSelectedListener(null)
    }

    private fun displayMonthListDialog(){
        if(activity == null || activity?.isFinishing != false) {
            return
        }
        // Reuses a dialog already registered under the tag, such as one restored with the
        // activity, before building a new one from the picker's data and month.
        val dialog = getScheduleMonthListFragment() ?: scheduleMonthPickerView?.let {
            ScheduleMonthListFragment.newInstance(it.data, it.currentMonth)
        }
        dialog?.setOnMonthSelectedListener(this)
        val currentActivity = activity
        if (currentActivity != null && dialog != null) {
            dialog.show(currentActivity.supportFragmentManager, ScheduleMonthListFragment.FRAGMENT_NAME)
        }
    }

    private fun dismissMonthListDialog() = getScheduleMonthListFragment()?.dismiss()

    /**
     * Walks the full list in order, keeping the latest header and emitting it only before the
     * first matching event under it. Undated items are skipped, and the walk stops at the first
     * event after the month, so the list must be in date order. Example for March: [H1, Feb 10,
     * H2, Mar 3, Mar 5, Apr 1] yields [H2, Mar 3, Mar 5].
     */
    private fun getScheduleForMonth(month: ScheduleMonthPickerItem?): List<IScheduleUiModel> {
        val filteredList: MutableList<IScheduleUiModel> = mutableListOf()
        fullScheduleUiModels?.let { models ->
            var currentHeader: ScheduleHeaderUiModel? = null
            month?.let { selectedMonth ->
                for (uiModel in models) {
                    if (uiModel is ScheduleHeaderUiModel) {
                        currentHeader = uiModel
                        continue
                    }

                    uiModel.eventDateTime?.also {
                        calendarHelper.time = it
                    } ?: continue

                    when {
                        calendarHelper.get(Calendar.YEAR) == selectedMonth.year && calendarHelper.get(Calendar.MONTH) == selectedMonth.month -> {
                            currentHeader?.let { filteredList.add(it) }
                            filteredList.add(uiModel)
                            currentHeader = null
                        }
                        (calendarHelper.get(Calendar.YEAR) > selectedMonth.year) ||
                                (calendarHelper.get(Calendar.YEAR) == selectedMonth.year && calendarHelper.get(Calendar.MONTH) > selectedMonth.month) -> {
                            break
                        }
                        else -> {
                            // An earlier-month event consumes the pending header so it is not
                            // shown above later matches.
                            currentHeader = null
                        }
                    }
                }
            }
        }
        return filteredList
    }

    /**
     * Returns the month of the first current item, or of the last item when none is current.
     * Indexing the last element requires a non-empty list, which the schedule observer guarantees.
     */
    private fun getCurrentEventMonth(): ScheduleMonthPickerItem? {
        if (!isMonthlyLeague) return null
        return fullScheduleUiModels?.let { models ->
            models.forEach {
                if(it.isCurrent()) {
                    it.eventDateTime?.also {
                        calendarHelper.time = it
                    }
                    // Calendar.MONTH is zero-based, matching how getScheduleForMonth compares
                    // picker months.
                    return ScheduleMonthPickerItem(calendarHelper[Calendar.MONTH], calendarHelper[Calendar.YEAR], 0)
                }
            }
            models[models.size-1].eventDateTime?.also {
                calendarHelper.time = it
            }
            ScheduleMonthPickerItem(calendarHelper[Calendar.MONTH], calendarHelper[Calendar.YEAR], 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isMonthlyLeague) {
            // The month is saved only for monthly leagues, since only they show the picker; the
            // row index is saved always.
            outState.putParcelable(STATE_MONTH, scheduleMonthPickerView?.currentMonth)
        }
        outState.putInt(STATE_INDEX, stateIndex)
    }
    private fun getOnFuboButtonClickedListener(): OnFuboButtonClickedListener {
        return object : OnFuboButtonClickedListener {
            override fun onFuboButtonClicked(event: ScheduleEventUiModel) {
                // Opens the event's URL in an external app only when the URL is non-empty and some
                // activity resolves the VIEW intent; the click is tracked only when both the
                // league and the event id are present.
                activity?.packageManager?.run {
                    val url = event.getFuboUrl()
                    if (!url.isNullOrEmpty()) {
                        safeLet(teamViewModel?.leagueDesc, event.getEventId()) { league, eventId ->
                            getOmnitureData()?.trackActionFuboPlacementTeamScheduleClick(Constants.leagueFromCode(league), eventId.toString())
                        }
                        val openURI = Intent(Intent.ACTION_VIEW)
                        openURI.data = Uri.parse(url)
                        if (openURI.resolveActivity(this) != null) {
                            startActivity(openURI)
                        }
                    }
                }
            }

        }
    }

}
