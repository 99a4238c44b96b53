/*
 * Holds a team's schedule: a meta block linking season ids to bye weeks, and a list of game
 * events. The outer "meta" and "data" fields carry Gson annotations. All properties have private
 * setters, so outside code can only read them. Events get their bye week by passing themselves to
 * ScheduleMeta.getByeWeek, which matches on seasonId. Scheduled times are parsed through one
 * file-level SimpleDateFormat that every event shares.
 */
package com.cydevia.teampage.schedule.model

import com.cydevia.common.events.TvInfo
import com.cydevia.debug.Diagnostics
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Expects text in the form yyyy-MM-ddTHH:mm:ss followed by a numeric offset such as -0400.
 * Locale.US keeps parsing independent of the device's locale.
 */
private val ISO_8601_DATETIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
/**
 * Log tag passed to Diagnostics when a scheduled time fails to parse.
 */
private val TAG = "TeamScheduleModel"

/**
 * Overall model for team schedule data
 */
class TeamScheduleModel {

    companion object {
        // Game Status
        const val GAME_STATUS_SCHEDULED = "S"
        const val GAME_STATUS_TBA = "N"
        const val GAME_STATUS_POSTPONED = "O"
        const val GAME_STATUS_CANCELED = "C"
        const val GAME_STATUS_DELAYED = "D"
        const val GAME_STATUS_INPROGRESS = "P"
        const val GAME_STATUS_FINAL = "F"

        // Stream providers
        const val PROVIDER_FUBO = "fuboTV"
    }

    /**
     * Stays null when the response has no "meta" key, so callers must check it before calling
     * getByeWeek.
     */
    @SerializedName("meta")
    var scheduleMeta: ScheduleMeta? = null
        private set

    /**
     * Null, not an empty list, when the "data" key is absent.
     */
    @SerializedName("data")
    var events: List<ScheduleEvent>? = null
        private set

    private class TeamSeasonAssociation {
        var byeWeek: Int? = null
            private set

        var seasonId: Int? = null
            private set
    }

    class ScheduleMeta {

        /**
         * When this is null, getByeWeek returns null for every event.
         */
        private var teamSeasonAssociations: List<TeamSeasonAssociation>? = null

        /**
         * Scans the associations in order and returns the bye week of the first one whose seasonId
         * equals event.seasonId. Returns null when either id is missing or nothing matches. For
         * example, with associations (10, week 7) and (11, week 9), an event in season 11 gets 9.
         */
        fun getByeWeek(event: ScheduleEvent): Int? {
            teamSeasonAssociations?.forEach {
                it.seasonId?.let { seasonId ->
                    if (event.seasonId != null && seasonId == event.seasonId) {
                        // The lambdas are inline, so this return exits getByeWeek at the first
                        // match, even when that match's byeWeek is null.
                        return it.byeWeek
                    }
                }
            }
            return null
        }
    }

    class ScheduleEvent : IScheduleModel {
        var gameId: Int? = null
            private set
        /**
         * Raw text; getScheduledDateTime turns it into a Date.
         */
        var scheduledTime: String? = null
            private set
        var gameStatus: String? = null
            private set
        var leagueId: Int? = null
            private set
        var awayTeam: ScheduleTeam? = null
            private set
        var homeTeam: ScheduleTeam? = null
            private set
        var homeTeamScore: Int? = null
            private set
        var awayTeamScore: Int? = null
            private set
        var gameAbbr: String? = null
            private set
        var innings: Int? = null
            private set
        var gamePeriod: Int? = null
            private set
        /**
         * getByeWeek compares this against TeamSeasonAssociation.seasonId.
         */
        var seasonId: Int? = null
            private set
        var homeTeamShootoutOutcome: String? = null
            private set
        var awayTeamShootoutOutcome: String? = null
            private set
        var homeTeamShootoutGoals: Int? = null
            private set
        var awayTeamShootoutGoals: Int? = null
            private set
        var winningTeamId: Int? = null
            private set
        var meta: ScheduleEventMeta? = null
            private set

