/*
 * Describes the response shape of a query that loads tennis matches by id. matches takes the
 * matchIds variable, and each element reads __typename plus the fields of
 * HeliosTennisMatchSelections through a Match fragment.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.HeliosTennisMatchSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Match
import com.cydevia.helios.type.Query

object TennisMatchesByIdQuerySelections {
  private val __matches: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Match", listOf("Match")).selections(HeliosTennisMatchSelections.__root).build()
  )

  /**
   * matches is a non-null list of non-null Match objects, so the list may be empty but no element
   * can be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("matches", Match.type.notNull().list().notNull()).arguments(listOf(
          CompiledArgument.Builder(Query.__matches_ids).value(CompiledVariable("matchIds")).build()
        )).selections(__matches).build()
  )
}
