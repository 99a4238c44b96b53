/*
 * Holds fielding totals as one immutable value built in a single constructor call. Each count gets
 * its own one-field wrapper class, so the compiler rejects a stat passed in the wrong slot.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class BaseballMlbStatsDefenseTotal (
        val assists : Assists,
        val doublePlays : DoublePlays,
        val errors : Errors,
        val fieldingPercentage : StatPercentage,
        val gamesPlayed : NumberOfGames,
        val inningsFielded : InningsFielded,
        val opportunities : StatNumber,
        val passedBalls : PassedBalls,
        val putouts : Putouts,
        val triplePlays : TriplePlays
)
{
    /**
     * Each nested wrapper keeps its value as raw String text; nothing here parses or checks it.
     */
    class InningsFielded(val innings: String)
    class Putouts(val putouts: String)
    class Assists(val assists: String)
    class Errors(val errors: String)
    class DoublePlays(val doublePlays: String)
    class TriplePlays(val triplePlays: String)
    class PassedBalls(val passedBalls: String)
}
