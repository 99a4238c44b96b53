/*
 * Turns a list of raw player stats models into ordered seasons for display. Each model becomes a
 * PlayerProfileStatSeason, which works out its league id and builds only the sport-specific stats
 * for that league. The constructor then scrubs the list in place. Seasons with no duplicate are
 * marked as totals, and each duplicated total gets a combined team name. Only totals remain,
 * sorted by year and then by season type.
 */
package com.cydevia.playerprofile.stats.model

import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerGoalkeeperStats
import com.cydevia.data.Constants
import com.cydevia.playerprofile.stats.model.baseball.BaseballHittingStats
import com.cydevia.playerprofile.stats.model.baseball.BaseballPitchingStats
import com.cydevia.playerprofile.stats.model.basketball.BasketballPlayerStats
import com.cydevia.playerprofile.stats.model.football.FootballPlayerStats
import com.cydevia.playerprofile.stats.model.hockey.HockeyGoalieStats
import com.cydevia.playerprofile.stats.model.hockey.HockeySkaterStats
import com.cydevia.playerprofile.stats.model.soccer.SoccerFieldPlayerStats
import com.cydevia.playerprofile.stats.model.soccer.SoccerGoalieStats

class PlayerProfileStats(stats: List<PlayerStatsModel>?) {
    val seasons : ArrayList<PlayerProfileStatSeason>

    init {
        seasons = ArrayList()
        // A null list leaves seasons empty, and scrubSeasons then has nothing to do.
        stats?.let { statsList: List<PlayerStatsModel> ->
            for (stat in statsList) {
                seasons.add(PlayerProfileStatSeason(stat))
            }
        }

        // This must run after every model has been added, because grouping compares each season
        // against the whole list.
        scrubSeasons(seasons)
    }

    /**
     * Works in place on the list it is given, which is the seasons field, so the field's contents
     * are replaced by the result.
     */
    private fun scrubSeasons(seasons: ArrayList<PlayerProfileStatSeason>) {
        for (season in seasons) {
            // The group key is year, type and league, and a season always matches itself, so the
            // size is at least 1. For example, a player traded mid-season with two team rows plus
            // a total row gives a size of 3. A single-team season gives a size of 1 and is marked
            // as a total.
            val sameSeasons = seasons.filter { (it.seasonYear == season.seasonYear) &&
                    (it.seasonType == season.seasonType) &&
                    (it.leagueId == season.leagueId) }
            if (sameSeasons.size < 2) {
                season.isSeasonTotal = true
            } else {
                // Only the total row of a duplicated group gets a team name. It is built from
                // every non-empty team name in the group, its own included, joined by ", ". For
                // example, team rows "A" and "B" plus a nameless total give "A, B".
                if (season.isSeasonTotal) {
                    season.teamName = sameSeasons.map { it.teamName }
                            .filter { !it.isNullOrEmpty() }.joinToString()
                }
            }
        }
        
        // Sort by season year and then by season type so that for each season,
        // we see pre-season stats followed by regular-season stats
        val filtered = seasons.filter{ it.isSeasonTotal}
            .sortedWith(
                compareBy<PlayerProfileStatSeason> { it.seasonYear?.toIntOrNull() }.thenComparator { o1, o2 ->
                    when {
                        // Equal types tie. Otherwise "pre" sorts before everything, "regular"
                        // comes before anything except "pre", and any other type, such as "post",
                        // comes after both. Years that fail to parse compare as null, which
                        // compareBy places before any number.
                        o1.seasonType == o2.seasonType -> 0
                        (o2.seasonType == "pre") -> 1
                        (o2.seasonType == "regular") -> if (o1.seasonType == "pre") -1 else 1
                        else -> -1
                    }
                }
            )
        // Non-total rows are dropped here, so the list keeps only the sorted totals.
        seasons.clear()
        seasons.addAll(filtered)
    }

    /**
     * A single season of statistics for a player
     */
    class PlayerProfileStatSeason(statsModel: PlayerStatsModel) {
        val seasonYear              : String?
        val seasonType              : String?
        val leagueId                : Int
        val isCurrentSeason         : Boolean?
        var teamName                : String?
        var isSeasonTotal           : Boolean

        val teamAbbr                : String?
        val teamId                  : Int?

