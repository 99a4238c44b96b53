/*
 * Holds one team's score and game-situation fields across several sports, and merges a partial
 * update into itself through onTorqUpdate. Scalar fields are replaced only when the update carries
 * a non-null value. The innings, period and quarter maps are merged key by key, so earlier entries
 * survive. The two Int counters have no null state and are overwritten on every update. The
 * companion keeps constants for team strength, soccer periods and the bonus flag.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class PrimpyScoresTeamScore {
    @SerializedName("aggregatescore") var aggregateScore: Int? = null
    @SerializedName("double_bonus") var doubleBonus: String? = null
    var errors: String? = null
    @SerializedName("full_timeouts_remaining") var fullTimeoutsRemaining: String? = null
    var hits: String? = null
    @SerializedName("in_the_bonus") var inTheBonus: String? = null
    var innings: HashMap<String, String>? = null
    @SerializedName("period") var period: HashMap<String, String>? = null
    @SerializedName("quarter") var quarters: HashMap<String, String>? = null
    var runs: String? = null
    @SerializedName("shootoutgoals") var shootoutGoals: Int = 0
    @SerializedName("short_timeouts_remaining") var shortTimeoutsRemaining: String? = null
    @SerializedName("team_strength") var teamStrength: String? = null
    @SerializedName("timeouts_remaining") var timeoutsRemaining: String? = null
    var total: String? = null
    @SerializedName("totalshots") var totalShots: Int = 0

    //expected updates:
    //1) teamStrength - "PowerPlay" or blank
    //2) inning data
    //3) shootoutgoals
    //4) total, runs, hits, errors
    fun onTorqUpdate(updatedStatus: PrimpyScoresTeamScore): Boolean {
        var wasScoreUpdated = false
        if (updatedStatus.total != null) {
            total = updatedStatus.total
            wasScoreUpdated = true
        }
        if (updatedStatus.runs != null) {
            runs = updatedStatus.runs
            wasScoreUpdated = true
        }
        if (updatedStatus.hits != null) {
            hits = updatedStatus.hits
            wasScoreUpdated = true
        }
        if (updatedStatus.errors != null) {
            errors = updatedStatus.errors
            wasScoreUpdated = true
        }
        // A blank strength is skipped, unlike the plain null checks above, so an empty string in
        // an update never clears an existing PowerPlay value.
        if (!updatedStatus.teamStrength.isNullOrEmpty()) {
            teamStrength = updatedStatus.teamStrength
            wasScoreUpdated = true
        }
        // Merges instead of replacing: holding {"1":"0"} and receiving {"2":"3"} gives
        // {"1":"0","2":"3"}, and a repeated key takes the update's value. On first arrival the
        // update's own map object is kept, so later merges write into that same map.
        if (updatedStatus.innings != null) {
            if (innings == null) {
                innings = updatedStatus.innings
            } else {
                innings!!.putAll(updatedStatus.innings!!)
            }
            wasScoreUpdated = true
        }
        if (!wasScoreUpdated) {
            val shootoutgoalsAsInteger = shootoutGoals
            if (updatedStatus.shootoutGoals != shootoutgoalsAsInteger) wasScoreUpdated = true
        }
        // Assigned without a null check, because the field is a non-null Int. An update whose JSON
        // omits shootoutgoals keeps the initializer's 0, so it sets the count back to 0.
        shootoutGoals = updatedStatus.shootoutGoals
        // Replaced only when the update has a value that differs. A null aggregatescore in the
        // update leaves the stored score unchanged.
        if (updatedStatus.aggregateScore != null && aggregateScore != updatedStatus.aggregateScore) {
            aggregateScore = updatedStatus.aggregateScore
        }
        // Merged key by key in the same way as innings, so quarter entries from earlier updates
        // are kept.
        if (updatedStatus.quarters != null) {
            if (quarters == null) {
                quarters = updatedStatus.quarters
            } else {
                quarters!!.putAll(updatedStatus.quarters!!)
            }
        }
        if (updatedStatus.doubleBonus != null) {
            doubleBonus = updatedStatus.doubleBonus
        }
        if (updatedStatus.inTheBonus != null) {
            inTheBonus = updatedStatus.inTheBonus
        }
        if (updatedStatus.timeoutsRemaining != null) {
            timeoutsRemaining = updatedStatus.timeoutsRemaining
        }
        if (updatedStatus.fullTimeoutsRemaining != null) {
            fullTimeoutsRemaining = updatedStatus.fullTimeoutsRemaining
        }
        if (updatedStatus.shortTimeoutsRemaining != null) {
            shortTimeoutsRemaining = updatedStatus.shortTimeoutsRemaining
        }
        // Like shootoutGoals, this is always overwritten, so an update without totalshots sets it
        // to 0.
        totalShots = updatedStatus.totalShots

        // Merged in the same way as innings and quarters; the first update's map object becomes
        // the stored one.
        if (updatedStatus.period != null) {
            if (period == null) {
                period = updatedStatus.period
            } else {
                period!!.putAll(updatedStatus.period!!)
            }
        }
        return true
    }

    companion object {
        const val TEAM_STRENGTH_POWER_PLAY: String = "PowerPlay"

        /**
         * Soccer period numbers in match order: the two halves, then the two extra-time periods.
         */
        const val SOCCER_PERIOD_FIRST_HALF: Int = 1
        const val SOCCER_PERIOD_SECOND_HALF: Int = 2
        const val SOCCER_PERIOD_EXTRA_TIME_1: Int = 3
        const val SOCCER_PERIOD_EXTRA_TIME_2: Int = 4

        const val BONUS_YES: String = "Yes"
    }
}
