/*
 * Holds one standings entry of a bracket challenge pool as Apollo fragment data, with nested
 * champion team, user and member records.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

public data class BracketChallengePoolStandingsEntryFragment(
  public val id: String,
  public val name: String,
  public val fantasyPoints: Double,
  public val maxPoints: Double,
  public val correctPicks: Int,
  public val isMine: Boolean,
  public val picksCount: Int,
  public val maxPicksCount: Int,
  public val needsToMakePicks: Boolean,
  public val poolRank: Int?,
  public val championTeam: ChampionTeam?,
  public val canDeleteEntry: Boolean,
  public val user: User,
  public val member: Member
) : Fragment.Data {
  public data class ChampionTeam(
    public val id: String,
    public val abbrev: String
  )

  public data class User(
    public val id: String,
    public val preferredEntryName: String?
  )

  public data class Member(
    public val ncaaBasketballCanLeavePool: Boolean,
    public val isManager: Boolean
  )
}
