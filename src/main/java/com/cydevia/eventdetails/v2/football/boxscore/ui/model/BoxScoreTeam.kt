/*
 * Turns one team's raw player and team stats into the rows of a football box score, split into ten
 * categories: passing, rushing, receiving, fumbles, interceptions, defense, kicking, punting,
 * kickoff returns and punt returns. For each category, build selects the players that have stats
 * in it, sorts them, and wraps each one in a player row model. It then adds a team footer model
 * only when the category has at least two rows and team stats are present. Every category reads
 * the same players list, so one player can appear in several tables.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.utils.PlayerUtils

/**
 * Each category is a pair: a list of player rows, and a nullable team footer that is null whenever
 * that list has fewer than two rows. teamSegmentStats is always present, even when the team stat
 * passed to build is null.
 */
class BoxScoreTeam(
    val passingPlayers: List<PassingPlayerModel>,
    val passingTeam: PassingTeamStatsModel?,
    val rushingPlayers: List<RushingPlayerModel>,
    val rushingTeam: RushingTeamStatsModel?,
    val receivingPlayers: List<ReceivingPlayerModel>,
    val receivingTeam: ReceivingTeamStatsModel?,
    val fumblesPlayers: List<FumblesPlayerModel>,
    val fumblesTeam: FumblesTeamStatsModel?,
    val interceptionsPlayers: List<InterceptionsPlayerModel>,
    val interceptionsTeam: InterceptionsTeamStatsModel?,
    val defensePlayers: List<DefensePlayerModel>,
    val defenseTeam: DefenseTeamStatsModel?,
    val kickingPlayers: List<KickingPlayerModel>,
    val kickingTeam: KickingTeamStatsModel?,
    val puntingPlayers: List<PuntingPlayerModel>,
    val puntingTeam: PuntingTeamStatsModel?,
    val kickoffReturnPlayers: List<KickoffReturnsPlayerModel>,
    val kickoffReturnTeam: KickoffReturnsTeamStatsModel?,
    val puntReturnPlayers: List<PuntReturnsPlayerModel>,
    val puntReturnTeam: PuntReturnsTeamStatsModel?,
    val teamSegmentStats: BoxScoreTeamStats) {

    companion object {
        /**
         * If primpyPlayerStats or its players is null, every mapped list below is null and each
         * forEach is skipped. The result then has ten empty lists and ten null footers. Footers
         * also stay null whenever primpyTeamStat is null, whatever the player count.
         */
        fun build(primpyPlayerStats: PrimpyTeamPlayersStats?, primpyTeamStat: PrimpyTeamStat?): BoxScoreTeam {

            // filterIsInstance keeps only elements that are actually Player objects, so null
            // entries are dropped before any category filter runs.
            val players: List<Player>? = primpyPlayerStats?.players?.filterIsInstance<Player>()

            // This footer stays null unless the check after the loop finds two or more passers.
            var passingFooterModel: PassingTeamStatsModel? = null
            val passingPlayers = mutableListOf<PassingPlayerModel>()
            // Stat fields are strings and are parsed with toIntOrNull, so a missing or non-numeric
            // value becomes null. A descending comparator puts null keys last: yards "250", "abc"
            // and "180" sort as 250, 180, then "abc". Ties on yards fall to attempts, then to
            // lastName in ascending order.
            val mappedPlayers = players?.filter { it.passing != null }
                    ?.sortedWith(compareByDescending<Player> { it.passing?.yards?.toIntOrNull() }
                            .thenByDescending { it.passing?.attempts?.toIntOrNull() }
                            .thenBy { it.lastName })

            // Each row carries two name forms built by PlayerUtils, plus the player id. Its stats
            // model receives the whole Player, not just the passing block.
            mappedPlayers?.forEach { player ->
                val builtPlayer = PassingPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, PassingPlayerStatsModel(player.id, player))
                // Rows are appended in sorted order, so the table's row order is the comparator
                // order above.
                passingPlayers.add(builtPlayer)
            }
            // With exactly one passer, or none, no footer row is produced. The footer is built
            // from the team stat alone.
            if (passingPlayers.size > 1 && primpyTeamStat != null) {
                //add passing footer
                passingFooterModel = PassingTeamStatsModel(primpyTeamStat)
            }

            //rushing
            var rushingFooterModel: RushingTeamStatsModel? = null
            // Same pattern as passing. Only the selection and sort keys differ.
            val rushingPlayers = mutableListOf<RushingPlayerModel>()
            // A player qualifies here only by having a non-null rushing block, even if every value
            // in it is zero. Ties on rushing yards are broken by rush count, then by last name.
            val mappedRushingPlayers = players?.filter { it.rushing != null }
                    ?.sortedWith(compareByDescending<Player> { it.rushing?.yards?.toIntOrNull() }
                            .thenByDescending { it.rushing?.rushes?.toIntOrNull() }
                            .thenBy { it.lastName })

            // Each rushing row carries the same two name forms and id as a passing row.
            mappedRushingPlayers?.forEach { player ->
                val builtPlayer = RushingPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, RushingPlayerStatsModel(player.id, player))
                rushingPlayers.add(builtPlayer)
            }
            // The rushing footer follows the same two-or-more rule as passing.
            if (rushingPlayers.size > 1 && primpyTeamStat != null) {
                //add rushing footer
                rushingFooterModel = RushingTeamStatsModel(primpyTeamStat)
            }

            //receiving
            var receivingFooterModel: ReceivingTeamStatsModel? = null
            val receivingPlayers = mutableListOf<ReceivingPlayerModel>()
            // Receivers are ordered by yards, then receptions, then last name. Unparsable values
            // sort after numeric ones.
            val mappedReceivingPlayers = players?.filter { it.receiving != null }
                    ?.sortedWith(compareByDescending<Player> { it.receiving?.yards?.toIntOrNull() }
                            .thenByDescending { it.receiving?.receptions?.toIntOrNull() }
                            .thenBy { it.lastName })

            mappedReceivingPlayers?.forEach { player ->
                val builtPlayer = ReceivingPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, ReceivingPlayerStatsModel(player.id, player))
                receivingPlayers.add(builtPlayer)
            }
            // This footer, like defense and kicking, also receives primpyPlayerStats, which may be
            // null here even though the team stat is not.
            if (receivingPlayers.size > 1 && primpyTeamStat != null) {
                //add receiving footer
                receivingFooterModel = ReceivingTeamStatsModel(primpyTeamStat, primpyPlayerStats)
            }

            //fumbles
            var fumblesFooterModel: FumblesTeamStatsModel? = null
            // From fumbles on, selection compares the text of each field with "0" instead of
            // checking the block for null. A missing block or field counts as zero, and only the
            // exact string "0" counts as zero.
            val fumblesPlayers = mutableListOf<FumblesPlayerModel>()
            // A player who only recovered a fumble, a stat taken from the defensive block, still
            // qualifies. That player's fumbles key may be null, so they sort after players with a
            // parsed fumble count.
            val mappedFumblesPlayers = players?.filter { (it.fumbles?.fumbles ?: "0") != "0" ||
                                                    (it.fumbles?.fumblesLost ?: "0") != "0" ||
                                                    (it.defensive?.fumblesRecovered ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.fumbles?.fumbles?.toIntOrNull() }
                            .thenBy { it.lastName })

            // Fumble rows are built the same way as the other categories, from the whole Player.
            mappedFumblesPlayers?.forEach { player ->
                val builtPlayer = FumblesPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, FumblesPlayerStatsModel(player.id, player))
                fumblesPlayers.add(builtPlayer)
            }
            // The fumbles footer is built from the team stat alone.
            if (fumblesPlayers.size > 1 && primpyTeamStat != null) {
                //add fumbles footer
                fumblesFooterModel = FumblesTeamStatsModel(primpyTeamStat)
            }

            //interceptions
            var interceptionsFooterModel: InterceptionsTeamStatsModel? = null
            val interceptionsPlayers = mutableListOf<InterceptionsPlayerModel>()
            // Non-zero interception yards or touchdowns qualify a player even with zero
            // interceptions. The sort uses the interception count only, then last name.
            val mappedInterceptionPlayers = players?.filter { (it.defensive?.interceptions ?: "0") != "0" ||
                                                        (it.defensive?.interceptionYards ?: "0") != "0" ||
                                                        (it.defensive?.interceptionTouchDowns ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.defensive?.interceptions?.toIntOrNull() }
                            .thenBy { it.lastName })

            // Interception rows are built the same way, from the whole Player.
            mappedInterceptionPlayers?.forEach { player ->
                val builtPlayer = InterceptionsPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, InterceptionsPlayerStatsModel(player.id, player))
                interceptionsPlayers.add(builtPlayer)
            }
            // Same two-or-more footer rule.
            if (interceptionsPlayers.size > 1 && primpyTeamStat != null) {
                //add interceptions footer
                interceptionsFooterModel = InterceptionsTeamStatsModel(primpyTeamStat)
            }

            //defense
            var defenseFooterModel: DefenseTeamStatsModel? = null
            val defensePlayers = mutableListOf<DefensePlayerModel>()
            // The seven fields overlap with the interception check, so a player with an
            // interception appears in both the interceptions and the defense tables. Rows sort by
            // tackles, then assists, then last name.
            val mappedDefensePlayers = players?.filter { (it.defensive?.tackles ?: "0") != "0" ||
                                                    (it.defensive?.assists ?: "0") != "0" ||
                                                    (it.defensive?.interceptions ?: "0") != "0" ||
                                                    (it.defensive?.forcedFumbles ?: "0") != "0" ||
                                                    (it.defensive?.sacks ?: "0") != "0" ||
                                                    (it.defensive?.interceptionTouchDowns ?: "0") != "0" ||
                                                    (it.defensive?.fumbleReturnTouchDowns ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.defensive?.tackles?.toIntOrNull() }
                            .thenByDescending { it.defensive?.assists?.toIntOrNull() }
                            .thenBy { it.lastName })

            // Defense rows are built the same way, from the whole Player.
            mappedDefensePlayers?.forEach { player ->
                val builtPlayer = DefensePlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, DefensePlayerStatsModel(player.id, player))
                defensePlayers.add(builtPlayer)
            }
            // Like receiving, the defense footer also gets the player stats.
            if (defensePlayers.size > 1 && primpyTeamStat != null) {
                //add defense footer
                defenseFooterModel = DefenseTeamStatsModel(primpyTeamStat, primpyPlayerStats)
            }

            //kicking
            var kickingFooterModel: KickingTeamStatsModel? = null
            val kickingPlayers = mutableListOf<KickingPlayerModel>()
            // Any non-zero attempt, make or long field goal qualifies a kicker.
            val mappedKickingPlayers = players?.filter { (it.kicking?.fieldGoalsAttempted ?: "0") != "0" ||
                                                    (it.kicking?.extraPointsAttempted ?: "0") != "0" ||
                                                    (it.kicking?.fieldGoalLong ?: "0") != "0" ||
                                                    (it.kicking?.fieldGoalsMade ?: "0") != "0" ||
                                                    (it.kicking?.extraPointsMade ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { FootballBoxscoreUiHelper.getKickingPlayerTotalPoints(it) }
                            .thenBy { it.lastName })

            // Kicking rows are built the same way, from the whole Player.
            mappedKickingPlayers?.forEach { player ->
                val builtPlayer = KickingPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, KickingPlayerStatsModel(player.id, player))
                kickingPlayers.add(builtPlayer)
            }
            // The kicking footer receives both the team stat and the player stats.
            if (kickingPlayers.size > 1 && primpyTeamStat != null) {
                //add kicking footer
                kickingFooterModel = KickingTeamStatsModel(primpyTeamStat, primpyPlayerStats)
            }

            //punting
            var puntingFooterModel: PuntingTeamStatsModel? = null
            val puntingPlayers = mutableListOf<PuntingPlayerModel>()
            // Punters are ordered by punt count, then by average yards per punt parsed as a
            // Double, so "44.5" ranks above "41". Ties go to last name.
            val mappedPuntingPlayers = players?.filter { (it.punting?.in20 ?: "0") != "0" ||
                                                    (it.punting?.longestPunt ?: "0") != "0" ||
                                                    (it.punting?.punts ?: "0") != "0" ||
                                                    (it.punting?.touchBacks ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.punting?.punts?.toIntOrNull() }
                            .thenByDescending { it.punting?.averageYardsPerPunt?.toDoubleOrNull() }
                            .thenBy { it.lastName })

            // Punting rows are built the same way, from the whole Player.
            mappedPuntingPlayers?.forEach { player ->
                val builtPlayer = PuntingPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, PuntingPlayerStatsModel(player.id, player))
                puntingPlayers.add(builtPlayer)
            }
            // The punting footer is built from the team stat alone.
            if (puntingPlayers.size > 1 && primpyTeamStat != null) {
                //add punting footer
                puntingFooterModel = PuntingTeamStatsModel(primpyTeamStat)
            }

            //kickoff returns
            var kickoffReturnsFooterModel: KickoffReturnsTeamStatsModel? = null
            val kickoffReturnsPlayers = mutableListOf<KickoffReturnsPlayerModel>()
            val mappedKickoffReturnsPlayers = players?.filter { (it.kickoffReturns?.returns ?: "0") != "0" ||
                                                        (it.kickoffReturns?.yards ?: "0") != "0" ||
                                                        (it.kickoffReturns?.longestReturn ?: "0") != "0" ||
                                                        (it.kickoffReturns?.touchDowns ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.kickoffReturns?.yards?.toIntOrNull() }
                            .thenByDescending { it.kickoffReturns?.returns?.toDoubleOrNull() }
                            .thenBy { it.lastName })

            // Kickoff return rows are built the same way, from the whole Player.
            mappedKickoffReturnsPlayers?.forEach { player ->
                val builtPlayer = KickoffReturnsPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, KickoffReturnsPlayerStatsModel(player.id, player))
                kickoffReturnsPlayers.add(builtPlayer)
            }
            // Same two-or-more footer rule.
            if (kickoffReturnsPlayers.size > 1 && primpyTeamStat != null) {
                //add kickoff returns footer
                kickoffReturnsFooterModel = KickoffReturnsTeamStatsModel(primpyTeamStat)
            }

            //punt returns
            var puntReturnsFooterModel: PuntReturnsTeamStatsModel? = null
            val puntReturnsPlayers = mutableListOf<PuntReturnsPlayerModel>()
            // Selection and ordering mirror kickoff returns, reading the puntReturns block
            // instead.
            val mappedPuntReturnsPlayers = players?.filter { (it.puntReturns?.returns ?: "0") != "0" ||
                                                        (it.puntReturns?.yards ?: "0") != "0" ||
                                                        (it.puntReturns?.longestReturn ?: "0") != "0" ||
                                                        (it.puntReturns?.touchDowns ?: "0") != "0"}
                    ?.sortedWith(compareByDescending<Player> { it.puntReturns?.yards?.toIntOrNull() }
                            .thenByDescending { it.puntReturns?.returns?.toDoubleOrNull() }
                            .thenBy { it.lastName })

            // Punt return rows are built the same way, from the whole Player.
            mappedPuntReturnsPlayers?.forEach { player ->
                val builtPlayer = PuntReturnsPlayerModel(
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                        PlayerUtils.buildFullName(player.firstName, player.lastName),
                        player.id, PuntReturnsPlayerStatsModel(player.id, player))
                puntReturnsPlayers.add(builtPlayer)
            }
            // The punt return footer follows the same rule and is built from the team stat alone.
            if (puntReturnsPlayers.size > 1 && primpyTeamStat != null) {
                //add punt returns footer
                puntReturnsFooterModel = PuntReturnsTeamStatsModel(primpyTeamStat)
            }

            // Arguments are positional and alternate list then footer, in the constructor's
            // category order. A new category must be inserted at the matching position in both
            // places. BoxScoreTeamStats receives primpyTeamStat even when it is null.
            return BoxScoreTeam(passingPlayers, passingFooterModel, rushingPlayers, rushingFooterModel,
                    receivingPlayers, receivingFooterModel, fumblesPlayers, fumblesFooterModel,
                    interceptionsPlayers, interceptionsFooterModel, defensePlayers, defenseFooterModel,
                    kickingPlayers, kickingFooterModel, puntingPlayers, puntingFooterModel,
                    kickoffReturnsPlayers, kickoffReturnsFooterModel, puntReturnsPlayers, puntReturnsFooterModel, BoxScoreTeamStats(primpyTeamStat))
        }
    }
}
