/*
 * Describes the pool query's selection tree. __root requests the non-null pool whose id argument
 * comes from the poolId variable. __pool reads __typename together with the pool-details fragment,
 * which applies only to objects of type Pool. __pool is declared first because __root embeds it,
 * and the object initializes its properties in textual order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIPoolDetailsFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.Query

object PoolDetailsQuerySelections {
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pool",
      possibleTypes = listOf("Pool")
    ).selections(APIPoolDetailsFragmentSelections.__root).build()
  )

  /**
   * Unlike the nullable upsertEntry results in the entry mutations, pool is declared non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pool",
      type = Pool.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__pool_id).value(CompiledVariable("poolId")).build()
    )).selections(__pool)
    .build()
  )
}
