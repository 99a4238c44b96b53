/*
 * Describes the survivor-pool update mutation's field tree. The whole `input` operation variable
 * is passed to `updateSurvivorPool`, and only the non-null `name` is read back from the
 * `FootballSurvivorPool` it returns.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballSurvivorPool
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation

object PickemUpdateSurvivorPoolMutationSelections {
  /**
   * Only the survivor pool's `name` is requested.
   */
  private val __updateSurvivorPool = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateSurvivorPool",
      type = FootballSurvivorPool.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Mutation.__updateSurvivorPool_input).value(CompiledVariable("input")).build()
      )
    ).selections(
      selections = __updateSurvivorPool
    ).build()
  )
}
