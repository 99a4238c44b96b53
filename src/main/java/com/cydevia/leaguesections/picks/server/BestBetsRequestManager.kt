/*
 * Fetches best-bets data from the Primpy service and publishes each result set through its own
 * LiveData, along with a shared error stream and a count of requests in flight. The three public
 * request methods each choose the edge and/or longshots flags and a league list, then pass them to
 * requestBestBets, which posts a payload to the target LiveData on both success and failure. When
 * NFL or college football is eligible, it is split out of the top-picks call into its own request,
 * and the remaining leagues go into a separate call. The request counter is raised before each
 * network coroutine starts and lowered when it ends, and both changes run on the main dispatcher.
 */
package com.cydevia.leaguesections.picks.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse
import com.cydevia.leaguesections.picks.ui.model.BestBetsRequestPayload
import com.cydevia.leaguesections.picks.viewmodel.PicksViewModel
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "BestBetsRequestManager"

class BestBetsRequestManager {
    private val _picksMoreResponseLiveData: MutableLiveData<BestBetsRequestPayload> = MutableLiveData()
    private val _bestBetsErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    private val _nflTopPicksResponseLiveData: MutableLiveData<BestBetsRequestPayload> = MutableLiveData()
    private val _cfbTopPicksResponseLiveData: MutableLiveData<BestBetsRequestPayload> = MutableLiveData()
    private val _otherLeaguesTopPicksResponseLiveData: MutableLiveData<BestBetsRequestPayload> = MutableLiveData()
    private val _longShotsResponseLiveData: MutableLiveData<BestBetsRequestPayload> = MutableLiveData()
    /**
     * Starts at 0 rather than null, so observers see a defined count before any request is made.
     */
    private val _activeRequestCountLiveData: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Turns true once any payload has been delivered, including error payloads with a null body,
     * because the payload object itself is never null; postValue delivers on the main thread
     * later, so this is not true right after a request call.
     */
    val morePicksHasAttemptedFetch: Boolean
        get() = _picksMoreResponseLiveData.value != null

    val topPicksHasAttemptedFetch: Boolean
        get() {
            // Long shots count here too, so a long-shots fetch alone makes top picks appear
            // attempted.
            return _otherLeaguesTopPicksResponseLiveData.value != null
                    || _nflTopPicksResponseLiveData.value != null
                    || _cfbTopPicksResponseLiveData.value != null
                    || _longShotsResponseLiveData.value != null
        }

    val picksMoreResponseLiveData: LiveData<BestBetsRequestPayload>
        get() = _picksMoreResponseLiveData

    val errorLiveData: LiveData<String?>
        get() = _bestBetsErrorLiveData

    val otherLeaguesTopPicksLiveData: LiveData<BestBetsRequestPayload>
        get() = _otherLeaguesTopPicksResponseLiveData

    val nflResponseLiveData: LiveData<BestBetsRequestPayload>
        get() = _nflTopPicksResponseLiveData

    val cfbResponseLiveData: LiveData<BestBetsRequestPayload>
        get() = _cfbTopPicksResponseLiveData

    val longShotsResponseLiveData: LiveData<BestBetsRequestPayload>
        get() = _longShotsResponseLiveData

    val activeRequestCountLiveData: LiveData<Int>
        get() = _activeRequestCountLiveData

    fun requestTopPicksPayload(limit: Int) {
        // Internal league ids: 0 is NFL, 1 is college football
        val nflPrimpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(0)
        val cfbPrimpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(1)
        // Copied so the removals below do not alter the list shared through PicksViewModel.
        val leaguesListToBeRequested = PicksViewModel.picksLeaguesListToRequest.toMutableList()

        // The !! throws if the league mapping returns null for this internal id.
        if (isLeagueEligibleForDisplay(nflPrimpyLeague!!)) {
            // Remove NFL from the wider calls
            leaguesListToBeRequested.remove(nflPrimpyLeague)
            // Requests NFL Top Picks
            requestBestBets(
                true,
                false,
                limit,
                listOf(nflPrimpyLeague),
                _nflTopPicksResponseLiveData
            )
        } else {
            // Posting an empty payload without a network call still marks this stream as fetched,
            // so the UI can settle on an empty NFL section.
            _nflTopPicksResponseLiveData.postValue(BestBetsRequestPayload(null))
        }
        if (isLeagueEligibleForDisplay(cfbPrimpyLeague!!)) {
            // Remove CFB from the wider calls
            leaguesListToBeRequested.remove(cfbPrimpyLeague)
            // Requests CFB Top Picks
            requestBestBets(
                true,
                false,
                limit,
                listOf(cfbPrimpyLeague),
                _cfbTopPicksResponseLiveData
            )
        } else {
            _cfbTopPicksResponseLiveData.postValue(BestBetsRequestPayload(null))
        }
        // Requests other leagues Top Picks
        requestBestBets(
            true,
            false,
            limit,
            leaguesListToBeRequested,
            _otherLeaguesTopPicksResponseLiveData
        )
    }

