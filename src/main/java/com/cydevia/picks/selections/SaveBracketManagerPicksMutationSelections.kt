/*
 * Describes a mutation with two root fields, an optional tiebreaker-answer save followed by a
 * picks save, and both return a bracket manager entry. The tiebreaker field takes its input from
 * tiebreakerInput and the picks field from input, so callers supply a separate variable for each.
 * Helper lists sit above __root because Kotlin initialises object properties in order. A list
 * placed below __root would still be null when __root reads it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketManagerUpdatedEntryFragmentSelections
import com.cydevia.picks.type.BracketManagerTiebreakerAnswer
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry

object SaveBracketManagerPicksMutationSelections {
  private val __tiebreakerAnswers = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "answer",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Only the entry's tiebreaker answers are read back through this field. The rest of the entry
   * comes from the picks field's fragment selection.
   */
  private val __saveBracketManagerTiebreakerAnswer = listOf(
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type = BracketManagerTiebreakerAnswer.type.notNull().list().notNull()
    )
    .selections(__tiebreakerAnswers)
    .build()
  )

  private val __saveBracketManagerPicks = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
    )
    .selections(BracketManagerUpdatedEntryFragmentSelections.__root)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveBracketManagerTiebreakerAnswer",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    )
    .condition(listOf(
      CompiledCondition("includeTiebreaker", false)
    ))
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveBracketManagerTiebreakerAnswer_input
      ).value(CompiledVariable("tiebreakerInput"))
      .build()
    ))
    .selections(__saveBracketManagerTiebreakerAnswer)
    .build(),
    CompiledField.Builder(
      name = "saveBracketManagerPicks",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveBracketManagerPicks_input
      ).value(CompiledVariable("input"))
      .build()
    ))
    .selections(__saveBracketManagerPicks)
    .build()
  )
}
