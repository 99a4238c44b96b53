/*
 * Describes, as Apollo compiled selections, the importEntryToNcaaBasketballBracketChallenge
 * mutation. The operation's input variable is passed as the field's only argument. The non-null
 * entry it returns is read through the shared BracketChallengeUpdatedEntryFragmentSelections.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketChallengeUpdatedEntryFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntry

public object ImportEntryToNcaaBasketballBracketChallengeMutationSelections {
  /**
   * __typename is selected with the fragment so its NcaaBasketballBracketChallengeEntry type
   * condition can be checked. The fragment's fields come entirely from the shared list, so any
   * change there also changes what this mutation reads.
   */
  private val __importEntryToNcaaBasketballBracketChallenge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengeEntry",
      possibleTypes = listOf(
        "NcaaBasketballBracketChallengeEntry"
      )
    ).selections(
      selections = BracketChallengeUpdatedEntryFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "importEntryToNcaaBasketballBracketChallenge",
      type = NcaaBasketballBracketChallengeEntry.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Mutation.__importEntryToNcaaBasketballBracketChallenge_input)
          .value(CompiledVariable("input"))
          .build()
      )
    ).selections(
      selections = __importEntryToNcaaBasketballBracketChallenge
    ).build()
  )
}