    /**
     * Requests long shots only, across the full league list with no NFL or CFB split.
     */
    fun requestLongShotsPayload(limit: Int) {
        // Requests Top Longshots
        requestBestBets(
            false,
            true,
            limit,
            PicksViewModel.picksLeaguesListToRequest,
            _longShotsResponseLiveData
        )
    }

    /**
     * Asks for both edge types in a single call, so one payload carries top picks and long shots
     * together.
     */
    fun requestPicksMorePayload(limit: Int, leagues: List<String> = PicksViewModel.picksLeaguesListToRequest) {
        requestBestBets(
            true,
            true,
            limit,
            leagues,
            _picksMoreResponseLiveData
        )
    }

    private fun requestBestBets(
        shouldCallWithEdgeParam: Boolean,
        shouldCallWithLongshotsParam: Boolean,
        limit: Int,
        primpyLeaguesToBeRequested: List<String> = PicksViewModel.picksLeaguesListToRequest,
        liveData: MutableLiveData<BestBetsRequestPayload>
    ) {
        // Every request shares this error stream, so starting any request clears an error that an
        // earlier one posted.
        _bestBetsErrorLiveData.postValue(null)

        if (primpyLeaguesToBeRequested.isEmpty()) {
            // Just get out and don't even ask
            liveData.postValue(
                BestBetsRequestPayload(
                    null,
                    ERROR_MESSAGE_NO_LEAGUES
                )
            )
            _bestBetsErrorLiveData.postValue(ERROR_MESSAGE_NO_LEAGUES)
            // Returns before increaseRequestCount, so an empty league list leaves the active count
            // unchanged.
            return
        }


        // Build a list of strings ('edge', 'longshots', or 'edge,longshots'), depending on the shouldCallWith(Edge|Longshots) params
        val edgeTypeParam = StringBuilder()
        if (shouldCallWithEdgeParam) {
            edgeTypeParam.append(EDGE_TYPE_TOP_PICKS)
        }
        if (shouldCallWithLongshotsParam) {
            if (edgeTypeParam.isNotEmpty()) {
                edgeTypeParam.append(",")
            }
            edgeTypeParam.append(EDGE_TYPE_TOP_LONGSHOTS)
        }

        // Each increment is matched by exactly one decrement: on success below, otherwise in
        // onBestBetsFailure.
        increaseRequestCount()

        // The service call suspends, so it runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The leagues are sorted before joining, so [b, a] and [a, b] both become "a,b"
                // and the same set always produces the same parameter.
                val response = PrimpyServiceProvider.getService().getBestBets(
                    cacheDurationHeader = -3,
                    edgeTypes = edgeTypeParam.toString(),
                    upperLimit = limit,
                    leaguesList = primpyLeaguesToBeRequested.sorted().joinToString(separator = ",")
                )
                val body = response?.body()
                if (body != null) {
                    // A present body with a non-success status is still routed to the failure
                    // path.
                    if (response?.isSuccessful == true) {
                        decreaseRequestCount()
                        liveData.postValue(BestBetsRequestPayload(body))
                    } else {
                        onBestBetsFailure(liveData, Exception("Unsuccessful response"))
                    }
                } else {
                    onBestBetsFailure(liveData, Exception("Response body null"))
                }
            } catch (e: Exception) {
                onBestBetsFailure(liveData, e)
            }
        }
    }

    /**
     * Marks the request done, logs a warning, and posts the message both to the target stream,
     * with a null body, and to the shared error stream.
     */
    private fun onBestBetsFailure(liveData: MutableLiveData<BestBetsRequestPayload>, t: Throwable) {
        decreaseRequestCount()
        Diagnostics.w(TAG, t)
        liveData.postValue(BestBetsRequestPayload(null, t.localizedMessage))
        _bestBetsErrorLiveData.postValue(t.localizedMessage)
    }

    private fun isLeagueEligibleForDisplay(primpyLeague: String): Boolean {
        // A null config list makes every league ineligible.
        val topPicksEnabledLeagues = AppConfigManager.topPicksEnabledLeagues
        return NavigationManager.isLeagueUserShown(primpyLeague) && topPicksEnabledLeagues != null
                && topPicksEnabledLeagues.contains(primpyLeague)
    }

    private fun increaseRequestCount() {
        // LiveData.value may only be set on the main thread; running each update there also keeps
        // the read-then-write steps from interleaving.
        CoroutineScope(Dispatchers.Main).launch {
            _activeRequestCountLiveData.value =
                (_activeRequestCountLiveData.value ?: 0) + 1
        }
    }

    private fun decreaseRequestCount() {
        CoroutineScope(Dispatchers.Main).launch {
            val currentValue = _activeRequestCountLiveData.value ?: 0
            // The count is held at zero so a surplus decrement cannot make it negative.
            if (currentValue > 0) {
                _activeRequestCountLiveData.value = currentValue - 1
            }
        }
    }
}

private const val EDGE_TYPE_TOP_LONGSHOTS = "longshots"

private const val EDGE_TYPE_TOP_PICKS = "edge"

private const val ERROR_MESSAGE_NO_LEAGUES = "no primpy leagues available"
