/*
 * Fetches event media on the IO dispatcher and turns the Retrofit response into a Result holding a
 * media model. League "pga" uses the golf endpoint and every other league uses the general one,
 * with the same arguments: -3, the event id twice, a playlist id built from the mapped, uppercased
 * league and the event id, the non-live flag, and query parameters parsed from the configured VOD
 * string. One flag persists across calls, so after the first mapped response any 304 maps to a
 * success holding null.
 */
package com.cydevia.eventdetails.common.eventmedia

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.eventdetails.common.eventmedia.model.EventMediaModel
import com.cydevia.eventdetails.common.eventmedia.model.GolfEventMediaModel
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.common.eventmedia.model.server.EventMediaServerModel
import com.cydevia.eventdetails.common.eventmedia.model.server.GolfEventMediaServerModel
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.PrimpyConst
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class EventMediaRequestManager(
    private val eventCbsId: String,
    private val league: String
) {
    /**
     * Shared by both mappers and never reset. Once it is true, a later 304 gives null instead of a
     * rebuilt model.
     */
    private var hasDeliveredFirstData = false
    /**
     * Read once when the instance is built, so later config changes don't reach this instance.
     */
    private val vodExtraQueryParams: String? = AppConfigManager.vodUrl

    suspend fun requestEventMedia(): Result<IEventMediaDataModel?> = withContext(Dispatchers.IO) {
        // Only IOException becomes Result.failure; any other exception propagates out of the
        // coroutine.
        try {
            val primpyResponse = when (league) {
                "pga" -> {
                    // get the golf media
                    PrimpyServiceProvider.getService().getGolfEventMedia(
                        -3,
                        eventCbsId,
                        eventCbsId,
                        VideoUtil.getVideoPlaylistId(PrimpyConst.getPrimpyLeagueFromInternalLeague(league).uppercase(Locale.getDefault()), eventCbsId),
                        VideoUtil.nonLiveMatchParamValue,
                        QueryMapUtil.queryStringSnippetToMap(vodExtraQueryParams)
                    )
                }
                else -> {
                    // get all other media
                    PrimpyServiceProvider.getService().getEventMedia(
                        -3,
                        eventCbsId,
                        eventCbsId,
                        VideoUtil.getVideoPlaylistId(PrimpyConst.getPrimpyLeagueFromInternalLeague(league).uppercase(Locale.getDefault()), eventCbsId),
                        VideoUtil.nonLiveMatchParamValue,
                        QueryMapUtil.queryStringSnippetToMap(vodExtraQueryParams)
                    )
                }
            }
            // Repeats the league test used for the request, so each unchecked cast matches the
            // endpoint that was called.
            if (league == "pga") {
                @Suppress("UNCHECKED_CAST")
                val response = primpyResponse as Response<GolfEventMediaServerModel>
                mapGolfResponse(response)
            } else {
                @Suppress("UNCHECKED_CAST")
                val response = primpyResponse as Response<EventMediaServerModel>
                mapEventMediaResponse(response)
            }
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    private fun mapGolfResponse(response: Response<GolfEventMediaServerModel>): Result<IEventMediaDataModel?> {
        // networkResponse is null when the answer came only from cache, and that case is mapped as
        // data. For example, a 304 on the first call still builds a model, while a 304 on the
        // second call returns null.
        val networkResponse: okhttp3.Response? = response.raw().networkResponse
        // an unchanged (304) response after the first delivery yields no new data
        if (hasDeliveredFirstData && null != networkResponse && networkResponse.code == 304) {
            return Result.success(null)
        }

        hasDeliveredFirstData = true
        // The body can be null, such as on a non-2xx response, and is passed to build as it is.
        return Result.success(GolfEventMediaModel.build(response.body()))
    }

    private fun mapEventMediaResponse(response: Response<EventMediaServerModel>): Result<IEventMediaDataModel?> {
        // Same 304 rule as the golf mapper, and it shares the same flag.
        val networkResponse: okhttp3.Response? = response.raw().networkResponse
        // an unchanged (304) response after the first delivery yields no new data
        if (hasDeliveredFirstData && null != networkResponse && networkResponse.code == 304) {
            return Result.success(null)
        }

        hasDeliveredFirstData = true
        return Result.success(EventMediaModel.build(response.body()))
    }
}
