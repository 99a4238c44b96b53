/*
 * Holds the state behind the red-zone score pager. It wraps a LeagueScoresBaseViewModel that is
 * handed in through initializeRedZoneScores, turns that view model's ScoresViewModelPayload into a
 * flat list of scoreboard events and league separators, and publishes the list through
 * eventsDataListLiveData. Polling, Torq forwarding, refresh and highlights all go through the
 * nullable scoresViewModel, so each of them does nothing until initializeRedZoneScores has run.
 * Every rebuilt list, whether it comes from the initial payload or from liveScoreboardEvents,
 * reapplies the current active event id and clears isRefreshing. updateActiveTorqIds then reads
 * the published list to choose which event ids get live updates.
 */
package com.cydevia.eventdetails.redzone.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.RedZoneFragment
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.eventdetails.redzone.ui.model.RedZoneScoresDataList
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.viewmodels.LeagueScoresBaseViewModel
import com.cydevia.leaguesections.scores.viewmodels.ScoresViewModelPayload
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal const val TAG = "RedZoneViewModel"

class RedZoneViewModel : ViewModel() {

    /**
     * Stays null until initializeRedZoneScores runs. Every delegating method below uses a safe
     * call on it.
     */
    private var scoresViewModel: LeagueScoresBaseViewModel? = null
    /**
     * Only true selects the favorites branch in buildRedZoneItems. Both false and null take the
     * single-league branch.
     */
    var openedFromFavorites: Boolean? = null
    /**
     * With null, buildRedZoneItems adds no league scores and no separators. In the favorites
     * branch, null also makes every kept favorite set containsGameToRemove.
     */
    var openedLeagueCode: Int? = null
    var activeEventIdLiveData = MutableLiveData<Int>()
        private set

    val eventsDataListLiveData = MutableLiveData<RedZoneScoresDataList>()
    /**
     * When true, updateActiveTorqIds also enables the first event while the last one is active, so
     * wrapping back to the start already has live data.
     */
    var isInfiniteRedzone = true
    var hasLeagueSeparator = true

    val redZoneSheetInfoLiveData: LiveData<Pair<Int, Float>>
        get() {
            return redZoneStateInfoLiveData
        }

    val redZoneScoresErrorLiveData = MutableLiveData<Boolean>()

    /**
     * Turns true as soon as a view model is stored, even if its payload was null.
     */
    fun hasAcquiredScores(): Boolean {
        return null != scoresViewModel
    }

    fun hasScoresFromServer(): Boolean {
        val vm = scoresViewModel
        return (null != vm) && vm.hasScoresFromServer()
    }

    var isAlreadyAutoscrolling = false
    var hasReconnectedWithNewTorqManager = false
    var hasAnimatedIntro = false
    /**
     * refreshScores sets this, and it is cleared whenever a new list is posted.
     */
    var isRefreshing = false
        private set

    var activeTorqEventIdLiveData = MutableLiveData<List<Int>>()
    private val redZoneStateInfoLiveData = MutableLiveData(Pair(0, 0f))

    fun setTorqConnected(connected: Boolean) {
        scoresViewModel?.let {
            it.setTorqConnectionStatus(connected)
        }
    }

    fun startPolling() {
        scoresViewModel?.startPolling()
    }

    fun stopPolling() {
        scoresViewModel?.stopPolling()
    }

    /**
     * Stores the view model, stops its highlight updates, and posts the first list. The run block
     * yields postValue's Unit, so redZoneScoresList is null exactly when the payload was null. In
     * that case true is posted to redZoneScoresErrorLiveData and a warning is logged instead.
     */
    fun initializeRedZoneScores(vm: LeagueScoresBaseViewModel) {
        scoresViewModel = vm
        scoresViewModel?.isHighlightsUpdatable = false
        val data: ScoresViewModelPayload? = scoresViewModel?.scoresViewModelPayload
        val redZoneScoresList = data?.run {
            val redZoneItemsList = buildRedZoneItems(data)
            val redZoneDataList = RedZoneScoresDataList(redZoneItemsList)
            // Reapplies the current active game so that the selection survives the rebuild.
            activeEventIdLiveData.value?.let {
                redZoneDataList.setActiveGameId(it)
            }
            isRefreshing = false
            eventsDataListLiveData.postValue(redZoneDataList)
        }

        if (null == redZoneScoresList) {
            redZoneScoresErrorLiveData.postValue(true)
            Diagnostics.w(TAG, "RedZone scores data is null")
        }
    }

