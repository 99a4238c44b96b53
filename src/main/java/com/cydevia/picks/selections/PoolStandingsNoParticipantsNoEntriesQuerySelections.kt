/*
 * Describes, as Apollo compiled selections, a query that reads the current user's entries in one
 * pool together with that pool's details and settings, but no member list. Lists are built leaf
 * first and nested through .selections(), ending in the public __root. Because object properties
 * initialize top to bottom, each list must stay below the lists it nests. The only variable is
 * poolId, which serves both the pool lookup and the entries filter, while the entries count is
 * fixed at 10.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.cydevia.picks.fragment.selections.APIPoolHomeEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.User

object PoolStandingsNoParticipantsNoEntriesQuerySelections {
  /**
   * __typename is selected next to the Entry fragment so the parser can check each node's type
   * before applying the fragment's fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    )
    .selections(
      selections = APIPoolHomeEntryFragmentSelections.__root
    )
    .build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CompiledNotNullType(Entry.type)
    )
    .selections(__node)
    .build()
  )

  /**
   * Only edges are selected, so no paging info comes back, and entries past the fixed limit are
   * never requested by this query.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(EntryEdge.type)))
    )
    .selections(__edges)
    .build()
  )

  /**
   * entries takes the literal 10 rather than a variable, so each request asks for 10 entries in
   * poolId. Changing that limit means changing this value, not the caller's variables.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "preferredEntryName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "entries",
      type = CompiledNotNullType(EntryConnection.type)
    )
    .arguments(listOf(
      CompiledArgument.Builder(User.__entries_first)
      .value(10)
      .build(),
      CompiledArgument.Builder(User.__entries_poolId)
      .value(CompiledVariable("poolId"))
      .build()
    ))
    .selections(__entries)
    .build()
  )

  private val __onPoolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainTiebreaker",
      type = CompiledNotNullType(TiebreakerEnumType.type)
    )
    .build()
  )

  /**
   * PoolSettingsUnion is handled only for its PoolSettings member. For any other member the
   * response holds just __typename, and the fields in __onPoolSettings are absent.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    )
    .selections(
      selections = __onPoolSettings
    )
    .build()
  )

  /**
   * All pool fields here are read without arguments. constitution, password and parentPoolId are
   * the nullable ones, so their absent values come back as null rather than breaking the declared
   * shape.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "lastScoredAt",
      type = CompiledNotNullType(GraphQLFloat.type)
    )
    .build(),
    CompiledField.Builder(
      name = "poolType",
      type = CompiledNotNullType(PoolType.type)
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "entriesCount",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "entriesWithPicksCount",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "seasonId",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "constitution",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = CompiledNotNullType(PoolSettingsUnion.type)
    )
    .selections(__poolSettings)
    .build()
  )

  /**
   * Both root fields are non-null and share the poolId variable, so one value both selects the
   * pool and filters the user's entries to it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = CompiledNotNullType(User.type)
    )
    .selections(__currentUser)
    .build(),
    CompiledField.Builder(
      name = "pool",
      type = CompiledNotNullType(Pool.type)
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__pool_id)
      .value(CompiledVariable("poolId"))
      .build()
    ))
    .selections(__pool)
    .build()
  )
}