        val footballPlayerStats     : FootballPlayerStats?
        val basketballPlayerStats   : BasketballPlayerStats?
        val hockeySkaterStats       : HockeySkaterStats?
        val hockeyGoalieStats       : HockeyGoalieStats?
        val baseballHittingStats    : BaseballHittingStats?
        val baseballPitchingStats   : BaseballPitchingStats?
        val soccerPlayerStats       : SoccerFieldPlayerStats?
        val soccerGoalieStats       : SoccerGoalieStats?
        
        init {
            // The year is kept as a string, and it is parsed back to a number only for sorting.
            seasonYear = statsModel.season?.seasonYear?.toString()
            seasonType = statsModel.season?.seasonType
            // A missing league id falls back to Constants.SPORT_UNKNOWN before conversion. The
            // converted id then decides which of the stat fields below are built.
            leagueId = Constants.leagueFromCbsId(statsModel.season?.leagueId ?: Constants.SPORT_UNKNOWN)
            isCurrentSeason = statsModel.season?.isCurrentSeason
            teamName = statsModel.team?.getPreferredLongName()
            // Only an explicit true counts as a total; scrubSeasons may still set it later for a
            // season with no duplicate.
            isSeasonTotal = (statsModel.isTotal == true)
            teamAbbr = statsModel.team?.abbrev
            teamId = statsModel.team?.teamId

            // Only the stats matching the leagueId are built; the rest stay null
            footballPlayerStats = if (leagueId == 0 || leagueId == 1)
            {
                // Football stats are built for league ids 0 and 1, and they are given the id
                // itself.
                FootballPlayerStats.build(statsModel, leagueId)
            }
            else
            {
                null
            }

            basketballPlayerStats = if (Constants.isNativelySupportedBasketball(leagueId))
            {
                BasketballPlayerStats.build(statsModel)
            }
            else
            {
                null
            }

            hockeySkaterStats = if (leagueId == 2)
            {
                HockeySkaterStats.build(statsModel.assets?.hockeySkater)
            }
            else
            {
                null
            }

            hockeyGoalieStats = if (leagueId == 2 && statsModel.assets?.goalie != null)
            {
                // The same goalie asset is cast to HockeyGoalie here and to SoccerGoalkeeperStats
                // in the soccer branch, and it is built only when present.
                HockeyGoalieStats.build(statsModel.assets?.goalie as HockeyGoalie, statsModel.assets?.hockeySkater)
            }
            else
            {
                null
            }

            baseballHittingStats = if (leagueId == 3)
            {
                BaseballHittingStats.build(statsModel.assets?.baseballHitting)
            }
            else
            {
                null
            }

            baseballPitchingStats = if (leagueId == 3 && statsModel.assets?.baseballPitching != null)
            {
                // Hitting stats are built for every baseball season, but pitching stats are built
                // only when the pitching asset exists.
                BaseballPitchingStats.build(statsModel.assets?.baseballPitching)
            }
            else
            {
                null
            }

            soccerPlayerStats = if (Constants.isSoccerLeague(leagueId))
            {
                SoccerFieldPlayerStats.build(statsModel.assets?.soccerPlayerStats)
            }
            else
            {
                null
            }

            soccerGoalieStats = if (Constants.isSoccerLeague(leagueId) && statsModel.assets?.goalie != null)
            {
                SoccerGoalieStats.build(statsModel.assets?.goalie as SoccerGoalkeeperStats)
            }
            else
            {
                null
            }
        }

        /**
         * Checks against the leagueId passed in, not this season's field. Hockey, baseball and
         * soccer count any built stats object as available. Football and basketball also ask their
         * stats object whether it has anything to display.
         */
        fun hasStatsAvailable(leagueId: Int): Boolean {
            return if (leagueId == 0 || leagueId == 1)
            {
                footballPlayerStats?.hasStatsAvailableForDisplay() ?: false
            }
            else if (Constants.isNativelySupportedBasketball(leagueId))
            {
                // Post-season basketball for league ids 5 and 6 always reports no stats, whatever
                // was built.
                if ((leagueId == 5 || leagueId == 6) && seasonType == "post") {
                    false
                } else {
                    basketballPlayerStats?.hasStatsAvailableForDisplay() ?: false
                }
            }
            else if (2 == leagueId)
            {
                hockeyGoalieStats != null || hockeySkaterStats != null
            }
            else if (3 == leagueId)
            {
                baseballHittingStats != null || baseballPitchingStats != null
            }
            else if (Constants.isSoccerLeague(leagueId))
            {
                soccerGoalieStats != null || soccerPlayerStats != null
            }

            else
            {
                // Any league outside the sports handled above has no displayable stats.
                false
            }
        }
    }
}
