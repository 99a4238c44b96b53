/*
 * Requests scores for one RequestSpec over Retrofit and publishes the outcome on two LiveData
 * streams. Callers set a spec with setRequestSpec and then call updateScores. updateScores clears
 * the error stream and picks one of four request builders from the spec's request type. Each
 * builder cancels the call still held in currentCall before storing its own, so a superseded
 * request ends as a cancelled failure that posts nothing. A successful response with a body goes
 * to the scores stream; an unsuccessful response or a non-cancelled failure goes through error to
 * the error stream.
 */
package com.cydevia.leaguesections.scores.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.dates.DateCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.IScoresContainer
import com.cydevia.leaguesections.scores.server.models.LeagueScores
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Issues score requests for the current request spec and publishes the results and errors as LiveData.
 */
class LeagueScoresRequestManager {

    companion object {
        private const val TAG = "LeagueScoresRequestManager"
    }

    /**
     * Holds the most recent call from any builder, typed as Call<*> so home and league calls can
     * share it; each builder cancels it before replacing it.
     */
    private var currentCall: Call<*>? = null
    private var requestSpec: RequestSpec? = null
    /**
     * Only updateLastSuccessfulRequestSpec or an outside caller changes this; the callbacks never
     * touch it, so it matches the latest successful result only if callers set it after one.
     */
    var lastSuccessfulRequestSpec: RequestSpec? = null

    private val _errorLiveData = MutableLiveData<ErrorPayload?>()
    private val _scoresLiveData = MutableLiveData<IScoresContainer>()

    /**
     * Uses RequestSpec's equals, and two nulls count as unchanged, so this is false before any
     * spec has been set.
     */
    fun hasRequestSpecChanged() = requestSpec != lastSuccessfulRequestSpec
    fun updateLastSuccessfulRequestSpec() {
        lastSuccessfulRequestSpec = requestSpec
    }

    fun isRequestSpecSet() = requestSpec != null
    fun getLeague() = requestSpec?.league

    fun setRequestSpec(spec: RequestSpec) {
        requestSpec = spec
    }

