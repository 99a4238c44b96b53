/*
 * Holds one team's stats for any sport as nullable groups filled by Gson from JSON. onTorqUpdate
 * merges later partial snapshots into these groups in place, and kickoffReturns picks between two
 * kick groups that arrive under different keys.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the json data for a
 * team's stats on a given night for a given sport
 */
data class PrimpyTeamStat (
    var batting: Batting?,
    var pitching: Pitching?,
    var offensive: Offensive?,
    var defensive: Defensive?,
    var passing: Passing?,
    var receiving: Receiving?,
    var rushing: Rushing?,
    private var kick: Kick?,
    @SerializedName("kick_return")
    private var kickCollege: Kick?, // Account for difference in kicking json object between college and pro football
    var kicking: Kicking?,
    var punting: Punting?,
    @SerializedName("punt_return")
    var puntReturn: PuntReturn?,
    @SerializedName("shots_per_period")
    var shotsPerPeriod : Map<String, String>?,
    @SerializedName("fouls_per_period")
    var foulsPerPeriod : Map<String, String>?,
    @SerializedName("stats")
    var stats: ISportTeamStats?,
    val id: String?,
    val abbr: String?
) {

    /**
     * Each non-null group in the update replaces the current one whole, and a null group keeps the
     * old value, so nothing can be cleared this way; an update holding only pitching leaves
     * batting untouched. id and abbr are vals and are never merged.
     */
    fun onTorqUpdate(updatedTeamStats: PrimpyTeamStat) {
        updatedTeamStats.batting?.let { batting = it }
        updatedTeamStats.pitching?.let { pitching = it }
        updatedTeamStats.offensive?.let { offensive = it }
        updatedTeamStats.defensive?.let { defensive = it }
        updatedTeamStats.passing?.let { passing = it }
        updatedTeamStats.receiving?.let { receiving = it }
        updatedTeamStats.rushing?.let { rushing = it }
        // Private kick fields are readable here because the argument is the same class.
        updatedTeamStats.kick?.let { kick = it }
        updatedTeamStats.kickCollege?.let { kickCollege = it }
        updatedTeamStats.punting?.let { punting = it }
        updatedTeamStats.puntReturn?.let { puntReturn = it }
        updatedTeamStats.kicking?.let { kicking = it }
        updatedTeamStats.stats?.let { stats = it }
        updatedTeamStats.foulsPerPeriod?.let { foulsPerPeriod = it }
        updatedTeamStats.shotsPerPeriod?.let { shotsPerPeriod = it }
    }

    val kickoffReturns: Kick? get() {
        // If both kick groups are set, kickCollege from kick_return is ignored.
        return if (kick == null) kickCollege else kick
    }
}
