/*
 * Describes the saveBracketChallengePicks mutation, which passes the whole input object through
 * the input variable. It reads back a non-null bracket challenge entry whose fields come from the
 * shared updated-entry fragment selection.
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

object SaveBracketChallengePicksMutationSelections {
  /**
   * __typename is selected next to the fragment so each response object can be matched against the
   * fragment's typeCondition. possibleTypes lists only NcaaBasketballBracketChallengeEntry, so the
   * fragment's fields apply to objects of that type only.
   */
  private val __saveBracketChallengePicks = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengeEntry",
      possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
    )
    .selections(BracketChallengeUpdatedEntryFragmentSelections.__root)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveBracketChallengePicks",
      type = NcaaBasketballBracketChallengeEntry.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveBracketChallengePicks_input
      ).value(CompiledVariable("input"))
      .build()
    ))
    .selections(__saveBracketChallengePicks)
    .build()
  )
}
