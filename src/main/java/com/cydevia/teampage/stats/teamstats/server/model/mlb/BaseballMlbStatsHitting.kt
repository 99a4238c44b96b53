/*
 * Carries a batting stat line as one immutable object. The constructor takes all 27 values at once
 * with no defaults, so every stat must be supplied. Counting stats use nested one-field wrappers,
 * so the compiler rejects mismatched arguments.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class BaseballMlbStatsHitting (
        val atBats: AtBats,
        val battingAverage: StatAverage,
        val caughtStealing: CaughtStealing,
        val doubles: StatDoubles,
        val flyBallsHit: FlyBallsHit,
        val gamesPlayed: NumberOfGames,
        val groundBallFlyBallHitRatio: GroundBallFlyBallHitRatio,
        val groundBallsHit: GroundBallsHit,
        val groundedIntoDoublePlays: GroundedIntoDoublePlays,
        val hitByPitch: HitByPitch,
        val hits: Hits,
        val homeRuns: HomeRuns,
        val intentionalWalks: IntentionalWalks,
        val onBasePercentage: StatPercentage,
        val onBasePlusSlugging: OnBasePlusSlugging,
        val plateAppearances: PlateAppearances,
        val runsBattedIn: RunsBattedIn,
        val runsScored: RunsScored,
        val sacrificeFlies: SacrificeFlies,
        val sacrificeHits: Hits,
        val sluggingPercentage: StatPercentage,
        val stolenBasePercentage: StatPercentage,
        val stolenBases: StolenBases,
        val strikeOuts: StrikeOuts,
        val totalBases: TotalBases,
        val triples: Triples,
        val walks: Walks
)
{
    /**
     * Wrappers keep numbers as String text exactly as given, with no parsing or validation.
     */
    class AtBats(val atBats: String)
    class PlateAppearances(val appearances: String)
    class RunsScored(val runsScored: String)
    class RunsBattedIn(val runsBattedIn: String)
    class HomeRuns(val homeRuns: String)
    class Triples(val triples: String)
    class TotalBases(val totalBases: String)
    class Walks(val walks: String)
    /**
     * Both this type and Walks hold a field named walks, but they are separate types, so
     * intentional walks can't be passed where total walks are expected.
     */
    class IntentionalWalks(val walks: String)
    class StrikeOuts(val strikeOuts: String)
    class HitByPitch(val hitByPitch: String)
    class GroundedIntoDoublePlays(val doublePlays: String)
    class StolenBases(val stolenBases: String)
    class CaughtStealing(val caughtStealing: String)
    /**
     * Stored as given, not computed from onBasePercentage and sluggingPercentage, so nothing keeps
     * the three consistent.
     */
    class OnBasePlusSlugging(val value: String)
    class SacrificeFlies(val flies: String)
    /**
     * Also stored apart from groundBallsHit and flyBallsHit; it is never derived from them here.
     */
    class GroundBallFlyBallHitRatio(val ratio : String)
    class GroundBallsHit(val ballsHit : String)
    class FlyBallsHit(val ballsHit : String)
}
