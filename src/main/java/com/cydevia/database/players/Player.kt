package com.cydevia.database.players

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.cydevia.common.player.PrimpyGolfer

/**
 * A player row (golfers are the players the app stores), read and written by [PlayersDao].
 */
@Entity(tableName = "players", indices = [Index("cbs_id"), Index("league_int")])
class Player() {
    @PrimaryKey
    @ColumnInfo(name = "cbs_id")
    var cbsId: String = ""
    @ColumnInfo(name = "league_int")
    var leagueInt: Int = 0
    @ColumnInfo(name = "first_name")
    var firstName: String? = null
    @ColumnInfo(name = "last_name")
    var lastName: String? = null
    @ColumnInfo(name = "sort_name")
    var sortName: String? = null

    @Ignore
    constructor(golfer: PrimpyGolfer, leagueInt: Int) : this() {
        cbsId = golfer.cbsId.orEmpty()
        this.leagueInt = leagueInt
        firstName = golfer.firstName
        lastName = golfer.lastName
    }

    /** First and last name joined by a space; a missing part is left out. */
    val fullName: String
        get() = getFullName(firstName, lastName)

    companion object {
        /** The two name parts joined by a space; a missing part is left out (ScTeam builds player rows with it). */
        @JvmStatic
        fun getFullName(firstName: String?, lastName: String?): String = listOfNotNull(firstName, lastName).joinToString(" ")
    }
}
