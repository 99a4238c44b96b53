/*
 * Runs the scores screen of one arena or of the home scoreboard. onViewCreated picks a schedule
 * view model (home, weekly for football leagues, else daily), builds the adapter, observes the
 * view model and loads the schedule. Tab taps, pull to refresh, conference choices and
 * returnToTodayTop clear requestSpec and call refreshScores, which rebuilds the spec and asks
 * LeagueScoresViewModel for scores. Each payload goes through buildAndSetScoresDataList, which
 * adds leaders, northstars, promo, live video and the draft component, then starts live tennis and
 * MMA updates once the adapter commits. Polling runs only while resumed; the red zone dialog holds
 * the fragment at STARTED.
 */
package com.cydevia.leaguesections.scores

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyGridLayoutManager
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.northstar.OnNorthStarClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Constants
import com.cydevia.dailyleaders.DailyLeaderRequestManager
import com.cydevia.dailyleaders.model.LeadersBody
import com.cydevia.data.video.EventsManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightTrackerActivity
import com.cydevia.eventdetails.v2.mma.fight.ui.FightTrackerStartupInfo
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.leaguesections.scores.calendar.ui.model.IScoresDateTabClickHandler
import com.cydevia.leaguesections.scores.calendar.util.CalendarHeaderHelper
import com.cydevia.leaguesections.scores.calendar.viewmodels.BaseScoresScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.DailyScheduleData
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresDailyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresHomeScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresWeeklyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.WeekScheduleData
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.server.MMAAutoUpdateManager
import com.cydevia.leaguesections.scores.server.RequestSpec
import com.cydevia.leaguesections.scores.server.UfcRequestManager
import com.cydevia.leaguesections.scores.ui.OnScoreboardPromoRowClickListener
import com.cydevia.leaguesections.scores.ui.livevideopromo.PromoRowItem
import com.cydevia.leaguesections.scores.ui.livevideopromo.ScoresLiveVideoManager
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DailyLeaderItems
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.viewmodels.LeagueScoresViewModel
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.events.EventStatus
import com.cydevia.leaguesections.scores.server.TennisMatchSubscription
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.settings.debug.DebugSettingsRepository
import kotlinx.coroutines.launch
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.recyclerview.IAddTeamsClickListener
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.util.getLastViewedScoresConferenceId
import com.cydevia.leaguesections.common.conferences.util.setLastViewedHomeScoresConferenceId
import com.cydevia.leaguesections.common.conferences.util.setLastViewedScoresConferenceId
import com.cydevia.leaguesections.common.conferences.util.setLastViewedStandingsConferenceId
import com.cydevia.leaguesections.common.conferences.util.showSelectConferenceDialog
import com.cydevia.leaguesections.scores.ui.HomeScoresStickyHeaderListener
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.ScoresFilteredPlaceholderListener
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.login.ui.LoginActivity
import com.cydevia.settings.teams.AddTeamsActivity
import androidx.navigation.fragment.findNavController
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.arenapage.ArenaFragment
import com.cydevia.arenapage.viewmodels.ArenaViewModel
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.leaguesections.scores.ui.EndOfGamesListener
import com.cydevia.mainscreen.safeNavigate
import com.cysario.sclib.R
import com.cydevia.dailyleaders.ui.DailyLeadersActivity
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.eventdetails.v2.tennis.ui.TennisTournamentEventDetailsActivity
import com.cydevia.leaguesections.scores.inlinepromo.InlinePromoWebViewFragment
import com.cydevia.leaguesections.scores.ui.LeadersSelectedListener
import com.cydevia.leaguesections.scores.ui.OnPromoUnitEventClickListener
import com.cydevia.leaguesections.scores.ui.model.OnGolfCupClickedListener
import com.cydevia.leaguesections.scores.ui.model.OnTennisEventClickListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.model.mma.OnMmaEventClickListener
import com.cydevia.leaguesections.scores.ui.viewholders.featured.FeaturedGameClickHandler
import com.cydevia.leaguesections.scores.viewmodels.ScoresViewModelPayload
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.databinding.FragmentLeagueScoresV2Binding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The scores of one league (or of the home scoreboard): date or week tabs from the league's
 * schedule, the scoreboard of the selected day or week, daily leaders, the live video promo and
 * northstars. Hosted by HomeScoresFragment and by an arena's scores placement; a selected game
 * opens the red zone dialog, whose host hands it [getRedZoneScoresProvider].
 */
class LeagueScoresFragment : Fragment() {

