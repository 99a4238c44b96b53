/*
 * Declares, as Apollo compiled selections, the field tree that the create-pool mutation requests
 * from upsertPool, so the runtime can walk the response in the same shape. The lists nest from the
 * leaves upward: __root holds upsertPool, which selects __upsertPool, then __pool, then __entries,
 * __edges and __node, while __poolSettings pulls in a shared fragment's selections. Object
 * properties initialize in declaration order, so each list must be declared above any list that
 * refers to it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIBracketsPoolSettingsSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.UpdatedPool

object CreatePoolMutationSelections {
  /**
   * Both fields are non-null IDs, so neither may come back as null for the entry node.
   */
  private val __node = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "poolId", type = GraphQLID.type.notNull()).build()
  )

  /**
   * The alias makes the entry node arrive under the response key bracket instead of node.
   */
  private val __edges = listOf<CompiledSelection>(
    CompiledField.Builder(name = "node", type = Entry.type.notNull()).alias("bracket").selections(__node).build()
  )

  /**
   * Edges arrive under the key list, and both the list and each edge in it are non-null.
   */
  private val __entries = listOf<CompiledSelection>(
    CompiledField.Builder(name = "edges", type =
        EntryEdge.type.notNull().list().notNull()).alias("list").selections(__edges).build()
  )

  /**
   * __typename is requested so the union value can be matched against the PoolSettings fragment.
   * The fragment's fields come from APIBracketsPoolSettingsSelections.__root and apply only when
   * the type name is PoolSettings.
   */
  private val __poolSettings = listOf<CompiledSelection>(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    ).selections(APIBracketsPoolSettingsSelections.__root).build()
  )

  /**
   * password and constitution are the only nullable scalars in the pool. entries passes the
   * literal argument first = 1 rather than an operation variable.
   */
  private val __pool = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "password", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "usesMagicLink", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "url", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "inviteUrl", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "seasonId", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "constitution", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "poolType", type = PoolType.type.notNull()).build(),
    CompiledField.Builder(
        name = "entries",
        type = EntryConnection.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Pool.__entries_first).value(1).build()
      ))
      .selections(__entries)
      .build(),
    CompiledField.Builder(
        name = "poolSettings",
        type = PoolSettingsUnion.type.notNull()
      ).selections(__poolSettings).build()
  )

  /**
   * The created pool is read under the alias poolCreation.
   */
  private val __upsertPool = listOf<CompiledSelection>(
    CompiledField.Builder(name = "pool", type = Pool.type.notNull()).alias("poolCreation").selections(__pool).build()
  )

  /**
   * Each argument reads an operation variable by name at execution time. The poolSettings argument
   * reads the variable partialPoolSettings, so renaming either side breaks that binding.
   * upsertPool itself is nullable, so a null result carries no pool.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "upsertPool",
        type = UpdatedPool.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__upsertPool_application).value(
            CompiledVariable("application")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_name).value(CompiledVariable("name")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_password).value(
            CompiledVariable("password")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_platform).value(
            CompiledVariable("platform")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_poolSettings).value(
            CompiledVariable("partialPoolSettings")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_seasonId).value(CompiledVariable("seasonId")).build(),
        CompiledArgument.Builder(Mutation.__upsertPool_usesMagicLink).value(
            CompiledVariable("usesMagicLink")).build()
      ))
      .selections(__upsertPool)
      .build()
  )
}