        var tvInfo: List<TvInfo>? = null
            private set

        var season: ScheduleSeason? = null
            private set

        /**
         * Returns meta.weekNumber. A missing meta or weekNumber also gives 0, so 0 cannot tell
         * week zero apart from absent data.
         */
        fun getWeekNumber(): Int {
            meta?.let {
                it.weekNumber?.let {
                    return it
                }
            }
            // Default to week 0
            return 0
        }

        /**
         * Returns null both when scheduledTime is null and when parsing fails. A ParseException is
         * logged, not thrown.
         */
        fun getScheduledDateTime(): Date? {
            try {
                scheduledTime?.let {
                    return ISO_8601_DATETIME_FORMAT.parse(it)
                }
            } catch (pe: ParseException) {
                Diagnostics.e(TAG, pe)
            }
            return null
        }

        /**
         * Missing goal counts are treated as 0. For example, home 0 and away null gives false,
         * while home 2 gives true. The shootout outcome strings are not consulted.
         */
        fun isShootout(): Boolean {
            return (homeTeamShootoutGoals?:0)  > 0 || (awayTeamShootoutGoals?:0) > 0
        }
    }

    // Schedule Season
    class ScheduleSeason {
        var seasonType: String? = null
            private set
        var seasonTypeDesc: String? = null
            private set
    }

    // Team (within event)
    class ScheduleTeam {
        var teamId: Int? = null
            private set
        var nickName: String? = null
            private set
        var location: String? = null
            private set
        var mediumName: String? = null
            private set
        var colorHexDex: String? = null
            private set
        var colorPrimaryHex: String? = null
            private set
        var abbrev: String? = null
            private set

        /**
         * An empty colorPrimaryHex counts as missing. The fallback is returned unchecked, so the
         * result may still be null or empty.
         */
        fun getPrimaryTeamColor(): String? {
            // Prefer colorPrimaryHex, otherwise fall back to colorHexDex.
            return if (colorPrimaryHex != null && !colorPrimaryHex!!.isEmpty()) {
                colorPrimaryHex
            } else colorHexDex
        }
    }

    // Meta info (within event)
    class ScheduleEventMeta {

        var tournamentId: Int? = null
            private set
        /**
         * Source for ScheduleEvent.getWeekNumber.
         */
        var weekNumber: Int? = null
            private set
        var bowlName: String? = null
            private set
        var homeTeamMetaData: TeamMeta? = null
            private set
        var awayTeamMetaData: TeamMeta? = null
            private set
        var gameType: String? = null
            private set
        /**
         * When this is null, getSpecificProvider returns null.
         */
        var streamInfo: List<StreamProvider>? = null
            private set

        /**
         * Linear scan that returns the first entry whose provider name equals the argument,
         * ignoring case. An entry with a null provider never matches.
         */
        fun getSpecificProvider(provider: String): StreamProvider? {
            streamInfo?.let {
                it.forEach { thisProvider ->
                    if (provider.equals(thisProvider.provider, ignoreCase = true)) {
                        return thisProvider
                    }
                }
            }
            return null
        }

        companion object {
            const val GAME_TYPE_CONFERENCE_CHAMPIONSHIPS = "Conference Championships"
            const val GAME_TYPE_SUPER_BOWL = "Super Bowl"
            const val GAME_TYPE_PRO_BOWL = "Pro Bowl"
            const val GAME_TYPE_FIRST_ROUND_PLAYOFFS = "First Round Playoffs"
            const val GAME_TYPE_SECOND_ROUND_PLAYOFFS = "Second Round Playoffs"
        }
    }

    // Team meta information
    class TeamMeta {
        var ranking: Int? = null
            private set
        var playoffRanking: Int? = null
            private set
        var rankingSeed: Int? = null
            private set
    }

    // Stream provider info
    class StreamProvider {
        /**
         * Compared case-insensitively by getSpecificProvider.
         */
        var provider: String? = null
            private set
        var url: String? = null
            private set
    }
}
