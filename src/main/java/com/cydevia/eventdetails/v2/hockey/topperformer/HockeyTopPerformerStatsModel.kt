/*
 * Turns each team's player box-score entries into per-team lists of hockey top-performer rows for
 * points, goals, assists and plus-minus. The companion build picks each team's players out of the
 * raw team stats by matching team ids against the game metadata. The init block then fills the
 * eight lists, one pass per category and team. isStatsEmpty reports whether every list stayed
 * empty; the goals and plus-minus lists are private, so this file reads them only there.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer

import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * A player enters a category list only when its stats are a HockeyStats with that category's value
 * present, and rows keep the input order with no sorting here.
 */
class HockeyTopPerformerStatsModel(awayTeamPlayerStats: List<Player>, homeTeamPlayerStats: List<Player>) : TopPerformerPlayerStatsModel() {

    val awayTeamPointsStats = arrayListOf<HockeyTopPerformerStats>()
    val homeTeamPointsStats = arrayListOf<HockeyTopPerformerStats>()

    private val awayTeamGoalsStats = arrayListOf<HockeyTopPerformerStats>()
    private val homeTeamGoalsStats = arrayListOf<HockeyTopPerformerStats>()

    val awayTeamAssistsStats = arrayListOf<HockeyTopPerformerStats>()
    val homeTeamAssistsStats = arrayListOf<HockeyTopPerformerStats>()

    private val awayTeamPlusMinusStats = arrayListOf<HockeyTopPerformerStats>()
    private val homeTeamPlusMinusStats = arrayListOf<HockeyTopPerformerStats>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * above the init block or it would still be null while the lists are built.
     */
    private val emptyString: String = SportCaster.getInstance().getString(R.string.empty_data)
    private val emptyData = "0"

    init {
         // A player whose stats are not HockeyStats, or whose points are null, is dropped: players
         // with points "2", null and "0" give two rows, since "0" is a present value.
         awayTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.points != null
        }.forEach {
            awayTeamPointsStats.add(HockeyTopPerformerStats(
                        it.id,
                        it.initial ?: emptyString,
                        it.lastName ?: emptyString,
                        it.jersey ?: emptyString,
                         points = (it.stats as? HockeyStats)?.points ?: emptyData
             ))
        }

        homeTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.points != null
        }.forEach {
            homeTeamPointsStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                points = (it.stats as? HockeyStats)?.points ?: emptyData
            ))
        }

        awayTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.goals != null
        }.forEach {
            // Goals rows pass emptyString as the fifth positional argument before the named goals
            // value, unlike points and assists rows, which name their value right after jersey.
            awayTeamGoalsStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                emptyString,
                goals = (it.stats as? HockeyStats)?.goals ?: emptyData
            ))
        }
        homeTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.goals != null
        }.forEach {
            homeTeamGoalsStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                emptyString,
                goals = (it.stats as? HockeyStats)?.goals ?: emptyData
            ))
        }
        awayTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.assists != null
        }.forEach {
            awayTeamAssistsStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                assists = (it.stats as? HockeyStats)?.assists ?: emptyData
            ))
        }
        homeTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.assists != null
        }.forEach {
            homeTeamAssistsStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                assists = (it.stats as? HockeyStats)?.assists ?: emptyData
            ))
        }
        awayTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.plusMinus != null
        }.forEach {
            // Six positional emptyString arguments fill the slots between jersey and the named
            // plusMinus value.
            awayTeamPlusMinusStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                plusMinus = (it.stats as? HockeyStats)?.plusMinus ?: emptyData
            ))
        }
        homeTeamPlayerStats.filter {
            (it.stats as? HockeyStats)?.plusMinus != null
        }.forEach {
            homeTeamPlusMinusStats.add(HockeyTopPerformerStats(
                it.id,
                it.initial ?: emptyString,
                it.lastName ?: emptyString,
                it.jersey ?: emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                emptyString,
                plusMinus = (it.stats as? HockeyStats)?.plusMinus ?: emptyData
            ))
        }
    }

    fun isStatsEmpty(): Boolean {
        // True only when no player on either team had a HockeyStats points, goals, assists or
        // plus-minus value.
        return awayTeamPointsStats.isEmpty() && homeTeamPointsStats.isEmpty() &&
                awayTeamAssistsStats.isEmpty() && homeTeamAssistsStats.isEmpty() &&
                awayTeamGoalsStats.isEmpty() && homeTeamGoalsStats.isEmpty() &&
                awayTeamPlusMinusStats.isEmpty() && homeTeamPlusMinusStats.isEmpty()
    }

    companion object {
        fun build(playerStats: List<PrimpyTeamPlayersStats>?, gameMetaModel: GameTrackerMetaModel): HockeyTopPerformerStatsModel {
            // A null playerStats, no team entry with a matching id, or a null players list each
            // give an empty away list; with duplicate team ids only the first match is used.
            val awayTeamPlayerStats = playerStats?.firstOrNull {
                // The id string is parsed to Int before comparing, so "12" matches a team id of
                // 12, while a non-numeric id parses to null and cannot match a numeric id.
                it.id?.toIntOrNull() == gameMetaModel.awayTeam.id
            }?.players?.filterIsInstance<Player>() ?: emptyList()

            val homeTeamPlayerStats = playerStats?.firstOrNull {
                it.id?.toIntOrNull() == gameMetaModel.homeTeam.id
            }?.players?.filterIsInstance<Player>()?.toMutableList() ?: mutableListOf()

            return HockeyTopPerformerStatsModel(awayTeamPlayerStats, homeTeamPlayerStats)
        }
    }
}
