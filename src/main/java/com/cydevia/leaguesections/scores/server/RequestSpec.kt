/*
 * Describes one scores request and assembles it through a fluent Builder whose setters each return
 * the same builder for chaining. build() copies the collected fields into the spec and formats the
 * normalized date into the string form used in the request. After building, rebuildRequestDate
 * moves the spec to another day and keeps the Date and its string in step. getNonGolfEventIds
 * merges the watch-list and featured event ids into one comma-separated string.
 */
package com.cydevia.leaguesections.scores.server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * As a data class, equals and hashCode cover every constructor value, including the private date,
 * date string and games filter.
 */
data class RequestSpec constructor(
    val requestType: RequestType,
    val league: String?,
    val conferenceIds: List<String>?,
    val tournamentId: String?,
    var subdivision: String?,
    val isBowlGames: Boolean,
    private val gamesFilter: MutableMap<String, String> = HashMap(),
    val isTop25Ncaaf: Boolean,
    val isTop25Ncaab: Boolean,
    val isTop25Ncaaw: Boolean,
    val teamIds: String? = null,
    var watchListEventIds: ArrayList<String>?,
    var featuredEventIds: ArrayList<String>?,
    var golfFeaturedEventIds: ArrayList<String>?,
    val seasonYear: String?,
    val seasonType: String?,
    val weekNum: String?,
    private var date: Date?,
    private var dateToRequest: String?,
    var requestTodayAsEndDate: Boolean
) {

    /**
     * The request type is fixed when the builder is created and cannot be changed by any setter.
     */
    class Builder(private val requestType: RequestType) {
        private var league: String? = null
        private var conferenceIds: List<String>? = null
        private var tournamentId: String? = null
        private var subdivision: String? = null
        private var isBowlGames: Boolean = false
        private var isTop25Ncaaf: Boolean = false
        private var isTop25Ncaab: Boolean = false
        private var isTop25Ncaaw: Boolean = false
        private var date: Date? = null
        private var seasonType: String? = null
        private var seasonYear: String? = null
        private var teamIds: String? = null
        private var watchListEventIds: ArrayList<String>? = null
        private var featuredEventIds: ArrayList<String>? = null
        private var golfFeaturedEventIds: ArrayList<String>? = null
        private var weekNum: String? = null
        /**
         * Has no setter method, so callers assign it directly before build().
         */
        var requestTodayAsEndDate: Boolean = false

        /**
         * build() hands this same map instance to the spec, so calling setGamesFilter or
         * clearNcaaParams after build() also changes the built spec's filter.
         */
        private var gamesFilter: MutableMap<String, String> = HashMap()

        fun setLeague(league: String?): Builder {
            this.league = league
            return this
        }

        /**
         * Resets conferences, tournament, subdivision, the games filter, the bowl flag and all
         * three top-25 flags; league, date, season, week, teams and event ids are kept.
         */
        fun clearNcaaParams(): Builder {
            conferenceIds = null
            tournamentId = null
            subdivision = null
            gamesFilter.clear()
            isBowlGames = false
            isTop25Ncaab = false
            isTop25Ncaaw = false
            isTop25Ncaaf = false
            return this
        }

        /**
         * A null selection leaves the builder unchanged; otherwise the NCAA fields are reset first
         * so nothing from an earlier selection survives what RequestHelper sets.
         */
        fun setFilter(league: String?, selected: String?): Builder {
            if (selected != null) {
                this.clearNcaaParams()
                RequestHelper.setRequestFilter(this, league, selected)
            }
            return this
        }

        fun setConference(conference: String): Builder {
            // Replaces any earlier conference list with a one-element list.
            conferenceIds = conference.let { listOf(it) }
            return this
        }

        fun setConferences(conferences: List<String>?): Builder {
            conferenceIds = conferences
            return this
        }

        fun setTournamentId(tournamentId: String?): Builder {
            this.tournamentId = tournamentId
            return this
        }

        fun setGetBowlGames(getBowlGames: Boolean): Builder {
            this.isBowlGames = getBowlGames
            return this
        }

        /**
         * Copies the entries into the builder's own map, so later changes to the caller's map do
         * not reach the request.
         */
        fun setGamesFilter(gamesFilter: Map<String, String>): Builder {
            this.gamesFilter.clear()
            this.gamesFilter.putAll(gamesFilter)
            return this
        }

        fun setSubdivision(subdivision: String?): Builder {
            this.subdivision = subdivision
            return this
        }

        fun setTop25Ncaaf(top25Ncaaf: Boolean): Builder {
            this.isTop25Ncaaf = top25Ncaaf
            return this
        }

        fun setTop25Ncaab(top25Ncaab: Boolean): Builder {
            this.isTop25Ncaab = top25Ncaab
            return this
        }

        fun setTop25Ncaaw(top25Ncaaw: Boolean): Builder {
            this.isTop25Ncaaw = top25Ncaaw
            return this
        }

        fun setWeekNum(weekNum: String?): Builder {
            this.weekNum = weekNum
            return this
        }

        /**
         * Stores the start of the local day rather than the raw milliseconds.
         */
        fun setDate(date: Long): Builder {
            this.date = prepDateForRequest(date)
            return this
        }

        fun setSeasonInfo(seasonType: String?, seasonYear: String?): Builder {
            this.seasonType = seasonType
            this.seasonYear = seasonYear
            return this
        }

        /**
         * A null or empty list keeps any earlier value; ["12","34"] becomes "12,34".
         */
        fun setTeamIds(teamIds: List<String>?): Builder {
            if (!teamIds.isNullOrEmpty()) {
                this.teamIds = teamIds.joinToString(",")
            }
            return this
        }

        fun setWatchListEventIds(eventIds: ArrayList<String>): Builder {
            this.watchListEventIds = eventIds
            return this
        }

        fun setNonGolfFeaturedEventIds(eventIds: ArrayList<String>): Builder {
            this.featuredEventIds = eventIds
            return this
        }

        fun setGolfFeaturedEventIds(eventIds: ArrayList<String>): Builder {
            this.golfFeaturedEventIds = eventIds
            return this
        }

        /**
         * A null date gives a null date string; the event-id lists are passed on as the same list
         * objects.
         */
        fun build(): RequestSpec {
            val formattedDate = date?.let {
                val formatter = SimpleDateFormat(dateFormatPattern, Locale.US)
                formatter.format(it)
            }

            return RequestSpec(
                requestType,
                league,
                conferenceIds,
                tournamentId,
                subdivision,
                isBowlGames,
                gamesFilter,
                isTop25Ncaaf,
                isTop25Ncaab,
                isTop25Ncaaw,
                teamIds,
                watchListEventIds,
                featuredEventIds,
                golfFeaturedEventIds,
                seasonYear,
                seasonType,
                weekNum,
                date,
                formattedDate,
                requestTodayAsEndDate
            )
        }
    }

    fun getDateToRequest(): String? = dateToRequest

    fun getDate(): Date? = date

    /**
     * Uses the same normalization and pattern as the builder, so date and dateToRequest never
     * disagree after this call.
     */
    fun rebuildRequestDate(updatedDate: Long) {
        date = prepDateForRequest(updatedDate)
        dateToRequest = date?.let {
            val formatter = SimpleDateFormat(dateFormatPattern, Locale.US)
            formatter.format(it)
        }
    }

    fun getGamesFilter(): Map<String, String> = gamesFilter

    /**
     * Watch-list ids come before featured ids, duplicates are kept and golf ids are left out;
     * ["a"] and ["b","a"] give "a,b,a", and two null lists give "".
     */
    fun getNonGolfEventIds(): String {
        val idSet: ArrayList<String> = ArrayList()
        watchListEventIds?.let { idSet.addAll(it) }
        featuredEventIds?.let { idSet.addAll(it) }

        return idSet.joinToString(",")
    }

    companion object {
        /**
         * Z writes the zone offset in RFC 822 form such as -0500, and the pattern has no
         * milliseconds, so a normalized date always prints with T00:00:00.
         */
        val dateFormatPattern: String
            get() = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

        /**
         * GregorianCalendar() uses the default time zone, so the day boundary is local; for
         * example, 15:42:10.500 becomes 00:00:00.001 on the same local day.
         */
        fun prepDateForRequest(ms: Long): Date {
            val tmpCal = GregorianCalendar()
            tmpCal.setTimeInMillis(ms)
            // start of the day, keeping one millisecond
            tmpCal.set(Calendar.MILLISECOND, 1)
            tmpCal.set(Calendar.SECOND, 0)
            tmpCal.set(Calendar.MINUTE, 0)
            tmpCal.set(Calendar.HOUR_OF_DAY, 0)
            return tmpCal.time
        }
    }

    /**
     * Supplied once to the Builder and copied unchanged into the built spec.
     */
    enum class RequestType {
        HOME,
        DAILY,
        WEEKLY,
        BOWL_GAMES
    }
}
