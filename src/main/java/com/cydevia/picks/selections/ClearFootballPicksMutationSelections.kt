/*
 * Describes the mutation that clears football picks for one entry and pool period, selecting only
 * the id of each returned pick.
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

object ClearFootballPicksMutationSelections {
  private val clearFootballPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * EntryPick.type.notNull().list() means the list itself may be null but none of its elements may
   * be. Both arguments are bound to the entryId and poolPeriodId variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clearFootballPicks",
      type = EntryPick.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__clearFootballPicks_entryId,
      ).value(CompiledVariable("entryId")).build(),
      CompiledArgument.Builder(
        Mutation.__clearFootballPicks_poolPeriodId,
      ).value(CompiledVariable("poolPeriodId")).build()
    )).selections(clearFootballPicks).build()
  )
}
