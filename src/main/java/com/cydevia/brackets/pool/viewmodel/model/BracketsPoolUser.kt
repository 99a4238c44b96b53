/*
 * A parcelable pool member built from either of two standings entry fragments. Both builders copy
 * the same fields and take fullName from the user's preferred entry name.
 */
package com.cydevia.brackets.pool.viewmodel.model

import android.os.Parcelable
import com.cydevia.picks.fragment.BracketChallengePoolStandingsEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class BracketsPoolUser(
    val id: String,
    val isManager: Boolean,
    val canLeavePool: Boolean,
    val fullName: String? = null
): Parcelable {
    companion object {
        /**
         * canLeavePool is read from the member's ncaaBasketballCanLeavePool, and fullName may be
         * null.
         */
        fun build(response: BracketChallengePoolStandingsEntryFragment) = BracketsPoolUser(
            id = response.user.id,
            isManager = response.member.isManager,
            canLeavePool = response.member.ncaaBasketballCanLeavePool,
            fullName = response.user.preferredEntryName
        )

        fun build(response: BracketManagerPoolStandingsEntryFragment) = BracketsPoolUser(
            id = response.user.id,
            isManager = response.member.isManager,
            canLeavePool = response.member.ncaaBasketballCanLeavePool,
            fullName = response.user.preferredEntryName
        )
    }
}
