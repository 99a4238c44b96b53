/*
 * Describes the declineInvitation mutation as a single non-null Boolean field. Its only argument,
 * invitationId, is read from the operation variable of that name. It has no sub-selections because
 * the result is a scalar.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.Mutation

object DeclineInviteMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "declineInvitation",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__declineInvitation_invitationId).value(CompiledVariable("invitationId")).build()
    )).build()
  )
}
