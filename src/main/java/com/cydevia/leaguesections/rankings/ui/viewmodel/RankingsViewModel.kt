/*
 * Fetches either world rankings or standings for a ranking type through the Primpy Retrofit
 * service and publishes the result as LiveData. Callers observe rankingsData and can register an
 * error listener. refreshRankings picks one of two requests by the type string and enqueues it
 * asynchronously. A successful response with a body is posted as a RankingsDataList tagged with
 * that type. Network failures, unsuccessful responses and empty bodies all go to the listener
 * instead.
 */
package com.cydevia.leaguesections.rankings.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.rankings.model.pgarankings.PgaLeagueRankings
import com.cydevia.leaguesections.rankings.model.pgastandings.PgaLeagueStandings
import com.cydevia.leaguesections.rankings.ui.model.RankingsDataList
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RankingsViewModel : ViewModel() {

    /**
     * Written only with postValue, which queues the update for the main thread whichever thread
     * the callback runs on.
     */
    var rankingsData = MutableLiveData<RankingsDataList>()
    /**
     * Stays null until setErrorListener is called, and the reference is weak, so errors are
     * silently dropped when no listener is set or it has been collected.
     */
    var errorListener: WeakReference<RankingsErrorListener>? = null

    fun setErrorListener(listener: RankingsErrorListener) {
        this.errorListener = WeakReference(listener)
    }

    /**
     * Only the exact string "worldrankings" selects the rankings endpoint; any other value is
     * passed through as the standings type. If the service returns a null Call, nothing is
     * enqueued and no error is reported.
     */
    fun refreshRankings(rankingType: String) {
        if (rankingType == "worldrankings") {
            PrimpyServiceProvider.getService().getPgaLeagueRankings(-3)?.enqueue(object : Callback<PgaLeagueRankings?> {
                override fun onFailure(call: Call<PgaLeagueRankings?>, throwable: Throwable) {
                    Diagnostics.w(TAG, throwable)
                    // throwable.message can be null, and the listener then receives null.
                    errorListener?.get()?.rankingsRequestFailed(throwable.message)
                }

                override fun onResponse(call: Call<PgaLeagueRankings?>, response: Response<PgaLeagueRankings?>) {
                    val rankings = response.body()
                    // A successful status with a null body is treated as a failure too.
                    if (response.isSuccessful && rankings != null) {
                        rankingsData.postValue(RankingsDataList(rankingType, rankings))
                    } else {
                        errorListener?.get()?.rankingsRequestFailed("Unable to retrieve rankings")
                    }
                }
            })
        } else {
            PrimpyServiceProvider.getService().getPgaLeagueStandings(-3, rankingType)?.enqueue(object : Callback<PgaLeagueStandings?> {
                override fun onFailure(call: Call<PgaLeagueStandings?>, throwable: Throwable) {
                    Diagnostics.w(TAG, throwable)
                    errorListener?.get()?.rankingsRequestFailed(throwable.message)
                }

                override fun onResponse(call: Call<PgaLeagueStandings?>, response: Response<PgaLeagueStandings?>) {
                    val standings = response.body()
                    if (response.isSuccessful && standings != null) {
                        // The posted list carries the requested type, so observers can tell which
                        // kind of data arrived.
                        rankingsData.postValue(RankingsDataList(rankingType, standings))
                    } else {
                        errorListener?.get()?.rankingsRequestFailed("Unable to retrieve standings")
                    }
                }
            })
        }
    }

    interface RankingsErrorListener {
        fun rankingsRequestFailed(message: String?)
    }

    companion object {
        val TAG: String = RankingsViewModel::class.java.simpleName
    }
}
