/*
 * Turns a brackets server response into a knockout season model and then into a drawable Bracket
 * of linked rounds and matchups. The constructor parses everything once through buildDataModel.
 * The four regional groups are mapped by their round count to round-of-32, round-of-16 and quarter
 * games, and the final-four group to semi and final games. The consolation group becomes a single
 * third-place round, and buildRoundData adds names and finished flags per round. toBracket reads
 * that model, picks a five- or four-column layout, and wires each matchup to the two earlier
 * matchups feeding it through their ids. Matchup ids carry the game id and round name, so
 * parseKnockoutMatchupId plus findGame can map a tapped matchup back to its KnockoutGame.
 */
package com.cydevia.common.knockout.viewmodel

import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.BracketRound
import com.cydevia.bracket.model.BracketSide
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.model.MatchupSide
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.brackets.server.model.PrimpyGroupRound
import com.cydevia.brackets.server.model.PrimpySeasonGroup
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * leagueInt picks the team label style and the regulation period count used in status labels;
 * currentGTGameId is handed to every KnockoutGame.build call made while parsing.
 */
class KnockoutBracketPayload(
    val leagueInt: Int,
    response: PrimpyBracketsResponse,
    currentGTGameId: String? = null
) {
    /**
     * Built eagerly during construction, so every later call works on this one parsed snapshot and
     * never on the raw response.
     */
    val data: KnockoutSeason = buildDataModel(response, currentGTGameId)

    /** All games of every position, for lookup by game id and round */
    private val allGames: List<KnockoutGame> by lazy { collectAllGames(data) }

    /**
     * The round is matched as well as the id because matchup ids encode both, and the same game id
     * may appear in more than one position list; the first match in collectAllGames order wins, or
     * null if none.
     */
    fun findGame(gameId: Long, round: KnockoutRoundEnum): KnockoutGame? =
        allGames.firstOrNull { it.gameId == gameId && it.knockoutRoundEnum == round }

    /**
     * Teams are keyed by their cbsId string, and game team ids are converted with toString before
     * lookup, so a team missing from the list leaves its side empty rather than failing.
     */
    fun toBracket(teams: List<Team>): Bracket {
        val teamByCbsId = teams.associateBy { it.cbsId }

        // The order matters: quarter matchups 0 and 1 (top-left, bottom-left) feed the left
        // semifinal and 2 and 3 (top-right, bottom-right) feed the right one, so reordering this
        // list rewires the whole bracket.
        val regions = listOf<Pair<KnockoutPosition, BracketSide>>(
            data.regionTopLeft to BracketSide.LEFT,
            data.regionBottomLeft to BracketSide.LEFT,
            data.regionTopRight to BracketSide.RIGHT,
            data.regionBottomRight to BracketSide.RIGHT,
        )
        // Prefers the server round name held in roundData and falls back to the localized label
        // when that round is absent.
        val roundName = { round: KnockoutRoundEnum ->
            data.roundData.firstOrNull { it.round == round }?.roundName ?: fallbackRoundName(round)
        }

        // One region with any round-of-32 game switches the whole bracket to the five-column
        // layout; regions without such games then get placeholder slots in that column.
        val hasRoundOf32 = regions.any { (pos, _) -> !pos.gamesMap[KnockoutRoundEnum.ROUND_OF_32].isNullOrEmpty() }
        // Consolation is skipped because it is not one of the main columns; roundData keeps
        // consolation before the final, so the first active round wins.
        val activeRoundEnum = data.roundData
            .filter { it.round != KnockoutRoundEnum.CONSOLATION }
            .find { it.isRoundActive }
            ?.round

        if (hasRoundOf32) {
            // Bracket starting at the round of 32: 5 main rounds
            val roundOf32Matchups = mutableListOf<Matchup>()
            // Every region always gets four slots whatever the server sent, with missing games
            // becoming placeholders through getOrNull; the slot index is rIdx * 4 + idx, so
            // top-right (rIdx 2) slot 1 is index 9, giving 16 matchups.
            regions.forEachIndexed { rIdx, (region, bracketSide) ->
                val games = region.gamesIn(KnockoutRoundEnum.ROUND_OF_32)
                (0 until 4).forEach { idx ->
                    roundOf32Matchups.add(
                        region.buildBracketMatchup(
                            games.getOrNull(idx), KnockoutRoundEnum.ROUND_OF_32, 0, rIdx * 4 + idx,
                            teamByCbsId = teamByCbsId, bracketSide = bracketSide
                        )
                    )
                }
            }
            // Two round-of-16 matchups per region: the first fed by that region's round-of-32
            // slots 0 and 1, the second by slots 2 and 3; for rIdx 1 these are indices 2 and 3,
            // fed by 4/5 and 6/7.
            val roundOf16Matchups = mutableListOf<Matchup>()
            regions.forEachIndexed { rIdx, (region, bracketSide) ->
                val games = region.gamesIn(KnockoutRoundEnum.ROUND_OF_16)
                roundOf16Matchups.add(
                    region.buildBracketMatchup(
                        games.getOrNull(0), KnockoutRoundEnum.ROUND_OF_16, 1, rIdx * 2,
                        sourceMatchupIds = roundOf32Matchups[rIdx * 4].id to roundOf32Matchups[rIdx * 4 + 1].id,
                        teamByCbsId = teamByCbsId, bracketSide = bracketSide
                    )
                )
                roundOf16Matchups.add(
                    region.buildBracketMatchup(
                        games.getOrNull(1), KnockoutRoundEnum.ROUND_OF_16, 1, rIdx * 2 + 1,
                        sourceMatchupIds = roundOf32Matchups[rIdx * 4 + 2].id to roundOf32Matchups[rIdx * 4 + 3].id,
                        teamByCbsId = teamByCbsId, bracketSide = bracketSide
                    )
                )
            }
            // Only the first quarter game of each region is used, fed by that region's two
            // round-of-16 matchups, so quarter index equals the region index.
            val quarterMatchups = mutableListOf<Matchup>()
            regions.forEachIndexed { rIdx, (region, bracketSide) ->
                val game = region.gamesMap[KnockoutRoundEnum.QUARTER]?.firstOrNull()
                quarterMatchups.add(
                    region.buildBracketMatchup(
                        game, KnockoutRoundEnum.QUARTER, 2, rIdx,
                        sourceMatchupIds = roundOf16Matchups[rIdx * 2].id to roundOf16Matchups[rIdx * 2 + 1].id,
                        teamByCbsId = teamByCbsId, bracketSide = bracketSide
                    )
                )
            }
            // Null entries are dropped before indexing, so getOrNull(0) and (1) are the first two
            // real semi games, and a missing one becomes a placeholder.
            val sfGames = data.semiFinalsPosition.gamesIn(KnockoutRoundEnum.SEMI)
            val semifinalMatchups = listOf(
                data.semiFinalsPosition.buildBracketMatchup(
                    sfGames.getOrNull(0), KnockoutRoundEnum.SEMI, 3, 0,
                    sourceMatchupIds = quarterMatchups[0].id to quarterMatchups[1].id,
                    teamByCbsId = teamByCbsId, bracketSide = BracketSide.LEFT
                ),
                data.semiFinalsPosition.buildBracketMatchup(
                    sfGames.getOrNull(1), KnockoutRoundEnum.SEMI, 3, 1,
                    sourceMatchupIds = quarterMatchups[2].id to quarterMatchups[3].id,
                    teamByCbsId = teamByCbsId, bracketSide = BracketSide.RIGHT
                ),
            )
            // The final has no bracket side and takes both semifinals as sources.
            val finalGame = data.semiFinalsPosition.gamesMap[KnockoutRoundEnum.FINAL]?.firstOrNull()
            val finalMatchups = listOf(
                data.semiFinalsPosition.buildBracketMatchup(
                    finalGame, KnockoutRoundEnum.FINAL, 4, 0,
                    sourceMatchupIds = semifinalMatchups[0].id to semifinalMatchups[1].id,
                    teamByCbsId = teamByCbsId
                )
            )
            // The third-place matchup is built only when the server has a game, gets roundIndex -1
            // and is passed to Bracket on its own instead of inside rounds.
            val consolationGame = data.consolationPosition.gamesMap[KnockoutRoundEnum.CONSOLATION]?.firstOrNull()
            val standaloneConsolationMatchup = consolationGame?.let {
                data.consolationPosition.buildBracketMatchup(
                    it, KnockoutRoundEnum.CONSOLATION, -1, 0, teamByCbsId = teamByCbsId
                )
            }
            val consolationName = if (standaloneConsolationMatchup != null) roundName(KnockoutRoundEnum.CONSOLATION) else null
            val rounds = listOf(
                BracketRound("knockout-r0", roundName(KnockoutRoundEnum.ROUND_OF_32), 0, roundOf32Matchups, roundEnum = KnockoutRoundEnum.ROUND_OF_32),
                BracketRound("knockout-r1", roundName(KnockoutRoundEnum.ROUND_OF_16), 1, roundOf16Matchups, roundEnum = KnockoutRoundEnum.ROUND_OF_16),
                BracketRound("knockout-r2", roundName(KnockoutRoundEnum.QUARTER), 2, quarterMatchups, roundEnum = KnockoutRoundEnum.QUARTER),
                BracketRound("knockout-r3", roundName(KnockoutRoundEnum.SEMI), 3, semifinalMatchups, roundEnum = KnockoutRoundEnum.SEMI),
                BracketRound("knockout-r4", roundName(KnockoutRoundEnum.FINAL), 4, finalMatchups, roundEnum = KnockoutRoundEnum.FINAL),
            )
            // Converts the active round to its column position; it stays null when no round is
            // active or the active round has no column in this layout.
            val activeRoundIndex = activeRoundEnum?.let { active ->
                rounds.indexOfFirst { it.roundEnum == active }.takeIf { it >= 0 }
            }
            return Bracket(rounds, consolationName, standaloneConsolationMatchup, activeRoundIndex)
        }

        // Bracket starting at the round of 16: 4 main rounds
        val roundOf16Matchups = mutableListOf<Matchup>()
        // Four-column layout: round of 16 is column 0 with two source-less slots per region at
        // rIdx * 2 + idx, giving 8 matchups.
        regions.forEachIndexed { rIdx, (region, bracketSide) ->
            val games = region.gamesIn(KnockoutRoundEnum.ROUND_OF_16)
            (0 until 2).forEach { idx ->
                roundOf16Matchups.add(
                    region.buildBracketMatchup(
                        games.getOrNull(idx), KnockoutRoundEnum.ROUND_OF_16, 0, rIdx * 2 + idx,
                        teamByCbsId = teamByCbsId, bracketSide = bracketSide
                    )
                )
            }
        }
        // Same pairing as the five-column path, shifted one column left: quarter rIdx takes
        // round-of-16 slots rIdx * 2 and rIdx * 2 + 1.
        val quarterMatchups = mutableListOf<Matchup>()
        regions.forEachIndexed { rIdx, (region, bracketSide) ->
            val game = region.gamesMap[KnockoutRoundEnum.QUARTER]?.firstOrNull()
            quarterMatchups.add(
                region.buildBracketMatchup(
                    game, KnockoutRoundEnum.QUARTER, 1, rIdx,
                    sourceMatchupIds = roundOf16Matchups[rIdx * 2].id to roundOf16Matchups[rIdx * 2 + 1].id,
                    teamByCbsId = teamByCbsId, bracketSide = bracketSide
                )
            )
        }
        // Semis use column 2 here, and the left/right pairing of quarters matches the five-column
        // path.
        val sfGames = data.semiFinalsPosition.gamesIn(KnockoutRoundEnum.SEMI)
        val semifinalMatchups = listOf(
            data.semiFinalsPosition.buildBracketMatchup(
                sfGames.getOrNull(0), KnockoutRoundEnum.SEMI, 2, 0,
                sourceMatchupIds = quarterMatchups[0].id to quarterMatchups[1].id,
                teamByCbsId = teamByCbsId, bracketSide = BracketSide.LEFT
            ),
            data.semiFinalsPosition.buildBracketMatchup(
                sfGames.getOrNull(1), KnockoutRoundEnum.SEMI, 2, 1,
                sourceMatchupIds = quarterMatchups[2].id to quarterMatchups[3].id,
                teamByCbsId = teamByCbsId, bracketSide = BracketSide.RIGHT
            ),
        )
        val finalGame = data.semiFinalsPosition.gamesMap[KnockoutRoundEnum.FINAL]?.firstOrNull()
        val finalMatchups = listOf(
            data.semiFinalsPosition.buildBracketMatchup(
                finalGame, KnockoutRoundEnum.FINAL, 3, 0,
                sourceMatchupIds = semifinalMatchups[0].id to semifinalMatchups[1].id,
                teamByCbsId = teamByCbsId
            )
        )
        val consolationGame = data.consolationPosition.gamesMap[KnockoutRoundEnum.CONSOLATION]?.firstOrNull()
        val standaloneConsolationMatchup = consolationGame?.let {
            data.consolationPosition.buildBracketMatchup(
                it, KnockoutRoundEnum.CONSOLATION, -1, 0, teamByCbsId = teamByCbsId
            )
        }
        val consolationName = if (standaloneConsolationMatchup != null) roundName(KnockoutRoundEnum.CONSOLATION) else null
        // Column ids restart at knockout-r0 for the first column, so an id names a column position
        // and not a fixed round.
        val rounds = listOf(
            BracketRound("knockout-r0", roundName(KnockoutRoundEnum.ROUND_OF_16), 0, roundOf16Matchups, roundEnum = KnockoutRoundEnum.ROUND_OF_16),
            BracketRound("knockout-r1", roundName(KnockoutRoundEnum.QUARTER), 1, quarterMatchups, roundEnum = KnockoutRoundEnum.QUARTER),
            BracketRound("knockout-r2", roundName(KnockoutRoundEnum.SEMI), 2, semifinalMatchups, roundEnum = KnockoutRoundEnum.SEMI),
            BracketRound("knockout-r3", roundName(KnockoutRoundEnum.FINAL), 3, finalMatchups, roundEnum = KnockoutRoundEnum.FINAL),
        )
        // If top-left reported three rounds but no region had round-of-32 games, roundData can
        // mark the round of 32 active; it has no column here, so indexOfFirst gives -1 and the
        // index becomes null.
        val activeRoundIndex = activeRoundEnum?.let { active ->
            rounds.indexOfFirst { it.roundEnum == active }.takeIf { it >= 0 }
        }
        return Bracket(rounds, consolationName, standaloneConsolationMatchup, activeRoundIndex)
    }

    // Champion logic: use the final round game's winning team
    val championId: Int?
        get() = data.semiFinalsPosition.gamesMap[KnockoutRoundEnum.FINAL]?.firstOrNull()?.winningTeamId

    // --- Build Data Model ---

    private fun buildDataModel(response: PrimpyBracketsResponse, currentGTGameId: String?): KnockoutSeason {
        // Any group may be null; every later step treats a null group as having no rounds.
        val topLeft = response.getGroupByPosition(BracketPosition.TOP_LEFT)
        val topRight = response.getGroupByPosition(BracketPosition.TOP_RIGHT)
        val bottomLeft = response.getGroupByPosition(BracketPosition.BOTTOM_LEFT)
        val bottomRight = response.getGroupByPosition(BracketPosition.BOTTOM_RIGHT)
        val semiFinals = response.getGroupByPosition(BracketPosition.FINAL_FOUR)
        val consolation = response.getGroupByPosition(BracketPosition.CONSOLATION)

        // Regional quadrants: three or more rounds map to round of 32, round of 16 and quarterfinal;
        // fewer rounds map to round of 16 and quarterfinal.
        val topLeftPosition = buildRegionalKnockoutPosition(BracketPosition.TOP_LEFT, topLeft, currentGTGameId)
        val topRightPosition = buildRegionalKnockoutPosition(BracketPosition.TOP_RIGHT, topRight, currentGTGameId)
        val bottomLeftPosition = buildRegionalKnockoutPosition(BracketPosition.BOTTOM_LEFT, bottomLeft, currentGTGameId)
        val bottomRightPosition = buildRegionalKnockoutPosition(BracketPosition.BOTTOM_RIGHT, bottomRight, currentGTGameId)

        // Semifinals and Final (Final Four group)
        val semifinalsMap = mutableMapOf<KnockoutRoundEnum, List<KnockoutGame>?>()
        // The first final-four round becomes the semis and the second the final, and any further
        // rounds are ignored; a null or empty group leaves the map empty, so toBracket builds
        // placeholders for these slots.
        semiFinals?.rounds?.let { rounds ->
            if (rounds.isNotEmpty()) semifinalsMap[KnockoutRoundEnum.SEMI] = rounds[0].buildGames(KnockoutRoundEnum.SEMI, currentGTGameId)
            if (rounds.size > 1) semifinalsMap[KnockoutRoundEnum.FINAL] = rounds[1].buildGames(KnockoutRoundEnum.FINAL, currentGTGameId)
        }

        // Consolation (3rd place)
        val consolationMap = mutableMapOf<KnockoutRoundEnum, List<KnockoutGame>?>()
        // Only the first consolation round is read.
        consolation?.rounds?.let { rounds ->
            if (rounds.isNotEmpty()) consolationMap[KnockoutRoundEnum.CONSOLATION] = rounds[0].buildGames(KnockoutRoundEnum.CONSOLATION, currentGTGameId)
        }

        // Round names and finished flags come from the raw groups, not from the parsed positions,
        // so they do not depend on which games KnockoutGame.build kept.
        val allRoundData = buildRoundData(topLeft, topRight, bottomLeft, bottomRight, semiFinals, consolation)

        return KnockoutSeason(
            roundData = allRoundData,
            regionTopLeft = topLeftPosition,
            regionTopRight = topRightPosition,
            regionBottomLeft = bottomLeftPosition,
            regionBottomRight = bottomRightPosition,
            semiFinalsPosition = KnockoutPosition(BracketPosition.FINAL_FOUR, semifinalsMap),
            consolationPosition = KnockoutPosition(BracketPosition.CONSOLATION, consolationMap)
        )
    }

    /**
     * A group with three or more rounds maps rounds 0 to 2 to round of 32, round of 16 and
     * quarter, ignoring the rest; one or two rounds map to round of 16 and quarter, so a two-round
     * group yields rounds[0] as round of 16 and rounds[1] as quarter. A null group gives an empty
     * map.
     */
    private fun buildRegionalKnockoutPosition(
        position: BracketPosition,
        group: PrimpySeasonGroup?,
        currentGTGameId: String?
    ): KnockoutPosition {
        val gamesMap = mutableMapOf<KnockoutRoundEnum, List<KnockoutGame>?>()
        group?.rounds?.let { rounds ->
            if (rounds.size >= 3) {
                gamesMap[KnockoutRoundEnum.ROUND_OF_32] = rounds[0].buildGames(KnockoutRoundEnum.ROUND_OF_32, currentGTGameId)
                gamesMap[KnockoutRoundEnum.ROUND_OF_16] = rounds[1].buildGames(KnockoutRoundEnum.ROUND_OF_16, currentGTGameId)
                gamesMap[KnockoutRoundEnum.QUARTER] = rounds[2].buildGames(KnockoutRoundEnum.QUARTER, currentGTGameId)
            } else {
                if (rounds.isNotEmpty()) gamesMap[KnockoutRoundEnum.ROUND_OF_16] = rounds[0].buildGames(KnockoutRoundEnum.ROUND_OF_16, currentGTGameId)
                if (rounds.size > 1) gamesMap[KnockoutRoundEnum.QUARTER] = rounds[1].buildGames(KnockoutRoundEnum.QUARTER, currentGTGameId)
            }
        }
        return KnockoutPosition(position, gamesMap)
    }

    /**
     * A null round gives a null list, and games for which KnockoutGame.build returns null are
     * dropped.
     */
    private fun PrimpyGroupRound?.buildGames(round: KnockoutRoundEnum, currentGTGameId: String?): List<KnockoutGame>? =
        this?.games?.mapNotNull { KnockoutGame.build(round, it!!, currentGTGameId) }

    /**
     * Collects games region by region (top-left, top-right, bottom-left, bottom-right), then final
     * four, then consolation; within a position, games follow the map's insertion order, which is
     * round order.
     */
    private fun collectAllGames(season: KnockoutSeason): List<KnockoutGame> {
        val result = mutableListOf<KnockoutGame>()
        fun KnockoutPosition.addGames(map: Map<KnockoutRoundEnum, List<KnockoutGame?>?>?) {
            map?.values?.forEach { games ->
                games?.filterNotNull()?.forEach { result.add(it) }
            }
        }
        season.regionTopLeft.addGames(season.regionTopLeft.gamesMap)
        season.regionTopRight.addGames(season.regionTopRight.gamesMap)
        season.regionBottomLeft.addGames(season.regionBottomLeft.gamesMap)
        season.regionBottomRight.addGames(season.regionBottomRight.gamesMap)
        season.semiFinalsPosition.addGames(season.semiFinalsPosition.gamesMap)
        season.consolationPosition.addGames(season.consolationPosition.gamesMap)
        return result
    }

    /**
     * Any missing piece (group, round at this index, games list) or an empty game list counts as
     * not finished, so a round the server has not sent is never reported finished; null games are
     * dropped before the check.
     */
    private fun regionalRoundAllGamesFinished(
        group: PrimpySeasonGroup?,
        roundIndex: Int
    ): Boolean {
        val rounds = group?.rounds ?: return false
        val round = rounds.getOrNull(roundIndex) ?: return false
        val games = round.games?.filterNotNull() ?: return false
        if (games.isEmpty()) return false
        return games.all { EventStatus.hasFinished(it.eventStatus) }
    }

    /**
     * All four quadrants must have finished this round; the first unfinished one short-circuits
     * the rest.
     */
    private fun allFourQuadrantsRegionalRoundFinished(
        groupTopLeft: PrimpySeasonGroup?,
        groupTopRight: PrimpySeasonGroup?,
        groupBottomLeft: PrimpySeasonGroup?,
        groupBottomRight: PrimpySeasonGroup?,
        roundIndex: Int
    ): Boolean =
        regionalRoundAllGamesFinished(groupTopLeft, roundIndex) &&
            regionalRoundAllGamesFinished(groupTopRight, roundIndex) &&
            regionalRoundAllGamesFinished(groupBottomLeft, roundIndex) &&
            regionalRoundAllGamesFinished(groupBottomRight, roundIndex)

    /** Knockout rounds with their names and whether each round has finished. */
    private fun buildRoundData(
        groupTopLeft: PrimpySeasonGroup?,
        groupTopRight: PrimpySeasonGroup?,
        groupBottomLeft: PrimpySeasonGroup?,
        groupBottomRight: PrimpySeasonGroup?,
        semiFinal: PrimpySeasonGroup?,
        consolation: PrimpySeasonGroup?
    ): List<KnockoutRound> {
        // Only the top-left group decides whether a round of 32 exists. With three or more rounds
        // the round-of-16 and quarter indexes shift to 1 and 2; otherwise they are 0 and 1.
        val topLeftRounds = groupTopLeft?.rounds?.size ?: 0
        val includeRoundOf32 = topLeftRounds >= 3
        val roundOf16ApiIndex = if (includeRoundOf32) 1 else 0
        val quarterApiIndex = if (includeRoundOf32) 2 else 1

        val rounds = mutableListOf<KnockoutRound>()
        if (includeRoundOf32) {
            // Round names are taken from the top-left group only and assumed to match the other
            // quadrants.
            val name = groupTopLeft?.rounds?.getOrNull(0)?.name ?: fallbackRoundName(KnockoutRoundEnum.ROUND_OF_32)
            val isFinished = allFourQuadrantsRegionalRoundFinished(
                groupTopLeft, groupTopRight, groupBottomLeft, groupBottomRight, 0
            )
            rounds.add(KnockoutRound(KnockoutRoundEnum.ROUND_OF_32, name, isFinished))
        }
        val roundOf16Name = groupTopLeft?.rounds?.getOrNull(roundOf16ApiIndex)?.name
            ?: fallbackRoundName(KnockoutRoundEnum.ROUND_OF_16)
        val roundOf16Finished = allFourQuadrantsRegionalRoundFinished(
            groupTopLeft, groupTopRight, groupBottomLeft, groupBottomRight, roundOf16ApiIndex
        )
        rounds.add(KnockoutRound(KnockoutRoundEnum.ROUND_OF_16, roundOf16Name, roundOf16Finished))

        val quarterName = groupTopLeft?.rounds?.getOrNull(quarterApiIndex)?.name
            ?: fallbackRoundName(KnockoutRoundEnum.QUARTER)
        val quarterFinished = allFourQuadrantsRegionalRoundFinished(
            groupTopLeft, groupTopRight, groupBottomLeft, groupBottomRight, quarterApiIndex
        )
        rounds.add(KnockoutRound(KnockoutRoundEnum.QUARTER, quarterName, quarterFinished))

        // Semifinal: finished when both semifinal games have finished
        val semiName = semiFinal?.rounds?.firstOrNull()?.name ?: fallbackRoundName(KnockoutRoundEnum.SEMI)
        // A null round or games list makes the count null, which is not 2, so the semis read as
        // unfinished.
        val semiRound = semiFinal?.rounds?.firstOrNull()
        val semiFinished = semiRound?.games?.count { it != null && EventStatus.hasFinished(it.eventStatus) } == 2
        rounds.add(KnockoutRound(KnockoutRoundEnum.SEMI, semiName, semiFinished))

        // Consolation (third place): finished when its first game has finished
        val consolationName = consolation?.rounds?.firstOrNull()?.name
            ?: fallbackRoundName(KnockoutRoundEnum.CONSOLATION)
        // Only the first game decides; a null first game or a missing round gives false.
        val consolationFinished = consolation?.rounds?.firstOrNull()?.games?.
            firstOrNull()?.let { EventStatus.hasFinished(it.eventStatus) } ?: false
        rounds.add(KnockoutRound(KnockoutRoundEnum.CONSOLATION, consolationName, consolationFinished))

        // Final: second round of the semifinal group, when present
        val finalName = if ((semiFinal?.rounds?.size ?: 0) > 1) {
            semiFinal?.rounds?.get(1)?.name ?: fallbackRoundName(KnockoutRoundEnum.FINAL)
        } else {
            fallbackRoundName(KnockoutRoundEnum.FINAL)
        }
        val finalFinished = if ((semiFinal?.rounds?.size ?: 0) > 1) {
            semiFinal?.rounds?.get(1)?.games?.
            firstOrNull()?.let { EventStatus.hasFinished(it.eventStatus) } ?: false
        } else {
            false
        }
        // The list order is round of 32 (when present), round of 16, quarter, semi, consolation,
        // final; toBracket looks rounds up by enum, so this order matters only when several rounds
        // are active.
        rounds.add(KnockoutRound(KnockoutRoundEnum.FINAL, finalName, finalFinished))

        return rounds
    }

    /**
     * Labels come from string resources through SportCaster.instance; UNKNOWN has no resource and
     * gets an empty label.
     */
    private fun fallbackRoundName(round: KnockoutRoundEnum): String =
        when (round) {
            KnockoutRoundEnum.ROUND_OF_32 -> SportCaster.instance.getString(R.string.knockout_label_round_of_32)
            KnockoutRoundEnum.ROUND_OF_16 -> SportCaster.instance.getString(R.string.knockout_label_round_of_16)
            KnockoutRoundEnum.QUARTER -> SportCaster.instance.getString(R.string.knockout_label_qf)
            KnockoutRoundEnum.SEMI -> SportCaster.instance.getString(R.string.knockout_label_sf)
            KnockoutRoundEnum.CONSOLATION -> SportCaster.instance.getString(R.string.knockout_label_third)
            KnockoutRoundEnum.FINAL -> SportCaster.instance.getString(R.string.knockout_label_final)
            KnockoutRoundEnum.UNKNOWN -> ""
        }

    /**
     * Null entries are removed, so positional getOrNull calls count only real games.
     */
    private fun KnockoutPosition.gamesIn(round: KnockoutRoundEnum): List<KnockoutGame> =
        gamesMap[round]?.filterNotNull() ?: emptyList()

    /**
     * A game with a positive id yields a stable id such as "knockout-game-4512-QUARTER" that
     * parseKnockoutMatchupId can read back; otherwise the id is a placeholder built from column
     * and slot, e.g. "knockout-placeholder-r2-i3", unique within the main columns. A missing game
     * gives eventStatus -1 and no status label.
     */
    private fun KnockoutPosition.buildBracketMatchup(
        game: KnockoutGame?,
        roundEnum: KnockoutRoundEnum,
        roundIndex: Int,
        indexInRound: Int,
        sourceMatchupIds: Pair<String, String>? = null,
        teamByCbsId: Map<String, Team>,
        bracketSide: BracketSide? = null
    ): Matchup {
        val leftTeam = game?.leftTeamId?.let { teamByCbsId[it.toString()] }
        val rightTeam = game?.rightTeamId?.let { teamByCbsId[it.toString()] }
        val matchupId = game?.gameId?.takeIf { it > 0 }?.let { "knockout-game-${it}-${roundEnum.name}" }
            ?: "knockout-placeholder-r${roundIndex}-i$indexInRound"
        return Matchup(
            id = matchupId,
            roundIndex = roundIndex,
            indexInRound = indexInRound,
            homeSide = game.bracketSlotForTeam(leftTeam, isLeft = true),
            awaySide = game.bracketSlotForTeam(rightTeam, isLeft = false),
            sourceMatchupIds = sourceMatchupIds,
            status = game?.bracketStatusLabel(),
            leagueCode = leagueInt,
            eventStatus = game?.status ?: -1,
            side = bracketSide
        )
    }

    /**
     * A null team gives an empty side. The score appears once the game is no longer not-started. A
     * team is marked lost only when the game has finished, a winner is known, and its cbsId parses
     * to an Int different from the winner, e.g. winner 12 and team "34".
     */
    private fun KnockoutGame?.bracketSlotForTeam(team: Team?, isLeft: Boolean): MatchupSide {
        if (team == null) return MatchupSide(null)
        val isFavorite = FavoritesManager.getInstance().isTeamFavorite(team.cbsId)
        val score = if (this != null && !EventStatus.hasNotStarted(status)) {
            if (isLeft) leftTeamScore else rightTeamScore
        } else null
        val teamCbsId = team.cbsId.toIntOrNull()
        val winnerId = this?.winningTeamId
        val isEliminated = this != null &&
            EventStatus.hasFinished(status) &&
            winnerId != null &&
            teamCbsId != null &&
            winnerId != teamCbsId
        // Soccer leagues show the short name, falling back to the abbreviation; other leagues show
        // the abbreviation, or "TBD" when it is blank.
        val teamNameLabel = if (Constants.isSoccerLeague(leagueInt)) {
            team.shortNameForBracket()
        } else {
            team.cbsAbbrev.ifBlank { "TBD" }
        }
        // Shootout goals are shown only for games past the not-started state that report
        // penalties.
        val penaltyGoals = if (this != null && !EventStatus.hasNotStarted(status) && hasPenalties()) {
            if (isLeft) leftTeamShootoutGoals else rightTeamShootoutGoals
        } else {
            null
        }
        return MatchupSide(
            teamLabel = teamNameLabel,
            lost = isEliminated,
            isFavorite = isFavorite,
            score = score,
            countryCode = team.cbsAbbrev.takeIf { it.isNotEmpty() },
            penaltyScore = penaltyGoals
        )
    }

    /**
     * A null or blank short name falls back to cbsAbbrev.
     */
    private fun Team.shortNameForBracket(): String =
        shortName?.takeIf { it.isNotBlank() } ?: cbsAbbrev

    /**
     * The date uses the device default locale, and a null scheduled time gives no label; status
     * codes outside the listed ones also give null.
     */
    private fun KnockoutGame.bracketStatusLabel(): String? =
        when (status) {
            // Not started: show the scheduled date
            -1, 0, 7 ->
                scheduledDateTime?.let { SimpleDateFormat("MMM d, h:mma", Locale.getDefault()).format(it) }
            // In progress
            1 -> when {
                // Half time takes precedence over a shootout, and both over the running minute.
                isHalfTime -> SportCaster.instance.getString(R.string.bracket_status_ht)
                isShootout -> SportCaster.instance.getString(R.string.bracket_status_penalties)
                else -> minute?.let { m ->
                    buildString {
                        // Minute 90 with extendedTime 3 gives "90' + 3'"; a null or zero
                        // extendedTime gives "90'", and a null minute gives no label.
                        append(m)
                        append("'")
                        if ((extendedTime ?: 0) != 0) {
                            append(" + ${extendedTime}'")
                        }
                    }
                }
            }
            // Finished
            2 -> {
                // Penalties are checked first, then extra time, which means a final period above
                // the league's regulation count: with 2 regulation periods, a game ending in
                // period 4 reads as after extra time. Null shootout goals show as 0.
                val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueInt)
                val periodInt = period ?: 0
                if (hasPenalties()) {
                    "${SportCaster.instance.getString(R.string.bracket_status_ft)} | ${SportCaster.instance.getString(R.string.knockout_pen_result, (leftTeamShootoutGoals ?: 0).toString(), (rightTeamShootoutGoals ?: 0).toString())}"
                } else if (periodInt > regulationPeriods) {
                    SportCaster.instance.getString(R.string.bracket_status_after_extra_time)
                } else {
                    SportCaster.instance.getString(R.string.bracket_status_ft)
                }
            }
            3 -> SportCaster.instance.getString(R.string.bracket_status_delayed)
            4 -> SportCaster.instance.getString(R.string.bracket_status_postponed)
            5 -> SportCaster.instance.getString(R.string.bracket_status_canceled)
            6 -> SportCaster.instance.getString(R.string.bracket_status_suspended)
            else -> null
        }

    companion object {

        /**
         * The pattern is anchored at both ends and the round part takes the rest of the id,
         * matching the ids built by buildBracketMatchup.
         */
        private val matchupIdRegex = Regex("^knockout-game-(\\d+)-(.+)$")

        /**
         * Returns null for placeholder ids, game ids that do not fit a Long, and round names that
         * are not KnockoutRoundEnum constants; "knockout-game-4512-SEMI" gives 4512 to SEMI.
         */
        fun parseKnockoutMatchupId(matchupId: String): Pair<Long, KnockoutRoundEnum>? {
            val match = matchupIdRegex.matchEntire(matchupId) ?: return null
            val gameId = match.groupValues[1].toLongOrNull() ?: return null
            val round = try {
                KnockoutRoundEnum.valueOf(match.groupValues[2])
            } catch (e: IllegalArgumentException) {
                return null
            }
            return gameId to round
        }

        /**
         * A game opens only if it is not the current GT game, has a positive id, and both team ids
         * are positive, with nulls counted as 0, so any game still awaiting a team is not
         * clickable.
         */
        fun isKnockoutGameClickable(game: KnockoutGame): Boolean {
            if (game.isCurrentGTGame) return false
            val gameId = game.gameId ?: 0L
            if (gameId <= 0L) return false
            val leftId = game.leftTeamId ?: 0
            val rightId = game.rightTeamId ?: 0
            if (leftId <= 0 || rightId <= 0) return false
            return true
        }
    }
}
