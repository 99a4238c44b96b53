/*
 * Describes the selection tree for fetching one MMA fight by id. The nullable sportsMatch field
 * takes its id argument from the sportsMatchId variable. Its sub-selection reads __typename, plus
 * the fields of MMAFightFragmentSelections when the object is an MMAFight.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.MMAFightFragmentSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAFight
import com.cydevia.helios.type.Query

object MMAFightByIdQuerySelections {
  /**
   * Must stay above __root, because object properties initialize in declaration order and __root
   * reads this list while it is being built.
   */
  private val __sportsMatch: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFight", listOf("MMAFight")).selections(MMAFightFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("sportsMatch", MMAFight.type).arguments(listOf(
          CompiledArgument.Builder(Query.__sportsMatch_id).value(CompiledVariable("sportsMatchId")).build()
        )).selections(__sportsMatch).build()
  )
}
