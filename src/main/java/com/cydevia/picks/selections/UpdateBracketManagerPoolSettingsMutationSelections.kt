/*
 * Describes the updateBracketManagerPool mutation, which sends the input variable. It reads back
 * the updated pool through the shared pool fragment selection.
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

object UpdateBracketManagerPoolSettingsMutationSelections {
  /**
   * __typename lets each response object be matched against the fragment's typeCondition.
   * possibleTypes holds only NcaaBasketballBracketManagerPool, so the fragment's fields apply to
   * that type alone. This list is declared above __root so it is initialised before __root reads
   * it.
   */
  private val __updateBracketManagerPool = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerPool",
      possibleTypes = listOf("NcaaBasketballBracketManagerPool")
    )
    .selections(BracketManagerPoolFragmentSelections.__root)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateBracketManagerPool",
      type = NcaaBasketballBracketManagerPool.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__updateBracketManagerPool_input
      ).value(CompiledVariable("input"))
      .build()
    ))
    .selections(__updateBracketManagerPool)
    .build()
  )
}