    companion object {
        const val TAG = "LeagueScoresFragment"
        private const val EXTRA_NAV_SPEC = "extraNavSpec"
        private const val EXTRA_PRE_SELECTED_DATE = "extraPreSelectedDate"
        /**
         * Arena id that marks the home scoreboard; isHomeScores compares against it.
         */
        private const val HOME_LEAGUE = "home"
        /**
         * Columns of the grid; each row's span comes from ScoresSpanSizeLookup.
         */
        private const val SPAN_COUNT = 2
        /**
         * Pattern of the pre-selected date argument, parsed with Locale.US in onCreate.
         */
        private const val PRE_SELECTED_DATE_FORMAT = "yyyyMMdd"
        private const val AD_UNIT_SECTION = "/scores"

        /**
         * Both arguments may be null; a null or empty date leaves preSelectedDateInMillis null.
         */
        fun newInstance(spec: NavigationSpec2?, preSelectedDate: String? = null) = LeagueScoresFragment().apply {
            arguments = bundleOf(EXTRA_NAV_SPEC to spec, EXTRA_PRE_SELECTED_DATE to preSelectedDate)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check.
     */
    var binding: FragmentLeagueScoresV2Binding? = null
        private set

    /**
     * Scoped to this fragment, so the selected day, week, anchor and last payload outlive the view
     * and configuration changes.
     */
    val scoresViewModel: LeagueScoresViewModel by viewModels()

    /**
     * Assigned in onViewCreated; its concrete type (home, weekly or daily) decides how specs,
     * leaders and returnToTodayTop behave.
     */
    var scheduleViewModel: BaseScoresScheduleViewModel? = null
        private set

    /**
     * Built in setUpRecyclerView and cleared in onDestroyView.
     */
    var scoresAdapter: ScoresAdapter? = null
        private set

    /**
     * Read from the arguments on each access, not cached.
     */
    private val navigationSpec: NavigationSpec2?
        get() = arguments?.getParcelable(EXTRA_NAV_SPEC)

    /**
     * The arena of the scores, "home" for the home scoreboard.
     */
    val scoresLeague: String?
        get() = navigationSpec?.arenaId

    val isHomeScores: Boolean
        get() = scoresLeague == HOME_LEAGUE

    /**
     * The date a deep link asked for ("yyyyMMdd"), consumed by the first schedule load.
     */
    var preSelectedDateInMillis: Long? = null
        private set

    /**
     * Kept in the view model so the selected day outlives the view; weekly schedules use
     * currentSelectedWeeklyIndex for the selection instead.
     */
    var currentSelectedDaily: Long?
        get() = scoresViewModel.currentSelectedDaily
        set(value) {
            scoresViewModel.currentSelectedDaily = value
        }

    /**
     * The request of the scores on screen; null makes the next refresh build it again from the
     * selected day or week.
     */
    var requestSpec: RequestSpec? = null

    /**
     * Lazy because scoresLeague reads the arguments, which newInstance sets only after
     * construction.
     */
    private val omnitureData: OmnitureData by lazy { OmnitureData.newInstance("scores", scoresLeague) }
    /**
     * Receives the weekly and daily schedule loads started by loadSchedule.
     */
    private val scheduleDataLoadListener = ScheduleDataLoadListener(this)
    private val adHandler = InlineAdsHelper()
    private var liveVideoManager: ScoresLiveVideoManager? = null
    private var dailyLeaderRequestManager: DailyLeaderRequestManager? = null
    private var dailyLeaders: LeadersBody? = null
    private var tennisMatchSubscription: TennisMatchSubscription? = null
    /**
     * Polls the day's MMA scores for startMmaLiveUpdates; it is created with the fragment, not
     * with the view.
     */
    private val mmaAutoUpdateManager = MMAAutoUpdateManager(UfcRequestManager())

    /**
     * College leagues: the arena's title shows the selected conference and opens its picker.
     */
    private var arenaViewModel: ArenaViewModel? = null
    /**
     * Conference of the scores on screen; weekly and daily specs filter by it, and buildWithScores
     * receives it.
     */
    private var selectedConference: ConferenceUiModel? = null

    /**
     * A tab tap marks the selection as the user's, stores the day or week, drops the spec and
     * refreshes scores then leaders; refreshScores rebuilds the spec from the new selection.
     */
    val scoresDateTabClickHandler = object : IScoresDateTabClickHandler {
        override fun onScoresTabDateSelected(selectedDateInMs: Long) {
            scheduleViewModel?.isUserSelectedDate = true
            currentSelectedDaily = selectedDateInMs
            requestSpec = null
            refreshScores()
            refreshDailyLeaders()
        }

        override fun onScoresTabWeekSelected(selectedWeekIndex: Int) {
            scheduleViewModel?.isUserSelectedDate = true
            // The week index is stored as a Long in the view model.
            scoresViewModel.currentSelectedWeeklyIndex = selectedWeekIndex.toLong()
            requestSpec = null
            refreshScores()
            refreshDailyLeaders()
        }
    }

    // region: draft reminder (the click is parked here while the user is asked for notifications)

    private var draftReminderShouldBeOn = false
    /**
     * Kept only while the notification prompt is open; both launchers below either apply the
     * parked toggle or drop it.
     */
    private var draftReminderState: DraftUiState? = null

    /**
     * Back from the settings screen, the reminder is applied only when both system and app
     * notifications are on.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) {
            toggleParkedDraftReminder()
        } else {
            clearDraftReminderNotificationMembers()
        }
    }

    /**
     * The runtime permission result decides the same way: granted applies the parked toggle,
     * refused drops it.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            toggleParkedDraftReminder()
        } else {
            clearDraftReminderNotificationMembers()
        }
    }

    /**
     * Resets both parked fields; called after a parked toggle is applied or refused.
     */
    fun clearDraftReminderNotificationMembers() {
        draftReminderShouldBeOn = false
        draftReminderState = null
    }

    private fun toggleParkedDraftReminder() {
        // Applies the parked on/off flag only while attached and only when a state was parked; the
        // state itself is only checked for null.
        SafeLet.safeLet(context, draftReminderState) { ctx, _ ->
            scoresViewModel.toggleReminder(ctx, draftReminderShouldBeOn)
        }
        // Cleared in any case, so a second result cannot apply the same click again.
        clearDraftReminderNotificationMembers()
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty argument counts as absent; a string that does not parse logs a warning and
        // leaves null, so no day is preselected.
        preSelectedDateInMillis = arguments?.getString(EXTRA_PRE_SELECTED_DATE)?.takeIf { it.isNotEmpty() }?.let {
            try {
                SimpleDateFormat(PRE_SELECTED_DATE_FORMAT, Locale.US).parse(it)?.time
            } catch (e: Exception) {
                Diagnostics.w(TAG) { "unparseable pre-selected date $it" }
                null
            }
        }
        // Restores the date tabs' anchor saved by onSaveInstanceState; containsKey is checked
        // because getLong would give 0 for a missing key.
        savedInstanceState?.takeIf { it.containsKey(STATE_DATE_TABS_ANCHOR) }?.let {
            scoresViewModel.dateTabsAnchor = it.getLong(STATE_DATE_TABS_ANCHOR)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLeagueScoresV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an arena id nothing is set up and the list stays empty.
        val league = scoresLeague ?: return
        val leagueInt = Constants.leagueFromCode(league)
        // Only football leagues use weeks, and never on the home scoreboard, which is always
        // daily.
        val isWeekly = !isHomeScores && Constants.isFootballLeague(leagueInt)
        scoresViewModel.setIsWeekly(isWeekly)

        // With this fragment as owner, ViewModelProvider returns the existing instance after a
        // configuration change, and the factory runs only the first time.
        scheduleViewModel = when {
            isHomeScores -> ViewModelProvider(this, ScoresHomeScheduleViewModel.Companion.ScoresHomeScheduleViewModelFactory(league))[ScoresHomeScheduleViewModel::class.java]
            isWeekly -> ViewModelProvider(this, ScoresWeeklyScheduleViewModel.Companion.ScoresWeeklyScheduleViewModelFactory(league))[ScoresWeeklyScheduleViewModel::class.java]
            else -> ViewModelProvider(this, ScoresDailyScheduleViewModel.Companion.ScoresDailyScheduleViewModelFactory(league))[ScoresDailyScheduleViewModel::class.java]
        }

        liveVideoManager = ScoresLiveVideoManager(this, omnitureData)
        // Home has no leaders manager; for a league, each leaders response is stored and the list
        // is rebuilt from the last payload, or shown with the next payload if none has arrived
        // yet.
        dailyLeaderRequestManager = if (isHomeScores) null else DailyLeaderRequestManager(league) { leaders ->
            dailyLeaders = leaders
            scoresViewModel.scoresViewModelPayload?.let { buildAndSetScoresDataList(league, it) }
        }

        // Must follow the liveVideoManager assignment, since the adapter takes that manager's
        // listener.
        setUpRecyclerView()
        LeagueAdHelper.setupAdView(viewLifecycleOwner, binding?.leagueScoresAdview, navigationSpec, AD_UNIT_SECTION)
        // Pull to refresh drops the stored spec so it is rebuilt from the current selection.
        binding?.leagueScoresRefreshLayout?.setOnRefreshListener {
            requestSpec = null
            refreshScores()
            refreshDailyLeaders()
        }

        // Every emission stops the refresh spinner, even a null payload, which builds no list.
        scoresViewModel.liveScoreboardEvents.observe(viewLifecycleOwner) { payload ->
            binding?.leagueScoresRefreshLayout?.isRefreshing = false
            payload?.let { buildAndSetScoresDataList(league, it) }
        }
        // Any error replaces the list with an error row through handleError.
        scoresViewModel.primpyErrorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let { handleError(it.isNetworkError) }
        }
        setDraftComponentIfNeeded(leagueInt)
        // Changes of the draft component rebuild the list from the last payload, because
        // buildAndSetScoresDataList reads the component's current value.
        scoresViewModel.draftComponentLiveData.observe(viewLifecycleOwner) {
            scoresViewModel.scoresViewModelPayload?.let { buildAndSetScoresDataList(league, it) }
        }
        // The red zone stops the scores' polling; its dismissal resumes this fragment.
        scoresViewModel.resumeScoresAfterRedzoneLiveData.observe(viewLifecycleOwner) { consumable ->
            if (!consumable.isConsumed()) {
                // Consumed first, so the resume is handled once even if the LiveData redelivers
                // it.
                consumable.consume()
                // The cap is raised only while the activity itself is resumed;
                // commitAllowingStateLoss lets the transaction go through even after state was
                // saved.
                if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                    parentFragmentManager.beginTransaction()
                        .setMaxLifecycle(this, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                }
            }
        }
        // Conferences apply to college leagues only, and never to home scores.
        if (!isHomeScores && Constants.isCollegeLeague(leagueInt)) {
            setUpConferences(league, leagueInt)
        }

        // Last, so the header, adapter and observers exist before any schedule data arrives.
        loadSchedule(league, isWeekly)
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only while resumed, so it is also stopped while the red zone holds this
        // fragment at STARTED.
        scoresViewModel.startPolling()
        // Puts the selected conference back into the arena title that onStop cleared.
        arenaViewModel?.setConferenceName(selectedConference?.conferenceName)
    }

    override fun onPause() {
        super.onPause()
        scoresViewModel.stopPolling()
    }

    override fun onStop() {
        // The arena's title shows a conference only while this placement is shown.
        arenaViewModel?.setConferenceName(null)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null anchor is written; onCreate reads it back.
        scoresViewModel.dateTabsAnchor?.let { outState.putLong(STATE_DATE_TABS_ANCHOR, it) }
    }

    override fun onDestroyView() {
        // Tennis and MMA updates are stopped with the view, whose lifecycle scope runs their
        // collectors.
        tennisMatchSubscription?.closeSubscriptions()
        tennisMatchSubscription = null
        scoresViewModel.stopMMALiveUpdates()
        liveVideoManager?.destroyLiveVideo()
        liveVideoManager = null
        // The adapter and binding are dropped so neither outlives the view.
        scoresAdapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The scores of the selected day or week, requested for the spec built from it unless one is
     * already set.
     */
    fun refreshScores() {
        // Nothing is requested before onViewCreated has set the schedule view model, or when no
        // spec can be built, e.g. a weekly schedule with no selected week.
        val league = scoresLeague ?: return
        val schedule = scheduleViewModel ?: return
        val spec = requestSpec ?: buildRequestSpec(league, schedule) ?: return
        // Stored so later refreshes and startMmaLiveUpdates use the same spec until something sets
        // it back to null.
        requestSpec = spec
        // The selection checked against the schedule's default: the week index for weekly
        // schedules, else the selected day, with the current time as fallback.
        val selected = (if (schedule is ScoresWeeklyScheduleViewModel) scoresViewModel.currentSelectedWeeklyIndex else currentSelectedDaily)
            ?: System.currentTimeMillis()
        binding?.leagueScoresRefreshLayout?.isRefreshing = true
        // Tells the view model whether the user picked the selection and whether it is the
        // schedule's default one.
        scoresViewModel.requestScores(spec, schedule.isUserSelectedDate, schedule.isDefaultDate(selected))
    }

    fun refreshDailyLeaders() {
        // Null for home scores, so home never requests leaders.
        val manager = dailyLeaderRequestManager ?: return
        val schedule = scheduleViewModel
        if (schedule is ScoresWeeklyScheduleViewModel) {
            // Without a selected week no leaders are requested.
            val week = selectedWeek(schedule) ?: return
            // The season is looked up in the schedule model by the week's seasonId; a missing
            // season sends null year and type.
            val season = week.season?.seasonId?.let { schedule.model?.seasons?.get(it) }
            week.meta?.weekNumber?.let { weekNumber ->
                manager.requestWeeklyLeaders(weekNumber, season?.seasonYear?.toString(), season?.seasonType)
            }
        } else {
            // The selected day, or the current time before any day is chosen.
            manager.requestDailyLeaders(currentSelectedDaily ?: System.currentTimeMillis())
        }
    }

    fun handleError(isNetworkError: Boolean) {
        binding?.leagueScoresRefreshLayout?.isRefreshing = false
        // The failed day keeps no payload of the previous one for later merges (UFC, tennis) to post.
        scoresViewModel.clearList()
        // An empty league string stands for a missing arena; no draft component goes into the
        // error list.
        val dataList = ScoresDataList(scoresLeague.orEmpty(), null)
        if (isNetworkError) dataList.buildNoConnectionError() else dataList.buildError()
        scoresAdapter?.setDataList(dataList)
    }

    fun getCurrentScoreItems(): List<IScoresUIDataItem>? = scoresAdapter?.getCurrentList()

    fun buildAndSetScoresDataList(league: String, payload: ScoresViewModelPayload) {
        val ctx = context ?: return
        // For weekly schedules with no selected day, the schedule's date within the selected week
        // is used.
        val scoresDate = currentSelectedDaily ?: (scheduleViewModel as? ScoresWeeklyScheduleViewModel)?.scoreDateDuringSelectedWeek
        // A fresh list on every call; the draft component is the LiveData's current value.
        val dataList = ScoresDataList(league, scoresViewModel.draftComponentLiveData.value)
        dataList.dailyLeaderItems = dailyLeaders?.let { DailyLeaderItems(it) }
        // The last argument is null without a schedule view model, and otherwise true only while
        // the user has not viewed a large northstar this session.
        dataList.activeNorthStarModels = scoresViewModel.getActiveNorthStars(
            ctx, scoresDate ?: System.currentTimeMillis(), league, scheduleViewModel?.hasUserViewedLargeNorthstarDuringSession?.not()
        )
        dataList.scoreBoardPromoRow = scoresViewModel.scoreboardPromoRow
        // All extras are set on dataList before buildWithScores is called.
        liveVideoManager?.setLiveVideoItem(scoresViewModel.liveVideoScoreboardItem, dataList)
        dataList.buildWithScores(payload, selectedConference, navigationSpec?.arenaDisplayName, scoresDate)
        // The live subscriptions start in the commit callback, because they read the adapter's
        // current list.
        scoresAdapter?.setDataList(dataList) {
            subscribeToLiveTennisMatches()
            startMmaLiveUpdates()
        }
    }

    /**
     * Live tennis matches on screen get Helios updates (each match id once per subscription), which
     * the view model merges into the payload.
     */
    private fun subscribeToLiveTennisMatches() {
        if (DebugSettingsRepository.isHeliosSubscriptionsDisabled()) return
        // Only matches that have started but not finished are subscribed.
        val liveMatches = getCurrentScoreItems()?.filterIsInstance<ScoreboardTennisMatch>()
            ?.filter { EventStatus.hasStartedButNotFinished(it.localEventStatus) }
        // Also returns once the view is gone, since viewLifecycleOwner throws without a view.
        if (liveMatches.isNullOrEmpty() || view == null) return
        // One subscription object per fragment view, reused across list rebuilds; a null result
        // from subscribe ends the call.
        val subscription = tennisMatchSubscription ?: TennisMatchSubscription().also { tennisMatchSubscription = it }
        val updates = subscription.subscribe(liveMatches.map { it.eventCbsId.toString() }) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs until the view lifecycle ends and cancels the scope.
            updates.collect(LeagueScoresTennisMatchCollector(liveMatches, this@LeagueScoresFragment))
        }
    }

    /**
     * Fights on screen that are live or about to be get Helios status updates and the day's MMA
     * scores are polled; both land in the normalized cache, which the view model's watcher reads.
     */
    private fun startMmaLiveUpdates() {
        // Every fight card on screen is passed; shouldStartMMALiveUpdates decides from these ids
        // and the spec's date whether to start.
        val fightIds = getCurrentScoreItems()?.filterIsInstance<MMAFightCard>()?.map { it.eventCbsId.toString() }.orEmpty()
        val specDate = requestSpec?.getDate()
        if (view == null || !scoresViewModel.shouldStartMMALiveUpdates(specDate, fightIds)) return
        val date = scoresViewModel.resolveMmaSubscriptionRequestDate(specDate) ?: return
        // Earlier MMA updates are stopped before the new fight ids, subscription and jobs are
        // stored in the view model.
        scoresViewModel.stopMMALiveUpdates()
        scoresViewModel.mmaSubscribedFightIds = fightIds
        val subscription = FightSubscription().also { scoresViewModel.mmaSubscription = it }
        val refetchCall = scoresViewModel.getMmaRefetchCall(date)
        scoresViewModel.mmaSubscriptionJob = viewLifecycleOwner.lifecycleScope.launch {
            subscription.subscribe(fightIds, refetchCall)?.collect(LeagueScoresMmaFightCollector)
        }
        // day.time is read after bod and again after eod on the same Calendar, giving the two
        // bounds of the polling window around the subscription date.
        val day = Calendar.getInstance().apply { time = date }
        CalendarHeaderHelper.bod(day)
        val scheduledSince = day.time
        CalendarHeaderHelper.eod(day)
        mmaAutoUpdateManager.startScoresPolling(scheduledSince, day.time)
        scoresViewModel.mmaWatchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The collector does nothing with the values; the flow is collected only for what
            // collecting it sets off.
            mmaAutoUpdateManager.mmaScoresFlow?.collect { }
        }
    }

    /**
     * Back to the default day or week, at the top of the list.
     */
    fun returnToTodayTop() {
        // Cleared first, so the refresh below is not treated as the user's pick.
        scheduleViewModel?.isUserSelectedDate = false
        when (val schedule = scheduleViewModel) {
            is ScoresWeeklyScheduleViewModel -> {
                // A schedule with no default week falls back to index 0.
                scoresViewModel.currentSelectedWeeklyIndex = schedule.getDefaultWeekIndex() ?: 0L
                scoresViewModel.currentSelectedWeeklyIndex?.let { binding?.leagueScoresDateHeader?.setCurrentlySelectedWeek(it.toInt()) }
            }
            is ScoresDailyScheduleViewModel -> currentSelectedDaily = schedule.getTargetDateUsingCalendar(schedule.defaultDate)
            is ScoresHomeScheduleViewModel -> currentSelectedDaily = schedule.defaultDate
        }
        // Weekly schedules moved the header by week above; only daily and home schedules move the
        // date tabs.
        currentSelectedDaily?.let { if (scheduleViewModel !is ScoresWeeklyScheduleViewModel) setDateTabsFromSelectedDaily(it) }
        requestSpec = null
        refreshScores()
        refreshDailyLeaders()
        binding?.leagueScoresRecyclerView?.scrollToPosition(0)
    }

    /**
     * Null until the view model holds a red zone adapter.
     */
    fun getRedZoneScoresProvider(): RedZoneScoresProvider? = scoresViewModel.redZoneScoresDataAdapter

    /**
     * Date tabs around the selected day, kept on the set the user last had ([LeagueScoresViewModel.dateTabsAnchor]).
     */
    fun setDateTabsFromSelectedDaily(defaultDate: Long) {
        val header = binding?.leagueScoresDateHeader ?: return
        val selected = currentSelectedDaily ?: defaultDate
        // The stored anchor wins over the selection, so the tabs stay on the set the user had; the
        // first call anchors on the selected day, and the header's resulting anchor is saved back
        // for later calls and onSaveInstanceState.
        header.setTabsFromSelectedDate(selected, scoresViewModel.dateTabsAnchor ?: selected)
        scoresViewModel.dateTabsAnchor = header.anchorDate
    }

    /**
     * The draft card of the NFL or NBA draft whose entry component lists this scores page.
     */
    private fun setDraftComponentIfNeeded(leagueInt: Int) {
        // Set at most once per view model, and never while the debug state forces the component
        // off.
        if (scoresViewModel.draftEntryComponent != null ||
            DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceDisableDraftComponent) return
        val nflComponent = AppConfigManager.getNflDraftEntryComponent(leagueInt, NavigationManager.isLeagueUserShown("nfl"))
        val nbaComponent = AppConfigManager.getNbaDraftEntryComponent(leagueInt, NavigationManager.isLeagueUserShown("nba"))
        // NFL wins when both components exist; when neither exists the league id is "nba" but
        // nothing is set.
        val draftLeague = if (nflComponent != null) "nfl" else "nba"
        (nflComponent ?: nbaComponent)?.let { component ->
            scoresViewModel.draftTorqModel = DraftTorqModel(draftLeague)
            scoresViewModel.setDraftComponent(draftLeague, component)
        }
    }

    /**
     * A college league's scores are those of the conference last viewed (else the first); the
     * arena's title picks another.
     */
    private fun setUpConferences(league: String, leagueInt: Int) {
        // Only an ArenaFragment parent gives an arena view model; otherwise the title is never
        // updated and picker taps are not observed.
        arenaViewModel = (parentFragment as? ArenaFragment)?.let { ViewModelProvider(it)[ArenaViewModel::class.java] }
        scoresViewModel.setUpConferences(leagueInt)
        scoresViewModel.conferencesLiveData.observe(viewLifecycleOwner) { payload ->
            val lastViewedId = getLastViewedScoresConferenceId(league)
            // The last viewed conference if it is still listed, else the first; an empty list
            // gives null.
            val conference = payload.allConferences.firstOrNull { it.conferenceId == lastViewedId } ?: payload.allConferences.firstOrNull()
            // A payload that resolves to the same conference triggers no refresh.
            if (conference != selectedConference) selectConference(conference)
        }
        arenaViewModel?.collegePopupClickedLiveData?.observe(viewLifecycleOwner) { consumable ->
            if (!consumable.isConsumed()) {
                consumable.consume()
                SafeLet.safeLet(context, scoresViewModel.getConferencesPayload()) { ctx, payload ->
                    showSelectConferenceDialog(ctx, selectedConference?.conferenceId, payload, { conference ->
                        setLastViewedScoresConferenceId(league, conference.conferenceId)
                        // Saved as last viewed before it is applied, so a later conferences
                        // payload resolves to the same choice.
                        selectConference(conference)
                    }, navigationSpec?.arenaDisplayName.orEmpty())
                }
            }
        }
    }

    private fun selectConference(conference: ConferenceUiModel?) {
        selectedConference = conference
        arenaViewModel?.setConferenceName(conference?.conferenceName)
        requestSpec = null
        // Before the schedule is loaded, its load requests the scores.
        if (scheduleViewModel?.isLoaded == true) refreshScores()
    }

    private fun loadSchedule(league: String, isWeekly: Boolean) {
        when {
            isHomeScores -> {
                // Home needs no schedule load, so the header is set up and scores requested right
                // away.
                val schedule = scheduleViewModel as ScoresHomeScheduleViewModel
                if (currentSelectedDaily == null) {
                    // A day already kept in the view model wins over the deep link date and the
                    // default.
                    currentSelectedDaily = preSelectedDateInMillis ?: schedule.defaultDate
                }
                binding?.leagueScoresDateHeader?.apply {
                    setViewModel(schedule)
                    setClickHandler(scoresDateTabClickHandler)
                }
                setDateTabsFromSelectedDaily(schedule.defaultDate)
                refreshScores()
            }
            // Only the load is started here; this branch gives the header no view model or click
            // handler.
            isWeekly -> WeekScheduleData.load(league, scheduleDataLoadListener)
            else -> {
                DailyScheduleData.load(league, scheduleDataLoadListener)
                // The deep link date applies only when no day is selected yet.
                preSelectedDateInMillis?.takeIf { currentSelectedDaily == null }?.let { currentSelectedDaily = it }
                binding?.leagueScoresDateHeader?.apply {
                    scheduleViewModel?.let { setViewModel(it) }
                    setClickHandler(scoresDateTabClickHandler)
                }
            }
        }
    }

    /**
     * The spec's kind follows isHomeScores first, then the schedule's type; weekly and daily specs
     * add the selected conference as a filter.
     */
    private fun buildRequestSpec(league: String, schedule: BaseScoresScheduleViewModel): RequestSpec? {
        return when {
            // Home specs carry only the league and the date, with no conference filter.
            isHomeScores -> RequestSpec.Builder(RequestSpec.RequestType.HOME)
                .setLeague(league)
                .setDate(currentSelectedDaily ?: System.currentTimeMillis())
                .build()
            schedule is ScoresWeeklyScheduleViewModel -> {
                // No selected week gives no spec, so refreshScores requests nothing.
                val week = selectedWeek(schedule) ?: return null
                val season = week.season?.seasonId?.let { schedule.model?.seasons?.get(it) }
                RequestSpec.Builder(RequestSpec.RequestType.WEEKLY)
                    .setLeague(league)
                    .setFilter(league, selectedConference?.conferenceId)
                    .setWeekNum(week.meta?.weekNumber?.toString())
                    .setSeasonInfo(season?.seasonType, season?.seasonYear?.toString())
                    .build()
            }
            else -> RequestSpec.Builder(RequestSpec.RequestType.DAILY)
                .setLeague(league)
                .setFilter(league, selectedConference?.conferenceId)
                .setDate(currentSelectedDaily ?: System.currentTimeMillis())
                .build()
        }
    }

    /**
     * Null when no week index is set or the index is past the schedule's week list.
     */
    private fun selectedWeek(schedule: ScoresWeeklyScheduleViewModel) =
        scoresViewModel.currentSelectedWeeklyIndex?.toInt()?.let { schedule.model?.weeks?.getOrNull(it) }

    private fun setUpRecyclerView() {
        val recyclerView = binding?.leagueScoresRecyclerView ?: return
        val adapter = ScoresAdapter.Builder(viewLifecycleOwner, scoreSelectedListener, highlightClickedListener)
            .setAdHandler(adHandler)
            .setByeteamSelectedListener(object : IByeTeamSelectedListener {
                override fun onTeamSelected(team: Team) {
                    // Bye teams open their team page with the league description from the team's
                    // leagueInt.
                    context?.let { TeamActivity.launchActivity(it, team.cbsId, Constants.leagueDescFromId(team.leagueInt)) }
                }
            })
            .setLiveVideoSelectedListener(liveVideoManager!!.liveVideoSelectedListener)
            .setNorthstarClickedListener(northStarClickedListener)
            .setScoreboardPromoClickListener(object : OnScoreboardPromoRowClickListener {
                override fun onPromoClicked(promo: PromoRowItem?) {
                    // Promos with no action, or a tap while detached, do nothing.
                    SafeLet.safeLet(context, promo?.action) { ctx, link -> InternalLinkHandler.go(ctx, link, false) }
                }
            })
            .setTorqConnectionLiveData(scoresViewModel.torqConnectedLiveData)
            .setDraftComponentClickedListener(draftComponentClickListener)
            .setScoresDraftComponentImpressionListener(draftImpressionListener)
            .setLeadersSelectedListener(leadersSelectedListener)
            .setFeaturedGameClickHandler(featuredGameClickHandler)
            .setInlinePromoUnitEventClickListener(promoUnitEventClickListener)
            .setOnTennisTournamentSegmentSelectedListener(tennisEventClickListener)
            .setOnGolfCupClickedListener(golfCupClickedListener)
            .setOnMMAEventClickListener(mmaEventClickListener)
            .setEndOfGamesListener(endOfGamesListener)
            .setHomeScoresStickyHeaderListener(homeScoresStickyHeaderListener)
            .setScoresFilteredPlaceholderListener(scoresFilteredPlaceholderListener)
            .setNoFavoritesListener(noFavoritesListener)
            .build()
        scoresAdapter = adapter
        // The adapter is passed to the layout manager as well, for its sticky headers.
        val layoutManager = StickyGridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false, adapter)
        layoutManager.setStickyHeaderListener(StickyHeaderAttachListener())
        layoutManager.spanSizeLookup = ScoresSpanSizeLookup(false, this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(LargeToSmallNorthstarScrollListener(this, layoutManager))
    }

    private val scoreSelectedListener = object : IScoreSelectedListener {
        override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
            val ctx = context ?: return
            // Golf events and fight cards open their own screens; any other event opens the red
            // zone dialog.
            if (selectedEvent is ScoreboardGolfEvent) {
                GolfEventDetailsActivity.launchActivity(ctx, selectedEvent.eventCbsId.toString())
            } else if (selectedEvent is MMAFightCard) {
                // A fight opens its fight tracker, as from the event page; the red zone has no UFC page.
                MMAFightTrackerActivity.launchActivity(ctx, FightTrackerStartupInfo(selectedEvent.eventCbsId.toString(),
                    selectedEvent.redCornerFighter?.lastName, selectedEvent.blueCornerFighter?.lastName))
            } else if (!parentFragmentManager.isStateSaved) {
                // Reached only while the manager's state is not saved; otherwise the tap is
                // dropped.
                ScoresRedZoneFragment.newInstance(selectedEvent).show(parentFragmentManager, "ScoresRedZoneFragment")
                // Held at STARTED while the red zone is open; resumeScoresAfterRedzoneLiveData
                // resumes it.
                parentFragmentManager.beginTransaction()
                    .setMaxLifecycle(this@LeagueScoresFragment, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss()
            }
        }

        override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
            val ctx = context ?: return
            // Only events with a live item for the scoreboard site launch the player.
            EventsManager.getLiveItemForEvent(gameCbsId, com.cydevia.settings.debug.livevideo.LiveVideoSite.SCOREBOARD_EVENTS)?.let {
                VideoPlayerLaunchHelper.handleEventData(ctx, it, false, omnitureData)
            }
        }
    }