    /**
     * Rebuilds and posts the list on every non-null emission while lifecycleOwner is active. If
     * called before initializeRedZoneScores, nothing is observed.
     */
    fun observeLiveScoreboardEvents(lifecycleOwner: LifecycleOwner) {
        scoresViewModel?.liveScoreboardEvents?.observe(lifecycleOwner) {
            it?.let {
                val redZoneDataList = RedZoneScoresDataList(buildRedZoneItems(it))
                activeEventIdLiveData.value?.let { id -> redZoneDataList.setActiveGameId(id) }
                isRefreshing = false
                eventsDataListLiveData.postValue(redZoneDataList)
            }
        }
    }

    /**
     * Returns a fresh list of the displayed highlights with nulls dropped. It is empty when there
     * is no view model or no payload.
     */
    val scoresHighlights: ArrayList<HighlightModel> get() {
        return scoresViewModel?.scoresViewModelPayload?.getDisplayedHighlights()?.filterNotNullTo(ArrayList()) ?: arrayListOf()
    }

    /**
     * Favorites branch order: enabled-league favorites, then featured events not already present,
     * then this league's remaining games, then the separators. Example: favorite A from league 1
     * and opened league 2 with games B and C gives A, separator(false, 2), B, C, separator(true).
     */
    private fun buildRedZoneItems(scoresPayload: ScoresViewModelPayload): List<RedZoneScoresAdapter.IRedZoneScoresItem> {
        val redZoneItems: MutableList<RedZoneScoresAdapter.IRedZoneScoresItem> = mutableListOf()

        if (openedFromFavorites == true) {
            var containsGameToRemove = false

            // containsGameToRemove turns true when any kept favorite is from another league or no
            // league is opened.
            scoresPayload.getFavorites()?.filter {
                RedZoneFragment.isRedZoneLeagueEnabled(it.leagueCode)
            }?.let { list ->
                containsGameToRemove = list.any { event -> openedLeagueCode == null || event.leagueCode != openedLeagueCode }
                redZoneItems.addAll(list)
            }

            scoresPayload.featuredEvents?.filter {
                RedZoneFragment.isRedZoneLeagueEnabled(it.leagueCode)
            }?.let { list ->
                list.map { featuredEvent ->
                    val alreadyExistsInList = redZoneItems.firstOrNull { it is BaseScoreboardEvent && it.eventCbsId == featuredEvent.eventCbsId } != null

                    // Duplicates are matched by eventCbsId against items added so far, so a
                    // featured event already added as a favorite is not added twice.
                    if (!alreadyExistsInList) {
                        if (list.any { event -> openedLeagueCode == null || event.leagueCode != openedLeagueCode }) {
                            containsGameToRemove = true
                        }
                        redZoneItems.add(featuredEvent)
                    }
                }
            }

            openedLeagueCode?.let {
                // Keeps a league game only if every item added so far is a BaseScoreboardEvent
                // with a different eventCbsId. When nothing has been added yet, the check passes
                // for every game.
                scoresPayload.getScores(it)?.let { allLeagueItems ->
                    val itemsWithoutDuplicates = allLeagueItems.filter { allLeagueItem ->
                        redZoneItems.all { redZoneItem ->
                            redZoneItem is BaseScoreboardEvent && allLeagueItem.eventCbsId != redZoneItem.eventCbsId
                        }
                    }
                    val sortedList = if (scoresPayload.isWeeklyScores) sortWeeklyScores(itemsWithoutDuplicates) else itemsWithoutDuplicates

                    if (sortedList.isNotEmpty()) {
                        // When other-league games come first, a separator carrying the league code
                        // marks where this league's games begin.
                        if (containsGameToRemove) {
                            redZoneItems.add(RedZoneLeagueSeparatorUiModel(false, it))
                        }
                        redZoneItems.addAll(sortedList)
                    }

                    // The trailing separator is the true-flag form without a code after mixed
                    // leagues. Otherwise it is the league-coded form. It is added even when no
                    // league games were left.
                    if (hasLeagueSeparator) {
                        if (containsGameToRemove) {
                            redZoneItems.add(RedZoneLeagueSeparatorUiModel(true))
                        } else {
                            redZoneItems.add(RedZoneLeagueSeparatorUiModel(false, it))
                        }
                    }
                }
            }
        } else {
            // Non-favorites mode shows only the opened league's scores, followed by the optional
            // league separator.
            openedLeagueCode?.let {
                scoresPayload.getScores(it)?.let { scores ->
                    redZoneItems.addAll(if (scoresPayload.isWeeklyScores) sortWeeklyScores(scores) else scores)
                    if (hasLeagueSeparator) {
                        redZoneItems.add(RedZoneLeagueSeparatorUiModel(false, it))
                    }
                }
            }
        }

        return redZoneItems
    }

