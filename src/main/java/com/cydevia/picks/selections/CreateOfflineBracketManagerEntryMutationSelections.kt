/*
 * Describes the mutation that creates an offline bracket-manager entry from the "input" variable
 * and reads back only the new entry's id.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry

object CreateOfflineBracketManagerEntryMutationSelections {
  private val createOfflineBracketManagerEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The entry type is non-null, so the response must contain an entry object. Its id is the only
   * field the caller can read from it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOfflineBracketManagerEntry",
      type = NcaaBasketballBracketManagerEntry.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__createOfflineBracketManagerEntry_input,
      ).value(CompiledVariable("input")).build()
    )).selections(createOfflineBracketManagerEntry).build()
  )
}
