/*
 * Turns one team's game-details stats payload into a hockey view: it picks eight season leaders,
 * splits players into sorted skater and goalie lists, and takes the team's stat assets. Only build
 * is public; it passes the same nullable team, or its nullable player list, to each private
 * helper. The leader finders all follow one pattern: keep players that have the stat, sort by it,
 * break ties by last then first name, and take the first.
 */
package com.cydevia.eventdetails.v2.hockey.stats.model

import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets

/**
 * Class which holds the hockey stats for a single team
 */
class HockeyStatsTeam(val seasonLeaders: HockeySeasonLeaders,
                      val leagueRankings: HockeyStatsLeagueRankings?,
                      val sortedSkaters: List<PrimpyGameDetailsStatsPlayer>,
                      val sortedGoalies: List<PrimpyGameDetailsStatsPlayer>,
                      val teamStats: TeamAssets?) {

    companion object {

        /**
         * Builds out a new [HockeyStatsTeam] object based on the [primpyTeam] object passed into
         * this method. If [primpyTeam] is null, the returned [HockeyStatsTeam] has no season
         * leaders, empty skater and goalie lists and no team stats.
         *
         * @param primpyTeam A [PrimpyGameDetailsStatsTeam] object representing a single hockey team
         *
         * @return A new [HockeyStatsTeam] object which wraps a single hockey team and its stats
         */
        fun build(primpyTeam: PrimpyGameDetailsStatsTeam?): HockeyStatsTeam {
            // Each finder gets the whole roster, skaters and goalies together, and relies on its
            // own filter to drop players lacking that stat; a null team makes all eight leaders
            // null.
            val seasonLeaders = HockeySeasonLeaders(
                findPointsSeasonLeader(primpyTeam?.players),
                findGoalsSeasonLeader(primpyTeam?.players),
                findAssistsSeasonLeader(primpyTeam?.players),
                findPlusMinusSeasonLeader(primpyTeam?.players),
                findGoalsAgainstSeasonLeader(primpyTeam?.players),
                findSavePercentageSeasonLeader(primpyTeam?.players),
                findWinsSeasonLeader(primpyTeam?.players),
                findShutoutsSeasonLeader(primpyTeam?.players)
            )

            val leagueRankings = HockeyStatsLeagueRankings.build(primpyTeam)
            // Skaters and goalies are chosen by different asset fields, so a player carrying both
            // a skater and a HockeyGoalie asset would appear in both lists.
            val skaters = buildSkaters(primpyTeam)
            val goalies = buildGoalies(primpyTeam)

            return HockeyStatsTeam(
                seasonLeaders,
                leagueRankings,
                skaters,
                goalies,
                getTeamStats(primpyTeam)
            )
        }

        /**
         * Uses only the first entry of teamStats; returns null when the team, the list or that
         * entry's assets is null, or when the list is empty.
         */
        private fun getTeamStats(primpyTeam: PrimpyGameDetailsStatsTeam?): TeamAssets? {
            // The elvis operator binds tighter than the comparison, so a missing list counts as
            // size 0 and fails the test.
            return if (primpyTeam?.teamStats?.size ?: 0 > 0) {
                primpyTeam?.teamStats?.get(0)?.assets
            } else null
        }

        /**
         * Orders skaters by points, highest first, then alphabetically by last and first name; for
         * example 40 points precedes 35, and two players on 40 are ordered Adams before Baker.
         * Skaters without a points value sort after all those with one, because the descending
         * comparator reverses the nulls-first ordering.
         */
        private fun buildSkaters(primpyTeam: PrimpyGameDetailsStatsTeam?): List<PrimpyGameDetailsStatsPlayer> {
            val primpyPlayers = primpyTeam?.players ?: arrayListOf()
            val hockeySkaters = primpyPlayers.filter { it.assets?.hockeySkater != null }
            return hockeySkaters.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { it.assets?.hockeySkater?.points }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )
        }

        /**
         * Keeps players whose goalie asset is a HockeyGoalie and orders them by goals-against
         * average parsed from its string form, lowest first, so "2.10" comes before "2.85"; ties
         * fall back to last then first name.
         */
        private fun buildGoalies(primpyTeam: PrimpyGameDetailsStatsTeam?): List<PrimpyGameDetailsStatsPlayer> {
            val primpyPlayers = primpyTeam?.players ?: arrayListOf()
            val hockeySkaters = primpyPlayers.filter { it.assets?.goalie is HockeyGoalie }
            return hockeySkaters.sortedWith(
                compareBy<PrimpyGameDetailsStatsPlayer> { (it.assets?.goalie as? HockeyGoalie)?.goalsAgainstAverage?.toDoubleOrNull() }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )
        }

        /**
         * Null points are filtered out before sorting, so the first element holds the highest
         * value; ties go to the alphabetically earlier last name, then first name.
         */
        private fun findPointsSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            // A null or empty roster returns null at once; the later isNotEmpty check covers
            // rosters where no player has the stat.
            if (primpyPlayers.isNullOrEmpty()) return null

            val leaders = primpyPlayers.filter { it.assets?.hockeySkater?.points != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { it.assets?.hockeySkater?.points }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            // Returns the top-ranked player, or null when the filter left nobody.
            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        /**
         * Same selection as the points leader, using goals.
         */
        private fun findGoalsSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            val leaders = primpyPlayers.filter { it.assets?.hockeySkater?.goals != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { it.assets?.hockeySkater?.goals }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        /**
         * Same selection as the points leader, using assists.
         */
        private fun findAssistsSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            val leaders = primpyPlayers.filter { it.assets?.hockeySkater?.assists != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { it.assets?.hockeySkater?.assists }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        /**
         * Highest plus-minus wins, so +3 beats -1 and 0 beats -5.
         */
        private fun findPlusMinusSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            val leaders = primpyPlayers.filter { it.assets?.hockeySkater?.plusMinusRatio != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { it.assets?.hockeySkater?.plusMinusRatio }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        private fun findGoalsAgainstSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            // Only goalies flagged as qualified and whose average parses as a number take part;
            // ascending order then makes the lowest average the leader, for example "2.31" over
            // "2.75".
            val leaders = primpyPlayers.filter {
                (it.assets?.goalie as? HockeyGoalie)?.goalsAgainstAverageQualification == true &&
                    (it.assets?.goalie as? HockeyGoalie)?.goalsAgainstAverage?.toDoubleOrNull() != null
            }.sortedWith(
                compareBy<PrimpyGameDetailsStatsPlayer> {
                    (it.assets?.goalie as? HockeyGoalie)?.goalsAgainstAverage?.toDoubleOrNull()
                }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        private fun findSavePercentageSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            // Unlike the goals-against finder, this filters only on the qualification flag, so an
            // unparseable save percentage stays in the list as null and sorts after every parsed
            // value; it leads only if no other qualified goalie has a numeric one. Values compare
            // as doubles, so ".920" beats ".915".
            val leaders = primpyPlayers.filter {
                (it.assets?.goalie as? HockeyGoalie)?.savePercentageQualification == true
            }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> {
                    (it.assets?.goalie as? HockeyGoalie)?.savePercentage?.toDoubleOrNull()
                }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        private fun findWinsSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            // Most wins leads; players whose goalie asset is not a HockeyGoalie fall out because
            // the safe cast yields null.
            val leaders = primpyPlayers.filter { (it.assets?.goalie as? HockeyGoalie)?.wins != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { (it.assets?.goalie as? HockeyGoalie)?.wins }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }

        private fun findShutoutsSeasonLeader(primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) return null

            // Most shutouts leads, with the same name tie-break; a goalie with 0 shutouts still
            // passes the filter, so when every goalie has 0 the leader is simply the
            // alphabetically first one.
            val leaders = primpyPlayers.filter { (it.assets?.goalie as? HockeyGoalie)?.shutouts != null }.sortedWith(
                compareByDescending<PrimpyGameDetailsStatsPlayer> { (it.assets?.goalie as? HockeyGoalie)?.shutouts }
                    .thenBy { it.lastName }
                    .thenBy { it.firstName }
            )

            return if (leaders.isNotEmpty()) leaders[0] else null
        }
    }

}