    /**
     * Groups events by calendar day, formatted yyyyMMdd in the default locale and time zone.
     * Events with no startTime are dropped. Events keep their input order within each day.
     */
    private fun sortWeeklyScores(scores: List<BaseScoreboardEvent>): List<BaseScoreboardEvent> {
        val daysForCurrentWeek = LinkedHashMap<String, ArrayList<BaseScoreboardEvent>>()
        val scoreTileDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        var latestDay: Date? = null

        for (event in scores) {
            if (event.startTime == null) continue

            val dateKey = scoreTileDateFormat.format(event.startTime)
            if (!daysForCurrentWeek.containsKey(dateKey)) {
                daysForCurrentWeek[dateKey] = ArrayList()

                // latestDay ends up as the latest of the first-seen start times of the days, not
                // of every event.
                if (latestDay == null || latestDay.before(event.startTime)) {
                    latestDay = event.startTime
                }
            }

            daysForCurrentWeek[dateKey]?.add(event)
        }

        val sortedList: ArrayList<BaseScoreboardEvent> = arrayListOf()

        // If daysForCurrentWeek is empty, we don't show anything
        if (daysForCurrentWeek.isEmpty()) {
            return sortedList
        }

        val currentDate = Date()
        val currentDateStr = scoreTileDateFormat.format(currentDate)
        // A key that fails to parse sorts first as 0.
        val keysSortedList = daysForCurrentWeek.keys.sortedBy { scoreTileDateFormat.parse(it)?.time ?: 0L }
        val firstDate = scoreTileDateFormat.parse(keysSortedList.first())
        // Falls back to plain ascending days when the week has not started, today is its first
        // day, the latest day is already past, or the first key is unparsable. Only a week in
        // progress takes the other branch.
        return if (!currentDate.before(latestDay) || firstDate == null || keysSortedList.first() == currentDateStr || !currentDate.after(firstDate)) {
            // Sort events in ascending date order
            keysSortedList.forEach {
                daysForCurrentWeek[it]?.let { it1 -> sortedList.addAll(it1) }
            }
            sortedList
        } else {
            // Today and upcoming days first, then past days with the most recent first
            val sectionFutureScores: ArrayList<BaseScoreboardEvent> = arrayListOf()
            val sectionCurrentPastScores: ArrayList<BaseScoreboardEvent> = arrayListOf()

            // Example: days Mon to Thu with today Wednesday gives Wed, Thu, Tue, Mon. Today's
            // midnight is before now, so the string check keeps today in the future section.
            keysSortedList.forEach {
                val dateScores = daysForCurrentWeek[it] ?: return@forEach
                val day = scoreTileDateFormat.parse(it)

                if ((day?.before(currentDate) == true) && (it != currentDateStr)) {
                    // Inserting at index 0 reverses the order of past days while keeping each
                    // day's events in order.
                    sectionCurrentPastScores.addAll(0, dateScores)
                } else {
                    sectionFutureScores.addAll(dateScores)
                }
            }

            sortedList.addAll(sectionFutureScores)
            sortedList.addAll(sectionCurrentPastScores)
            sortedList
        }
    }

    /**
     * Uses setValue, so it must run on the main thread and takes effect immediately.
     */
    fun setActiveEventIdLiveData(activeEventId: Int) {
        activeEventIdLiveData.value = activeEventId
    }

