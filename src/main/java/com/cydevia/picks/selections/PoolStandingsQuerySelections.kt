/*
 * Describes, as a static tree of Apollo compiled selections, the data a pool standings query
 * reads. It has two top-level fields: the current user with their entries in a pool, and the pool
 * with its settings, a page of members under players, and a page of entries. Child selection lists
 * are declared first and referenced by their parents, ending in __root. The variables poolId,
 * first and after are referenced by name only and bound when the operation runs. Because players
 * and entries both use first and after, one pair of values pages both connections together.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIPoolHomeEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.MemberConnection
import com.cydevia.picks.type.MemberEdge
import com.cydevia.picks.type.PageInfo
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SimpleUser
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.User

/**
 * Kotlin initializes these properties in textual order. Each list therefore has to stay below
 * every list it references, or its parent would be built before the child is assigned.
 */
object PoolStandingsQuerySelections {
  /**
   * __typename is selected beside the inline fragment so the response names the node's concrete
   * type. The fields from APIPoolHomeEntryFragmentSelections apply only when that type matches
   * Entry, the only possible type listed.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    ).selections(
      selections = APIPoolHomeEntryFragmentSelections.__root
    ).build()
  )

  /**
   * The user's entry edges select no cursor, and their connection selects no pageInfo. This slice
   * is therefore read without any paging data.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Entry.type.notNull()
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * edges is a non-null list of non-null EntryEdge, so a user with no entries yields an empty list
   * rather than null.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = EntryEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * Binds first and poolId on the user's entries, and poolId is the same variable that picks the
   * top-level pool. Example: with poolId "P" and first 25, this asks for
   * currentUser.entries(first: 25, poolId: "P"). preferredEntryName may be null.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "preferredEntryName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "entries",
      type = EntryConnection.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          User.__entries_first
        ).value(
          CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          User.__entries_poolId
        ).value(
          CompiledVariable("poolId")
        ).build()
      )
    ).selections(
      selections = __entries
    ).build()
  )

  /**
   * Read only when poolSettings resolves to the PoolSettings member. openInvites is nullable,
   * while mainTiebreaker is required.
   */
  private val __onPoolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "mainTiebreaker",
      type = TiebreakerEnumType.type.notNull()
    ).build()
  )

  /**
   * poolSettings has a union type, so its fields are reached only through the PoolSettings type
   * condition. __typename tells which member came back, and any other member yields just
   * __typename.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    ).selections(
      selections = __onPoolSettings
    ).build()
  )

  /**
   * Paging data for players. It adds a nullable totalCount that __pageInfo1 for entries does not
   * select, so code that reads a member total must handle null. hasNextPage is required and both
   * cursors are nullable.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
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
    ).build()
  )

  /**
   * firstName and lastName are each nullable, so a member may come back with neither.
   */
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
   * A member node. It has two separate non-null ids (id and userId), a required userInfo object
   * holding the name parts, a required name, a nullable email and a required isMine flag.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userInfo",
      type = SimpleUser.type.notNull()
    ).selections(
      selections = __userInfo
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isMine",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Member edges select no cursor, so paging players rests on pageInfo alone.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Member.type.notNull()
    ).selections(
      selections = __node1
    ).build()
  )

  /**
   * The players connection. pageInfo is required, and edges is a non-null list of non-null
   * MemberEdge, so a pool with no members gives an empty edges list rather than null.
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
      type = MemberEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges1
    ).build()
  )

  /**
   * Same fields as __pageInfo but without totalCount. It is kept as a separate list so the players
   * and entries connections can select different paging fields.
   */
  private val __pageInfo1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same shape as __node, but a separate copy for the pool's entry nodes, so editing one leaves
   * the other unchanged.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    ).selections(
      selections = APIPoolHomeEntryFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike the user's entry edges, each pool entry edge carries a non-null cursor as well as the
   * node.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Entry.type.notNull()
    ).selections(
      selections = __node2
    ).build()
  )

  /**
   * The entries connection. pageInfo and edges are both required, so an empty pool still returns
   * pageInfo and an empty edges list.
   */
  private val __entries1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo1
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = EntryEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges2
    ).build()
  )

  /**
   * Nullable fields here are password and parentPoolId. players and entries take the same after
   * and first variables. Example: first = 50 and after = "a1" request players(after: "a1", first:
   * 50) and entries(after: "a1", first: 50), plus currentUser.entries(first: 50, poolId: …). Any
   * cursor passed as after is therefore sent to both connections.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastScoredAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolType",
      type = PoolType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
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
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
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
      name = "seasonId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsUnion.type.notNull()
    ).selections(
      selections = __poolSettings
    ).build(),
    CompiledField.Builder(
      name = "players",
      type = MemberConnection.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Pool.__players_after
        ).value(
          CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          Pool.__players_first
        ).value(
          CompiledVariable("first")
        ).build()
      )
    ).selections(
      selections = __players
    ).build(),
    CompiledField.Builder(
      name = "entries",
      type = EntryConnection.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Pool.__entries_after
        ).value(
          CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          Pool.__entries_first
        ).value(
          CompiledVariable("first")
        ).build()
      )
    ).selections(
      selections = __entries1
    ).build()
  )

  /**
   * The only public member and the root of the tree. pool is selected by the poolId variable
   * through the Query.__pool_id argument definition. currentUser takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type.notNull()
    ).selections(
      selections = __currentUser
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = Pool.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__pool_id
        ).value(
          CompiledVariable("poolId")
        ).build()
      )
    ).selections(
      selections = __pool
    ).build()
  )
}
