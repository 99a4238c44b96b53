/*
 * Fetches featured games for a date range from the Primpy service and returns the outcome as a
 * kotlin.Result rather than throwing. The dates are formatted as yyyyMMdd strings. An unsuccessful
 * response or an empty body becomes a RuntimeException failure carrying the response message.
 * Other exceptions also become failures, except coroutine cancellation, which is rethrown.
 */
package com.cydevia.saag.server

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.saag.server.models.FeaturedGamesResponse
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class FeaturedGamesRequestManager {
    private val tag = "FeaturedGamesRequestManager"

    suspend fun getFeaturedGames(
        startDate: Date,
        endDate: Date,
        limit: Int
    ): kotlin.Result<FeaturedGamesResponse> {
        return try {
            // A local formatter avoids sharing SimpleDateFormat, which is not thread-safe.
            // Locale.US keeps the digits ASCII, and the device's default time zone decides the
            // calendar day.
            val df = SimpleDateFormat("yyyyMMdd", Locale.US)
            val featuredGamesResponse = PrimpyServiceProvider.getService().getFeaturedGames(
                -3,
                df.format(startDate),
                df.format(endDate),
                limit
            )
            if (featuredGamesResponse.isSuccessful && featuredGamesResponse.body() != null) {
                kotlin.Result.success(featuredGamesResponse.body()!!)
            } else {
                kotlin.Result.failure(RuntimeException("Featured games request failed: ${featuredGamesResponse.message()}"))
            }
        } catch (e: IOException) {
            Diagnostics.w(tag, e)
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Diagnostics.w(tag, e)
            kotlin.Result.failure(e)
        }
    }
}
