/*
 * Lists what the ClearEntry mutation selects: one non-null ID field, clearEntry. Its entryId
 * argument is bound to the operation variable of the same name.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation

object ClearEntryMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clearEntry",
      type = GraphQLID.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__clearEntry_entryId).value(CompiledVariable("entryId")).build()
    ))
    .build()
  )
}
