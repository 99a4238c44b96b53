/*
 * Describes the saveEntryTiebreakerAnswer mutation, requested with the input variable. It reads
 * back each tiebreaker answer's id and its float value.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.EntryTiebreakerAnswer
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation

object SaveEntryTiebreakerAnswerMutationSelections {
  private val __saveEntryTiebreakerAnswer = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Both the list and its items are marked non-null, so neither the list nor any entry in it may
   * be null. The list may still be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveEntryTiebreakerAnswer",
      type = EntryTiebreakerAnswer.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveEntryTiebreakerAnswer_input
      ).value(CompiledVariable("input"))
      .build()
    ))
    .selections(__saveEntryTiebreakerAnswer)
    .build()
  )
}
