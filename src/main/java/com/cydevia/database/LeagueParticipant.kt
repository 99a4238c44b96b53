package com.cydevia.database

import androidx.room.ColumnInfo
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team

/**
 * A favoritable team or player row, read by [LeagueParticipantDao] in one 11-column shape: the
 * team columns are null for a player and the name columns are null for a team.
 */
class LeagueParticipant {
    @ColumnInfo(name = "sort_name")
    var sortName: String? = null
    @ColumnInfo(name = "cbs_id")
    var cbsId: String? = null
    @ColumnInfo(name = "stats_id")
    var statsId: String? = null
    @ColumnInfo(name = "league_int")
    var leagueInt: Int = 0
    @ColumnInfo(name = "cbs_abbrev")
    var cbsAbbrev: String? = null
    var location: String? = null
    @ColumnInfo(name = "nick_name")
    var nickName: String? = null
    @ColumnInfo(name = "short_name")
    var shortName: String? = null
    @ColumnInfo(name = "medium_name")
    var mediumName: String? = null
    @ColumnInfo(name = "first_name")
    var firstName: String? = null
    @ColumnInfo(name = "last_name")
    var lastName: String? = null

    val league: String
        get() = Constants.leagueDescFromId(leagueInt)

    /** A player's first and last name, or a team's full name as [Team.getFullName] builds it. */
    val fullName: String
        get() = if (firstName != null || lastName != null) {
            listOfNotNull(firstName, lastName).joinToString(" ")
        } else {
            Team.getFullName(leagueInt, location, mediumName, nickName)
        }
}
