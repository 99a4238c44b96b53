/*
 * Holds one pool standings entry as an immutable Apollo fragment data value, with nested value
 * types for the champion team, the user and the member flags.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketManagerPoolStandingsEntryFragment(
    val id: String,
    val name: String,
    val fantasyPoints: Double,
    val maxPoints: Double,
    val correctPicks: Int,
    val isMine: Boolean,
    val picksCount: Int,
    val maxPicksCount: Int,
    val needsToMakePicks: Boolean,
    val poolRank: Int?,
    val championTeam: ChampionTeam?,
    val canDeleteEntry: Boolean,
    val user: User,
    val member: Member
) : Fragment.Data {
    data class ChampionTeam(
        val id: String,
        val abbrev: String
    )

    data class User(
        val id: String,
        val preferredEntryName: String?
    )

    data class Member (
        val ncaaBasketballCanLeavePool:Boolean,
        val isManager:Boolean
    )
}
