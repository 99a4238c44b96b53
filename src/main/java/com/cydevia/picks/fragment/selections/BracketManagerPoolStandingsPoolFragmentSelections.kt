/*
 * Describes, as an Apollo compiled selection tree, the fields a pool standings fragment reads from
 * a NcaaBasketballBracketManagerPool: pool scalars, the caller's own entries, settings, and two
 * paged connections, one for members and one for ranked entries. Each private list is the
 * sub-selection of one object field and is wired into its parent through selections(), ending in
 * the public __root. Entry nodes in both myEntries and standings reuse
 * BracketManagerPoolStandingsEntryFragmentSelections.__root, so a change there reaches both
 * places. The players and standings branches are requested only when their include variables are
 * true, and they are paged by query variables.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntryConnection
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntryEdge
import com.cydevia.picks.type.NcaaBasketballBracketManagerMember
import com.cydevia.picks.type.NcaaBasketballBracketManagerMemberConnection
import com.cydevia.picks.type.NcaaBasketballBracketManagerMemberEdge
import com.cydevia.picks.type.NcaaBasketballBracketManagerPool
import com.cydevia.picks.type.PageInfo
import com.cydevia.picks.type.PoolSettingsNCAABasketballBracketManager
import com.cydevia.picks.type.SimpleUser

object BracketManagerPoolStandingsPoolFragmentSelections {
  /**
   * __typename is selected beside the fragment so the runtime can check the returned type against
   * the NcaaBasketballBracketManagerEntry condition before it applies the entry fragment's fields;
   * this list is attached to myEntries.
   */
  private val __myEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
    ).selections(
      selections = BracketManagerPoolStandingsEntryFragmentSelections.__root
    ).build()
  )

  /**
   * Sub-selection for the first poolSettings field on the root, asking only for the non-null
   * tiebreaker enum; openInvites comes through a second poolSettings entry that uses
   * __poolSettings1, so both lists describe the same settings object.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tiebreaker",
      type = NCAABasketballBracketTiebreakerEnumType.type.notNull()
    ).build()
  )

  /**
   * Paging info for the players connection: startCursor, endCursor and totalCount may be null
   * while hasNextPage is always present, and by the Relay connection convention endCursor is the
   * value a following request passes as afterParticipants.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __userInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each member node carries non-null id, userId, name and isMine, plus a required userInfo object
   * in which both firstName and lastName may be null.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMine",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userInfo",
      type = SimpleUser.type.notNull()
    ).selections(
      selections = __userInfo
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = NcaaBasketballBracketManagerMember.type.notNull()
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * Used under players, which carries CompiledCondition("includeParticipants", false); a false
   * second argument makes it an include on that variable rather than a skip, so when
   * includeParticipants is false this whole branch is left out. Its arguments come from
   * afterParticipants and firstParticipants, e.g. firstParticipants = 25 with afterParticipants =
   * null asks for the first 25 members. The edges list and every edge in it are non-null, so a
   * pool with no members yields an empty list rather than null.
   */
  private val __players: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = NcaaBasketballBracketManagerMemberEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * Second poolSettings sub-selection; it is kept apart from __poolSettings, so a field added to
   * one list does not appear in the other.
   */
  private val __poolSettings1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Holds the same four fields as __pageInfo but is a distinct list used under standings, so
   * editing one does not change the other.
   */
  private val __pageInfo1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Matches __myEntries in shape: standings nodes and the caller's own entries are read through
   * the same entry fragment, with __typename used to match the type condition.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
    ).selections(
      selections = BracketManagerPoolStandingsEntryFragmentSelections.__root
    ).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    ).selections(
      selections = __node1
    ).build()
  )

  /**
   * Used under standings, which is included only when includeEntries is true, is paged by
   * afterEntries and firstEntries, and is ordered by sortingOrderEntries. By default the
   * normalized cache keys a field by its argument values, so each page or sort order is stored as
   * its own standings record.
   */
  private val __standings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo1
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = NcaaBasketballBracketManagerEntryEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges1
    ).build()
  )

  /**
   * Public entry point that other selection trees embed. Kotlin initializes object properties from
   * top to bottom, so every private list above must stay declared before this one; moved higher,
   * it would capture null children. parentPoolId and password are nullable, and every other scalar
   * here is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seasonId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastScoredAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myEntries",
      type = NcaaBasketballBracketManagerEntry.type.notNull().list().notNull()
    ).selections(
      selections = __myEntries
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsNCAABasketballBracketManager.type.notNull()
    ).selections(
      selections = __poolSettings
    ).build(),
    CompiledField.Builder(
      name = "membersCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "players",
      type = NcaaBasketballBracketManagerMemberConnection.type.notNull()
    ).condition(
      listOf(
        CompiledCondition(
          "includeParticipants",
          false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          NcaaBasketballBracketManagerPool.__players_after
        ).value(
          CompiledVariable("afterParticipants")
        ).build(),
        CompiledArgument.Builder(
          NcaaBasketballBracketManagerPool.__players_first
        ).value(
          CompiledVariable("firstParticipants")
        ).build()
      )
    ).selections(
      selections = __players
    ).build(),
    CompiledField.Builder(
      name = "entriesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entriesWithPicksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsNCAABasketballBracketManager.type.notNull()
    ).selections(
      selections = __poolSettings1
    ).build(),
    CompiledField.Builder(
      name = "standings",
      type = NcaaBasketballBracketManagerEntryConnection.type.notNull()
    ).condition(
      listOf(
        CompiledCondition(
          "includeEntries",
          false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          NcaaBasketballBracketManagerPool.__standings_after
        ).value(
          CompiledVariable("afterEntries")
        ).build(),
        CompiledArgument.Builder(
          NcaaBasketballBracketManagerPool.__standings_first
        ).value(
          CompiledVariable("firstEntries")
        ).build(),
        CompiledArgument.Builder(
          NcaaBasketballBracketManagerPool.__standings_sortingOrder
        ).value(
          CompiledVariable("sortingOrderEntries")
        ).build()
      )
    ).selections(
      selections = __standings
    ).build()
  )
}
