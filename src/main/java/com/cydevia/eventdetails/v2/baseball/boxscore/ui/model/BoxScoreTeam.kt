/*
 * Turns one team's box score, player stats, team totals and roster into a single UI model for the
 * baseball box score screen. The companion's build method is the entry point: it makes hitter and
 * pitcher rows by matching each box score player to a stats entry by id, fills a sparse map of
 * team batting totals, and builds bench and bullpen rows from the roster and season stats. Four
 * private helpers turn the box score legends into ordered lists of legend models. After build, the
 * instance only serves lookups, such as getTeamStat and hasTeamStats, over what build produced.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import android.util.SparseArray
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresTeam
import com.cydevia.eventdetails.v2.baseball.stats.ui.model.BaseballStatsTeam
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * Holds the ready-made rows and legend lists for one team; teamStatMap stays private so that reads
 * go through getTeamStat, which supplies the placeholder for missing values.
 */
class BoxScoreTeam(
        val hitters: List<HitterModel>,
        val hittersTeamStats: HitterTeamStatsModel,
        val pitchers: List<PitcherModel>,
        val pitchersTeamStats: PitcherTeamStatsModel,
        val baseRunningLegends: List<BoxScoreLegendModel>,
        val battingLegends: List<BoxScoreLegendModel>,
        val fieldingLegends: List<BoxScoreLegendModel>,
        val pitchingLegends: List<BoxScoreLegendModel>,
        val bullpen: List<BullpenModel>,
        val bench: List<BenchModel>,
        val rosterPitcherIds: Set<Int>,
        private val teamStatMap: SparseArray<String>
) {

    /**
     * SparseArray.put stores a key even when its value is null, so this is true whenever build
     * found a batting block, even if every total in it was null.
     */
    fun hasTeamStats(): Boolean = teamStatMap.size() > 0

    companion object {
        /**
         * Each entry's ordinal is the key into teamStatMap. The same ordinal is used to store and
         * to read, so reordering entries stays consistent within one build.
         */
        enum class TeamStat {
            AT_BATS,
            RUNS,
            HITS,
            DOUBLES,
            TRIPLES,
            HOME_RUNS,
            RBIS,
            TOTAL_BASES,
            WALKS,
            HIT_BY_PITCH,
            STRIKEOUTS,
            RUNNERS_LOB,
            STOLEN_BASES,
            CAUGHT_STEALING
        }

        /**
         * Read once from the SportCaster singleton the first time the companion is used, so that
         * singleton must already be set up by then.
         */
        private val EMPTY_DATA: String = SportCaster.getInstance().getString(R.string.empty_data)

        fun build(
                primpyBoxScoresTeam: PrimpyBoxScoresTeam?,
                primpyPlayerStats: PrimpyTeamPlayersStats?,
                primpyTeamStat: PrimpyTeamStat?,
                primpyRoster: TeamRoster?,
                hitterAtBatId: String?,
                baseballStatsTeam: BaseballStatsTeam?
        ): BoxScoreTeam {
            // Keeps only the Player entries; the hitter and pitcher rows below search this list by
            // id, and it is null when no player stats were given.
            val playerStats = primpyPlayerStats?.players?.filterIsInstance<Player>()

            // A batter is skipped when it has no id or no batting order. Rows keep the order the
            // box score lists them in.
            val hitterList = mutableListOf<HitterModel>().apply {
                val batterList = primpyBoxScoresTeam?.batters?.player
                batterList?.forEach {
                    val atBatId: String = it.id ?: return@forEach
                    it.order ?: return@forEach

                    // A null hitterAtBatId never matches, because atBatId is non-null here. For
                    // example, with hitterAtBatId "42" only the batter whose id is "42" gets true.
                    val isIsAtBat = hitterAtBatId == atBatId
                    val statsModel = HitterStatsModel(
                            atBatId,
                            isIsAtBat,
                            playerStats?.firstOrNull { s -> s.id == atBatId })
                    val nameAndPosition = HitterModel.buildNameAndPositionSpan(
                            it.initial ?: "",
                            it.last_name ?: "",
                            it.lineup?.code ?: "",
                            it.position ?: ""
                    )

                    // The abbreviated name falls back to "" when the utility returns null, so
                    // HitterModel always gets a non-null at-bat name.
                    val atBatName = PlayerUtils.buildAbbreviatedPlayerName(it.initial, it.last_name) ?: ""
                    val fullName = PlayerUtils.buildFullName(it.first_name, it.last_name)

                    // The flag passed here is the same comparison as isIsAtBat, so the row and its
                    // stats model agree on who is at bat.
                    add(HitterModel(
                            nameAndPosition,
                            atBatName,
                            fullName,
                            it.id,
                            it.order,
                            it.lineup?.result,
                            hitterAtBatId == it.id,
                            it.position,
                            statsModel
                    ))
                }
            }

            // Pitchers with no id are dropped. The raw box score player is given both to the stats
            // model and to PitcherModel.build.
            val pitcherList = mutableListOf<PitcherModel>().apply {
                val pitchingList = primpyBoxScoresTeam?.pitchers?.players
                pitchingList?.forEach {
                    val pitcherId: String = it.id ?: return@forEach
                    val statsModel = PitcherStatsModel(
                            pitcherId,
                            playerStats?.firstOrNull { s -> s.id == pitcherId },
                            it)
                    add(PitcherModel.build(it.id, it, statsModel))
                }
            }

            // Filled only when team batting totals exist; otherwise the map stays empty and
            // hasTeamStats returns false.
            val teamStats = SparseArray<String>().apply {
                val batting = primpyTeamStat?.batting
                batting?.let {
                    put(TeamStat.AT_BATS.ordinal, it.atBats)
                    put(TeamStat.RUNS.ordinal, it.runs)
                    put(TeamStat.HITS.ordinal, it.hits)
                    put(TeamStat.DOUBLES.ordinal, it.doubles)
                    put(TeamStat.TRIPLES.ordinal, it.triples)
                    put(TeamStat.HOME_RUNS.ordinal, it.homeruns)
                    put(TeamStat.RBIS.ordinal, it.rbi)
                    put(TeamStat.TOTAL_BASES.ordinal, it.totalBases)
                    put(TeamStat.WALKS.ordinal, it.baseOnBalls)
                    put(TeamStat.HIT_BY_PITCH.ordinal, it.hitByPitch)
                    put(TeamStat.STRIKEOUTS.ordinal, it.strikeouts)
                    put(TeamStat.RUNNERS_LOB.ordinal, it.teamLob)
                    put(TeamStat.STOLEN_BASES.ordinal, it.stolenBases)
                    put(TeamStat.CAUGHT_STEALING.ordinal, it.caughtStealing)
                }
            }

            // Null roster entries and entries without an id are skipped. Season hitting stats are
            // matched by turning the numeric playerId into a string, so playerId 123 matches
            // roster id "123" but not "0123".
            val benchList = mutableListOf<BenchModel>().apply {
                val benchHitterList = primpyRoster?.bench?.players
                benchHitterList?.forEach {
                    if (it?.id != null) {
                        val pitcherId = it.id!!
                        val stats: BaseballHitting? = baseballStatsTeam
                                ?.hitters
                                ?.firstOrNull { stats -> stats.playerId?.toString() == it.id }
                                ?.hittingStats

                        // A null last name becomes "", which also decides where the row lands in
                        // the sort below.
                        add(BenchModel(
                                it.id,
                                it.firstName,
                                it.lastName ?: "",
                                PlayerUtils.getPlayerNameInitialLastPositionSpan(it.initial, it.lastName, it.position),
                                BenchStatsModel(pitcherId, stats)
                        ))
                    }
                }
            }.sortedByDescending { it.lastName }

            // Follows the same rules as the bench list but matches season pitching stats instead
            // of hitting stats.
            val bullpenList = mutableListOf<BullpenModel>().apply {
                val pitchingList = primpyRoster?.bullpen?.players
                pitchingList?.forEach {
                    if (it?.id != null) {
                        val playerId = it.id!!
                        val stats: BaseballPitching? = baseballStatsTeam
                                ?.pitchers
                                ?.firstOrNull { stats -> stats.playerId?.toString() == it.id }
                                ?.pitchingStats

                        add(BullpenModel(
                                it.id,
                                it.firstName,
                                it.lastName ?: "",
                                PlayerUtils.getPlayerNameInitialLastPositionSpan(it.initial, it.lastName, it.position),
                                BullpenStatsModel(playerId, stats)
                        ))
                    }
                }
            }.sortedByDescending { it.lastName }

            // Ids that don't parse as integers are dropped and repeated ids collapse in the set. A
            // missing roster or pitcher list gives an empty set.
            val allRosterPitchers = primpyRoster?.pitchers?.players
                    ?.mapNotNull { it?.id?.toIntOrNull() }?.toSet()
                    ?: emptySet()

            // Named arguments are used, so the order here doesn't need to match the constructor.
            // Each legend list is empty when the box score has no legends.
            return BoxScoreTeam(
                    hittersTeamStats = HitterTeamStatsModel(
                            primpyTeamStat?.batting
                    ),
                    hitters = hitterList,
                    pitchersTeamStats = PitcherTeamStatsModel(
                            primpyTeamStat?.pitching
                    ),
                    pitchers = pitcherList,
                    baseRunningLegends = getBaseRunningLegends(primpyBoxScoresTeam),
                    battingLegends = getBattingLegends(primpyBoxScoresTeam, primpyTeamStat),
                    fieldingLegends = getFieldingLegendModels(primpyBoxScoresTeam),
                    pitchingLegends = getPitchingLegendModels(primpyBoxScoresTeam),
                    bullpen = bullpenList,
                    bench = benchList,
                    rosterPitcherIds = allRosterPitchers,
                    teamStatMap = teamStats
            )
        }


        /**
         * Each legend category is added only when its text is non-null and
         * BoxScoreLegendModel.build returns a model. The order of the blocks is the order of the
         * list.
         */
        private fun getBaseRunningLegends(primpyBoxScoresTeam: PrimpyBoxScoresTeam?) = arrayListOf<BoxScoreLegendModel>().apply {
            primpyBoxScoresTeam?.legends?.let {

                it.batting?.caughtStealing?.let {
                    BoxScoreLegendModel.build(2, it)?.let { builtCaughtStealing -> add(builtCaughtStealing) }
                }

                it.batting?.stolenBases?.let {
                    BoxScoreLegendModel.build(24, it)?.let { builtStolenBases -> add(builtStolenBases) }
                }

                it.batting?.pickedOff?.let {
                    BoxScoreLegendModel.build(1, it)?.let { builtPickedOffs -> add(builtPickedOffs) }
                }
            }
        }

        /**
         * Uses the same pattern as the other legend helpers, plus one entry built from team totals
         * rather than from the box score legends.
         */
        private fun getBattingLegends(primpyBoxScoresTeam: PrimpyBoxScoresTeam?, primpyTeamStat: PrimpyTeamStat?) = arrayListOf<BoxScoreLegendModel>().apply {
            primpyBoxScoresTeam?.legends?.let {

                it.batting?.doubles?.let {
                    BoxScoreLegendModel.build(8, it)?.let { builtDoubles -> add(builtDoubles) }
                }

                it.batting?.triples?.let {
                    BoxScoreLegendModel.build(9, it)?.let { builtTriples -> add(builtTriples) }
                }

                it.batting?.homeRuns?.let {
                    BoxScoreLegendModel.build(10, it)?.let { builtHomeRuns -> add(builtHomeRuns) }
                }

                it.batting?.sacrificeFlies?.let {
                    BoxScoreLegendModel.build(11, it)?.let { builtSacrificeFlies -> add(builtSacrificeFlies) }
                }

                it.batting?.sacrificeHits?.let {
                    BoxScoreLegendModel.build(12, it)?.let { builtSacrificeHits -> add(builtSacrificeHits) }
                }

                it.batting?.runsBattedIn?.let {
                    BoxScoreLegendModel.build(13, it)?.let { builtRunsBattedIn -> add(builtRunsBattedIn) }
                }

                it.batting?.rbiTwoOuts?.let {
                    BoxScoreLegendModel.build(14, it)?.let { builtRunsBattedIn -> add(builtRunsBattedIn) }
                }

                it.batting?.lobTwoOuts?.let {
                    BoxScoreLegendModel.build(15, it)?.let { builtLobTwoOuts -> add(builtLobTwoOuts) }
                }

                // Team LOB is added only if it parses as an integer above zero. For example, "3"
                // adds "3" and "05" is shown as "5", while "0" and non-numeric text add nothing.
                // It sits inside the legends let, so it is skipped when the box score has no
                // legends even if teamLob is set.
                primpyTeamStat?.batting?.teamLob?.let {
                    it.toIntOrNull()?.let { lob ->
                        if (lob > 0) {
                            BoxScoreLegendModel.build(16, "$lob")?.let { builtLob -> add(builtLob) }
                        }
                    }
                }
            }
        }

        /**
         * Fielding legends come in a fixed order. Each one is included only when its text exists
         * and build returns a non-null model.
         */
        private fun getFieldingLegendModels(primpyBoxScoresTeam: PrimpyBoxScoresTeam?) = arrayListOf<BoxScoreLegendModel>().apply {
            primpyBoxScoresTeam?.legends?.let {

                it.fielding?.errors?.let {
                    BoxScoreLegendModel.build(3, it)?.let { builtErrors -> add(builtErrors) }
                }

                it.fielding?.outFieldAssists?.let {
                    BoxScoreLegendModel.build(4, it)?.let { builtOutfieldAssists -> add(builtOutfieldAssists) }
                }

                it.fielding?.doublePlays?.let {
                    BoxScoreLegendModel.build(5, it)?.let { builtDoublePlays -> add(builtDoublePlays) }
                }

                it.fielding?.triplePlays?.let {
                    BoxScoreLegendModel.build(6, it)?.let { builtTriplePlays -> add(builtTriplePlays) }
                }

                it.fielding?.passedBalls?.let {
                    BoxScoreLegendModel.build(7, it)?.let { builtPassedBalls -> add(builtPassedBalls) }
                }
            }
        }

        /**
         * Pitching legends are added in the order listed here, not by their numeric key, so the
         * list doesn't come out sorted by key.
         */
        private fun getPitchingLegendModels(primpyBoxScoresTeam: PrimpyBoxScoresTeam?) = arrayListOf<BoxScoreLegendModel>().apply {
            primpyBoxScoresTeam?.legends?.let {

                it.pitching?.balks?.let {
                    BoxScoreLegendModel.build(23, it)?.let { builtBalks -> add(builtBalks) }
                }

                it.pitching?.battersFaced?.let {
                    BoxScoreLegendModel.build(22, it)?.let { builtBattersFaced -> add(builtBattersFaced) }
                }

                it.pitching?.groundBallsFlyBalls?.let {
                    BoxScoreLegendModel.build(21, it)?.let { builtGbFb -> add(builtGbFb) }
                }

                it.pitching?.hitByPitch?.let {
                    BoxScoreLegendModel.build(19, it)?.let { builtHitByPitch -> add(builtHitByPitch) }
                }

                it.pitching?.intentionalWalks?.let {
                    BoxScoreLegendModel.build(18, it)?.let { builtIntWalks -> add(builtIntWalks) }
                }

                it.pitching?.pitchesStrikes?.let {
                    BoxScoreLegendModel.build(20, it)?.let { builtStrikes -> add(builtStrikes) }
                }

                it.pitching?.wildPitches?.let {
                    BoxScoreLegendModel.build(17, it)?.let { builtWildPitches -> add(builtWildPitches) }
                }
            }
        }
    }

    /**
     * Returns EMPTY_DATA when the stat was never stored, for example when there were no batting
     * totals, or when it is null or "". Otherwise it returns the stored text as is.
     */
    fun getTeamStat(stat: TeamStat): String = if (teamStatMap[stat.ordinal].isNullOrEmpty()) EMPTY_DATA else teamStatMap[stat.ordinal]
}
