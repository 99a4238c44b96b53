/*
 * Describes the resetUser mutation, with its id argument bound to the userId variable. The result
 * is a nullable list of nullable strings, so no subfields are selected and any entry may be null.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation

object ResetAccountMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resetUser",
      type = GraphQLString.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__resetUser_id
      ).value(CompiledVariable("userId"))
      .build()
    )).build()
  )
}
