/*
 * Builds, as Apollo compiled selections, the field tree for a pool's settings fragment. It is a
 * flat set of pool fields plus poolSettings, whose sub-fields come from
 * APIBracketsPoolSettingsSelections.__root rather than from a local list.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType

object APIUpdatePoolSettingsFragmentSelections {
  /**
   * The union needs __typename to pick a branch. Only a PoolSettings result receives the five
   * shared fields, so editing the shared list also changes what this fragment requests.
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
   * password and constitution are nullable. seasonId is requested as a plain ID instead of a
   * nested season object with its own selections.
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
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seasonId",
      type = GraphQLID.type.notNull()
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
      name = "poolType",
      type = PoolType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "constitution",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsUnion.type.notNull()
    ).selections(
      selections = __poolSettings
    ).build()
  )
}