    fun updateScores() {
        // Reset error payload
        _errorLiveData.postValue(null)

        // A null spec and an unmatched type both reach else, and in that case no request starts
        // even though the error was already cleared.
        when (requestSpec?.requestType) {
            RequestSpec.RequestType.DAILY -> updateDailyScores()
            RequestSpec.RequestType.WEEKLY -> updateWeeklyScores()
            RequestSpec.RequestType.HOME -> updateHomeScores()
            RequestSpec.RequestType.BOWL_GAMES -> updateBowlGames()
            else -> {
                // Crashes while diagnostics are enabled so a missing spec is noticed, and
                // otherwise only logs it.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Missing request spec")
                } else {
                    Diagnostics.w(TAG, "Missing request spec")
                }
            }
        }
    }

    fun getErrorLiveData(): LiveData<ErrorPayload?> {
        return _errorLiveData
    }

    fun getScoresLiveData(): LiveData<IScoresContainer> {
        return _scoresLiveData
    }

    private fun updateHomeScores() {
        // Without a spec nothing is requested or posted.
        val spec = requestSpec ?: return

        // Calculate start and end date
        val startDate = spec.getDateToRequest()
        val today = if (spec.requestTodayAsEndDate) spec.getDate() else null
        // If requestTodayAsEndDate is set and the spec's date is not today, the range runs from
        // the requested date to today's formatted date. In every other case start equals end, so a
        // single day is requested.
        val endDate = if (spec.requestTodayAsEndDate && today != null && !DateCompare().isToday(today)) {
            val simdate = SimpleDateFormat(RequestSpec.dateFormatPattern, Locale.US)
            val currentDateStr = simdate.format(RequestSpec.prepDateForRequest(System.currentTimeMillis()))
            currentDateStr
        } else {
            startDate
        }

        // Build the league specific query map from the comma separated home leagues, if any
        val validHomeLeaguesArray = spec.league?.takeIf { it.isNotEmpty() }?.split(",")?.toTypedArray()
        val leagueIdsQueryMap = RequestHelper.getHomeLeagueSpecificQueryMap(validHomeLeaguesArray)

        val call = PrimpyServiceProvider.getService().getHomeScores(
            -3,
            leagueIdsQueryMap,
            spec.league,
            startDate,
            endDate,
            spec.teamIds,
            spec.getNonGolfEventIds()
        )

        // The older call is cancelled only after the new one is built, so its onFailure sees
        // isCanceled and returns without posting an error.
        currentCall?.cancel()
        currentCall = call

        call?.enqueue(object : Callback<HomeScores?> {
            override fun onResponse(call: Call<HomeScores?>, response: Response<HomeScores?>) {
                // A 2xx response with a null body is treated as a failure, not posted as empty
                // scores.
                if (response.isSuccessful && response.body() != null) {
                    _scoresLiveData.postValue(response.body())
                } else {
                    error(SportCaster.getInstance().getString(R.string.error_requesting_scores))
                }
            }

            override fun onFailure(call: Call<HomeScores?>, t: Throwable) {
                // Cancellation is expected when a newer request replaces this one, so no error is
                // shown for it.
                if (call.isCanceled) {
                    return
                }

                Diagnostics.w(TAG, t.localizedMessage)

                error(
                    SportCaster.getInstance().getString(R.string.error_requesting_scores),
                    t
                )
            }
        })
    }

    private fun updateDailyScores() {
        val spec = requestSpec ?: return

        // Calculate start and end date; the end date is the current device time when requested
        val startDate = spec.getDateToRequest()
        // Unlike the home request, the end date here is the current instant with time of day and
        // an RFC 822 offset such as -0800, not a date formatted with dateFormatPattern.
        val endDate = if (spec.requestTodayAsEndDate) {
            val simdate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
            val currentDateStr = simdate.format(Date(System.currentTimeMillis()))
            currentDateStr
        } else {
            startDate
        }

        val call = PrimpyServiceProvider.getService().getDailyScores(
            -3,
            spec.league ?: return,
            startDate,
            endDate,
            RequestHelper.getOddsViewOptions(),
            RequestHelper.getNonHomeQueryMapParams(spec)
        )

        currentCall?.cancel()
        currentCall = call

        call?.enqueue(object : Callback<LeagueScores?> {
            override fun onResponse(call: Call<LeagueScores?>, response: Response<LeagueScores?>) {
                if (response.isSuccessful && response.body() != null) {
                    _scoresLiveData.postValue(response.body())
                } else {
                    error(SportCaster.getInstance().getString(R.string.error_requesting_scores))
                }
            }

            override fun onFailure(call: Call<LeagueScores?>, t: Throwable) {
                if (call.isCanceled) {
                    return
                }

                Diagnostics.w(TAG, t.localizedMessage)

                error(
                    SportCaster.getInstance().getString(R.string.error_requesting_scores),
                    t
                )
            }
        })
    }

    private fun updateWeeklyScores() {
        val spec = requestSpec ?: return

        // Weekly requests identify the range by season type, year and week number, with no dates.
        val call = PrimpyServiceProvider.getService().getWeeklyScores(
            -3,
            spec.league ?: return,
            spec.seasonType,
            spec.seasonYear,
            spec.weekNum,
            RequestHelper.getOddsViewOptions(),
            RequestHelper.getNonHomeQueryMapParams(spec)
        )

        currentCall?.cancel()
        currentCall = call

        call?.enqueue(object : Callback<LeagueScores?> {
            override fun onResponse(call: Call<LeagueScores?>, response: Response<LeagueScores?>) {
                if (response.isSuccessful && response.body() != null) {
                    _scoresLiveData.postValue(response.body())
                } else {
                    error(SportCaster.getInstance().getString(R.string.error_requesting_scores))
                }
            }

            override fun onFailure(call: Call<LeagueScores?>, t: Throwable) {
                if (call.isCanceled) {
                    return
                }

                Diagnostics.w(TAG, t.localizedMessage)

                error(
                    SportCaster.getInstance().getString(R.string.error_requesting_scores),
                    t
                )
            }
        })
    }

    private fun updateBowlGames() {
        val spec = requestSpec ?: return

        // Bowl games send only league, odds options and the spec's games filter, with no date or
        // week range.
        val call = PrimpyServiceProvider.getService().getBowlGames(
            -3,
            spec.league ?: return,
            RequestHelper.getOddsViewOptions(),
            spec.getGamesFilter()
        )

        currentCall?.cancel()
        currentCall = call

        call?.enqueue(object : Callback<LeagueScores?> {
            override fun onResponse(call: Call<LeagueScores?>, response: Response<LeagueScores?>) {
                if (response.isSuccessful && response.body() != null) {
                    _scoresLiveData.postValue(response.body())
                } else {
                    error(SportCaster.getInstance().getString(R.string.error_requesting_scores))
                }
            }

            override fun onFailure(call: Call<LeagueScores?>, t: Throwable) {
                if (call.isCanceled) {
                    return
                }

                Diagnostics.w(TAG, t.localizedMessage)

                error(
                    SportCaster.getInstance().getString(R.string.error_requesting_scores),
                    t
                )
            }
        })
    }

    /**
     * The second ErrorPayload argument is true only for an IOException, so HTTP error responses,
     * which pass no exception, always post false.
     */
    internal fun error(msg: String, exception: Throwable? = null) {
        _errorLiveData.postValue(ErrorPayload(msg, exception is IOException))
    }

}
