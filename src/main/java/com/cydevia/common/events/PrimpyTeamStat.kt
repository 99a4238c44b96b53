/*
 * Holds one team's statistics for several sports as a single Gson-mapped data class, with
 * per-sport groups and soccer counters all nullable. A payload fills only the fields it carries.
 * onTorqUpdate folds a later partial snapshot into an existing instance. getKickoffReturns gives
 * one view over the two kickoff-return fields.
 */
package com.cydevia.common.events

import com.cydevia.common.events.teamstats.Batting
import com.cydevia.common.events.teamstats.Defensive
import com.cydevia.common.events.teamstats.ISportTeamStats
import com.cydevia.common.events.teamstats.Kick
import com.cydevia.common.events.teamstats.Kicking
import com.cydevia.common.events.teamstats.Offensive
import com.cydevia.common.events.teamstats.Passing
import com.cydevia.common.events.teamstats.Pitching
import com.cydevia.common.events.teamstats.PuntReturn
import com.cydevia.common.events.teamstats.Punting
import com.cydevia.common.events.teamstats.Receiving
import com.cydevia.common.events.teamstats.Rushing
import com.google.gson.annotations.SerializedName

/**
 * The annotated properties take their JSON names from SerializedName. kick and kickCollege are
 * private, so callers read them only through getKickoffReturns.
 */
data class PrimpyTeamStat(
        val id: String?,
        val abbr: String?,

        var batting: Batting?,
        var pitching: Pitching?,
        var offensive: Offensive?,
        var defensive: Defensive?,
        var passing: Passing?,
        var receiving: Receiving?,
        var rushing: Rushing?,
        private var kick: Kick?,
        @SerializedName(value = "kick_return")
        private var kickCollege: Kick?,
        var kicking: Kicking?,
        var punting: Punting?,
        @SerializedName(value = "punt_return")
        var puntReturn: PuntReturn?,

        @SerializedName(value = "shots_per_period")
        var shotsPerPeriod: Map<String, String>?,

        @SerializedName(value = "fouls_per_period")
        var foulsPerPeriod: Map<String, String>?,

        // Soccer
        @SerializedName(value = "stats")
        var stats: ISportTeamStats?,
        var assists: Int?,
        var cornerKicks: Int?,
        var crosses: Int?,
        var offsides: Int?,
        var possPercentage: Int?,
        var shots: Int?,
        var shotsInsideBox: Int?,
        var shotsOnGoal: Int?,
        var shotsOutsideBox: Int?,
        var fouls: Int?,
        var shotsBlocked: Int?,
        var penaltyKicksAttempted: Int?,
        var tackles: Int?,
        var saves: Int?,
        var redCards: Int?,
        var yellowCards: Int?
) {

    /**
     * Merges a partial update in place: each non-null field of the update overwrites this one, and
     * a null keeps the current value, so an update can never reset a field to null. id and abbr
     * are never copied. Example: current shots=5, fouls=3; an update with shots=7 and fouls=null
     * leaves shots=7, fouls=3.
     */
    fun onTorqUpdate(updatedTeamStats: PrimpyTeamStat) {
        // The whole group object is swapped, not merged field by field, so sub-values missing from
        // the new object are lost.
        updatedTeamStats.batting?.let { this.batting = it }

        updatedTeamStats.pitching?.let { this.pitching = it }

        updatedTeamStats.offensive?.let { this.offensive = it }

        updatedTeamStats.defensive?.let { this.defensive = it }

        updatedTeamStats.passing?.let { this.passing = it }

        updatedTeamStats.receiving?.let { this.receiving = it }

        updatedTeamStats.rushing?.let { this.rushing = it }

        // kick and kickCollege update independently. If kick was set earlier and an update brings
        // only kick_return, getKickoffReturns still returns the earlier kick.
        updatedTeamStats.kick?.let { this.kick = it }

        updatedTeamStats.kickCollege?.let { this.kickCollege = it }

        updatedTeamStats.punting?.let { this.punting = it }

        updatedTeamStats.puntReturn?.let { this.puntReturn = it }

        updatedTeamStats.kicking?.let { this.kicking = it }

        // Soccer
        updatedTeamStats.stats?.let { this.stats = it }
        // Per-period maps are replaced whole. A key present before but absent from the new map
        // disappears.
        updatedTeamStats.foulsPerPeriod?.let { this.foulsPerPeriod = it }
        updatedTeamStats.shotsPerPeriod?.let { this.shotsPerPeriod = it }
        // Soccer counters are copied as given, with no summing or range check, so a lower incoming
        // value replaces a higher one.
        updatedTeamStats.assists?.let { this.assists = it }
        updatedTeamStats.cornerKicks?.let { this.cornerKicks = it }
        updatedTeamStats.crosses?.let { this.crosses = it }
        updatedTeamStats.offsides?.let { this.offsides = it }
        updatedTeamStats.possPercentage?.let { this.possPercentage = it }
        updatedTeamStats.shots?.let { this.shots = it }
        updatedTeamStats.shotsInsideBox?.let { this.shotsInsideBox = it }
        updatedTeamStats.shotsOnGoal?.let { this.shotsOnGoal = it }
        updatedTeamStats.shotsOutsideBox?.let { this.shotsOutsideBox = it }
        updatedTeamStats.fouls?.let { this.fouls = it }
        updatedTeamStats.shotsBlocked?.let { this.shotsBlocked = it }
        updatedTeamStats.penaltyKicksAttempted?.let { this.penaltyKicksAttempted = it }
        updatedTeamStats.tackles?.let { this.tackles = it }
        updatedTeamStats.saves?.let { this.saves = it }
        updatedTeamStats.redCards?.let { this.redCards = it }
        updatedTeamStats.yellowCards?.let { this.yellowCards = it }
    }

    /**
     *  Kickoff returns arrive either as `kick` or as `kick_return` (college). Returns `kick`
     *  when present, otherwise the college object.
     */
    fun getKickoffReturns() = this.kick ?: kickCollege

}
