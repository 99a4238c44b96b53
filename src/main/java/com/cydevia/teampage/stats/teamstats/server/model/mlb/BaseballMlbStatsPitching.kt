/*
 * Groups a team's pitching statistics as nullable fields, each holding a wrapper object whose
 * single property is a nullable String. Nothing here parses or validates the strings, so values
 * such as averages, ratios and innings stay text until a caller converts them. Values shared with
 * other stat groups reuse top-level wrappers such as StatNumber, StatAverage, StatPercentage,
 * NumberOfGames and Hits, and the rest use the classes nested below.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

/**
 * Every value can be absent at two levels, the wrapper itself or its inner string, so readers need
 * to check both before use. As a plain class rather than a data class, it compares by identity.
 */
class BaseballMlbStatsPitching(
    val balks: Balks?,
    val blownSaves: StatNumber?,
    val caughtStealing: CaughtStealing?,
    val completeGames: NumberOfGames?,
    val doublesAllowed: StatDoubles?,
    val earnedRunAverage: StatAverage?,
    val earnedRunsAllowed: EarnedRunsAllowed?,
    val flyBallsAllowed: FlyBallsAllowed?,
    val gamesPitched: NumberOfGames?,
    val groundBallFlyBallAllowedRatio: GroundBallFlyBallAllowedRatio?,
    val groundBallsAllowed: GroundBallsAllowed?,
    val groundIntoDoublePlay: StatNumber?,
    val hitBatsmen: HitBatsmen?,
    val hitsAllowed: Hits?,
    val holds: Holds?,
    val homeRuns: HomeRuns?,
    val inningsPitched: InningsPitched?,
    val intentionalWalksAllowed: IntentionalWalksAllowed?,
    val losses: StatNumber?,
    val onBaseAverage: StatAverage?,
    val opponentBattingAverage: StatAverage?,
    val pickoffs: Pickoffs?,
    val qualityStarts: QualityStarts?,
    val runSupportPerNine: RunSupportPerNine?,
    val runsAllowed: RunsAllowed?,
    val saveOpportunities: SaveOpportunities?,
    val saves: Saves?,
    val shutOuts: ShutOuts?,
    val sluggingPct: StatPercentage?,
    val stolenBasesAllowed: StolenBasesAllowed?,
    val strikeOutsThrown: StrikeOutsThrown?,
    val totalBasesAllowed: TotalBasesAllowed?,
    val totalWalksAllowed: TotalWalksAllowed?,
    val triplesAllowed: TriplesAllowed?,
    val whip: Whip?,
    val wildPitches: WildPitches?,
    val winningPercentage: StatPercentage?,
    val wins: StatNumber?
) {
    // Each nested class wraps one nullable String, but the property name differs per class (balks,
    // runs, balls, walks, value and so on), so a reader must use that class's own name rather than
    // a common accessor.
    class Balks(
        val balks: String?
    )

    class CaughtStealing(
        val caughtStealing: String?
    )

    // EarnedRunsAllowed and RunsAllowed both expose a property called runs, so code can only tell
    // them apart through the outer field it came from.
    class EarnedRunsAllowed(
        val runs: String?
    )

    class FlyBallsAllowed(
        val balls: String?
    )

    class GroundBallFlyBallAllowedRatio(
        val ratio: String?
    )

    class GroundBallsAllowed(
        val balls: String?
    )

    class HitBatsmen(
        val batsmen: String?
    )

    class Holds(
        val holds: String?
    )

    class HomeRuns(
        val homeRuns: String?
    )

    class InningsPitched(
        val innings: String?
    )

    class IntentionalWalksAllowed(
        val walks: String?
    )

    class Pickoffs(
        val pickoffs: String?
    )

    class QualityStarts(
        val starts: String?
    )

    class RunSupportPerNine(
        val runSupport: String?
    )

    class RunsAllowed(
        val runs: String?
    )

    class SaveOpportunities(
        val opportunities: String?
    )

    class Saves(
        val saves: String?
    )

    class ShutOuts(
        val shutOuts: String?
    )

    class StolenBasesAllowed(
        val bases: String?
    )

    class StrikeOutsThrown(
        val strikeOuts: String?
    )

    class TotalBasesAllowed(
        val totalBases: String?
    )

    class TotalWalksAllowed(
        val walks: String?
    )

    class TriplesAllowed(
        val triples: String?
    )

    class Whip(
        val value: String?
    )

    class WildPitches(
        val pitches: String?
    )
}
