/*
 * Describes the shape of a hockey team statistics payload that Gson reads into objects. Each
 * top-level field wraps a single counter in a small nested object, except for a penalties
 * breakdown and a block of precomputed values. Every field and every counter is nullable, so a
 * missing key leaves null at either level, and callers must check both before reading a number.
 * The classes have no methods, so data only flows from JSON into these objects.
 */
package com.cydevia.teampage.stats.teamstats.server.model.nhl

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the JSON key of the same name by default. Because of the wrapper
 * nesting, a count is read two levels deep: for example, assists?.assists or shotsOnGoal?.shots.
 */
class NhlTeamAssets(
        val assists: Assists?,
        val emptyNetGoals: EmptyNetGoals?,
        val gamesPlayed: GamesPlayed?,
        val goals: Goals?,
        val opponentAssists: OpponentAssists?,
        val opponentEmptyNetGoals: OpponentEmptyNetGoals?,
        val opponentGoals: Goals?,
        val opponentPenaltyMinutes: OpponentPenaltyMinutes?,
        val opponentPowerPlayAssists: OpponentPowerPlayAssists?,
        val opponentPowerPlayGoals: OpponentPowerPlayGoals?,
        val opponentPowerPlayOpportunities: OpponentPowerPlayOpportunities?,
        val opponentShortHandedAssists: OpponentShortHandedAssists?,
        val opponentShortHandedGoals: OpponentShortHandedGoals?,
        val opponentShortHandedOpportunities: OpponentShortHandedOpportunities?,
        val opponentShotsOnGoal: OpponentShotsOnGoal?,
        val opponentShutouts: OpponentShutouts?,
        val overtimeGoals: OvertimeGoals?,
        val penalties: Penalties?,
        val penaltyMinutes: PenaltyMinutes?,
        val powerPlayAssists: PowerPlayAssists?,
        val powerPlayGoals: PowerPlayGoals?,
        val powerPlayOpportunities: PowerPlayOpportunities?,
        val shortHandedAssists: ShortHandedAssists?,
        val shortHandedGoals: ShortHandedGoals?,
        val shortHandedOpportunities: ShortHandedOpportunities?,
        val shotsOnGoal: ShotsOnGoal?,
        val shutouts: Shutouts?,
        @SerializedName("computed") val computed: Computed?
) {
    class Assists(
            val assists: Int?
    )

    class EmptyNetGoals(
            val goals: Int?
    )

    class GamesPlayed(
            val games: Int?
    )

    class Goals(
            val goals: Int?
    )

    class OpponentAssists(
            val assists: Int?
    )

    class OpponentEmptyNetGoals(
            val goals: Int?
    )

    class OpponentPenaltyMinutes(
            val minutes: Int?
    )

    class OpponentPowerPlayAssists(
            val assists: Int?
    )

    class OpponentPowerPlayGoals(
            val goals: Int?
    )

    class OpponentPowerPlayOpportunities(
            val opportunities: Int?
    )

    class OpponentShortHandedAssists(
            val assists: Int?
    )

    class OpponentShortHandedGoals(
            val goals: Int?
    )

    class OpponentShortHandedOpportunities(
            val opportunities: Int?
    )

    class OpponentShotsOnGoal(
            val shots: Int?
    )

    class OpponentShutouts(
            val shutouts: Int?
    )

    class OvertimeGoals(
            val goals: Int?
    )

    /**
     * These are three separate counts. Nothing here checks that total equals major plus minor, and
     * any of them may be null on its own.
     */
    class Penalties(
            val major: Int?,
            val minor: Int?,
            val total: Int?
    )

    class PenaltyMinutes(
            val minutes: Int?
    )

    class PowerPlayAssists(
            val assists: Int?
    )

    class PowerPlayGoals(
            val goals: Int?
    )

    class PowerPlayOpportunities(
            val opportunities: Int?
    )

    class ShortHandedAssists(
            val assists: Int?
    )

    class ShortHandedGoals(
            val goals: Int?
    )

    class ShortHandedOpportunities(
            val opportunities: Int?
    )

    class ShotsOnGoal(
            val shots: Int?
    )

    class Shutouts(
            val shutouts: Int?
    )

    /**
     * Both values arrive as strings, not numbers. Callers must parse them before doing arithmetic
     * and handle null when the key is absent.
     */
    class Computed(
            val goalsAgainstAverage: String?,
            val powerPlayPercentage: String?
    )
}
