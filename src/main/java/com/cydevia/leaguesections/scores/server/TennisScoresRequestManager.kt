/*
 * Runs three GraphQL tennis queries through an Apollo client on the IO dispatcher and turns each
 * response into a Result that holds the data or a failure carrying the error text. Dates are
 * turned into day strings and offset-bearing timestamps using the default locale and time zone. A
 * league number, or the given arena ids, picks between the ATP and WTA level lists. The level and
 * segment constants and the sort built in the companion object are shared by the queries. Every
 * query uses a cache-first fetch policy, and the methods don't depend on each other or on call
 * order.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.common.utils.getErrorText
import com.cydevia.helios.GetTennisScoresQuery
import com.cydevia.helios.GetTennisTournamentInfoQuery
import com.cydevia.helios.GetTennisTournamentMatchesForDateQuery
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.MockedResponseHeliosClientProvider
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.MatchSortField
import com.cydevia.helios.type.MatchSortInput
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.SortOrder
import com.cydevia.settings.debug.DebugSettingsRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TennisScoresRequestManager {
    /**
     * All three requests switch to this IO dispatcher through withContext, so callers can invoke
     * them from the main thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Only the exact lowercase ids "atp" and "wta" in arenaIds set the two league flags of the
     * query. Any other id is ignored, and an empty list sends both flags as false.
     */
    suspend fun requestTennisScores(
        arenaIds: List<String>,
        tournamentStartDate: Date,
        tournamentEndDate: Date,
        matchStartDateTime: Date,
        matchEndDateTime: Date,
        matchLimit: Int
    ): Result<GetTennisScoresQuery.Data> {
        return withContext(dispatcher) {
            // New formatters are built on each call because SimpleDateFormat is not thread-safe
            // and this block runs on a shared pool. The day format gives the local calendar day.
            // The XXX pattern adds the offset, such as "+02:00", or "Z" when the offset is zero.
            val tournamentDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val matchDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            val tournamentStartDay: String = tournamentDateFormatter.format(tournamentStartDate)
            val tournamentEndDay: String = tournamentDateFormatter.format(tournamentEndDate)
            val matchStartDateTimeZoneAware: String = matchDateFormatter.format(matchStartDateTime)
            val matchEndDateTimeZoneAware: String = matchDateFormatter.format(matchEndDateTime)
            // A debug setting swaps in a client that answers from the named mock response file.
            // Otherwise the shared client is used.
            val client = if (DebugSettingsRepository.shouldUseTennisScoresMockResponse()) {
                val fileName = DebugSettingsRepository.getTennisScoresMockResponseFileName()
                MockedResponseHeliosClientProvider.getApolloClient(fileName)
            } else {
                HeliosClientProvider.apolloClient
            }
            val tennisScoresRequest = client.query(
                GetTennisScoresQuery(
                    tournamentStartDay,
                    tournamentEndDay,
                    arenaIds.contains("atp"),
                    arenaIds.contains("wta"),
                    SUPPORTED_SEGMENT_TYPES,
                    SUPPORTED_ATP_LEVELS,
                    SUPPORTED_WTA_LEVELS,
                    matchStartDateTimeZoneAware,
                    matchEndDateTimeZoneAware,
                    matchLimit,
                    Optional.Present(buildTennisMatchSort())
                )
            )
            // CacheFirst returns cached data for an identical query when it exists and only goes
            // to the network otherwise. Scores may therefore be stale until the cache entry
            // changes.
            val response = tennisScoresRequest
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()
            // Failure is reported only when data is null. A response that has both data and errors
            // still counts as success.
            response.data?.let { Result.success(it) } ?: Result.failure(Throwable("tennis scores request failed with errors ${response.getErrorText()}"))
        }
    }

    /**
     * Asks for tournament details for one league, capping matches at MAX_MATCHES_EVENT.
     * includeMatchDates is forwarded to the query as is.
     */
    suspend fun requestTennisTournamentInfo(
        includeMatchDates: Boolean = false,
        leagueInt: Int,
        tournamentId: String,
        seasonId: String
    ): Result<GetTennisTournamentInfoQuery.Data> {
        return withContext(dispatcher) {
            val client = HeliosClientProvider.apolloClient
            // League 14 is the WTA, every other league is treated as the ATP
            val levelsToRetrieve = if (leagueInt == 14) SUPPORTED_WTA_LEVELS else SUPPORTED_ATP_LEVELS
            // The league abbreviation follows the same rule as the levels: 14 gives ["WTA"] and
            // every other value gives ["ATP"]. Locale.ROOT keeps the uppercase result the same on
            // devices with locale-specific casing rules.
            val tennisTournamentRequest = client.query(
                GetTennisTournamentInfoQuery(
                    MAX_MATCHES_EVENT,
                    includeMatchDates,
                    tournamentId,
                    levelsToRetrieve,
                    SUPPORTED_SEGMENT_TYPES,
                    seasonId,
                    if (leagueInt == 14) listOf("wta".uppercase(Locale.ROOT)) else listOf( "atp".uppercase(Locale.ROOT))
                )
            )
            val response = tennisTournamentRequest
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()
            response.data?.let { Result.success(it) } ?: Result.failure(Throwable("tennis tournament info request failed with errors ${response.getErrorText()}"))
        }
    }

    /**
     * Fetches one tournament's matches whose scheduled time falls in the given window. The
     * tournament activity window is widened by a day on each side.
     */
    suspend fun requestTennisTournamentMatchesForDate(
        leagueInt: Int,
        tournamentId: String,
        matchStartDateTime: Date,
        matchEndDateTime: Date,
        matchLimit: Int
    ): Result<GetTennisTournamentMatchesForDateQuery.Data> {
        return withContext(dispatcher) {
            val matchDateQueryFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // Subtract one day from matchStartDateTime and add 1 day to matchEndDateTime
            val daysBeforeAndAfterCalendar: Calendar = Calendar.getInstance().also {
                // The Date is copied before it goes into the calendar, so the caller's
                // matchStartDateTime is never mutated.
                it.time = Date(matchStartDateTime.time)
                it.add(Calendar.DAY_OF_YEAR, -1)
            }
            val matchStartDateMinusOneDay: Date = daysBeforeAndAfterCalendar.time
            // The same calendar is reused for the end date. Calendar.time returns a fresh Date, so
            // the start value read above keeps its shifted time. For example, a window from 00:00
            // to 23:59 of day D gives activeSince D-1 and activeUntil D+1.
            daysBeforeAndAfterCalendar.time = Date(matchEndDateTime.time)
            daysBeforeAndAfterCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val matchEndDatePlusOneDay: Date = daysBeforeAndAfterCalendar.time
            // The query also filters by the exact match start and end date times.
            val tournamentStartDay: String = matchDateQueryFormatter.format(matchStartDateMinusOneDay)
            val tournamentEndDay: String = matchDateQueryFormatter.format(matchEndDatePlusOneDay)
            // Unlike the day strings, the scheduled bounds keep the exact caller times with their
            // zone offset.
            val matchStartDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            val matchStartDateTimeZoneAware: String = matchStartDateTimeFormatter.format(matchStartDateTime)
            val matchEndDateTimeZoneAware: String = matchStartDateTimeFormatter.format(matchEndDateTime)
            val client = HeliosClientProvider.apolloClient
            // League 14 is the WTA, every other league is treated as the ATP
            val levelsToRetrieve = if (leagueInt == 14) SUPPORTED_WTA_LEVELS else SUPPORTED_ATP_LEVELS
            val tennisTournamentMatchesForDateRequest = client.query(
                GetTennisTournamentMatchesForDateQuery(
                    tournamentId = tournamentId,
                    levels = levelsToRetrieve,
                    types = SUPPORTED_SEGMENT_TYPES,
                    activeSince = tournamentStartDay,
                    activeUntil = tournamentEndDay,
                    scheduledSince = matchStartDateTimeZoneAware,
                    scheduledUntil = matchEndDateTimeZoneAware,
                    first = matchLimit,
                    leagueAbbrevs = if (leagueInt == 14) listOf("wta".uppercase(Locale.ROOT)) else listOf( "atp".uppercase(Locale.ROOT)),
                    sort = Optional.Present(buildTennisMatchSort())
                )
            )
            val response = tennisTournamentMatchesForDateRequest
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()
            // Same outcome rule as the other requests: only null data becomes a failure.
            response.data?.let { Result.success(it) } ?: Result.failure(Throwable("tennis tournament info request failed with errors ${response.getErrorText()}"))
        }
    }

    companion object {
        const val MAX_MATCHES_HOME = 3
        const val MAX_MATCHES_HOME_TABLET = 4
        /**
         * This cap is the match limit sent by the tournament info query.
         */
        const val MAX_MATCHES_EVENT = 500
        /**
         * Grand slams appear in both level lists, so they match for either league.
         */
        private val SUPPORTED_ATP_LEVELS: List<CompetitionLevel> = listOf(CompetitionLevel.GRAND_SLAM, CompetitionLevel.ATP_1000, CompetitionLevel.ATP_500, CompetitionLevel.ATP_250, CompetitionLevel.ATP_WORLD_TOUR_FINALS)
        private val SUPPORTED_WTA_LEVELS: List<CompetitionLevel> = listOf(CompetitionLevel.GRAND_SLAM, CompetitionLevel.WTA_1000, CompetitionLevel.WTA_500, CompetitionLevel.WTA_250, CompetitionLevel.WTA_CHAMPIONSHIPS)
        /**
         * Every query sends singles, doubles and mixed doubles as the segment types.
         */
        private val SUPPORTED_SEGMENT_TYPES: List<CompetitionType> = listOf(CompetitionType.SINGLES, CompetitionType.DOUBLES, CompetitionType.MIXED_DOUBLES)


        /**
         * Builds a new three-key sort on each call, applied in list order. The first key is
         * status, with the listed statuses as its value, from in progress through postponed. Ties
         * fall to scheduled time and then to id, both ascending.
         */
        private fun buildTennisMatchSort(): List<MatchSortInput> {
            return mutableListOf<MatchSortInput>().apply {
                add(
                    MatchSortInput(
                        field = MatchSortField.STATUS,
                        order = Optional.Present(SortOrder.ASC),
                        `value` = Optional.Present(
                            listOf(
                                MatchStatus.IN_PROGRESS,
                                MatchStatus.DELAYED,
                                MatchStatus.FINAL,
                                MatchStatus.SUSPENDED,
                                MatchStatus.SCHEDULED,
                                MatchStatus.TBA,
                                MatchStatus.CANCELED,
                                MatchStatus.POSTPONED
                            )
                        )
                    )
                )
                // Scheduled time is sorted ascending with no value list.
                add(
                    MatchSortInput(
                        field = MatchSortField.SCHEDULED_TIME,
                        order = Optional.Present(SortOrder.ASC),
                        `value` = Optional.Absent
                    )
                )
                // Id is the final ascending key.
                add(
                    MatchSortInput(
                        field = MatchSortField.ID,
                        order = Optional.Present(SortOrder.ASC),
                        `value` = Optional.Absent
                    )
                )
            }
        }
    }
}
