/*
 * Turns a BetSlipSpec into one bet entry. build copies its type and team data, takes the caller's
 * default stake, parses the payout string into a signed odds factor, and picks an odds label.
 * Winnings and formatted amounts are then derived on every read.
 */
package com.cydevia.betslip.model

import com.cydevia.betslip.ui.model.BetSlipSpec
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.DecimalFormat

class BetSlipItem(
    val betType: BetType,
    val oddsLabel: String,
    val teamMeta: BetTeamMeta?,
    var betAmount: Int,
    private val payoutFactor: Double
) {
    /**
     * The pattern puts a literal dollar sign before the value and forces two decimal places.
     */
    private val moneyFormatter: DecimalFormat = DecimalFormat("$.00")

    /**
     * Recomputed on each access, so a later change to betAmount shows up immediately.
     */
    val potentialWinnings : Double
        get() = calculatePotentialWinnings()

    val potentialWinningsFormatted: String
        get() = moneyFormatter.format(potentialWinnings)

    val amountFormatted: String
        get() = moneyFormatter.format(betAmount)

    /**
     * Uses signed-odds rules: a negative factor divides the stake, a positive one multiplies it,
     * and the stake is added back. With 100 staked, -150 gives 100 + 100/1.5 = 166.67, and +200
     * gives 300.00. A factor of 0 returns just the stake.
     */
    private fun calculatePotentialWinnings(): Double {
        val winnings = when {
            payoutFactor < 0 -> betAmount + (betAmount / (Math.abs(payoutFactor)/100))
            else -> betAmount + (betAmount * (payoutFactor/100))
        }

        // return value rounded to 2 decimal places
        return Math.rint(winnings * 100.0) / 100.0
    }

    companion object {
        /**
         * A missing or non-numeric payout becomes 0.0, so the winnings then equal the stake.
         */
        fun build(betSlipSpec: BetSlipSpec, defaultBetAmount: Int) : BetSlipItem {

            return BetSlipItem(
                betType = betSlipSpec.betType,
                oddsLabel = getOddsLabel(betSlipSpec),
                teamMeta = betSlipSpec.betTeamMeta,
                betAmount = defaultBetAmount,
                payoutFactor = betSlipSpec.payout?.toDoubleOrNull() ?: 0.0
            )
        }

        private fun getOddsLabel(betSlipSpec: BetSlipSpec) : String {

            // Used as an expression, this when must cover every BetType, so a new enum value will
            // not compile until it is placed in a branch.
            val oddsLabel = when (betSlipSpec.betType) {
                // Money-line and draw bets show the raw payout text, or an empty label when the
                // payout is null.
                BetType.DRAW,
                BetType.MONEY_LINE_AWAY,
                BetType.MONEY_LINE_HOME -> betSlipSpec.payout ?: ""

                // Line and total bets combine the odds and the payout through a localized format
                // string fetched from the SportCaster singleton.
                BetType.OVER,
                BetType.UNDER,
                BetType.SPREAD_HOME,
                BetType.SPREAD_AWAY,
                BetType.PUCK_LINE_HOME,
                BetType.PUCK_LINE_AWAY,
                BetType.RUN_LINE_HOME,
                BetType.RUN_LINE_AWAY,
                BetType.GOAL_LINE_HOME,
                BetType.GOAL_LINE_AWAY -> SportCaster.getInstance().getString(R.string.odds_label_format, betSlipSpec.odds, betSlipSpec.payout)
            }

            return oddsLabel
        }
    }
}
