/*
 * Describes the update-pool mutation's field tree. The whole `input` operation variable is passed
 * as the field's single argument, and only the updated pool's non-null `name` is read back.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation

object PickemUpdatePoolMutationSelections {
  /**
   * Only `name` is requested from the pool the mutation returns.
   */
  private val __updatePool = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updatePool",
      type = CommonPool.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Mutation.__updatePool_input).value(CompiledVariable("input")).build()
      )
    ).selections(
      selections = __updatePool
    ).build()
  )
}
