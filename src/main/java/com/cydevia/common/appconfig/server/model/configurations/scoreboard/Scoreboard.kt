package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Scoreboard main object holder for all scoreboard-related configs
 * @param rollover Map of a [String] date (ex. 20180808) and a [Period] containing another date and time (ex. 0700)
 * @param reinitializeScoreboard [Int] timer for how many milliseconds to wait before reinitializing the scoreboard
 * @param featuredGames [List] of [FeaturedGame] objects
 * @param overrides [Overrides] object that contains all our scoreboard league overrides
 * @param ncaabRegulationPeriods - list of NCAAB tournaments that play a different number of Periods during regulation
 * @param torq [Torq] object containing whether we should use Torq to fetch score info from or not.
 * @param oddsPromotedBook the book that is featured in odds group boxes
 * @param promoUnits array of upcoming content / leagues / etc. which we want to promote
 *
 */
class Scoreboard(
        val ncaabRegulationPeriods: List<NcaabRegulationPeriod>?,
        val overrides : Overrides?,
        val reinitializeScoreboard : Int?,
        val rollover : Map<String, Period>?,
        val torq: Torq?,
        val featuredGames: List<FeaturedGame>?,
        val oddsPromotedBook: OddsPromotedBook?,
        val promoUnits: List<PromoUnit>?,
        val helios: Helios?
)
