/*
 * Holds the state behind one golf event details screen and merges several feeds into one payload
 * that observers read. The request manager's callbacks supply the base details. Torq push messages
 * then patch the leaderboard, either as full snapshots or as field deltas, along with playoff
 * golfer scorecards. Cup events instead run two Apollo watch flows and take subscription
 * scorecards. Leaderboard writes happen under payloadLock and end in eventDetailsUpdated, which
 * rebuilds the payload and posts it. setEventId must run first, and cup-only paths only take
 * effect once a payload exists. MediatorLiveData fields combine the loading flags, the error flags
 * and the round's displayed matches.
 */
package com.cydevia.eventdetails.v2.golf.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloCall
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.player.PrimpyGolfer
import com.cydevia.data.sports.TorqHelper
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.database.players.Player
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetailsLeaderboard
import com.cydevia.eventdetails.v2.golf.model.TorqGolfScorecardTopicSetState
import com.cydevia.eventdetails.v2.golf.model.TorqGolfScorecardTopicUpdate
import com.cydevia.eventdetails.v2.golf.model.TorqLeaderboardTopicSetState
import com.cydevia.eventdetails.v2.golf.model.TorqLeaderboardTopicUpdate
import com.cydevia.eventdetails.v2.golf.server.GolfEventCommentInfo
import com.cydevia.eventdetails.v2.golf.server.GolfEventCommentInfoRequestManager
import com.cydevia.eventdetails.v2.golf.server.GolfEventDetailsRequestManager
import com.cydevia.eventdetails.v2.golf.server.LeaderboardAutoUpdateManager
import com.cydevia.eventdetails.v2.golf.server.PrimpyGolfScorecardData
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRound
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupScorecardPayload
import com.cydevia.helios.GolfCupScorecardsQuery
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.leaguesections.scores.server.GolfCupLeaderboardRequestManager
import com.cydevia.leaguesections.scores.server.GolfCupSubscription
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.ChannelUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the request manager's listener, so setEventId passes this instance in and the manager
 * reports results through onGolfEventDetailsUpdate and onGolfEventDetailsError.
 */