    /**
     * A highlight plays on its own: an empty playlist and no slug.
     */
    private val highlightClickedListener = OnHighlightClickedListener { highlight: VideoOnDemandInterface, _: Boolean? ->
        context?.let { ctx ->
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context = ctx,
                currentVideo = VideoUtil.createVodConfig(highlight, omnitureData),
                previousVguid = ViewGuidProvider.getInstance().get(),
                omnitureData = omnitureData,
                playlist = emptyList(),
                videoSlug = null,
            )
        }
    }

    private val leadersSelectedListener = object : LeadersSelectedListener {
        override fun onLeadersSelected(leadersBody: LeadersBody?) {
            // Weekly leagues open the leaders of the selected week's season.
            val weekly = scheduleViewModel as? ScoresWeeklyScheduleViewModel
            // Null for daily leagues, which open leaders without season year and type.
            val season = weekly?.let { selectedWeek(it) }?.season?.seasonId?.let { weekly?.model?.seasons?.get(it) }
            // Needs a context, an arena and a leaders body; any null drops the tap.
            SafeLet.safeLet(context, scoresLeague, leadersBody) { ctx, league, leaders ->
                DailyLeadersActivity.launchActivity(ctx, league, leaders, season?.seasonYear?.toString(), season?.seasonType)
            }
        }
    }

    private val featuredGameClickHandler = object : FeaturedGameClickHandler {
        override fun onCTAClicked(deepLinkUriString: String, leagueDesc: String, sectionName: String) {
            context?.let { InternalLinkHandler.go(it, deepLinkUriString, false) }
        }

        override fun onHeroClicked(heroDeepLink: String, leagueDesc: String, sectionName: String) {
            context?.let { InternalLinkHandler.go(it, heroDeepLink, false) }
        }
    }

    /**
     * A bottom sheet web view for web promos ([InlinePromoWebViewFragment]); other actions are app links.
     */
    private val promoUnitEventClickListener = object : OnPromoUnitEventClickListener {
        override fun onPromoUnitEventClick(id: String?, action: String?, title: String?, isBottomsheetWebviewAction: Boolean) {
            val ctx = context ?: return
            val link = action ?: return
            if (isBottomsheetWebviewAction) {
                // The web view sheet is skipped once state is saved; the link is not opened any
                // other way then.
                if (!childFragmentManager.isStateSaved) {
                    InlinePromoWebViewFragment().apply { arguments = InlinePromoWebViewFragment.buildArgs(title.orEmpty(), link) }
                        .show(childFragmentManager, InlinePromoWebViewFragment::class.java.simpleName)
                }
            } else {
                InternalLinkHandler.go(ctx, link, false)
            }
        }
    }

    private val tennisEventClickListener = object : OnTennisEventClickListener {
        override fun onTennisEventClicked(tournamentId: String, seasonId: String?, leagueInt: Int) {
            // Tournaments without a season id open nothing, as on the schedule.
            SafeLet.safeLet(context, seasonId) { ctx, season ->
                TennisTournamentEventDetailsActivity.launchActivity(ctx, leagueInt, tournamentId, season)
            }
        }

        override fun onTennisTournamentSegmentSelected(leagueInt: Int, tournamentId: String, segmentName: String) {
            scoresViewModel.setSelectedSegmentForTennisTournament(leagueInt, tournamentId, segmentName)
        }
    }

    private val golfCupClickedListener = object : OnGolfCupClickedListener {
        override fun onGolfCupClicked(cup: ScoreboardGolfCup) {
            context?.let { GolfEventDetailsActivity.launchActivity(it, cup.eventId.toString()) }
        }
    }

    private val mmaEventClickListener = object : OnMmaEventClickListener {
        override fun onMmaCardTypeSegmentSelected(leagueInt: Int, eventId: String, segment: MMACardSegment) {
            scoresViewModel.setSelectedSegmentForMmaCardType(leagueInt, eventId, segment)
        }

        override fun onMmaEventClicked(eventId: String, eventName: String) {
            context?.let { MMAEventPageActivity.launchActivity(it, EventPageStartupInfo(eventId, eventName, LaunchSource.MAIN_ACTIVITY_SCORES)) }
        }

        override fun onMmaEventStreamClicked(eventData: EventData) {
            context?.let { VideoPlayerLaunchHelper.handleEventData(it, eventData, false, omnitureData) }
        }
    }

    /**
     * The end-of-games card: home scores' button customizes the leagues, an arena's shows its news.
     */
    private val endOfGamesListener = object : EndOfGamesListener {
        override fun onPrimaryButtonClicked() {
        }

        override fun onSecondaryButtonClicked() {
            val league = scoresLeague ?: return
            if (isHomeScores) {
                omnitureData.trackAction_homeScoresLeaguePreferencesClicked()
                findNavController().safeNavigate(R.id.action_home_scores_to_home_scores_preferences, R.id.home_scores_dest)
            } else {
                omnitureData.trackAction_arenaScoresSeeLatestNewsClicked()
                // The arena's first placement of type "news"; when there is none, or the parent
                // arena does not select it, the news opens through ArenaActivity instead.
                val newsPlacementId = NavigationManager.getLeagueById(league)?.placements?.firstOrNull { it.type == "news" }?.id
                val arena = parentFragment as? ArenaFragment
                if (newsPlacementId == null || arena?.setSelectedPlacementId(newsPlacementId) != true) {
                    context?.let { ArenaActivity.navigateToArenaNews(it, league) }
                }
            }
        }
    }

    // region: home scores (league headers, favorites)

    private val homeScoresStickyHeaderListener = object : HomeScoresStickyHeaderListener {
        override fun onAddFavoritesClicked() {
            omnitureData.trackAction_ScoreboardAddFavorites(true)
            context?.let { AddTeamsActivity.launchActivity(it) }
        }

        override fun onLeagueHeaderClicked(leagueDesc: String?) {
            SafeLet.safeLet(context, leagueDesc?.let { NavigationSpec2.build(it) }) { ctx, spec -> ArenaActivity.launchActivity(ctx, spec) }
        }

        override fun onStandingsRankingsClicked(league: String?, placementId: String?, conferenceId: String?) {
            SafeLet.safeLet(context, league, placementId) { ctx, arenaId, placement ->
                // The arena's standings open on the header's conference.
                conferenceId?.let { setLastViewedStandingsConferenceId(arenaId, it) }
                NavigationSpec2.build(arenaId, placement)?.let { ArenaActivity.launchActivity(ctx, it) }
            }
        }

        // The dialog opens on the home scores' default conference for that league; a choice is
        // saved as last viewed and the scores are requested again.
        override fun onConferenceFilterSelected(primpyLeagueId: String?, leagueName: String?) {
            SafeLet.safeLet(context, primpyLeagueId) { ctx, leagueId ->
                showSelectConferenceDialog(
                    ctx,
                    ConferenceRepository.getHomeScoresDefaultConference(leagueId)?.conferenceId,
                    scoresViewModel.getConferencesPayload(Constants.leagueFromCode(leagueId)),
                    { conference ->
                        setLastViewedHomeScoresConferenceId(leagueId, conference.conferenceId)
                        requestSpec = null
                        refreshScores()
                    },
                    leagueName.orEmpty()
                )
            }
        }

        override fun onCollapseHeaderClicked(homeScoreStickyHeader: HomeScoresStickyHeader?, isExpanded: Boolean) {
            val header = homeScoreStickyHeader ?: return
            // The preference is stored first, then the list is rebuilt from the last payload so
            // the section follows it.
            ScoresDataHelper.setUserPrefsForCollapsibleHeaders(header.key, isExpanded)
            // Tracked only for the favorites header while the user has no favorite teams.
            if (header.isFavoritesType && !FavoritesManager.getInstance().hasFavorites()) {
                omnitureData.trackAction_ScoreboardExpandCollapseFavorites(isExpanded)
            }
            scoresLeague?.let { league -> scoresViewModel.scoresViewModelPayload?.let { buildAndSetScoresDataList(league, it) } }
        }

        override fun onFavoritesHeaderImpression(isExpanded: Boolean) {
            // Once a session, and only while the user has no favorite teams.
            if (!FavoritesManager.getInstance().hasFavorites() && !scoresViewModel.hasTrackedEmptyFavoritesImpression()) {
                scoresViewModel.setHasTrackedEmptyFavoritesImpression()
                omnitureData.trackAction_ScoreboardEmptyFavoritesImpression(isExpanded)
            }
        }
    }

    /**
     * "View all" under a home league filtered to no games opens that league's scores.
     */
    private val scoresFilteredPlaceholderListener = object : ScoresFilteredPlaceholderListener {
        override fun onViewAllScores(leagueInt: Int) {
            val ctx = context ?: return
            // The tap is dropped when the league is unknown to NavigationManager or has no
            // placement of type "scores".
            val league = NavigationManager.getLeagueById(Constants.leagueDescFromId(leagueInt)) ?: return
            val scoresPlacementId = league.placements.firstOrNull { it.type == "scores" }?.id ?: return
            NavigationSpec2.build(league.id, scoresPlacementId)?.let { ArenaActivity.launchActivity(ctx, it) }
        }
    }

    private val noFavoritesListener = object : IAddTeamsClickListener {
        override fun onAddTeamsClicked() {
            omnitureData.trackAction_ScoreboardAddFavorites(false)
            context?.let { AddTeamsActivity.launchActivity(it) }
        }

        override fun onLoginClicked() {
            omnitureData.trackAction_ScoreboardAlreadyHasAccount()
            context?.let { LoginActivity.launchActivityForFullFlow(it, "settings login", AppConfigManager.getSettingsRegistrationUrl()) }
        }
    }

    // endregion

    private val northStarClickedListener = object : OnNorthStarClickedListener {
        override fun onNorthStarBannerClicked(model: NorthStarModel) {
            SafeLet.safeLet(context, model.action) { ctx, action -> InternalLinkHandler.go(ctx, action, false) }
        }

        override fun onNorthStarCloseClicked(model: NorthStarModel) {
            // The closed northstar is recorded, then the list is rebuilt from the last payload,
            // which asks getActiveNorthStars again.
            scoresViewModel.northStarManager.setNorthStarClosed(model)
            scoresLeague?.let { league -> scoresViewModel.scoresViewModelPayload?.let { buildAndSetScoresDataList(league, it) } }
        }
    }

    private val draftComponentClickListener = object : IDraftComponentClickListener {
        // All three taps open the tracker the same way; their arguments are not used.
        override fun onDraftBackgroundClicked(leagueDisplayName: String?, draftState: DraftUiState?) = openDraftTracker()

        override fun onDraftTrackerButtonClicked(leagueDisplayName: String?, draftState: DraftUiState?) = openDraftTracker()

        override fun onDraftedPlayerClicked(player: DraftPickedPlayer?, draftUiState: DraftUiState?, leagueDisplayName: String?) = openDraftTracker()

        override fun onRemindButtonClicked(shouldRemindBeOn: Boolean, leagueDisplayName: String?, draftState: DraftUiState?) {
            val ctx = context ?: return
            // Only system notifications are checked here; when they are off, the click is parked
            // and the user is asked to enable them, and the launchers above finish or drop it.
            if (NotificationsHelper.areSystemNotificationsEnabled()) {
                scoresViewModel.toggleReminder(ctx, shouldRemindBeOn)
            } else {
                draftReminderShouldBeOn = shouldRemindBeOn
                draftReminderState = draftState
                NotificationsHelper.askUserToEnableNotifications(
                    requireActivity(),
                    DraftReminderPromptResponseListener(this@LeagueScoresFragment),
                    notificationSettingsResultLauncher,
                    notificationsPermissionLauncher.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
                )
            }
        }
    }

    private val draftImpressionListener = object : IDraftImpressionListener {
        override fun logImpression(state: DraftUiState?, leagueDisplayName: String?) {
            SafeLet.safeLet(state, leagueDisplayName) { draftState, name ->
                scoresViewModel.trackDraftComponentImpression(omnitureData, draftState, name)
            }
        }
    }

    /**
     * Only the NFL and NBA drafts have a tracker; other drafts open nothing.
     */
    private fun openDraftTracker() {
        // Maps the draft league id to its tracker deep link name; any other id gives null and
        // nothing opens.
        val tracker = when (scoresViewModel.draftEntryComponent?.draftLeagueId) {
            "nfl" -> "nfldrafttracker"
            "nba" -> "nbadrafttracker"
            else -> null
        }
        // The deep link is built from that name and parsed into a NavigationSpec2; a null spec or
        // a missing context also opens nothing.
        SafeLet.safeLet(context, tracker?.let { NavigationSpec2.build(Uri.parse("cbssportsapp://$it")) }) { ctx, spec ->
            DraftActivity.launchActivity(ctx, spec, null)
        }
    }
}
