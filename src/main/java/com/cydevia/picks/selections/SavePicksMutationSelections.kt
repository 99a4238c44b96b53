/*
 * Describes the savePicks mutation, with four arguments each bound to an operation variable of the
 * same name. It reads back the slot, item and weight fields of every saved pick.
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

object SavePicksMutationSelections {
  /**
   * Only slotId and cbsSlotId are non-null. itemId, cbsItemId and weight may come back null, so
   * code reading a pick must allow for those three being absent.
   */
  private val __savePicks = listOf(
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
    ).build(),
    CompiledField.Builder(
      name = "weight",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The result list is nullable but its items are not, unlike the survivor mutation, where the
   * list is also non-null. deletePicks, entryId, poolPeriodId and savePicks must match variable
   * names declared in the operation.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savePicks",
      type = EntryPick.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__savePicks_deletePicks
      ).value(CompiledVariable("deletePicks"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__savePicks_entryId
      ).value(CompiledVariable("entryId"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__savePicks_poolPeriodId
      ).value(CompiledVariable("poolPeriodId"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__savePicks_savePicks
      ).value(CompiledVariable("savePicks"))
      .build()
    ))
    .selections(__savePicks)
    .build()
  )
}
