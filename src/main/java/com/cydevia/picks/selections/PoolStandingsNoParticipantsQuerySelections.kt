/*
 * Describes, as a static tree of Apollo compiled selections, the data a pool standings query
 * reads. It has two top-level fields: the current user with their entries in one pool, and that
 * pool with its settings and a page of entries. Each private list is the child selection set of
 * one field. Parents hold their children by reference, and everything ends in __root. The
 * variables poolId, first and after are referenced by name only, and their values are bound when
 * the operation runs.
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
import com.cydevia.picks.type.PageInfo
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.User

/**
 * Kotlin runs these property initializers in textual order. Each list is therefore declared after
 * every list it references. If a parent were moved above its child, the parent would be built
 * while the child is still unassigned.
 */
object PoolStandingsNoParticipantsQuerySelections {
  /**
   * __typename is selected next to the inline fragment so the response names the node's concrete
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
   * Unlike __edges1, these edges select no cursor, and their parent connection selects no
   * pageInfo. The user's entries therefore come back as one unpaged slice of at most first items.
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
   * The entries field binds first and poolId, and poolId is the same variable that selects the
   * top-level pool. Example: with poolId "P" and first 25, this asks for
   * currentUser.entries(first: 25, poolId: "P"). preferredEntryName is nullable.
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
   * Read only when poolSettings resolves to the PoolSettings member. openInvites may be null, but
   * mainTiebreaker is required.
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
   * poolSettings has a union type, so its fields can only be reached through a type condition.
   * __typename tells which member came back. Any member other than PoolSettings yields just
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
   * Paging state for pool.entries. hasNextPage is required, but both startCursor and endCursor are
   * nullable, so code that reads them must accept null.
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
    ).build()
  )

  /**
   * Same shape as __node, but kept as a separate list for the pool's entry nodes. Editing one does
   * not change the other.
   */
  private val __node1: List<CompiledSelection> = listOf(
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
   * Unlike __edges, each pool entry edge also carries a non-null cursor, giving every entry a
   * position in the pool's list.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Entry.type.notNull()
    ).selections(
      selections = __node1
    ).build()
  )

  /**
   * Both pageInfo and edges are non-null. A pool with no entries therefore still returns pageInfo,
   * with an empty edges list.
   */
  private val __entries1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = EntryEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges1
    ).build()
  )

  /**
   * Nullable fields here are password and parentPoolId; every other scalar is non-null. entries
   * takes after and first, and first is the same variable passed to currentUser.entries, so one
   * value sizes both lists. Example: first = 10 and after = "c9" give pool.entries(after: "c9",
   * first: 10) alongside currentUser.entries(first: 10, poolId: …).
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
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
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
   * The only public member and the root of the tree. pool is chosen by the poolId variable through
   * the Query.__pool_id argument definition. currentUser takes no arguments.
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
