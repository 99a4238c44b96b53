/*
 * Describes the expert pick node fragment: a non-null node of type ExpertPick whose selection set
 * merges four other fragments' root selections, each under the ExpertPick type condition. __node
 * is built first and then nested under the node field in __root, so the node's data passes through
 * all four fragment selection sets at once.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ExpertPickBaseFragmentSelections
import com.cydevia.helios.fragment.selections.ExpertPickGameFragmentSelections
import com.cydevia.helios.fragment.selections.ExpertStreaksFragmentSelections
import com.cydevia.helios.fragment.selections.PicksExpertFragmentSelections
import com.cydevia.helios.type.ExpertPick
import com.cydevia.helios.type.GraphQLString

object ExpertPickNodeFragmentSelections {
  /**
   * Must stay above __root because Kotlin runs object property initializers in declaration order;
   * if __root came first it would read __node as null.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickBaseFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(PicksExpertFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertStreaksFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickGameFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", ExpertPick.type.notNull()).selections(__node).build()
  )
}
