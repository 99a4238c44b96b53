/*
 * Builds the money cells of one member's finances row from MemberFinances, formatting each amount
 * into a localized dollar string through buildDollarString. Rows are matched by member ID and
 * compared on all six formatted strings. An amount change that leaves the text the same does not
 * count as a content change.
 */
package com.cydevia.pickem.finances.ui.model

import android.icu.text.DecimalFormat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.pickem.finances.viewmodel.MemberFinances
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.abs

class TeamFinancesData(
    private val playerId: String,
    val entryFee: String,
    val paid: String,
    val paidOut: String,
    val winnings: String,
    val adjustment: String,
    val balance: String
) : IPoolFinancesItem {
    companion object {
        /**
         * Two fixed decimals for amounts strictly between -999 and 999.
         */
        private val df = DecimalFormat("##0.00")
        /**
         * Grouped with no fraction digits, so larger amounts are rounded to whole dollars.
         */
        private val largeAmountDF = DecimalFormat("##,###")
        fun build(
            player: MemberFinances
        ): TeamFinancesData {
            return TeamFinancesData(
                playerId = player.memberId,
                entryFee = buildDollarString(player.financesData.entryFee),
                paid = buildDollarString(player.financesData.paid),
                paidOut = buildDollarString(player.financesData.paidOut),
                winnings = buildDollarString(player.financesData.winnings),
                adjustment = buildDollarString(player.financesData.adjustment),
                balance = buildDollarString(player.financesData.balance)
            )
        }

        fun buildDollarString(
            value: Double
        ): String {
            val formatter =
                if (value < 999.0 && value > -999.0) {
                    df
                } else {
                    largeAmountDF
                }
            // Negatives use a separate string resource filled with the absolute value; zero takes
            // the non-negative branch.
            return if (value >= 0.0) {
                SportCaster.instance.getString(
                    R.string.team_finances_dollar_formatted,
                    formatter.format(value)
                ).replace(".00", "")
            } else {
                SportCaster.instance.getString(
                    R.string.team_finances_negative_dollars_formatted,
                    formatter.format(abs(value))
                ).replace(".00", "")
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesData
                && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched a TeamFinancesData; any other type throws here.
        other as TeamFinancesData
        return entryFee == other.entryFee
                && paid == other.paid
                && paidOut == other.paidOut
                && winnings == other.winnings
                && adjustment == other.adjustment
                && balance == other.balance
    }
}
