/*
 * Holds one pool's data as the typed result of an Apollo GraphQL fragment, with nested classes for
 * its settings, the caller's entries and two paged lists, players and standings, each a page
 * record plus edges wrapping nodes.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

/**
 * players and standings are nullable, so readers must handle their absence.
 */
data class BracketManagerPoolStandingsPoolFragment(
  val id: String,
  val parentPoolId: String?,
  val password: String?,
  val name: String,
  val url: String,
  val inviteUrl: String,
  val usesMagicLink: Boolean,
  val maxEntriesPerUser: Int,
  val seasonId: String,
  val lastScoredAt: Double,
  val myEntries: List<MyEntry>,
  val poolSettings: PoolSettings,
  val membersCount: Int,
  val players: Players?,
  val entriesCount: Int,
  val entriesWithPicksCount: Int,
  val inviteAllEmailSent: Boolean,
  val standings: Standings?
) : Fragment.Data {

  public data class PoolSettings(
    val tiebreaker: NCAABasketballBracketTiebreakerEnumType,
    val openInvites: Boolean?
  )

  public data class MyEntry(
    public val __typename: String,
    public val bracketManagerPoolStandingsEntryFragment:
        BracketManagerPoolStandingsEntryFragment
  )

  public data class Players(
    val pageInfo: PageInfo,
    val edges: List<Edge>
  )

  /**
   * Same shape as Players but with separate page and edge types, so the two lists' values are not
   * interchangeable.
   */
  public data class Standings(
    val pageInfo: PageInfo1,
    val edges: List<Edge1>
  )

  /**
   * totalCount may be null even when edges are present, while hasNextPage is always set.
   */
  public data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val totalCount: Int?,
    val hasNextPage: Boolean
  )

  public data class PageInfo1(
    val startCursor: String?,
    val endCursor: String?,
    val totalCount: Int?,
    val hasNextPage: Boolean
  )

  public data class Edge(
    val node: Node
  )

  public data class Edge1(
    val node: Node1
  )

  public data class Node(
    val id: String,
    val userId: String,
    val name: String,
    val isMine: Boolean,
    val userInfo: UserInfo
  )

  /**
   * Like MyEntry, each standings row keeps __typename beside the shared entry fragment.
   */
  public data class Node1(
    public val __typename: String,
    public val bracketManagerPoolStandingsEntryFragment:
        BracketManagerPoolStandingsEntryFragment
  )

  /**
   * Either name part may be null.
   */
  public data class UserInfo(
    val firstName: String?,
    val lastName: String?
  )
}
