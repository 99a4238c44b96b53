/*
 * Turns one member's entry from the pool finances query result into a view-model row. The row
 * holds the member's id and name, whether that member is the signed-in user, and a
 * MemberFinancesData with six money amounts. The two build overloads do the same work for the two
 * generated member types, and PoolFinancesPayload.build calls the one that matches the pool kind.
 */
package com.cydevia.pickem.finances.viewmodel

import com.cydevia.picks.FootballPickemPoolFinancesQuery

class MemberFinances(
    val memberId: String,
    val memberName: String,
    val isCurrentUser: Boolean,
    val financesData: MemberFinancesData
) {
    companion object {
        /**
         * Copies the six amounts field for field, with no rounding or defaulting. isCurrentUser is
         * true only when the ids are equal, so a null currentUserId gives false for every member.
         */
        fun build(
            member: FootballPickemPoolFinancesQuery.MembersFinance,
            currentUserId: String?
        ): MemberFinances {
            return MemberFinances(
                memberId = member.memberId,
                memberName = member.fullName,
                isCurrentUser = (member.memberId == currentUserId),
                financesData = MemberFinancesData(
                    entryFee = member.entryFee,
                    paid = member.paid,
                    paidOut = member.paidOut,
                    winnings = member.winnings,
                    adjustment = member.adjustment,
                    balance = member.balance
                )
            )
        }

        /**
         * Same mapping as the overload above, for the second generated member type. Kotlin picks
         * the overload by the argument's static type, so a new money field has to be added in
         * both.
         */
        fun build(
            member: FootballPickemPoolFinancesQuery.MembersFinance1,
            currentUserId: String?,
        ): MemberFinances {
            return MemberFinances(
                memberId = member.memberId,
                memberName = member.fullName,
                isCurrentUser = (member.memberId == currentUserId),
                financesData = MemberFinancesData(
                    entryFee = member.entryFee,
                    paid = member.paid,
                    paidOut = member.paidOut,
                    winnings = member.winnings,
                    adjustment = member.adjustment,
                    balance = member.balance
                )
            )
        }
    }
}
