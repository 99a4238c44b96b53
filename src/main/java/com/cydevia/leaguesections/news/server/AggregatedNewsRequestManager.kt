/*
 * Fetches aggregated league news asynchronously through a Retrofit service and publishes the
 * outcome on two LiveData streams, one for the news container and one for an error message. Each
 * request first clears the error stream, and either callback later posts to exactly one of the
 * streams.
 */
package com.cydevia.leaguesections.news.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsUtils
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = AggregatedNewsRequestManager::class.java.simpleName

class AggregatedNewsRequestManager {
    /**
     * postValue lets the Retrofit callbacks publish from any thread; observers receive the value
     * on the main thread.
     */
    private val aggregatedResponseMutableLiveData = MutableLiveData<AggregatedNewsContainer>()
    val aggregatedResponseLiveData: LiveData<AggregatedNewsContainer> = aggregatedResponseMutableLiveData

    private val aggregatedResponseErrorMutableLiveData = MutableLiveData<String?>()
    val aggregatedErrorLiveData: LiveData<String?>  = aggregatedResponseErrorMutableLiveData

    /**
     * leagueRequestSpec is turned into a query map and leagueForFavs selects the league whose
     * favorite team IDs are sent; if the service returns no call, only the error reset happens.
     */
    fun requestNews(leagueRequestSpec: String, leagueForFavs :String) {
        aggregatedResponseErrorMutableLiveData.postValue(null)// tell them we are starting a fresh batch

        val res = PrimpyServiceProvider.getService().getLeagueNews(-3,
            QueryMapUtil.queryStringSnippetToMap(leagueRequestSpec), NewsUtils.getFavoriteTeamIdsByLeague(Constants.leagueFromCode(leagueForFavs)), VideoUtil.nonLiveMatchParamValue)

        res?.enqueue(object : Callback<AggregatedNewsContainer?> {
            override fun onResponse(call: Call<AggregatedNewsContainer?>, response: Response<AggregatedNewsContainer?>) {
                // An unsuccessful status or a missing body is routed through onFailure, so every
                // failure reaches observers the same way.
                if (response.isSuccessful && response.body() != null) {
                    aggregatedResponseMutableLiveData.postValue(response.body())
                } else {
                    onFailure(call, Throwable("Empty body received") )
                }
            }

            override fun onFailure(call: Call<AggregatedNewsContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, "onFailure $throwable")
                // A throwable without a message posts its string form, so the error is never null.
                aggregatedResponseErrorMutableLiveData.postValue(throwable.message ?: throwable.toString())
            }
        })
    }
}
