/*
 * Describes, as Apollo compiled selections, the fields read when one common pool is fetched by the
 * poolId variable. The pool's __typename and id are always read. Its id, password and
 * usesMagicLink are added when the pool is a FootballPickemManagerPool or a FootballSurvivorPool.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

object PicksGetCommonPoolPasswordQuerySelections {
  /**
   * password is nullable, so a pool without one yields null, while usesMagicLink is a required
   * Boolean.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * __typename is selected so the runtime can choose which inline fragment applies. Both fragments
   * ask for the same three fields, and a pool of any other type yields only __typename and id.
   */
  private val __commonPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(__onFootballPickemManagerPool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    ).selections(__onFootballSurvivorPool).build()
  )

  /**
   * The single root field, commonPool, is non-null, and its id argument comes from the poolId
   * variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__commonPool_id
      ).value(CompiledVariable("poolId")).build()
    )).selections(__commonPool).build()
  )
}
