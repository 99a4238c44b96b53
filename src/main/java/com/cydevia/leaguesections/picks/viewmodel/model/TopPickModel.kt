/*
 * Turns a server best-bets edge into a display-ready pick. build checks the required game, team,
 * betting and edge fields, then fills the team models and the bet strings through the private
 * helpers in the companion object. Each helper branches on the bet market ("spread", "total" or
 * "moneyline"), the odds side and the league number, and loads its text through SportCaster string
 * and plural resources. An unknown market or side throws IllegalStateException when Diagnostics is
 * enabled and otherwise yields an empty string, so bad input fails loudly in diagnostic runs and
 * renders blank otherwise.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdge
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeBetting
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeData
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeGameMetaTeam
import com.cydevia.leaguesections.picks.ui.PillTier
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.absoluteValue

/**
 * Display values for one pick, normally created by build. eventId is the game id as text, and the
 * two decorate flags say which team or teams the bet concerns.
 */
data class TopPickModel(val eventId: String,
                        val leagueInt: Int,
                        val homeTeam: TopPicksTeamModel,
                        val awayTeam: TopPicksTeamModel,
                        val edgeDisplayText: String,
                        val edgeTier: PillTier,
                        val betValue: String,
                        val betDescription: String,
                        val insight: String?,
                        val decorateWithHomeTeam: Boolean,
                        val decorateWithAwayTeam: Boolean,
                        val startDate: Date?) {

    companion object {

        /**
         * Prints at most one fractional digit and no trailing zero, so 2.0 shows as "2" and 4.7 as
         * "4.7". It is shared by every call to buildPillText.
         */
        private val edgeFormatter = DecimalFormat("#.#")

        /**
         * Returns null rather than a partial model when any field the display depends on is
         * missing. Fields not checked here, such as team names and colors, are passed through as
         * they are.
         */
        fun build(edge: PrimpyBestBetsEdge): TopPickModel? {

            // After these checks, Kotlin smart casts let the code below read edge.game, both
            // teams, edge.betting and edge.edgeData without further null handling.
            if (edge.game?.gameId == null
                    || edge.game.cbsLeagueId == null
                    || edge.game.homeTeam?.cbsId == null
                    || edge.game.homeTeam.abbreviation == null
                    || edge.game.awayTeam?.cbsId == null
                    || edge.game.awayTeam.abbreviation == null
                    || edge.betting?.market == null
                    || edge.edgeData?.tier == null) {

                return null

            } else {

                // leagueInt drives the rank, seed, spread key and score-unit choices in every
                // helper below.
                val leagueInt = Constants.leagueFromCbsId(edge.game.cbsLeagueId)

                // A total bet or a draw odds side marks both teams. Otherwise only the team named
                // by edgeData.side is marked, and a side other than "home" or "away" marks neither
                // team.
                return TopPickModel(
                        eventId = edge.game.gameId.toString(),
                        leagueInt = leagueInt,

                        homeTeam = TopPicksTeamModel(
                                edge.game.homeTeam.cbsId,
                                edge.game.homeTeam.shortName,
                                edge.game.homeTeam.nickName,
                                edge.game.homeTeam.mediumName,
                                edge.game.homeTeam.location,
                                edge.game.homeTeam.abbreviation,
                                edge.game.homeTeam.colorHex,
                                buildRank(leagueInt, edge.game.meta?.homeTeamMetaData),
                                buildTournamentRank(leagueInt, edge.game.meta?.homeTeamMetaData),
                                edge.game.homeTeam.status == "S"
                        ),

                        awayTeam = TopPicksTeamModel(
                                edge.game.awayTeam.cbsId,
                                edge.game.awayTeam.shortName,
                                edge.game.awayTeam.nickName,
                                edge.game.awayTeam.mediumName,
                                edge.game.awayTeam.location,
                                edge.game.awayTeam.abbreviation,
                                edge.game.awayTeam.colorHex,
                                buildRank(leagueInt, edge.game.meta?.awayTeamMetaData),
                                buildTournamentRank(leagueInt, edge.game.meta?.awayTeamMetaData),
                                edge.game.awayTeam.status == "S"
                        ),

                        edgeDisplayText = buildPillText(edge.betting, edge.edgeData),
                        edgeTier = PillTier.fromPrimpyTier(edge.edgeData.tier),
                        betValue = buildBetValue(leagueInt, edge.betting, edge.edgeData),
                        betDescription = buildBetDescription(leagueInt, edge.betting),
                        insight = edge.betNarrative,
                        decorateWithHomeTeam = edge.betting.market == "total" || edge.betting.oddsSide == "draw" || edge.edgeData.side == "home",
                        decorateWithAwayTeam = edge.betting.market == "total" || edge.betting.oddsSide == "draw" || edge.edgeData.side == "away",

                        startDate = edge.game.getStartTime()
                )
            }
        }

        /**
         * Turns the team's ranking into text and treats 0 as no rank. For league 1, a non-null
         * playoffRanking wins even when it is 0, so playoffRanking 0 with ranking 12 gives null,
         * not "12".
         */
        private fun buildRank(leagueInt: Int, teamMeta: PrimpyBestBetsEdgeGameMetaTeam?): String? {

            if (teamMeta != null) {
                // league 1 uses playoff ranking instead of overall ranking when available
                return when {
                    leagueInt == 1 && teamMeta.playoffRanking != null -> {
                        if (teamMeta.playoffRanking != 0) teamMeta.playoffRanking.toString() else null
                    }
                    teamMeta.ranking != null -> {
                        if (teamMeta.ranking != 0) teamMeta.ranking.toString() else null
                    }
                    else -> null
                }
            }

            return null
        }

        /**
         * Leagues 5 and 6 return a nonzero rankingSeed. When that seed is null or 0 they fall
         * through to the pro-league check, and any league that is not pro returns null. Among pro
         * leagues, 3 reads playoffSeed and the rest read conferenceSeed, with no zero filtering,
         * so a conferenceSeed of 0 yields "0".
         */
        private fun buildTournamentRank(leagueInt: Int, teamMeta: PrimpyBestBetsEdgeGameMetaTeam?): String? {

            if (teamMeta != null) {
                when {
                    leagueInt == 5 || leagueInt == 6 -> {
                        if ((teamMeta.rankingSeed ?: 0) != 0) {
                            return teamMeta.rankingSeed?.toString()
                        }
                    }
                }

                if (Constants.isProLeague(leagueInt)) {
                    // baseball uses playoff seed, everyone else uses conference seed
                    if (3 == leagueInt) {
                        return teamMeta.playoffSeed?.toString()
                    } else {
                        return teamMeta.conferenceSeed?.toString()
                    }
                }
            }

            return null
        }

        /**
         * Spread and total edges print as a point edge, and moneyline edges print as a percentage.
         * For example, a value of -0.047 becomes 4.7 through absoluteValue and ×100. A null value
         * shows as 0.
         */
        private fun buildPillText(bet: PrimpyBestBetsEdgeBetting, edge: PrimpyBestBetsEdgeData): String {

            return when (bet.market) {
                "spread", "total" -> {
                    SportCaster.getInstance().getString(
                            R.string.pill_pt_edge,
                            edgeFormatter.format(edge.value?.absoluteValue ?: 0.0))
                }
                "moneyline" -> {
                    SportCaster.getInstance().getString(
                            R.string.pill_percent_edge,
                            edgeFormatter.format((edge.value?.absoluteValue ?: 0.0) * 100))
                }
                else -> {
                    // Throwing only when diagnostics are on surfaces an unexpected market there;
                    // otherwise the pill gets an empty string.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unknown bet market when building pill text")
                    }
                    ""
                }
            }
        }

        /**
         * Builds the headline bet text. A moneyline shows the raw odds string, and it uses the
         * draw resource only for soccer leagues whose edge side is "draw".
         */
        private fun buildBetValue(leagueInt: Int, bet: PrimpyBestBetsEdgeBetting, edge: PrimpyBestBetsEdgeData): String {

            when (bet.market) {

                "moneyline" -> {
                    return SportCaster.getInstance().getString(
                            if (Constants.isSoccerLeague(leagueInt) && edge.side == "draw") R.string.bet_value_to_draw else R.string.bet_value_to_win,
                            bet.odds)
                }

                "spread" -> {
                    // The line is negated for the away side, so it reads from the picked team's
                    // view. A line of -3.5 with oddsSide "away" becomes 3.5 and prints as "+3.5",
                    // while a negative result keeps its own minus sign from the BigDecimal text.
                    var line = if (bet.line != null) bet.line else 0.0
                    val lineSign = if (bet.oddsSide == "away") -1 else 1
                    line *= lineSign

                    // A BigDecimal built from the double prints whole and half-point lines such as
                    // 3.0 and 3.5 as "3" and "3.5".
                    val adjustedLine = BigDecimal(line)
                    adjustedLine.stripTrailingZeros()

                    // A zero or missing line uses the pick'em resource instead of a signed number.
                    if (line == 0.0) {
                        return SportCaster.getInstance().getString(
                                R.string.bet_value_spread_pk,
                                getSpreadKeyByLeague(leagueInt))
                    } else {
                        return SportCaster.getInstance().getString(
                                R.string.bet_value_spread,
                                getSpreadKeyByLeague(leagueInt),
                                (if (line > 0) "+" else "") + adjustedLine.toString())
                    }
                }

                "total" -> {
                    // Totals keep the line's own sign, and oddsSide "over" or "under" picks the
                    // resource. Any other side takes the diagnostics-or-empty path.
                    val total = BigDecimal(if (bet.line != null) bet.line else 0.0)
                    total.stripTrailingZeros()

                    when {

                        bet.oddsSide == "over" -> {
                            return SportCaster.getInstance().getString(
                                    R.string.bet_value_total_over,
                                    total.toString())
                        }

                        bet.oddsSide == "under" -> {
                            return SportCaster.getInstance().getString(
                                    R.string.bet_value_total_under,
                                    total.toString())
                        }

                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Bet market total with no over/under oddSide")
                            }
                            return ""
                        }
                    }
                }

                else -> {

                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unrecognized bet market")
                    }
                    return ""
                }
            }
        }

        /**
         * Chooses the spread term by league: 2 and 3 have their own resources, soccer leagues
         * share another, and every other league gets the generic one.
         */
        private fun getSpreadKeyByLeague(leagueInt: Int): String {
            return when (leagueInt) {
                2 -> {
                    SportCaster.getInstance().getString(R.string.spread_key_hockey)
                }
                3 -> {
                    SportCaster.getInstance().getString(R.string.spread_key_baseball)
                }
                else -> {
                    if (Constants.isSoccerLeague(leagueInt)) {
                        SportCaster.getInstance().getString(R.string.spread_key_soccer)
                    } else {
                        SportCaster.getInstance().getString(R.string.spread_key_other)
                    }
                }
            }
        }

        /**
         * Builds the explanatory sentence shown with the bet value, using the same market and side
         * rules as buildBetValue.
         */
        private fun buildBetDescription(leagueInt: Int, bet: PrimpyBestBetsEdgeBetting): String {

            when (bet.market) {

                "moneyline" -> {

                    // Odds that are null or not an integer become 0 and take the positive wording.
                    // The sign picks the resource, and the magnitude is printed with
                    // default-locale grouping, so "-1500" gives the negative text with "1,500".
                    val adjustedOdds = bet.odds?.toIntOrNull() ?: 0
                    return if (adjustedOdds >= 0) {
                        SportCaster.getInstance().getString(
                                R.string.moneyline_bet_description_positive,
                                String.format("%,d", adjustedOdds.absoluteValue))
                    } else {
                        SportCaster.getInstance().getString(
                                R.string.moneyline_bet_description_negative,
                                String.format("%,d", adjustedOdds.absoluteValue))
                    }
                }

                "spread" -> {
                    // This uses the same away-side negation as buildBetValue. The sign then picks
                    // the positive, negative or neutral wording while only the magnitude is
                    // printed: a line of 7.0 with oddsSide "away" gives the negative text with
                    // "7".
                    var line = if (bet.line != null) bet.line else 0.0

                    val lineSign = if (bet.oddsSide == "away") -1 else 1
                    line *= lineSign

                    val adjustedLine = BigDecimal(line.absoluteValue)
                    adjustedLine.stripTrailingZeros()

                    val descriptionString = when {
                        line > 0.0 -> {
                            SportCaster.getInstance().getString(
                                    R.string.spread_bet_description_positive,
                                    adjustedLine.toString(),
                                    getBetDescriptionScoreNomenclatureByLeague(leagueInt, line))
                        }
                        line < 0.0 -> {
                            SportCaster.getInstance().getString(
                                    R.string.spread_bet_description_negative,
                                    adjustedLine.toString(),
                                    getBetDescriptionScoreNomenclatureByLeague(leagueInt, line))
                        }
                        else -> {
                            SportCaster.getInstance().getString(
                                    R.string.spread_bet_description_neutral)
                        }
                    }

                    return descriptionString
                }

                "total" -> {
                    // The signed line goes to the plural lookup, which only uses its magnitude,
                    // while the printed number is always non-negative.
                    val line = if (bet.line != null) bet.line else 0.0
                    val lineAbs = if (bet.line != null) bet.line.absoluteValue else 0.0
                    val adjustedLine = BigDecimal(lineAbs)
                    adjustedLine.stripTrailingZeros()

                    return when {

                        bet.oddsSide == "over" -> {
                            SportCaster.getInstance().getString(
                                    R.string.total_bet_description_over,
                                    adjustedLine.toString(),
                                    getBetDescriptionScoreNomenclatureByLeague(leagueInt, line))
                        }

                        bet.oddsSide == "under" -> {
                            SportCaster.getInstance().getString(
                                    R.string.total_bet_description_under,
                                    adjustedLine.toString(),
                                    getBetDescriptionScoreNomenclatureByLeague(leagueInt, line))
                        }

                        else -> {
                            // This return leaves the whole function, so the empty string becomes
                            // the description.
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Unknown oddsSide when building bet description")
                            }

                            return ""
                        }
                    }
                }

                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unknown bet market when building bet description")
                    }

                    return ""
                }
            }
        }

        /**
         * Picks the score unit for the league and which plural form to use. Exactly 1 or -1 asks
         * for quantity 1, and anything else, including 0 and 0.5, asks for quantity 2;
         * getQuantityString then resolves that quantity through the locale's plural rules.
         */
        private fun getBetDescriptionScoreNomenclatureByLeague(leagueInt: Int, value: Double): String {

            // ensure correct plural if it's one
            val quantity = if (value.absoluteValue == 1.0) 1 else 2

            // League 2 and soccer leagues use the goals plurals, league 3 uses the runs plurals,
            // and every other league uses the points plurals.
            return when (leagueInt) {

                2 -> {
                    SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_goals, quantity)
                }

                3 -> {
                    SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_runs, quantity)
                }

                else -> {
                    if (Constants.isSoccerLeague(leagueInt)) {
                        SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_goals, quantity)
                    } else {
                        SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_points, quantity)
                    }
                }

            }
        }
    }
}
