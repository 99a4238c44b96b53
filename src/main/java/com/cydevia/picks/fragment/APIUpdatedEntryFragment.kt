/*
 * Holds the updated-entry fragment as immutable data: the entry's own fields plus its tiebreaker
 * answers, an optional champion team, its pool and its picks.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.PoolType

public data class APIUpdatedEntryFragment(
  public val id: String,
  public val gameInstanceUid: String,
  public val canDeleteEntry: Boolean,
  public val tiebreakerAnswers: List<TiebreakerAnswer>,
  public val championTeam: ChampionTeam?,
  public val pool: Pool,
  public val picks: List<Pick>
) : Fragment.Data {
  public data class TiebreakerAnswer(
    public val id: String,
    public val tiebreakerQuestionId: String,
    public val `value`: String
  )

  public data class ChampionTeam(
    public val id: String,
    public val abbrev: String
  )

  public data class Pool(
    public val id: String,
    public val poolType: PoolType
  )

  /**
   * Entries in bracketMatchupSlotIds may be null, while cbsTeamId is always present.
   */
  public data class Pick(
    public val bracketMatchupSlotIds: List<Int?>,
    public val cbsTeamId: Int
  )
}
