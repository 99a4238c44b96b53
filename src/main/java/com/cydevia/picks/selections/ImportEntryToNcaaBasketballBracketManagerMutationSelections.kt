/*
 * Describes, as Apollo compiled selections, the importEntryToNcaaBasketballBracketManager
 * mutation. The operation's input variable is passed as the field's only argument. The non-null
 * entry it returns is read through the shared BracketManagerUpdatedEntryFragmentSelections.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketManagerUpdatedEntryFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry

public object ImportEntryToNcaaBasketballBracketManagerMutationSelections {
  /**
   * __typename is selected with the fragment so its NcaaBasketballBracketManagerEntry type
   * condition can be checked. The fragment's fields come entirely from the shared list, so editing
   * that list changes this mutation's response shape too.
   */
  private val __importEntryToNcaaBasketballBracketManager: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf(
        "NcaaBasketballBracketManagerEntry"
      )
    ).selections(
      selections = BracketManagerUpdatedEntryFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "importEntryToNcaaBasketballBracketManager",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Mutation.__importEntryToNcaaBasketballBracketManager_input)
          .value(CompiledVariable("input"))
          .build()
      )
    ).selections(
      selections = __importEntryToNcaaBasketballBracketManager
    ).build()
  )
}
