/*
 * Fetches one league's daily schedule over Retrofit as soon as it is constructed and reports the
 * result through IScheduleDataLoaded. Callers get the instance from load() before the request
 * finishes, and until the success callback runs, dailyGames is empty and seasons has no entries.
 * Both getters read the stored response each time they are accessed, so every seasons access
 * builds a new map keyed by seasonId.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.collection.LongSparseArray
import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.model.ScoresGameSchedule
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.PrimpyConst
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyScheduleData private constructor(
        private val league: String,
        private val dataLoadedInterface: IScheduleDataLoaded
) {
    private var scoresGameSchedule: ScoresGameSchedule? = null

    /**
     * Load the entire data model for this object.
     */
    private fun loadData() {
        // The call is nullable, and when the service returns null, enqueue is skipped and neither
        // listener method is called.
        val br: Call<ScoresGameSchedule?>? = PrimpyServiceProvider.getService().getDailyScheduleV2(
                -3,
                PrimpyConst.getPrimpyLeagueFromInternalLeague(league))
        br?.enqueue(object : Callback<ScoresGameSchedule?> {
            override fun onResponse(call: Call<ScoresGameSchedule?>, response: Response<ScoresGameSchedule?>) {
                // Unsuccessful status codes and empty bodies both go to onFailure, so the listener
                // sees a single error path.
                if (response.isSuccessful && response.body() != null) {
                    scoresGameSchedule = response.body()
                } else {
                    onFailure(call, IllegalStateException("DailyScheduleData init call failed"))
                    return
                }
                if (scoresGameSchedule == null) {
                    onFailure(call, java.lang.IllegalStateException("DailyScheduleData init call returned no data"))
                    return
                }

                //This data is loaded, and any/all observers can be notified
                dataLoadedInterface.onScheduleDataLoaded(this@DailyScheduleData)
            }

            override fun onFailure(call: Call<ScoresGameSchedule?>, cause: Throwable) {
                // Retrofit network errors and the errors raised above all end up here.
                dataLoadedInterface.onScheduleDataError(cause)
            }
        })
    }

    val dailyGames: List<ScoresGame>
        get() =
            scoresGameSchedule?.events ?: ArrayList<ScoresGame>()
    val seasons: LongSparseArray<ScheduleSeason>
        get() {
            val seasonMap = LongSparseArray<ScheduleSeason>()
            // Duplicate seasonId values overwrite earlier entries, so the last season in the list
            // wins.
            scoresGameSchedule?.meta?.seasons?.forEach { season ->
                seasonMap.put(season.seasonId, season)
            }
            return seasonMap
        }

    companion object {
        fun load(league: String, dataLoadedInterface: IScheduleDataLoaded): DailyScheduleData {
            return DailyScheduleData(league, dataLoadedInterface)
        }
    }

    /**
     * The object reference comes back even if the data is still loading in the background
     * */
    init {
        loadData()
    }
}
