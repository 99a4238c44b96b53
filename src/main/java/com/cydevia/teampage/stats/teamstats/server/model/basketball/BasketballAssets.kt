/*
 * Holds one side's basketball team statistics as read-only holder classes, with one nested class
 * per stat group and every number kept as a nullable String. Nothing here computes or checks
 * values: averages and percentages sit beside their totals exactly as given, and a null group or
 * field means that value was not set.
 */
package com.cydevia.teampage.stats.teamstats.server.model.basketball

/**
 * Every group is nullable, so callers must handle a missing group as well as missing fields inside
 * a present one.
 */
class BasketballAssets (
    val assists: Assists?,
    val blockedShots: BlockedShots?,
    val ejections: Ejections?,
    val fieldGoals: Goals?,
    val flagrantFouls: FlagrantFouls?,
    val freeThrows: Goals?,
    val personalFouls: PersonalFouls?,
    val points: Points?,
    val rebounds: Rebounds?,
    val steals: Steals?,
    val technicalFouls: TechnicalFouls?,
    val threePointFieldGoals: Goals?,
    val turnovers: Turnovers?,
    val violations: Violations?
) {

    class Assists (
            val assists: String?,
            val average: String?
    )

    class BlockedShots (
            val average: String?,
            val blockedShots: String?
    )
    class Ejections (
            val coach: String?,
            val player: String?
    )
    class FlagrantFouls (
            val flagrantFouls: String?
    )
    /**
     * Shared by fieldGoals, freeThrows and threePointFieldGoals; percentage is stored, not derived
     * from made and attempted, so the three values can disagree.
     */
    class Goals (
            val attempted: String?,
            val made: String?,
            val percentage: String?
    )
    class PersonalFouls (
            val disqualifications: String?,
            val fouls: String?,
            val personalFoulAverage: String?
    )
    class Points (
            val points: String?,
            val pointsAverage: String?,
            val pointsOffTurnovers: String?,
            val pointsOffTurnoversAverage: String?
    )
    /**
     * Each count has its own average string, and total is kept as given rather than summed from
     * offensive, defensive and team.
     */
    class Rebounds (
            val defensive: String?,
            val defensiveAverage: String?,
            val offensive: String?,
            val offensiveAverage: String?,
            val team: String?,
            val teamAverage: String?,
            val total: String?,
            val totalAverage: String?
    )
    class Steals (
            val average: String?,
            val steals: String?
    )
    class TechnicalFouls (
            val bench: String?,
            val coach: String?,
            val player: String?,
            val team: String?
    )
    class Turnovers (
            val team: String?,
            val teamTurnoverAverage: String?,
            val turnoverAverage: String?,
            val turnovers: String?
    )
    class Violations (
            val illegalDefense: String?,
            val off3Seconds: String?,
            val shotClock: String?
    )
}
