/*
 * Describes a previous-games schedule response that Gson fills by reflection. The top-level "meta"
 * and "data" keys map to a bye-week holder and a list of game events. Each event nests home and
 * away teams plus per-team ranking metadata. Every property starts null and has a private setter,
 * so callers can only read, and any key missing from the JSON leaves its property null.
 */
package com.cydevia.pickem.matchupanalysis.server.model

import com.google.gson.annotations.SerializedName

class PreviousGamesScheduleModel {
    /**
     * The property name differs from the JSON key, so this annotation is what binds them.
     */
    @SerializedName("meta")
    var scheduleMeta: ScheduleMeta? = null
        private set
    @SerializedName("data")
    var events: MutableList<ScheduleEvent>? = null
        private set

    class ScheduleMeta {
        var byeWeek: Int? = null
            private set
    }

    /**
     * Unannotated properties here and in the nested classes bind by exact name, so renaming one
     * stops it from being filled.
     */
    class ScheduleEvent {
        var leagueId: Int? = null
            private set
        var seasonId: Int? = null
            private set
        var weekNumber: Int? = null
            private set
        var gameId: Int? = null
            private set
        var homeTeamScore: Int? = null
            private set
        var awayTeamScore: Int? = null
            private set
        var winningTeamId: Int? = null
            private set
        var gameStatus: String? = null
            private set
        var gamePeriod: Int? = null
            private set
        var homeTeam: ScheduleTeam? = null
            private set
        var awayTeam: ScheduleTeam? = null
            private set
        var meta: ScheduleEventMeta? = null
            private set
    }

    class ScheduleTeam {
        var teamId: Int? = null
            private set
        var nickName: String? = null
            private set
        var abbrev: String? = null
            private set
        var location: String? = null
            private set
        var mediumName: String? = null
            private set
    }

    class ScheduleEventMeta {
        var weekNumber: Int? = null
            private set
        var homeTeamMetaData: TeamMeta? = null
            private set
        var awayTeamMetaData: TeamMeta? = null
            private set
    }

    class TeamMeta {
        var ranking: Int? = null
            private set
        var playoffRanking: Int? = null
            private set
    }
}