class GolfEventDetailsViewModel : ViewModel(),
    GolfEventDetailsRequestManager.GolfEventDetailsRequestListener {

    /**
     * Null until setEventId runs; startGolfCupWatch and golfCupScorecardRefetchCall return early
     * while it is null.
     */
    private var eventId: String? = null
    /**
     * Created in setEventId; until then requestPrimpyData does nothing.
     */
    private var golfEventDetailsRequestManager: GolfEventDetailsRequestManager? = null
    /**
     * Base of every payload rebuild: the request callback replaces it, and the Torq handlers edit
     * its leaderboard in place under payloadLock.
     */
    private var golfEventDetails: GolfEventDetails? = null
    /**
     * Non-null once eventDetailsUpdated has run with details present; isCupEvent,
     * shouldScrollPlayoffTable and suppressUpcomingPromos read this field rather than the LiveData
     * value.
     */
    private var golfEventDetailsViewModelPayload: GolfEventDetailsViewModelPayload? = null
    /**
     * These public flags are only read and written by callers; nothing in this class uses them.
     */
    var isConfigurationChange = false
    var favoriteGolfers: List<Player>? = null
    var hasTrackedUpcomingLiveVideoImpression = false
    var hasReconnectedWithNewTorqManager = false
    /**
     * Stays -1 until eventDetailsUpdated computes a status; shouldStartGolfCupSubscription feeds
     * it to EventStatus.hasFinished.
     */
    var eventStatus = -1

    // Torq player data handling
    private var lastTorqMessageReceivedMilli : Long = -1

    /**
     * Wraps the request manager built in setEventId; startPolling and stopPolling drive it.
     */
    private var leaderboardAutoUpdateManager : LeaderboardAutoUpdateManager? = null

    /**
     * Receives null when a details request fails, so observers must handle both a payload and a
     * failure signal.
     */
    private val golfEventDetailsLiveData = MutableLiveData<GolfEventDetailsViewModelPayload?>()

    /**
     * A set-state message carries a full leaderboard, so it is applied with delta=false and
     * replaces the stored one. A null leaderboard is only logged and leaves the Torq timestamp
     * unchanged.
     */
    fun onTorqSetState(setState: TorqLeaderboardTopicSetState) {
        setState.leaderboard?.run {
            lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
            handleGolfLeaderboardTorqUpdate(this, false)
        } ?: Diagnostics.w(TAG) { "setState with null leaderboard" }
    }

    /**
     * An update message is applied as a delta, so only its non-null top-level fields change the
     * stored leaderboard.
     */
    fun onTorqUpdate(torqUpdate: TorqLeaderboardTopicUpdate) {
        torqUpdate.leaderboard?.run {
            lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
            handleGolfLeaderboardTorqUpdate(this, true)
        } ?: Diagnostics.w(TAG) { "Torq update with null leaderboard is ignored" }
    }

    /**
     * Scorecard set-state and update messages are handled identically; the handler refreshes the
     * Torq timestamp itself.
     */
    fun onTorqScorecardSetState(setState: TorqGolfScorecardTopicSetState) {
        setState.golferScorecard?.run {
            handleGolfScorecareTorqUpdate(this)
        } ?: Diagnostics.w(TAG) { "Torq setState with null scorecard is ignored" }
    }

    fun onTorqScorecardUpdate(update: TorqGolfScorecardTopicUpdate) {
        update.golferScorecard?.run {
            handleGolfScorecareTorqUpdate(this)
        } ?: Diagnostics.w(TAG) { "Torq update with null scorecard is ignored" }
    }
    /**
     * Applies only to golfers in the playoff list with a matching golferId, and replaces their
     * rounds wholesale. If details, leaderboard or the golfer are missing, nothing changes and no
     * payload is posted, although the timestamp still advances.
     */
    private fun handleGolfScorecareTorqUpdate(golferScorecard: PrimpyGolfScorecardData) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        synchronized(payloadLock) {
            golfEventDetails?.leaderboard?.playoffGolfers
                ?.find { it.golferId == golferScorecard.golferId }
                ?.let {
                    Diagnostics.i(TAG) { "torq update for golfer playoff scorecard ${it.firstName} ${it.lastName}" }
                    it.rounds = golferScorecard.rounds
                    eventDetailsUpdated()
                }
        }
    }

    /**
     * With delta=false, or when no leaderboard is stored yet, the incoming one replaces it.
     * Otherwise each non-null field of the incoming leaderboard is copied onto the stored one.
     */
    private fun handleGolfLeaderboardTorqUpdate(
        torqLeaderboardUpdate: GolfEventDetailsLeaderboard,
        delta: Boolean
    ) {
        synchronized(payloadLock) {
            golfEventDetails?.run {
                // Rounds arrive separately through scorecard messages, so they are carried onto
                // the new playoff golfers by id before replacement. For example, a stored golfer
                // with id 42 passes its rounds to incoming id 42. Golfers missing from the
                // incoming list are dropped along with their rounds.
                if (leaderboard == null || !delta) {
                    // overwrite
                    leaderboard?.playoffGolfers?.forEach { existingPlayoffGolfer ->
                        torqLeaderboardUpdate.playoffGolfers?.find { it.golferId == existingPlayoffGolfer.golferId }
                            ?.apply {
                                rounds = existingPlayoffGolfer.rounds
                            }
                    }
                    leaderboard = torqLeaderboardUpdate
                } else {
                    // apply the delta of new top-level fields to the existing leaderboard
                    leaderboard?.let { curLeaderboard ->
                        torqLeaderboardUpdate.status?.let {
                            curLeaderboard.status = it
                        }
                        torqLeaderboardUpdate.isProjectedCut?.let {
                            curLeaderboard.isProjectedCut = it
                        }
                        torqLeaderboardUpdate.currentRound?.let {
                            curLeaderboard.currentRound = it
                        }
                        torqLeaderboardUpdate.maxRounds?.let {
                            curLeaderboard.maxRounds = it
                        }
                        torqLeaderboardUpdate.isPlayoff?.let {
                            curLeaderboard.isPlayoff = it
                        }
                        torqLeaderboardUpdate.playoff_text?.let {
                            curLeaderboard.playoff_text = it
                        }
                        torqLeaderboardUpdate.cutLine?.let {
                            curLeaderboard.cutLine = it
                        }
                        torqLeaderboardUpdate.courses?.let {
                            curLeaderboard.courses = it
                        }

                        // The golfer list is swapped whole rather than merged per golfer, so a
                        // delta holding golfers must hold all of them.
                        torqLeaderboardUpdate.golfers?.let {
                            Diagnostics.v(TAG) { "torq update with ${it.size} golfers" }
                            curLeaderboard.golfers = it }
                        // Like the overwrite path, this keeps rounds already received for playoff
                        // golfers, matched by id, before the new list replaces the old.
                        torqLeaderboardUpdate.playoffGolfers?.let {
                            Diagnostics.v(TAG) { "torq update with ${it.size} playoff golfers" }
                            // keep the existing playoff scorecard rounds on the new playoff golfers
                            curLeaderboard.playoffGolfers?.forEach { existingPlayoffGolfer ->
                                it.find { it.golferId == existingPlayoffGolfer.golferId }?.apply {
                                    rounds = existingPlayoffGolfer.rounds
                                }
                            }
                            curLeaderboard.playoffGolfers = it
                        }
                    }
                }
                // Runs whenever details exist, even if the delta changed nothing, so observers may
                // receive an unchanged payload.
                eventDetailsUpdated()
            }
        }
    }

    /**
     * Cancels leaderboard polling and the cup watch job so neither outlives the ViewModel.
     */
    override fun onCleared() {
        stopPolling()
        stopGolfCupLiveUpdates()
        super.onCleared()
    }

    val eventDetailsLiveData: LiveData<GolfEventDetailsViewModelPayload?> get() = golfEventDetailsLiveData

    /**
     * The cup flag is read from the incoming details, while startGolfCupWatch repeats its own
     * isCupEvent check against the payload just built. The watch is started after the lock is
     * released.
     */
    override fun onGolfEventDetailsUpdate(details: GolfEventDetails) {
        val isGolfCup = details.meta?.tourneyEntry?.isGolfCup ?: false
        synchronized(payloadLock) {
            golfEventDetails = details
            eventDetailsUpdated()
        }

        if (isGolfCup) {
            startGolfCupWatch()
        }
    }

    // watches the golf cup leaderboard and scorecards until the job is cancelled
    fun startGolfCupWatch() {
        // Three guards apply: the event must be a cup event, an eventId must be set, and no watch
        // may already be active. This makes repeated calls cheap, and refreshGolfCupData cancels
        // the job first to force a restart.
        if (!isCupEvent()) {
            return
        }
        val eventId = this.eventId ?: return

        if (golfCupWatchJob?.isActive == true) return

        // Set loading states
        isGolfLeaderboardRefreshingLivedata.postValue(true)
        isGolfCupScorecardRefreshingLiveData.postValue(true)

        // Both collectors are children of one job, so cancelling golfCupWatchJob stops the
        // leaderboard and scorecard watches together.
        golfCupWatchJob = viewModelScope.launch {
            launch {
                golfCupLeaderboardRequestManager.watchGolfCupLeaderboard(eventId)
                    .collect { response ->
                        isGolfLeaderboardRefreshingLivedata.postValue(false)
                        // Null when the response has no data; that counts as an error, while the
                        // last good leaderboard stays in place.
                        val leaderboard = response.data?.let { GolfCupLeaderboard.build(it) }
                        if (leaderboard != null) {
                            golfCupLeaderboardErrorLiveData.postValue(false)
                            mutableGolfCupLeaderboardLiveData.postValue(leaderboard)

                            // Picks a round only when none is selected yet. It prefers the
                            // leaderboard's current round and falls back to round 1. For example,
                            // currentRound 3 with rounds 1 to 3 selects round 3; currentRound 5
                            // missing from the list selects round 1; if neither is found, nothing
                            // is selected.
                            if (selectedCupRoundLiveData.value == null) {
                                leaderboard.rounds?.let { rounds ->
                                    val targetRound = leaderboard.currentRound
                                        ?.let { rounds.find { r -> r.roundNumber == it } }
                                        ?: rounds.find { it.roundNumber == 1 }
                                    targetRound?.let {
                                        setGolfCupSelectedRound(GolfCupRound(it.roundNumber, it.roundFormat))
                                    }
                                }
                            }

                            // Cup status overrides every other status source in
                            // eventDetailsUpdated, so the leaderboard is stored under the same
                            // lock the Torq handlers use before the payload is rebuilt.
                            synchronized(payloadLock) {
                                latestGolfCupLeaderboard = leaderboard
                                eventDetailsUpdated()
                            }
                            // The displayed matches mediator does not observe the leaderboard, so
                            // this is called explicitly. It matters when no round has been
                            // selected, because the leaderboard's current round then decides what
                            // is shown.
                            updateDisplayedCupMatches()
                        } else {
                            Diagnostics.d(TAG) { "golf cup leaderboard watch for $eventId had no data: ${response.exception?.message}" }
                            golfCupLeaderboardErrorLiveData.postValue(true)
                            // Recomputes the displayed matches from the previous leaderboard and
                            // payload so the screen stays consistent while the error flag is
                            // raised.
                            updateDisplayedCupMatches()
                        }
                    }
            }

            launch {
                golfCupLeaderboardRequestManager.watchGolfCupScorecards(eventId)
                    .collect { response ->
                        isGolfCupScorecardRefreshingLiveData.postValue(false)
                        // Set on every emission, errors included, so observers learn that the
                        // scorecard source has answered at least once.
                        mutableGolfCupScorecardRespondedLiveData.postValue(true)
                        val data = response.data
                        // Success needs data, no GraphQL errors and no exception. Anything else
                        // raises the error flag and keeps the previous watch payload.
                        if (data != null && !response.hasErrors() && response.exception == null) {
                            // An empty scorecard list is not an error. The flag is cleared and
                            // latestWatchScorecardPayload keeps its old value.
                            if (data.golfCupScorecards.isEmpty()) {
                                Diagnostics.d(TAG) { "golf cup scorecards watch for $eventId had no data: ${response.exception?.message}" }
                                golfCupScorecardErrorLiveData.postValue(false)
                                updateDisplayedCupMatches()
                                return@collect
                            }
                            golfCupScorecardErrorLiveData.postValue(false)
                            val fragments = data.golfCupScorecards.map { it.golfCupScorecardFragment }
                            // Replaces the previous watch payload whole;
                            // rebuildMergedScorecardPayload then merges it with the subscription
                            // rounds.
                            latestWatchScorecardPayload = GolfCupScorecardPayload.build(fragments)
                            rebuildMergedScorecardPayload()
                        } else {
                            Diagnostics.d(TAG) { "golf cup scorecards watch for $eventId had error: ${response.errors}" }
                            golfCupScorecardErrorLiveData.postValue(true)
                            updateDisplayedCupMatches()
                        }
                    }
            }
        }
    }

    /**
     * Cancelling first defeats the active-job guard in startGolfCupWatch, so both flows restart
     * and the loading flags rise again.
     */
    fun refreshGolfCupData() {
        if (!isCupEvent()) return
        golfCupWatchJob?.cancel()
        golfCupWatchJob = null
        startGolfCupWatch()
    }

    /**
     * Derived from the last cup leaderboard. maxRounds 4 gives [1, 2, 3, 4]; with no maxRounds,
     * only the current round is used; with neither, or no leaderboard, the list is empty.
     */
    val golfCupSubscriptionRoundNumbers: List<Int> get() {
        val lb = latestGolfCupLeaderboard ?: return emptyList()
        val maxRounds = lb.maxRounds
        if (maxRounds != null) return (1..maxRounds).toList()
        val currentRound = lb.currentRound
        if (currentRound != null) return listOf(currentRound)
        return emptyList()
    }

    /**
     * Null until setEventId has run; otherwise each read asks the request manager for a fresh
     * network refetch call.
     */
    val golfCupScorecardRefetchCall: ApolloCall<GolfCupScorecardsQuery.Data>? get() {
        val eventId = this.eventId ?: return null
        return golfCupLeaderboardRequestManager.refetchGolfCupScorecardsFromNetwork(eventId)
    }

    /**
     * Returns false when subscriptions are debug-disabled, one already exists, or the event is not
     * a cup event. Outside production it otherwise always returns true. In production the event
     * must be unfinished and start within five minutes. A date-only start parses to midnight, so
     * the window opens five minutes before that midnight. A missing or unparsable date falls back
     * to now, which always counts as starting soon.
     */
    fun shouldStartGolfCupSubscription(): Boolean {
        if (DebugSettingsRepository.isHeliosSubscriptionsDisabled) return false
        if (golfCupSubscription != null) return false
        if (!isCupEvent()) return false

        val useProd = TorqHelper.useProd()
        val isFinished = EventStatus.hasFinished(eventStatus)
        val fiveMinutes = TimeUnit.MINUTES.toMillis(5)
        val startTime = getEventStartDate(eventDetailsLiveData.value?.scheduledStartTime)?.time ?: System.currentTimeMillis()
        val startingSoon = System.currentTimeMillis() > (startTime - fiveMinutes)
        return !useProd || (!isFinished && startingSoon)
    }

    /**
     * Expects a month abbreviation, two-digit day and four-digit year in US locale, parsed to
     * midnight in the default time zone. Null, empty or unparsable input returns null.
     */
    fun getEventStartDate(startDate: String?): Date? {
        if (startDate.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(startDate)
        } catch (e: ParseException) {
            Diagnostics.w(TAG) { "Unparsable date: $startDate. Reason: $e" }
            null
        }
    }

    /**
     * Only drops the reference, so shouldStartGolfCupSubscription can allow a new subscription; it
     * is a no-op when none is held.
     */
    fun onSubscriptionEnded() {
        golfCupSubscription ?: return
        Diagnostics.d(GolfCupSubscription.tag) { "Subscription ended for event id: $eventId" }
        golfCupSubscription = null
    }

    /**
     * Cancels the watch job and forgets the subscription reference; returns early when there is
     * nothing to stop.
     */
    fun stopGolfCupLiveUpdates() {
        if (golfCupWatchJob == null && golfCupSubscription == null) return
        Diagnostics.d(GolfCupSubscription.tag) { "Stopping subscription for event id: $eventId" }
        golfCupWatchJob?.cancel()
        golfCupWatchJob = null
        golfCupSubscription = null
    }

    /**
     * Status precedence is the cup leaderboard status, then the first enabled debug override, then
     * the leaderboard status mapped through PrimpyStatus, then the details' game status. The shown
     * callers hold payloadLock. postValue lets it run from any thread, but only the last value
     * posted before the main thread runs is delivered.
     */
    internal fun eventDetailsUpdated() {
        golfEventDetails?.run {
            val latestCupLeaderboard = latestGolfCupLeaderboard
            golfEventDetailsViewModelPayload = if (latestCupLeaderboard != null) {
                eventStatus = latestCupLeaderboard.eventStatus
                GolfEventDetailsViewModelPayload(this, latestCupLeaderboard)
            } else {
                eventStatus = when {
                    DebugSettingsRepository.isGameDetailsForceLive -> 1
                    DebugSettingsRepository.isGameDetailsForcePreEvent -> 0
                    DebugSettingsRepository.isGameDetailsForceCancelledEvent -> 5
                    DebugSettingsRepository.isGameDetailsForcePostEvent -> 2
                    DebugSettingsRepository.isGameDetailsForcePostponedEvent -> 4
                    DebugSettingsRepository.isGameDetailsForceDelayedEvent -> 3
                    DebugSettingsRepository.isGameDetailsForceSuspendedEvent -> 6
                    DebugSettingsRepository.isGameDetailsForceTbaEvent -> 7
                    else -> {
                        val leaderboard = golfEventDetails?.leaderboard
                        // An empty status counts as missing. A playoff is inferred when the first
                        // golfer's position starts with the tie prefix. The -1 result means no
                        // mapping, which the next step treats as the signal to fall back.
                        val primpyStatus = leaderboard?.status?.takeIf { it.isNotEmpty() }?.let { status ->
                            leaderboard.run {
                                val isPlayoff = golfers?.getOrNull(0)
                                    ?.currentPosition?.startsWith(PrimpyGolfer.POSITION_TIE_PREFIX) ?: false
                                PrimpyStatus.fromGolfLeaderboardStatus(status, currentRound, maxRounds, isPlayoff)
                            }
                        } ?: -1
                        if (primpyStatus == -1) {
                            PrimpyStatus.fromGameStatus(golfEventDetails?.statusPrimpy)
                        } else {
                            primpyStatus
                        }
                    }
                }
                GolfEventDetailsViewModelPayload(this, eventStatus)
            }

            golfEventDetailsLiveData.postValue(golfEventDetailsViewModelPayload)
        }
    }

    /**
     * Posts null but leaves golfEventDetailsViewModelPayload unchanged, so
     * hasEventDetailsViewModelPayload and isCupEvent keep reporting the last good payload.
     */
    override fun onGolfEventDetailsError() {
        golfEventDetailsLiveData.postValue(null)
    }

    /**
     * Must run before requestPrimpyData, startPolling or any cup watch can do anything. Comment
     * info is requested only when the config returns exactly true, so null counts as disabled.
     */
    fun setEventId(eventId: String) {
        this.eventId = eventId
        val manager = GolfEventDetailsRequestManager(this, eventId = eventId)
        leaderboardAutoUpdateManager = LeaderboardAutoUpdateManager(manager)
        golfEventDetailsRequestManager = manager

        if (AppConfigManager.isMelmeTixCommentsEnabled() == true) {
            requestHeliosCommentInfo(eventId)
        }
    }

    fun getEventId() = this.eventId

    fun hasEventDetailsViewModelPayload() = golfEventDetailsViewModelPayload != null

    /**
     * False until a payload has been built, so cup-only paths invoked earlier return without
     * effect.
     */
    fun isCupEvent(): Boolean = golfEventDetailsViewModelPayload?.isCup == true

    fun requestPrimpyData() {
        golfEventDetailsRequestManager?.requestPrimpyDetails()
    }

    /**
     * Cup events are refreshed by the Apollo watch, so polling is skipped for them.
     */
    fun startPolling() {
        if (isCupEvent()) {
            return
        }
        leaderboardAutoUpdateManager?.startPolling()
    }



    fun stopPolling() {
        leaderboardAutoUpdateManager?.cancel()
    }

    /**
     * Reads the LiveData value, which postValue updates asynchronously, so it can lag behind the
     * payload field.
     */
    fun isPlayoff(): Boolean {
        return golfEventDetailsLiveData.value?.isPlayoff ?: false
    }
    /**
     * Scrolls when fewer than PLAYOFF_HOLES_SHOWN_MIN holes remain. For example, 4 playoff holes
     * with 2 played leaves 2, so it returns true. With no hole list the total is 0, so any
     * existing leaderboard model gives true.
     */
    fun shouldScrollPlayoffTable() : Boolean {
        golfEventDetailsViewModelPayload?.leaderboardModel?.let {
            val playoffHolesPlayed = it.playoffHolesPlayed
            val playoffHolesTotal = it.playoffRoundHoles?.size ?: 0
            if (playoffHolesTotal - playoffHolesPlayed < PLAYOFF_HOLES_SHOWN_MIN)  {
                return true
            }
        }
        return false

    }

    // Returns true if we are within the available time window for fetching leaderboard level updates from torq
    fun hasRecentTorqData() : Boolean {
        // -1 marks that no Torq message has arrived yet. Otherwise the elapsed time is truncated
        // to whole seconds. With a 60-second setting, 60.9 seconds counts as recent and 61 seconds
        // does not. elapsedRealtime is unaffected by wall-clock changes.
        if (lastTorqMessageReceivedMilli == (-1).toLong()) {
            return false
        } else {
            val refreshTimeSeconds = AppConfigManager.scoreboardReinitializeTime
            val currentTimeMilli = SystemClock.elapsedRealtime()
            val timeSinceFeedUpdate = TimeUnit.MILLISECONDS.toSeconds(currentTimeMilli - lastTorqMessageReceivedMilli)
            return timeSinceFeedUpdate <= refreshTimeSeconds
        }
    }


    /**
     * Null when either the details or their leaderboard is missing.
     */
    val currentRound: Int? get() {
        return golfEventDetails?.run {
            leaderboard?.run {
                currentRound
            }
        }
    }

    val eventFullName: String? get() {
        return golfEventDetails?.run {
            eventFullName
        }
    }

    // TORQ
    val torqTopics: List<String> get() {
        // Cup events subscribe to no Torq topics. Otherwise there is one leaderboard topic plus
        // one scorecard topic per playoff golfer, so the list grows as playoff golfers appear and
        // should be re-read after updates.
        val torqTopics = arrayListOf<String>()
        if (isCupEvent()) return torqTopics
        torqTopics.add("/golf/leaderboard/$eventId")
        golfEventDetails?.leaderboard?.playoffGolfers?.forEach { golfer ->
            torqTopics.add("/golf/scorecard/$eventId/${golfer.golferId}")
        }
        return torqTopics
    }
    // END TORQ

    val upcomingPromosToShow: List<EventData> get() {
        val eventId = eventId

        // The empty list is returned when details or eventId are missing or promos are suppressed;
        // a null from EventsManager also becomes an empty list.
        if (golfEventDetails == null || suppressUpcomingPromos() || eventId == null) {
            return emptyList()
        }

        return EventsManager.getUpcomingEventsForGameId(eventId, LiveVideoSite.EVENT_DETAILS) ?: ArrayList<EventData>()
    }

    /**
     * Returns true only when the status is live or delayed, a current round is known, the
     * leaderboard is in progress, and no TV station for that round passes the ChannelUtils network
     * check. A missing payload or status returns false.
     */
    private fun suppressUpcomingPromos(): Boolean {
        // only live (1) or delayed (3) events may suppress promos
        golfEventDetailsViewModelPayload?.eventStatus?.let { status ->
            if (status != 1 && status != 3) {
                return false
            }
        } ?: return false

        val currentRound = this.currentRound ?: return false

        val inProgress = golfEventDetailsViewModelPayload?.leaderboardInProgressState ?: false
        val tvStations = golfEventDetails?.run { meta?.run { tvData?.run { getTvStationsByRound(currentRound) } } }
        val hasCbsGolfNetwork = tvStations?.any { station ->
            !station.callLetters.isNullOrEmpty() && ChannelUtils.isCBSGolfNetwork(station.callLetters)
        } ?: false

        return inProgress && !hasCbsGolfNetwork
    }

    /**
     * Non-null while the cup watch runs; startGolfCupWatch, refreshGolfCupData and
     * stopGolfCupLiveUpdates manage it.
     */
    private var golfCupWatchJob: Job? = null
    /**
     * Assigned by callers; shouldStartGolfCupSubscription refuses to start another while one is
     * held.
     */
    var golfCupSubscription: GolfCupSubscription? = null
    private val golfEventCommentInfoRequestManager = GolfEventCommentInfoRequestManager()
    /**
     * Filled by requestHeliosCommentInfo; commentBoardId and getCommentCount prefer debug
     * overrides over it.
     */
    private var heliosCommentInfo: GolfEventCommentInfo? = null
    private val mutableCommentInfoLiveData = MutableLiveData<GolfEventCommentInfo>()
    val commentBoardId: String? get() = DebugSettingsRepository.melmeTixBoardIdOverride ?: heliosCommentInfo?.commentBoardId
    fun getCommentCount(): Int? = DebugSettingsRepository.forcedNumberOfComments ?: heliosCommentInfo?.commentCount
    val commentInfoLiveData: LiveData<GolfEventCommentInfo> get() = mutableCommentInfoLiveData

    /**
     * A null response is ignored without retry, so the comment info stays unset.
     */
    private fun requestHeliosCommentInfo(eventId: String) {
        viewModelScope.launch {
            val info = golfEventCommentInfoRequestManager.request(eventId) ?: return@launch
            heliosCommentInfo = info
            mutableCommentInfoLiveData.postValue(info)
        }
    }

    /**
     * Serialises changes to golfEventDetails and latestGolfCupLeaderboard with the payload rebuild
     * that reads them.
     */
    internal val payloadLock = Any()
    internal var latestGolfCupLeaderboard: GolfCupLeaderboard? = null
    /**
     * The last successful watch result; its rounds take precedence over subscription rounds when
     * merged.
     */
    internal var latestWatchScorecardPayload: GolfCupScorecardPayload? = null
    private val golfCupLeaderboardRequestManager = GolfCupLeaderboardRequestManager()

    private val mutableGolfCupLeaderboardLiveData = MutableLiveData<GolfCupLeaderboard>()
    val golfCupLeaderboardLiveData: LiveData<GolfCupLeaderboard> get() = mutableGolfCupLeaderboardLiveData

    private val golfCupScorecardPayloadLiveData = MutableLiveData<GolfCupScorecardPayload>()

    /**
     * Derived from the merged scorecard payload and the selected round by
     * updateDisplayedCupMatches.
     */
    private val mutableGolfCupDisplayedMatchesLiveData = MediatorLiveData<List<ICupScorecardItem>>()
    val golfCupDisplayedMatchesLiveData: LiveData<List<ICupScorecardItem>> get() = mutableGolfCupDisplayedMatchesLiveData

    internal val isGolfLeaderboardRefreshingLivedata = MutableLiveData<Boolean>(false)
    internal val isGolfCupScorecardRefreshingLiveData = MutableLiveData<Boolean>(false)
    private val isGolfCupRefreshing = MediatorLiveData<Boolean>(false)
    val isGolfCupRefreshingLiveData: LiveData<Boolean> get() = isGolfCupRefreshing

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these blocks must
     * stay below the LiveData fields they use. The combined flag is true while either load is
     * running, and mediator sources fire only while the mediator is observed.
     */
    init {
        isGolfCupRefreshing.addSource(isGolfLeaderboardRefreshingLivedata) { leaderboardLoading ->
            isGolfCupRefreshing.postValue(leaderboardLoading == true || isGolfCupScorecardRefreshingLiveData.value == true)
        }
        isGolfCupRefreshing.addSource(isGolfCupScorecardRefreshingLiveData) { scorecardLoading ->
            isGolfCupRefreshing.postValue(scorecardLoading == true || isGolfLeaderboardRefreshingLivedata.value == true)
        }
    }

    internal val golfCupLeaderboardErrorLiveData = MutableLiveData<Boolean>()
    internal val golfCupScorecardErrorLiveData = MutableLiveData<Boolean>()
    private val mutableGolfCupErrorLiveData = MediatorLiveData<Boolean>()
    val golfCupErrorLiveData: LiveData<Boolean> get() = mutableGolfCupErrorLiveData

    private val mutableGolfCupScorecardRespondedLiveData = MutableLiveData<Boolean>()
    val golfCupScorecardRespondedLiveData: LiveData<Boolean> get() = mutableGolfCupScorecardRespondedLiveData

    init {
        // The combined error is true when either source reports an error; a source that has never
        // emitted counts as no error.
        mutableGolfCupErrorLiveData.addSource(golfCupLeaderboardErrorLiveData) { leaderboardError ->
            mutableGolfCupErrorLiveData.postValue(leaderboardError == true || golfCupScorecardErrorLiveData.value == true)
        }
        mutableGolfCupErrorLiveData.addSource(golfCupScorecardErrorLiveData) { scorecardError ->
            mutableGolfCupErrorLiveData.postValue(scorecardError == true || golfCupLeaderboardErrorLiveData.value == true)
        }
    }

    internal val selectedCupRoundLiveData = MutableLiveData<GolfCupRound>()
    val golfCupSelectedRound: LiveData<GolfCupRound> get() = selectedCupRoundLiveData

    init {
        // Displayed matches are recomputed when the payload or the selected round changes.
        // Leaderboard changes are covered by explicit calls from the watch.
        mutableGolfCupDisplayedMatchesLiveData.addSource(golfCupScorecardPayloadLiveData) {
            updateDisplayedCupMatches()
        }
        mutableGolfCupDisplayedMatchesLiveData.addSource(selectedCupRoundLiveData) {
            updateDisplayedCupMatches()
        }
    }

    /**
     * Uses the selected round, else the leaderboard's current round; with neither, the list is
     * empty. It sets the value directly, so it must run on the main thread, as the mediator
     * callbacks and viewModelScope collectors do.
     */
    internal fun updateDisplayedCupMatches() {
        val roundNumber = selectedCupRoundLiveData.value?.roundNumber
            ?: mutableGolfCupLeaderboardLiveData.value?.currentRound
        mutableGolfCupDisplayedMatchesLiveData.value = if (roundNumber == null) {
            emptyList()
        } else {
            golfCupScorecardPayloadLiveData.value?.matchesForRound(roundNumber) ?: emptyList()
        }
    }

    /**
     * Keyed by round number, so a newer subscription message for a round replaces the older items
     * for that round.
     */
    private val subscriptionScorecardRounds = mutableMapOf<Int, List<ICupScorecardItem>>()
    fun onGolfCupScorecardSubscriptionReceived(scorecard: GolfCupScorecardFragment) {
        // Launched in viewModelScope, so the map is only changed on the main dispatcher.
        viewModelScope.launch {
            subscriptionScorecardRounds[scorecard.roundNumber] =
                GolfCupScorecardPayload.buildRoundItems(scorecard)
            rebuildMergedScorecardPayload()
        }
    }

    internal fun rebuildMergedScorecardPayload() {
        // In a Kotlin map plus, right-hand entries win. For example, subscription rounds 2 and 3
        // merged with watch rounds 1 and 2 give rounds 1 and 2 from the watch and round 3 from the
        // subscription.
        val merged = subscriptionScorecardRounds + (latestWatchScorecardPayload?.roundScorecards ?: emptyMap())
        golfCupScorecardPayloadLiveData.postValue(GolfCupScorecardPayload(merged))
    }

    fun setGolfCupSelectedRound(round: GolfCupRound) {
        // Posted asynchronously; once delivered, the mediator recomputes the displayed matches.
        selectedCupRoundLiveData.postValue(round)
    }
}

private val TAG = "GolfEventDetailsViewModel"

/**
 * The playoff table scrolls once fewer than this many playoff holes remain unplayed.
 */
private const val PLAYOFF_HOLES_SHOWN_MIN = 3
