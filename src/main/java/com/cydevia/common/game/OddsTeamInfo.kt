/*
 * Builds one team's display odds (moneyline and spread or run line: current, opening, bet
 * percentage, selection id) from either of two sources. One source is a list of odds markets plus
 * optional betting splits; the other is a single book node whose selections are filtered by market
 * id. Both factories leave a field null whenever its source value is missing. After building,
 * instances answer settled-game checks against scores and a status code.
 */
package com.cydevia.common.game

import com.cydevia.common.events.PrimpyBettingSplits
import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.events.getMarket
import com.cydevia.data.Constants
import com.cydevia.helios.fragment.ExpertPickGameFragment
import com.cydevia.utils.SafeLet

class OddsTeamInfo(val moneyLineCurrent: String?, val moneyLinePercent: String?, val moneyLineOpen: String?,
    val spreadOpeningMoneyLine: String?,
    val spreadOrRunLineCurrent: String?, val spreadOrRunLinePercent: String?, val spreadOrRunLineOddsCurrent: String?, val spreadOrRunLineOpen: String?,
    /** Sportsbook selection ids for bet-slip deep links; null where the source has none. */
    val moneyLineSelectionId: String? = null, val spreadOrRunSelectionId: String? = null) {
    companion object {
        /**
         * Each lookup chain resolves a market by name, picks a book via the promoted id, then the
         * outcome for teamId; a null at any step makes that market's fields null rather than
         * failing.
         */
        fun build(gameOddsList: List<PrimpyOdds>, leagueInt: Int, teamId: Int?, promotedBookId: Int?, bettingSplits: PrimpyBettingSplits? = null): OddsTeamInfo {
            // Money Line
            val moneyLineMarketName = if (Constants.isSoccerLeague(leagueInt)) "3way" else "2way"
            val moneyLine = gameOddsList.getMarket(moneyLineMarketName)
                    ?.getPromotedBookOrConsensus(promotedBookId)
                    ?.getOutcomeByTeamId(teamId)
            // The split outcome is matched by the chosen outcome's type, so without a moneyline
            // outcome the lookup gets a null type.
            val moneyLineSplit = bettingSplits?.moneyLine?.getOutcomeByType(moneyLine?.type)

            // Spread
            val spread = gameOddsList.getMarket("spread")
                    ?.getPromotedBookOrConsensus(promotedBookId)
                    ?.getOutcomeByTeamId(teamId)
            val spreadSplit = bettingSplits?.spread?.getOutcomeByType(spread?.type)

            return OddsTeamInfo(
                    moneyLineCurrent = moneyLine?.odds,
                    moneyLinePercent = moneyLineSplit?.betPercentage?.toString(),
                    moneyLineOpen = moneyLine?.openingOdds,
                    spreadOpeningMoneyLine = spread?.openingOdds,
                    spreadOrRunLineCurrent = spread?.spread,
                    spreadOrRunLinePercent = spreadSplit?.betPercentage?.toString(),
                    spreadOrRunLineOddsCurrent = spread?.odds,
                    spreadOrRunLineOpen = spread?.openingSpread,
                    moneyLineSelectionId = moneyLine?.selectionId,
                    spreadOrRunSelectionId = spread?.selectionId)
        }

        /**
         * Returns null when there is no team, no book, or neither market has a selection for the
         * team; it never fills percentages, opening values or selection ids.
         */
        fun build(
            teamId: String?,
            book: ExpertPickGameFragment.Node?,
            isSoccerLeague: Boolean
        ): OddsTeamInfo? {
            if (teamId.isNullOrEmpty() || book == null) {
                return null
            }

            // Moneyline market id follows the same soccer rule as the "3way"/"2way" choice in the
            // other factory.
            val moneylineMarketId = if (isSoccerLeague) 3 else 2
            val moneyline = book.selections.nodes
                .filter {
                    it.bookSelectionFragment.cbsMarketId == moneylineMarketId
                }
                .mapNotNull {
                    it.bookSelectionFragment.onStandardMoneylineOddsSelection
                }
                .find { it.moneylineTeam?.id == teamId }
            val spreadMarketId = 1
            val spread = book.selections.nodes
                .filter {
                    it.bookSelectionFragment.cbsMarketId == spreadMarketId
                }
                .mapNotNull {
                    it.bookSelectionFragment.onStandardSpreadOddsSelection
                }
                .find { it.spreadTeam.id == teamId }

            // One missing market does not reject the team; only its fields stay null.
            if (moneyline == null && spread == null) {
                return null
            }

            return OddsTeamInfo(
                moneyLineCurrent = moneyline?.odds,
                moneyLinePercent = null,
                moneyLineOpen = null,
                spreadOpeningMoneyLine = null,
                spreadOrRunLineCurrent = spread?.line,
                spreadOrRunLinePercent = null,
                spreadOrRunLineOddsCurrent = spread?.odds,
                spreadOrRunLineOpen = null
            )
        }
    }

    /**
     * Returns false if any score is null or the line is not numeric. For example, team 100, line
     * -3.5, opponent 97 gives 96.5 > 97, which is false; an exact push is also false because the
     * comparison is strict.
     */
    fun isCorrectSpreadOutcome(teamScore: Int?, opponentScore: Int?, gameEventStatus: Int): Boolean {
        // status 2 is a finished game
        return SafeLet.safeLet(teamScore, opponentScore, spreadOrRunLineCurrent?.toDoubleOrNull()) {
            team, opponent, spreadValue -> gameEventStatus == 2 && team + spreadValue > opponent } ?: false
    }

    /**
     * A tie or an unfinished game yields false.
     */
    fun isWinner(teamScore: Int, opponentScore: Int, gameEventStatus: Int): Boolean {
        return gameEventStatus == 2 && teamScore > opponentScore
    }
}
