/*
 * Holds the parsed result of one GraphQL lobby-entry fragment as immutable nested data classes,
 * which Apollo's Fragment.Data marker identifies as fragment data. The entry links to the member's
 * role and its pool, and through the pool to the pool's settings and season.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

/**
 * Nullable fields such as poolPassword, poolRank and championTeam may be absent, so readers must
 * null-check them. The tiebreakerAnswers list is non-null but may be empty.
 */
data class APILobbyEntryFragment(
  val id: String,
  val gameInstanceUid: String,
  val name: String,
  val poolPassword: String?,
  val poolRank: Int?,
  val championTeam: ChampionTeam?,
  val url: String,
  val maxPicksCount: Int,
  @Deprecated(message = "Field has been deprecated, please use picksCount instead.")
  val totalPicksCount: Int?,
  val needsToMakePicks: Boolean,
  val tiebreakerAnswers: List<TiebreakerAnswer>,
  val avatarUrl: String,
  val member: Member,
  val pool: Pool,
  val isVisible: Boolean
) : Fragment.Data {
  data class ChampionTeam(
    val id: String,
    val abbrev: String
  )

  data class TiebreakerAnswer(
    val id: String,
    val tiebreakerQuestionId: String,
    val value: String
  )

  data class Member(
    val isManager: Boolean
  )

  data class Pool(
    val id: String,
    val name: String,
    val url: String,
    val inviteUrl: String,
    val usesMagicLink: Boolean,
    val poolType: PoolType,
    val parentPoolId: String?,
    val poolSettings: PoolSettings,
    val season: Season
  )

  /**
   * __typename names the concrete GraphQL type, and onPoolSettings is nullable, so check it before
   * reading maxEntriesPerUser or mainTiebreaker.
   */
  data class PoolSettings(
    val __typename: String,
    val onPoolSettings: OnPoolSettings?
  )

  data class OnPoolSettings(
    val maxEntriesPerUser: Int,
    val mainTiebreaker: TiebreakerEnumType,
    val openInvites: Boolean?
  )

  data class Season(
    val isCurrent: Boolean
  )
}
