/*
 * Describes the response shape of a subscription that pushes score updates for the tennis matches
 * listed in the matchIds variable. The non-null matchScoreUpdated field takes its fields from
 * HeliosTennisMatchSelections through a fragment on Match, next to __typename.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.HeliosTennisMatchSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Match
import com.cydevia.helios.type.Subscription

object TennisMatchUpdatedSubscriptionSelections {
  /**
   * Declared before __root so it is already initialized when __root reads it.
   */
  private val __matchScoreUpdated: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Match", listOf("Match")).selections(HeliosTennisMatchSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("matchScoreUpdated", Match.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(Subscription.__matchScoreUpdated_matchIds).value(CompiledVariable("matchIds")).build()
        )).selections(__matchScoreUpdated).build()
  )
}
