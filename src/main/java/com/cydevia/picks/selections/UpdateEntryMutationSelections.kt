/*
 * Describes the selection tree of an upsertEntry mutation that identifies its entry by entryId.
 * __root passes entryId and name as variables and fixes periodId to "current". __upsertEntry
 * selects the non-null entry, and __entry reads __typename plus the entry-details fragment. The
 * response shape matches AcceptInviteMutationSelections; only the arguments differ.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIEntryDetailsFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.UpdatedEntry
import com.cydevia.picks.type.Mutation

object UpdateEntryMutationSelections {
  private val __entry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    ).selections(APIEntryDetailsFragmentSelections.__root).build()
  )

  private val __upsertEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entry",
      type = Entry.type.notNull()
    ).selections(__entry)
    .build()
  )

  /**
   * Only these three arguments are sent, with no invitationId, password or poolId. entryId and
   * name must match the operation's variable names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upsertEntry",
      type = UpdatedEntry.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__upsertEntry_entryId).value(CompiledVariable("entryId")).build(),
      CompiledArgument.Builder(Mutation.__upsertEntry_name).value(CompiledVariable("name")).build(),
      CompiledArgument.Builder(Mutation.__upsertEntry_periodId).value("current").build()
    )).selections(__upsertEntry)
    .build()
  )
}
