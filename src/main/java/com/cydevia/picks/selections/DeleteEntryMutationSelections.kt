/*
 * Declares the selection tree for the mutation that removes an entry. removeEntry takes the
 * entryId variable and returns the non-null pool, of which only id and name are read.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.Pool

object DeleteEntryMutationSelections {
  private val __removeEntry = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build()
  )

  /**
   * __removeEntry must stay declared above this list, because object properties initialize in
   * order.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "removeEntry",
        type = Pool.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__removeEntry_entryId).value(
            CompiledVariable("entryId")).build()
      ))
      .selections(__removeEntry)
      .build()
  )
}
