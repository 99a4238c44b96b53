/*
 * Turns one server best-bet edge record into a model whose strings are ready to display. build
 * returns null when any required nested field is missing. Otherwise it maps the league id and
 * derives each team's rank strings. It then builds the pill, value and description text from the
 * betting market ("moneyline", "spread" or "total"), fetching every localized string through the
 * SportCaster singleton. An unknown market or side gives an empty string, but throws
 * IllegalStateException through error() when Diagnostics is enabled.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.picks.ui.PillTier
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdge
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeBetting
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeData
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdgeGameMetaTeam
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.abs

/**
 * Holds only preformatted, immutable values; build in the companion fills every field from one
 * edge record, so the view layer does no further formatting.
 */
class BestBetModel(
        val eventId: String,
        val leagueInt: Int,
        val homeTeam: BestBetTeamModel,
        val awayTeam: BestBetTeamModel,
        val edgeDisplayText: String,
        val edgeTier: PillTier,
        val betValue: String,
        val betDescription: String,
        val insight: String?,
        val decorateWithHomeTeam: Boolean,
        val decorateWithAwayTeam: Boolean,
        val startDate: Date?
) {
    companion object {
        /**
         * Keeps at most one fractional digit and drops a trailing zero, so 3.14 becomes "3.1" and
         * 4.0 becomes "4".
         */
        private val edgeFormatter = DecimalFormat("#.#")

        /**
         * Each null check below also lets Kotlin smart-cast the nested properties, which is why
         * the constructor call can read them without safe calls.
         */
        fun build(edge: PrimpyBestBetsEdge): BestBetModel? {
            // The safe call on game also rejects a null game, and the next lines depend on game
            // being non-null.
            if (edge.game?.gameId == null || edge.game.cbsLeagueId == null) return null
            if (edge.game.homeTeam == null || edge.game.homeTeam.cbsId == null || edge.game.homeTeam.abbreviation == null) return null
            if (edge.game.awayTeam?.cbsId == null || edge.game.awayTeam.abbreviation == null) return null
            if (edge.betting?.market == null) return null
            if (edge.edgeData?.tier == null) return null

            // The numeric league codes compared in the helpers below (1, 2, 3, 5, 6) are values
            // returned by this mapping.
            val leagueInt = Constants.leagueFromCbsId(edge.game.cbsLeagueId)
            // A team is marked as all-star when its status equals "S". For a total or a draw, both
            // teams get decorated. Otherwise only the team that matches edgeData.side is
            // decorated, so any side other than "home" or "away" decorates neither team.
            return BestBetModel(
                eventId = edge.game.gameId.toString(),
                leagueInt = leagueInt,
                homeTeam = BestBetTeamModel(
                    id = edge.game.homeTeam.cbsId,
                    shortName = edge.game.homeTeam.shortName,
                    nickName = edge.game.homeTeam.nickName,
                    mediumName = edge.game.homeTeam.mediumName,
                    location = edge.game.homeTeam.location,
                    abbrev = edge.game.homeTeam.abbreviation,
                    colorHex = edge.game.homeTeam.colorHex,
                    rank = buildRank(leagueInt, edge.game.meta?.homeTeamMetaData),
                    tournamentRank = buildTournamentRank(leagueInt, edge.game.meta?.homeTeamMetaData),
                    isAllStar = edge.game.homeTeam.status == "S"
                ),
                awayTeam = BestBetTeamModel(
                    id = edge.game.awayTeam.cbsId,
                    shortName = edge.game.awayTeam.shortName,
                    nickName = edge.game.awayTeam.nickName,
                    mediumName = edge.game.awayTeam.mediumName,
                    location = edge.game.awayTeam.location,
                    abbrev = edge.game.awayTeam.abbreviation,
                    colorHex = edge.game.awayTeam.colorHex,
                    rank = buildRank(leagueInt, edge.game.meta?.awayTeamMetaData),
                    tournamentRank = buildTournamentRank(leagueInt, edge.game.meta?.awayTeamMetaData),
                    isAllStar = edge.game.awayTeam.status == "S"
                ),
                edgeDisplayText = buildPillText(edge.betting, edge.edgeData),
                edgeTier = PillTier.fromPrimpyTier(edge.edgeData.tier),
                betValue = buildBetValue(leagueInt, edge.betting, edge.edgeData),
                betDescription = buildBetDescription(leagueInt, edge.betting),
                insight = edge.betNarrative,
                decorateWithHomeTeam = edge.betting.market == "total"
                        || edge.betting.oddsSide == "draw"
                        || edge.edgeData.side == "home",
                decorateWithAwayTeam = edge.betting.market == "total"
                        || edge.betting.oddsSide == "draw"
                        || edge.edgeData.side == "away",
                startDate = edge.game.getStartTime()
            )
        }

        /**
         * For leagues other than 1, or for league 1 with no playoffRanking, this falls back to
         * ranking. A null or zero ranking means unranked, and ranking 7 gives "7".
         */
        private fun buildRank(leagueInt: Int, teamMeta: PrimpyBestBetsEdgeGameMetaTeam?): String? {
            return if (teamMeta == null) null
            else if (1 == leagueInt && teamMeta.playoffRanking != null) {
                // League 1 ranks by playoff ranking only; a zero ranking shows no rank
                if (teamMeta.playoffRanking != 0) teamMeta.playoffRanking.toString() else null
            } else if (teamMeta.ranking != null && teamMeta.ranking != 0) {
                teamMeta.ranking.toString()
            } else {
                null
            }
        }

        /**
         * The branches are checked in order. Leagues 5 and 6 use a non-zero rankingSeed. Any
         * non-pro league then gets null. League 3 uses playoffSeed and the other pro leagues use
         * conferenceSeed, and in these two branches a seed of zero is still shown.
         */
        private fun buildTournamentRank(leagueInt: Int, teamMeta: PrimpyBestBetsEdgeGameMetaTeam?): String? {
            return if (teamMeta == null) null
            else if ((5 == leagueInt || 6 == leagueInt) && (teamMeta.rankingSeed ?: 0) != 0) {
                teamMeta.rankingSeed?.toString()
            } else if (!Constants.isProLeague(leagueInt)) {
                null
            } else if (3 == leagueInt) {
                teamMeta.playoffSeed?.toString()
            } else {
                teamMeta.conferenceSeed?.toString()
            }
        }

        /**
         * A moneyline edge value is read as a fraction and scaled to a percent, so -0.034 gives
         * "3.4". Spread and total values are shown as points, so 2.0 gives "2". The sign is always
         * dropped, and a null value shows as 0.
         */
        private fun buildPillText(bet: PrimpyBestBetsEdgeBetting, edge: PrimpyBestBetsEdgeData): String {
            return when (bet.market) {
                "moneyline" ->
                    SportCaster.getInstance().getString(R.string.pill_percent_edge, edgeFormatter.format(abs(edge.value ?: 0.0) * 100.0))
                "spread", "total" ->
                    SportCaster.getInstance().getString(R.string.pill_pt_edge, edgeFormatter.format(abs(edge.value ?: 0.0)))
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        error("Unknown bet market when building pill text")
                    }
                    ""
                }
            }
        }

        /**
         * For moneyline, the raw odds string is passed to the template as is. The draw wording
         * applies only in soccer leagues, and it is chosen by edgeData.side rather than by
         * betting.oddsSide.
         */
        private fun buildBetValue(leagueInt: Int, bet: PrimpyBestBetsEdgeBetting, edge: PrimpyBestBetsEdgeData): String {
            return when (bet.market) {
                "moneyline" ->
                    if (Constants.isSoccerLeague(leagueInt) && edge.side == "draw") {
                        SportCaster.getInstance().getString(R.string.bet_value_to_draw, bet.odds)
                    } else {
                        SportCaster.getInstance().getString(R.string.bet_value_to_win, bet.odds)
                    }
                "spread" -> {
                    val spreadValue = (bet.line?.toDouble() ?: 0.0) * (if (bet.oddsSide == "away") -1.0 else 1.0)
                    val decimalValue = BigDecimal(spreadValue)
                    decimalValue.stripTrailingZeros()
                    // A zero spread uses the pick'em string. A positive spread gets an explicit
                    // "+", as in "+3.5". A negative spread keeps the minus sign from toString.
                    when {
                        spreadValue == 0.0 -> SportCaster.getInstance().getString(R.string.bet_value_spread_pk, getSpreadKeyByLeague(leagueInt))
                        spreadValue > 0 -> SportCaster.getInstance().getString(R.string.bet_value_spread, getSpreadKeyByLeague(leagueInt), "+$decimalValue")
                        else -> SportCaster.getInstance().getString(R.string.bet_value_spread, getSpreadKeyByLeague(leagueInt), decimalValue.toString())
                    }
                }
                "total" -> {
                    // A total line is never sign-flipped, because oddsSide only selects between
                    // the over and under wording.
                    val decimalValue = BigDecimal(bet.line?.toDouble() ?: 0.0)
                    decimalValue.stripTrailingZeros()
                    when {
                        bet.oddsSide == "over" -> SportCaster.getInstance().getString(R.string.bet_value_total_over, decimalValue.toString())
                        bet.oddsSide == "under" -> SportCaster.getInstance().getString(R.string.bet_value_total_under, decimalValue.toString())
                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                error("Bet market total with no over/under oddSide")
                            }
                            ""
                        }
                    }
                }
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        error("Unrecognized bet market")
                    }
                    ""
                }
            }
        }

        /**
         * League codes 3 and 2 are matched before the soccer check, and every unmatched non-soccer
         * league uses the generic key.
         */
        private fun getSpreadKeyByLeague(leagueInt: Int): String {
            return when (leagueInt) {
                3 -> SportCaster.getInstance().getString(R.string.spread_key_baseball)
                2 -> SportCaster.getInstance().getString(R.string.spread_key_hockey)
                else -> if (Constants.isSoccerLeague(leagueInt)) {
                    SportCaster.getInstance().getString(R.string.spread_key_soccer)
                } else {
                    SportCaster.getInstance().getString(R.string.spread_key_other)
                }
            }
        }

        /**
         * Each market gets a template. The sign picks which template is used, and only the
         * magnitude fills it.
         */
        private fun buildBetDescription(leagueInt: Int, bet: PrimpyBestBetsEdgeBetting): String {
            return when (bet.market) {
                "moneyline" -> {
                    // Odds that are null or not an integer become 0, which takes the positive
                    // template. An odds value of "-1500" takes the negative template and shows
                    // "1,500", with grouping following the default locale.
                    val oddsValue = bet.odds?.toIntOrNull() ?: 0
                    if (oddsValue >= 0) {
                        SportCaster.getInstance().getString(R.string.moneyline_bet_description_positive, String.format("%,d", abs(oddsValue)))
                    } else {
                        SportCaster.getInstance().getString(R.string.moneyline_bet_description_negative, String.format("%,d", abs(oddsValue)))
                    }
                }
                "spread" -> {
                    // The away flip matches buildBetValue, so the value and the description agree
                    // on direction. A zero line uses the neutral wording, which has no number in
                    // it.
                    val spreadValue = (bet.line?.toDouble() ?: 0.0) * (if (bet.oddsSide == "away") -1.0 else 1.0)
                    val decimalValue = BigDecimal(abs(spreadValue))
                    decimalValue.stripTrailingZeros()
                    when {
                        spreadValue > 0 -> SportCaster.getInstance().getString(R.string.spread_bet_description_positive, decimalValue.toString(), getBetDescriptionScoreNomenclatureByLeague(leagueInt, spreadValue))
                        spreadValue < 0 -> SportCaster.getInstance().getString(R.string.spread_bet_description_negative, decimalValue.toString(), getBetDescriptionScoreNomenclatureByLeague(leagueInt, spreadValue))
                        else -> SportCaster.getInstance().getString(R.string.spread_bet_description_neutral)
                    }
                }
                "total" -> {
                    // The unsigned line is shown, while the raw line decides the plural form; the
                    // plural helper takes the absolute value anyway.
                    val totalValue = bet.line ?: 0.0
                    val decimalValue = BigDecimal(abs(bet.line ?: 0.0))
                    decimalValue.stripTrailingZeros()
                    when {
                        bet.oddsSide == "over" -> SportCaster.getInstance().getString(R.string.total_bet_description_over, decimalValue.toString(), getBetDescriptionScoreNomenclatureByLeague(leagueInt, totalValue))
                        bet.oddsSide == "under" -> SportCaster.getInstance().getString(R.string.total_bet_description_under, decimalValue.toString(), getBetDescriptionScoreNomenclatureByLeague(leagueInt, totalValue))
                        else -> {
                            if (Diagnostics.getInstance().isEnabled) {
                                error("Unknown oddsSide when building bet description")
                            }
                            ""
                        }
                    }
                }
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        error("Unknown bet market when building bet description")
                    }
                    ""
                }
            }
        }

        /**
         * The quantity is 1 only when the magnitude is exactly 1.0; otherwise it is 2, so 1.5
         * gives the plural unit. getQuantityString then applies the locale's plural rules to that
         * count.
         */
        private fun getBetDescriptionScoreNomenclatureByLeague(leagueInt: Int, value: Double): String {
            val quantities = if (abs(value) == 1.0) 1 else 2
            return when (leagueInt) {
                3 -> SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_runs, quantities)
                2 -> SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_goals, quantities)
                else -> if (Constants.isSoccerLeague(leagueInt)) {
                    SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_goals, quantities)
                } else {
                    SportCaster.getInstance().resources.getQuantityString(R.plurals.plural_points, quantities)
                }
            }
        }
    }
}