    /**
     * Posts the ids that should receive Torq updates, but only when a list has been published.
     * Example: ids 10, 20, 30 with 30 active in infinite mode gives 30, 20, 10. Active 10 at pager
     * position 3 adds 30, the last id. An active game not found in the list posts only its own id.
     */
    fun updateActiveTorqIds(activeGameId: Int, selectedViewPagerPosition: Int) {
        eventsDataListLiveData.value?.let { dataList ->
            val currentEventActiveIndex = dataList.getGametrackerViewPagerActiveIndex(activeGameId)
            val listOfIdsToEnableForUpdates: MutableList<Int> = mutableListOf(activeGameId)

            if (currentEventActiveIndex > -1) {
                val activeEventList = dataList.redZoneScoresWithoutDividers

                // Enable Torq for the event to the left of active game
                if (currentEventActiveIndex > 0) {
                    listOfIdsToEnableForUpdates.add(activeEventList[currentEventActiveIndex - 1].eventCbsId)
                }

                // Enable Torq for the event to the right of active game
                if (currentEventActiveIndex < activeEventList.lastIndex) {
                    listOfIdsToEnableForUpdates.add(activeEventList[currentEventActiveIndex + 1].eventCbsId)
                }

                // Enable Torq for the first event
                if (isInfiniteRedzone && (currentEventActiveIndex == activeEventList.lastIndex) && (activeEventList.size > 1)) {
                    listOfIdsToEnableForUpdates.add(activeEventList[0].eventCbsId)
                }

                // Enable Torq for the last event
                if ((selectedViewPagerPosition > activeEventList.lastIndex) && currentEventActiveIndex == 0) {
                    listOfIdsToEnableForUpdates.add(activeEventList.last().eventCbsId)
                }
            }

            activeTorqEventIdLiveData.postValue(listOfIdsToEnableForUpdates)
        }
    }

    /**
     * True when fewer than two events are present. Before any list is posted, it builds items from
     * the payload, and that count includes separators. With no view model it is false.
     */
    val isFullScreen: Boolean get() {
        return eventsDataListLiveData.value?.redZoneScoresWithoutDividers?.let {
            it.size < 2
        } ?: let {
            scoresViewModel?.scoresViewModelPayload?.let { data -> buildRedZoneItems(data).size }?.let {
                it < 2
            } ?: false
        }
    }

    /**
     * Without a request manager or request spec, it only logs, and isRefreshing stays unchanged.
     * Otherwise it clears the error flag before requesting new scores.
     */
    fun refreshScores() {
        if (scoresViewModel?.scoresRequestManager == null || scoresViewModel?.scoresRequestManager?.isRequestSpecSet() == false) {
            Diagnostics.w(TAG, "Unable to refresh redZone scores due to missing request spec")
        } else {
            isRefreshing = true
            redZoneScoresErrorLiveData.postValue(false)
            scoresViewModel?.scoresRequestManager?.updateScores()
        }
    }

    /**
     * Null, not false, when no view model is stored.
     */
    fun hasRecentTorqData(): Boolean? {
        return scoresViewModel?.hasRecentTorqData()
    }

    /**
     * These Torq callbacks are forwarded as they are, and they are dropped while no view model is
     * stored.
     */
    fun onTorqSetState(primpyLeague: String?, game: TorqScoreboardBodyGame) {
        scoresViewModel?.onTorqSetState(primpyLeague, game)
    }

    fun onTorqSetState(setState: TorqScoreboardTopicSetState) {
        scoresViewModel?.onTorqSetState(setState)
    }

    fun onTorqUpdate(torqUpdate: TorqScoreboardTopicUpdate) {
        scoresViewModel?.onTorqUpdate(torqUpdate)
    }

    /**
     * Posts the new bottom sheet state and container height together so that observers of
     * redZoneSheetInfoLiveData receive them as one pair.
     */
    fun setRedZoneStateInfo(newBottomSheetState: Int, newRedZoneContainerHeight: Float) {
        redZoneStateInfoLiveData.postValue(Pair(newBottomSheetState, newRedZoneContainerHeight))
    }
}
