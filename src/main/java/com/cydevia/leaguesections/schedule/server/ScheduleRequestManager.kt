/*
 * Fetches tennis and UFC schedules through the Apollo client on the IO dispatcher and returns each
 * as a SchedulePayload wrapped in a Result. Both request methods take the same path: build a
 * query, execute it, map the returned nodes to ArenaScheduleEvent values, then pass them with the
 * segment and league id to SchedulePayload.build. A response whose data is null becomes a failure
 * that carries the response's error text.
 */
package com.cydevia.leaguesections.schedule.server

import com.apollographql.apollo.api.Optional
import com.cydevia.common.utils.getErrorText
import com.cydevia.data.Constants
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.MMAEventsScheduleQuery
import com.cydevia.helios.TennisScheduleQuery
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.model.ArenaScheduleEvent
import com.cydevia.leaguesections.schedule.viewmodel.SchedulePayload
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Manager to request schedules
class ScheduleRequestManager {

    /**
     * Network execution runs here rather than on the caller's thread, because each request method
     * wraps its body in withContext.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun requestTennisSchedule(selectedSegment: ScheduleSegment, leagueInt: Int): Result<SchedulePayload> =
        withContext(dispatcher) {
            val call = HeliosClientProvider.apolloClient.query(
                TennisScheduleQuery(
                    Constants.leagueDescFromId(
                        leagueInt
                    )
                )
            )
            val response = call.execute()
            with(response) {
                // Only null data counts as failure, so a response that has both data and errors
                // still succeeds, and null nodes give an empty event list rather than a failure.
                if (data != null) {
                    Result.success(
                        SchedulePayload.build(
                            data?.tennisLeagueSchedule?.nodes?.map {
                                ArenaScheduleEvent.Tennis.build(
                                    it
                                )
                            } ?: emptyList(),
                            selectedSegment,
                            leagueInt
                        )
                    )
                } else {
                    Result.failure(Throwable("tennis schedule request failed with errors ${response.getErrorText()}"))
                }
            }
        }

    suspend fun requestUFCSchedule(
        pastEventCount: Int,
        upcomingEventCount: Int,
        relativeDate: Date,
        selectedSegment: ScheduleSegment,
        leagueInt: Int?
    ): Result<SchedulePayload> = withContext(dispatcher) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII, and the day is taken in the JVM's default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Wrapping the counts in Optional.Present makes sure both are always sent with the query.
        val query = MMAEventsScheduleQuery(
            leagueAbbrev = "ufc".uppercase(),
            referenceDate = formatter.format(relativeDate),
            pastEvents = Optional.Present(pastEventCount),
            upcomingEvents = Optional.Present(upcomingEventCount),
            includeEventLiveBlogs = false,
        )
        val call = HeliosClientProvider.apolloClient.query(query)
        val response = call.execute()
        with(response) {
            if (data != null) {
                // A null leagueInt falls back to Constants.SPORT_UNKNOWN when the payload is
                // built.
                Result.success(
                    SchedulePayload.build(
                        data?.leagueEventsWindow?.mapNotNull {
                            // Window entries that are null, or that have no MMA event info
                            // fragment, become null here and are dropped by mapNotNull.
                            if (it?.onMMAEvent?.mMAEventInfoFragment != null) {
                                ArenaScheduleEvent.MMA.build(
                                    it.onMMAEvent.mMAEventInfoFragment
                                )
                            } else {
                                null
                            }
                        } ?: emptyList(),
                        selectedSegment,
                        leagueInt ?: Constants.SPORT_UNKNOWN
                    )
                )
            } else {
                Result.failure(Throwable("ufc schedule request failed with errors ${response.getErrorText()}"))
            }
        }
    }
}
