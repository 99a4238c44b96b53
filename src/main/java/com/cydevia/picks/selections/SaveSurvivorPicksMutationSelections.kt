/*
 * Describes the saveSurvivorPicks mutation, which takes the same four variable-bound arguments as
 * savePicks. It reads back each saved pick's slot and item ids.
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
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.Mutation

object SaveSurvivorPicksMutationSelections {
  /**
   * These fields match the savePicks selection except that weight is not requested. slotId and
   * cbsSlotId are non-null, while both item ids are nullable.
   */
  private val __saveSurvivorPicks = listOf(
    CompiledField.Builder(
      name = "slotId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "cbsItemId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "cbsSlotId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The declared type allows neither a null list nor null entries, though the list itself can be
   * empty. The argument names must match the variables the operation declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveSurvivorPicks",
      type = EntryPick.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__saveSurvivorPicks_deletePicks
      ).value(CompiledVariable("deletePicks"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__saveSurvivorPicks_entryId
      ).value(CompiledVariable("entryId"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__saveSurvivorPicks_poolPeriodId
      ).value(CompiledVariable("poolPeriodId"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__saveSurvivorPicks_savePicks
      ).value(CompiledVariable("savePicks"))
      .build()
    ))
    .selections(__saveSurvivorPicks)
    .build()
  )
}
