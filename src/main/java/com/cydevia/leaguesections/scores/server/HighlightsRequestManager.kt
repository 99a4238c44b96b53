/*
 * Fetches video highlights for a set of games. It turns a league-to-game-id map into one
 * comma-separated playlist string and sends it, with a fixed filter string, to the service from
 * FlyServiceProvider. The callback method publishes a successful body through highlightsLiveData,
 * while the suspend method returns it wrapped in a Result. Both skip the request when the map is
 * empty. buildPlaylist flattens the map into HighlightSpec entries, orders them by numeric game id
 * and formats each as a league-coded token.
 */
package com.cydevia.leaguesections.scores.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.utils.PrimpyConst
import java.io.IOException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HighlightsRequestManager {
    /**
     * Gets only non-null bodies of successful responses from the callback method, and postValue
     * hands them to observers on the main thread.
     */
    var highlightsLiveData: MutableLiveData<VideoModel?> = MutableLiveData()

    @Deprecated("use suspend method")
    fun requestHighlights(eventMapLeagueToIds: Map<String, ArrayList<String>>) {
        if (eventMapLeagueToIds.isEmpty()) {
            Diagnostics.i(TAG, "No event ids for highlight request, skipping")
            return
        }
        // The enqueue step is skipped if the service returns no call.
        FlyServiceProvider.getService()
            .getVideoHighlights(-3, buildPlaylist(eventMapLeagueToIds), matchParam)
            ?.enqueue(object : Callback<VideoModel?> {
                override fun onFailure(call: Call<VideoModel?>, t: Throwable) {
                    Diagnostics.w(TAG, t)
                }

                override fun onResponse(
                    call: Call<VideoModel?>,
                    response: Response<VideoModel?>
                ) {
                    // Failed responses and empty bodies are only logged, so observers keep the
                    // previous value.
                    if (response.isSuccessful && response.body() != null) {
                        highlightsLiveData.postValue(
                            response.body()
                        )
                    } else {
                        Diagnostics.w(TAG, "Request failed!")
                    }
                }
            })
    }

    suspend fun requestHighlightsSuspend(eventMapLeagueToIds: Map<String, ArrayList<String>>): Result<VideoModel> {
        if (eventMapLeagueToIds.isEmpty()) {
            Diagnostics.i(TAG, "No event ids for highlight request, skipping")
            // An empty map gives a failure instead of a request, so callers must handle this
            // Result as well.
            return Result.failure(IllegalStateException("Empty map"))
        }
        try {
            val result =
                FlyServiceProvider.getService().getVideoHighlightsSuspend(
                    -3,
                    buildPlaylist(eventMapLeagueToIds),
                    matchParam
                )
            // A null response or body gives a failure carrying the response message, which is null
            // when there is no response.
            val model = result?.body()
            if (model != null) {
                return Result.success(model)
            }
            return Result.failure(Throwable(result?.message()))
        } catch (error: IOException) {
            return Result.failure(error)
        }
    }

    private fun buildPlaylist(leagueMapOfEventIds: Map<String, ArrayList<String>>): String {
        val highlightList = ArrayList<HighlightSpec>()
        for ((key, value) in leagueMapOfEventIds) {
            highlightList.addAll(value.map { HighlightSpec(key, it) })
        }
        // Ids that aren't integers sort last, and ties keep map order, e.g. "12", "abc", "3"
        // become game:<CODE>:3,game:<CODE>:12,game:<CODE>:abc.
        return highlightList.sortedBy { it.gameId.toIntOrNull() ?: Int.MAX_VALUE }
            .joinToString(",") {
                val primpyLeague =
                    PrimpyConst.getPrimpyLeagueFromInternalLeague(it.leagueDesc)
                // Locale.US keeps the upper-casing stable under locales such as Turkish.
                val leagueCode = primpyLeague.uppercase(Locale.US)
                "game:${leagueCode}:${it.gameId}"
            }
    }

    /**
     * Rebuilt on each access and always sent unchanged as the third request argument.
     */
    private val matchParam: String
        get() = "tag:slug|game-highlights-video,flag:mobileRights|1,flag:live|0"

    companion object {
        private const val TAG: String = "HighlightsRequestManager"
    }
}
