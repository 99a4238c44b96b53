/*
 * Describes the selection tree of an upsertEntry mutation driven by invitation variables. __root
 * calls upsertEntry, the nested __upsertEntry picks its entry, and __entry reads __typename plus
 * the entry-details fragment. Each list embeds the one declared above it. Kotlin runs an object's
 * property initializers in textual order, so the inner lists must stay above the outer ones.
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

object AcceptInviteMutationSelections {
  /**
   * __typename is read beside the fragment so the returned object's runtime type can be checked
   * against the Entry type condition. Only an Entry gets the fragment's fields.
   */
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

  /**
   * entry is non-null here, while upsertEntry in __root is nullable, so a missing payload shows up
   * at the upsertEntry level.
   */
  private val __upsertEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entry",
      type = Entry.type.notNull()
    ).selections(__entry)
    .build()
  )

  /**
   * invitationId, password and poolId are bound by name to operation variables, so their strings
   * must match the variable names exactly. periodId is the literal "current", so the caller cannot
   * choose a period.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upsertEntry",
      type = UpdatedEntry.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__upsertEntry_invitationId).value(CompiledVariable("invitationId")).build(),
      CompiledArgument.Builder(Mutation.__upsertEntry_password).value(CompiledVariable("password")).build(),
      CompiledArgument.Builder(Mutation.__upsertEntry_periodId).value("current").build(),
      CompiledArgument.Builder(Mutation.__upsertEntry_poolId).value(CompiledVariable("poolId")).build()
    )).selections(__upsertEntry)
    .build()
  )
}
