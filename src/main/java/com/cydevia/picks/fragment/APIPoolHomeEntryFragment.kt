/*
 * Holds one pool entry's data as an immutable value implementing Apollo's Fragment.Data, with
 * nested types for the member's rights, the champion team and the tiebreaker answers.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Being a data class, equality and copy cover all fourteen constructor fields.
 */
data class APIPoolHomeEntryFragment (
    val id: String,
    val name: String,
    val isMine: Boolean,
    val fantasyPoints: Double,
    val maxPoints: Double,
    val correctPicks: Int,
    val poolRank: Int?,
    val member: Member,
    val championTeam: ChampionTeam?,
    val tiebreakerAnswers: List<TiebreakerAnswer>,
    val maxPicksCount: Int,
    @Deprecated(message = "Field has been deprecated, please use picksCount instead.") val totalPicksCount: Int?,
    val needsToMakePicks: Boolean,
    val canDeleteEntry: Boolean
    ) : Fragment.Data {
    data class Member (
        val isManager: Boolean,
        val canLeavePool: Boolean
        )

    /**
     * Nullable in the parent, so an entry may have no champion team.
     */
    data class ChampionTeam (
        val id: String,
        val abbrev: String
        )

    data class TiebreakerAnswer (
        val value: String
        )

    }
