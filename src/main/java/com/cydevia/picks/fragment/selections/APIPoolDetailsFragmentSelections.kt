/*
 * Declares, as Apollo compiled selections, the fields of the pool-details fragment, in the same
 * order and with the same nullability as APIPoolDetailsFragmentImpl_ResponseAdapter reads them.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType

object APIPoolDetailsFragmentSelections {
  /**
   * The union selects __typename so the reader can decide, for the returned member, whether the
   * PoolSettings inline fragment applies; that fragment pulls in the brackets-settings selections.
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
      selections = APIBracketsPoolSettingsSelections.__root
    ).build()
  )

  /**
   * Only constitution, parentPoolId and currentSeasonPoolId are nullable. Changing any field's
   * nullability here must be matched by the adapter's !! checks and its choice of nullable
   * adapters.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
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
      name = "constitution",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "currentSeasonPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "poolType",
      type = PoolType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entriesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsUnion.type.notNull()
    ).selections(__poolSettings).build()
  )
}
