/*
 * Holds a soccer team's statistics as a tree of read-only wrapper objects, one per category, with
 * the team's figures and its opponents' figures side by side. Every category is a required
 * non-null constructor argument, while the counts inside each wrapper are nullable, so an unknown
 * figure is null rather than a missing object. Several wrapper types serve both sides.
 */
package com.cydevia.teampage.stats.teamstats.server.model.soccer

/**
 * Each property is non-null, so a caller must build every wrapper even when its counts are
 * unknown.
 */
class SoccerTeamAssets(
        val assists: Assists,
        val catches: Catches,
        val cornerKicks: CornerKicks,
        val crosses: Crosses,
        val fouls: Fouls,
        val gamesPlayed: GamesPlayed,
        val goals: Goals,
        val offsides: Offsides,
        val opponentAssists: Assists,
        val opponentCornerKicks: CornerKicks,
        val opponentCrosses: Crosses,
        val opponentFouls: Fouls,
        val opponentGoals: Goals,
        val opponentOffsides: Offsides,
        val opponentPenaltyKickAttempts: PenaltyKickAttempts,
        val opponentPenaltyKickGoals: PenaltyKickGoals,
        val opponentRedCards: RedCards,
        val opponentSaves: Saves,
        val opponentShots: Shots,
        val opponentShotsOnGoal: ShotsOnGoal,
        val opponentShutouts: Shutouts,
        val opponentTouches: Touches,
        val opponentYellowCards: YellowCards,
        val ownGoals: Goals,
        val penaltyKickAttempts: PenaltyKickAttempts,
        val penaltyKickGoals: PenaltyKickGoals,
        val redCards: RedCards,
        val saves: Saves,
        val shots: Shots,
        val shotsOnGoal: ShotsOnGoal,
        val shutouts: Shutouts,
        val tackles: Tackles,
        val touches: Touches,
        val yellowCards: YellowCards
) {

    class Assists (
            val assists: Int?
    )
    /**
     * Catches holds the opponent count inside itself, whereas most categories get a separate
     * opponent property.
     */
    class Catches (
            val catches: Int?,
            val opponent: Int?
    )
    class CornerKicks (
            val cornerKicks: Int?
    )
    class Crosses (
            val crosses: Int?
    )
    class Fouls (
            val fouls: Int?
    )
    class GamesPlayed (
            val games: Int?
    )
    /**
     * Goals is used for goals, opponentGoals and ownGoals; nothing checks that headed plus kicked
     * equals goals.
     */
    class Goals (
            val goals: Int?,
            val headed: Int?,
            val kicked: Int?
    )
    class Offsides (
            val offsides: Int?
    )
    class PenaltyKickAttempts (
            val attempts: Int?
    )
    class PenaltyKickGoals (
            val goals: Int?
    )
    class RedCards (
            val redCards: Int?
    )
    class Saves (
            val saves: Int?
    )
    class Shots (
            val shots: Int?
    )
    class ShotsOnGoal (
            val shots: Int?
    )
    class Shutouts (
            val shutouts: Int?
    )
    /**
     * Tackles, like Touches, holds nullable strings rather than integers, so any arithmetic needs
     * parsing first.
     */
    class Tackles (
            val opponent: String?,
            val tackles: String?
    )
    /**
     * Touches has no opponent field; opponentTouches is a second instance of this type.
     */
    class Touches (
            val blocks: String?,
            val interceptions: String?,
            val passes: String?,
            val total: String?
    )
    class YellowCards (
            val yellowCards: Int?
    )

}
