/*
 * Loads one tournament's matches for a single day and exposes them through LiveData, along with
 * loading and error state. The factory clears the time from the given date before building the
 * view model, and the init block derives the end of that day, so the request spans dayStart to
 * dayEnd. requestMatches runs on viewModelScope: it posts either the built payload or a request
 * error, then clears the loading flag. Live match updates replace entries in the current payload's
 * segments and repost it. Each update also records its arrival time, which
 * isLastSubscriptionMessageFresh checks.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.leaguesections.scores.calendar.util.CalendarHeaderHelper
import com.cydevia.leaguesections.scores.server.TennisScoresRequestManager
import com.cydevia.leaguesections.scores.server.models.tennis.TennisMatch
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class TennisTournamentDateViewModel(
    private val leagueInt: Int,
    private val tournamentId: String,
    private val seasonId: String,
    private val dateInMilliseconds: Long
) : ViewModel() {

    companion object {
        class TennisTournamentDateViewModelFactory(
            private val leagueInt: Int,
            private val tournamentId: String,
            private val seasonId: String,
            private val dateInMilliseconds: Long
        ) : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The date goes through CalendarHeaderHelper.clearOffTime first, so dayStart is
                // built from the cleared value rather than the raw milliseconds.
                return TennisTournamentDateViewModel(leagueInt, tournamentId, seasonId, CalendarHeaderHelper.clearOffTime(dateInMilliseconds)) as T
            }
        }
    }

    private val dayStart: Date = Date(dateInMilliseconds)
    private val dayEnd: Date
    /**
     * Stays null until the first match update arrives, so freshness reads false before then.
     */
    private var lastSubscriptionUpdateTime: Long? = null
    private val requestManager = TennisScoresRequestManager()
    private val tennisTournamentDateMatchesPayloadLiveData: MutableLiveData<TennisTournamentDateMatchesPayload> = MutableLiveData()
    private val scoresContainerLock = Object()
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorLiveData: MutableLiveData<TennisTournamentDateError?> = MutableLiveData()

    /**
     * dayEnd is set from a calendar placed at dayStart and then moved by CalendarHeaderHelper.eod,
     * so both bounds fall on the same day.
     */
    init {
        Calendar.getInstance().also {
            it.time = dayStart
            CalendarHeaderHelper.eod(it)
            dayEnd = it.time
        }
    }

    fun requestMatches() {
        viewModelScope.launch {
            isLoadingLiveData.postValue(true)
            val response = requestManager.requestTennisTournamentMatchesForDate(leagueInt, tournamentId, dayStart, dayEnd, 500)
            // A failed response and a response without a tournament both end in the REQUEST_ERROR
            // branch.
            val data = response.getOrNull()
            data?.tournament?.let { payload ->
                tennisTournamentDateMatchesPayloadLiveData.postValue(TennisTournamentDateMatchesPayload.build(leagueInt, seasonId, payload))
            } ?: run {
                errorLiveData.postValue(TennisTournamentDateError.REQUEST_ERROR)
            }
            // Runs after either branch, so loading is cleared on success and on error alike.
            isLoadingLiveData.postValue(false)
        }
    }

    val matchesPayloadLiveData: LiveData<TennisTournamentDateMatchesPayload> get() = tennisTournamentDateMatchesPayloadLiveData

    fun isLastSubscriptionMessageFresh(): Boolean {
        lastSubscriptionUpdateTime?.let {
            // Elapsed milliseconds are truncated to whole seconds; for example, an update 30999 ms
            // ago counts as 30 s, and that is compared against the configured reinitialize time.
            return TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - it) <= AppConfigManager.scoreboardReinitializeTime
        }
        return false
    }

    fun onTennisMatchUpdated(leagueInt: Int, updatedMatch: HeliosTennisMatch) {
        // The timestamp is recorded even when no payload has loaded yet.
        lastSubscriptionUpdateTime = SystemClock.elapsedRealtime()
        synchronized(scoresContainerLock) {
            tennisTournamentDateMatchesPayloadLiveData.value?.let { matchesPayload ->
                val payload: TennisTournamentDateMatchesPayload = matchesPayload.copy()
                matchesPayload.segments.forEach { segment ->
                    if (segment.matches.containsKey(updatedMatch.id)) {
                        segment.matches[updatedMatch.id] = TennisMatch(leagueInt, updatedMatch)
                    }
                }
                tennisTournamentDateMatchesPayloadLiveData.postValue(payload)
            }
        }
    }
}
