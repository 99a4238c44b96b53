/*
 * Builds over/under display data from one of two sources. The first is a Primpy odds list,
 * optionally joined with betting splits that supply bet percentages. The second is an expert-pick
 * book node whose total selections give only the line and odds. Both builders return null when
 * their source has nothing to show, and every value is kept as the string it arrived as.
 */
package com.cydevia.common.game

import com.cydevia.common.events.PrimpyBettingSplits
import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.events.getMarket
import com.cydevia.common.extensions.equalsIgnoreCase
import com.cydevia.helios.fragment.ExpertPickGameFragment

class OddsOverUnderInfo(
    val overUnder: String?,
    val overPercent: String?,
    val underPercent: String?,
    val overOdds: String?,
    val overOpening: String?,
    val overOpeningOdds: String?,
    val underOdds: String?,
    val underOpening: String?,
    val underOpeningOdds: String?,
    /** Sportsbook selection ids for bet-slip deep links; null where the source has none. */
    val overSelectionId: String? = null,
    val underSelectionId: String? = null
) {
    companion object {
        /**
         * Returns null only when there is no "total" market; once the market exists an object is
         * returned even if every field inside is null.
         */
        fun build(gameOdds: List<PrimpyOdds>, promotedBookId: Int?, bettingSplits: PrimpyBettingSplits? = null): OddsOverUnderInfo? {
            val total = gameOdds.getMarket("total") ?: return null
            val marketOdds = total.getPromotedBookOrConsensus(promotedBookId)
            val marketSplits = bettingSplits?.total
            val overMarketOutcome = marketOdds?.getOutcomeByType("over")
            // The split outcome is found by the type of the odds outcome, so percentages only line
            // up with outcomes the odds side has.
            val overMarketSplitOutcome = marketSplits?.getOutcomeByType(overMarketOutcome?.type)
            val underMarketOutcome = marketOdds?.getOutcomeByType("under")
            val underMarketSplitOutcome = marketSplits?.getOutcomeByType(underMarketOutcome?.type)
            // The displayed line comes from the over outcome alone here, with no fallback to the
            // under line.
            val overUnder = overMarketOutcome?.total
            // betPercentage is turned into a string with toString; a null percentage stays null.
            val overPercent = overMarketSplitOutcome?.betPercentage?.toString()
            val underPercent = underMarketSplitOutcome?.betPercentage?.toString()
            val overOdds = overMarketOutcome?.odds
            val overOpening = overMarketOutcome?.openingTotal
            val overOpeningOdds = overMarketOutcome?.openingOdds
            val underOdds = underMarketOutcome?.odds
            val underOpening = underMarketOutcome?.openingTotal
            val underOpeningOdds = underMarketOutcome?.openingOdds

            return OddsOverUnderInfo(overUnder, overPercent, underPercent, overOdds, overOpening, overOpeningOdds, underOdds, underOpening, underOpeningOdds,
                overMarketOutcome?.selectionId, underMarketOutcome?.selectionId)
        }

        /**
         * Book-node source: only market id 4 selections that are standard total selections are
         * used, and opening values, percentages and selection ids stay null.
         */
        fun build(book: ExpertPickGameFragment.Node?): OddsOverUnderInfo? {
            book ?: return null
            val betSelections = book
                .selections
                .nodes
                .filter { it.bookSelectionFragment.cbsMarketId == 4 } // only OverUnders
                .mapNotNull { it.bookSelectionFragment.onStandardTotalOddsSelection }
            // If several selections share a type, firstOrNull keeps the first in list order.
            val over = betSelections.firstOrNull { it.selectionType.equalsIgnoreCase("over") }
            val under = betSelections.firstOrNull { it.selectionType.equalsIgnoreCase("under") }
            // A result needs at least one side; with only under present, for example line "47.5",
            // overUnder becomes "47.5".
            if (over == null && under == null) {
                return null
            }
            // Right now overUnder just shows over over any other selection
            val overUnder = over?.line ?: under?.line
            val overOdds = over?.odds
            val overOpening: String? = null
            val overOpeningOdds: String? = null
            val overPercent: String? = null
            val underOdds = under?.odds
            val underOpening: String? = null
            val underOpeningOdds: String? = null
            val underPercent: String? = null
            // Arguments are positional in constructor order; both selection ids are omitted and
            // take their null defaults.
            return OddsOverUnderInfo(
                overUnder,
                overPercent,
                underPercent,
                overOdds,
                overOpening,
                overOpeningOdds,
                underOdds,
                underOpening,
                underOpeningOdds
            )
        }
    }
}
