/*
 * Display model for one payout rank row. build turns the rank into a label and fills blank amounts
 * with a default string. Diff identity is the section title plus the rank label, and contents are
 * the two amounts and the weekly fee flag.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.pickem.finances.viewmodel.PoolPayoutRank
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class PoolPayoutRankUiModel(
    private val sectionTitle: Int,
    val rank: String,
    val payoutFormatted: String?,
    val totalFormatted: String?,
    val usesWeeklyEntryFee: Boolean
) : IPoolFinancesItem {
    companion object {
        fun build(
            sectionTitle: Int,
            usesWeeklyEntryFee: Boolean,
            payout: PoolPayoutRank
        ): PoolPayoutRankUiModel {
            // Int.MAX_VALUE marks last place and is shown with its localized label instead of a
            // number.
            val rankVal = if (payout.rank == Int.MAX_VALUE) {
                SportCaster.instance.getString(R.string.pool_payouts_last_place)
            } else {
                "${payout.rank}${Utils.determinePostfix(payout.rank.toString())}"
            }
            return PoolPayoutRankUiModel(
                sectionTitle = sectionTitle,
                rank = rankVal,
                payoutFormatted = if (payout.payoutFormatted.isNullOrEmpty()) SportCaster.instance.getString(R.string.pool_payouts_rank_dollar_default_value) else payout.payoutFormatted,
                totalFormatted = if (payout.totalFormatted.isNullOrEmpty()) SportCaster.instance.getString(R.string.pool_payouts_rank_dollar_default_value) else payout.totalFormatted,
                usesWeeklyEntryFee = usesWeeklyEntryFee
            )
        }
    }

    /**
     * The section title keeps equal ranks in different sections apart.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PoolPayoutRankUiModel
                && sectionTitle == other.sectionTitle
                && rank == other.rank

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched a rank model; any other type throws here.
        other as PoolPayoutRankUiModel
        return payoutFormatted == other.payoutFormatted
                && totalFormatted == other.totalFormatted
                && usesWeeklyEntryFee == other.usesWeeklyEntryFee
    }
}
