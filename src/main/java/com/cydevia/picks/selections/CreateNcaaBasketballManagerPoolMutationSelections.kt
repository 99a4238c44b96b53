/*
 * Describes the mutation that creates a basketball manager pool from the "input" variable. The
 * returned pool's fields come from the pool fragment rather than being listed here, so changing
 * that fragment changes what this mutation reads.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketManagerPoolFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerPool

object CreateNcaaBasketballManagerPoolMutationSelections {
  /**
   * __typename is selected next to the fragment so the runtime can confirm that the returned
   * object is an NcaaBasketballBracketManagerPool, the fragment's only possible type, before
   * applying its fields.
   */
  private val createNcaaBasketballManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerPool",
      possibleTypes = listOf("NcaaBasketballBracketManagerPool")
    ).selections(
      selections = BracketManagerPoolFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createNcaaBasketballManagerPool",
      type = NcaaBasketballBracketManagerPool.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__createNcaaBasketballManagerPool_input,
      ).value(CompiledVariable("input")).build()
    )).selections(createNcaaBasketballManagerPool).build()
  )
}
