/*
 * Describes the response shape of the mutation that saves a bracket-manager entry's autofill
 * option. It is a tree of Apollo compiled selections with a single root field that takes the
 * operation's "input" variable. The field's nested selections come from the updated-entry
 * fragment.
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

object BracketsSaveManagerAutofillOptionMutationSelections {
  /**
   * Selecting __typename next to the fragment lets the runtime compare the returned type with
   * possibleTypes before it applies the fragment's fields. This list must stay above __root,
   * because a Kotlin object initialises its properties top to bottom.
   */
  private val saveNcaaBasketballBracketManagerAutofillOption: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
    ).selections(
      selections = BracketManagerUpdatedEntryFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveNcaaBasketballBracketManagerAutofillOption",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveNcaaBasketballBracketManagerAutofillOption_input,
      ).value(CompiledVariable("input")).build()
    )).selections(saveNcaaBasketballBracketManagerAutofillOption).build()
  )
}
