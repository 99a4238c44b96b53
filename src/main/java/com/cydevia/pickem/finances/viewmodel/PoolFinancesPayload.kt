/*
 * Assembles what the pool finances view needs from one finances query response: per-member rows,
 * the pool total, the manager flag, the pool kind and the payout tables. build reads the pool kind
 * first. It then takes members and totals from either the survivor-pool fragment or the
 * manager-pool fragment of commonPool. The flags come from extension functions on the response.
 * Payout tables are built only for manager pools, and the two private builders trim them before
 * they are stored.
 */
package com.cydevia.pickem.finances.viewmodel

import com.cydevia.pickem.finances.server.getCurrentUserId
import com.cydevia.pickem.finances.server.isManager
import com.cydevia.pickem.finances.server.isPickemManagerAutoTracking
import com.cydevia.pickem.finances.server.isSurvivorPool
import com.cydevia.pickem.finances.server.usesPickemManagerWeeklyFee
import com.cydevia.picks.FootballPickemPoolFinancesQuery

/**
 * teamFinances is null when the chosen pool fragment, its finances or its member list is absent.
 * totalTeamFinances is never null because its builder falls back to zeros. Both payout lists are
 * null for survivor pools and whenever no entry carries a payout amount.
 */
class PoolFinancesPayload(
    val userIsManager:Boolean,
    val isSurvivorPool: Boolean,
    val teamFinances: List<MemberFinances>?,
    val totalTeamFinances: MemberFinancesData,
    val pickemManagerPoolPayoutsUsesWeeklyFee: Boolean,
    val pickemManagerWeeklyPayouts: List<PoolPayoutRank>?,
    val pickemManagerSeasonalPayouts: List<PoolPayoutRank>?,
    val isPickemManagerAutoTracking: Boolean
) {
    /**
     * True when at least one of the weekly or seasonal payout lists has an entry. When both are
     * null or empty, it returns false.
     */
    fun isUsingPayouts(): Boolean {
        return pickemManagerWeeklyPayouts.isNullOrEmpty().not() || pickemManagerSeasonalPayouts.isNullOrEmpty().not()
    }

    companion object {
        fun build(response: FootballPickemPoolFinancesQuery.Data): PoolFinancesPayload {
            val isSurvivor = response.isSurvivorPool()
            val currentUserId = response.getCurrentUserId()
            val userIsManager = response.isManager()

            // Build members
            val teamFinances: List<MemberFinances>? = when {
                // A survivor pool reads members only from the survivor fragment. If that fragment
                // is absent, the result is null; the manager pool's members are not used instead.
                isSurvivor ->  {
                    response.commonPool.onFootballSurvivorPool?.finances?.membersFinances?.map { memberData ->
                        MemberFinances.build(memberData, currentUserId)
                    }
                }
                else -> {
                    response.commonPool.onFootballPickemManagerPool?.finances?.membersFinances?.map { memberData ->
                        MemberFinances.build(memberData, currentUserId)
                    }
                }
            }

            // Build total
            val totalTeamFinances: MemberFinancesData = when {
                // The total comes from the same fragment as the members, so both describe the same
                // pool kind.
                isSurvivor ->  MemberFinancesData.build(response.commonPool.onFootballSurvivorPool?.finances?.total)

                else ->  MemberFinancesData.build(response.commonPool.onFootballPickemManagerPool?.finances?.total)
            }

            // Build payouts
            val pickemManagerPoolPayoutsUsesWeeklyFee = response.usesPickemManagerWeeklyFee()
            // Each payout builder repeats the survivor check on its own and returns null for
            // survivor pools.
            val pickemManagerWeeklyPayouts = buildWeeklyPayouts(response)
            val pickemManagerSeasonalPayouts = buildSeasonalPayouts(response)
            val isPickemManagerAutoTracking = response.isPickemManagerAutoTracking()

            return PoolFinancesPayload(
                userIsManager = userIsManager,
                isSurvivorPool = isSurvivor,
                teamFinances = teamFinances,
                totalTeamFinances = totalTeamFinances,
                pickemManagerPoolPayoutsUsesWeeklyFee = pickemManagerPoolPayoutsUsesWeeklyFee,
                pickemManagerWeeklyPayouts = pickemManagerWeeklyPayouts,
                pickemManagerSeasonalPayouts = pickemManagerSeasonalPayouts,
                isPickemManagerAutoTracking = isPickemManagerAutoTracking
            )
        }

        /**
         * Returns the weekly payout rows up to and including the last entry that has a payout
         * amount, and drops any rows after it. Returns null for survivor pools, for a missing or
         * empty list, or when no entry has a payout amount.
         */
        private fun buildWeeklyPayouts(response: FootballPickemPoolFinancesQuery.Data): List<PoolPayoutRank>? {
            val isSurvivor = response.isSurvivorPool()
            if (isSurvivor) {
                return null
            }
            val weeklyData = response.commonPool.onFootballPickemManagerPool?.finances?.poolPayout?.weeklyPayouts
            if (weeklyData.isNullOrEmpty()) {
                return null
            }

            // Entries sharing the last entry's place are shown with Int.MAX_VALUE as their rank
            val lastRank = weeklyData.last().place
            // lastRank is read from the untrimmed list, so trimming can remove every entry with
            // that place. For example, places 1,2,3,3 with amounts 10,5,null,null give index 1,
            // and rows 1 and 2 keep their ranks. Places 1,2,3 with all amounts set give ranks 1, 2
            // and Int.MAX_VALUE.
            val lastAmountWithAnPayoutAmount = weeklyData.indexOfLast { it.payoutAmount != null }
            if (lastAmountWithAnPayoutAmount < 0) {
                return null
            }
            // subList's end index is exclusive, hence the +1 to keep the entry found above.
            return weeklyData.subList(0, lastAmountWithAnPayoutAmount + 1).map {
                PoolPayoutRank(
                    rank = if (lastRank == it.place) Int.MAX_VALUE else it.place,
                    payoutFormatted = it.payoutAmountFormatted,
                    totalFormatted = it.totalFormatted
                )
            }
        }

        /**
         * Mirrors buildWeeklyPayouts for the season payout list, with the same null cases,
         * trimming and rank replacement.
         */
        private fun buildSeasonalPayouts(response: FootballPickemPoolFinancesQuery.Data): List<PoolPayoutRank>? {
            val isSurvivor = response.isSurvivorPool()
            if (isSurvivor) {
                return null
            }
            val lastSeasonalPayoutItem = response.commonPool.onFootballPickemManagerPool?.finances?.poolPayout?.seasonPayouts
            if (lastSeasonalPayoutItem.isNullOrEmpty()) {
                return null
            }

            // Entries sharing the last entry's place are shown with Int.MAX_VALUE as their rank
            val lastRank = lastSeasonalPayoutItem.last().place
            // For example, places 1,1,3 with amounts 50,50,null give index 1 and two rows both
            // ranked 1, because the entries with lastRank 3 were trimmed away.
            val lastAmountWithAnPayoutAmount = lastSeasonalPayoutItem.indexOfLast { it.payoutAmount != null }
            if (lastAmountWithAnPayoutAmount < 0) {
                return null
            }
            return lastSeasonalPayoutItem.subList(0, lastAmountWithAnPayoutAmount + 1).map {
                PoolPayoutRank(
                    rank = if (lastRank == it.place) Int.MAX_VALUE else it.place,
                    payoutFormatted = it.payoutAmountFormatted,
                    totalFormatted = it.totalFormatted
                )
            }
        }
    }
}
