/*
 * Describes, as Apollo compiled selections, the saveProgrammaticPicks mutation, which passes the
 * input variable as its argument and reads back only the id of each returned pick.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.EntryPick
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation

public object FootballSaveProgrammaticPicksMutationSelections {
  private val __saveProgrammaticPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * list() wraps the notNull() item type, so the result is a nullable list of non-null EntryPick
   * items: the whole list may be null, but no element in it may be.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveProgrammaticPicks",
      type = EntryPick.type.notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Mutation.__saveProgrammaticPicks_input)
          .value(CompiledVariable("input"))
          .build()
      )
    ).selections(
      selections = __saveProgrammaticPicks
    ).build()
  )
}
