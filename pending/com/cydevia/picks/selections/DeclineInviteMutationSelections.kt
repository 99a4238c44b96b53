package com.cydevia.picks.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.cydevia.picks.type.GraphQLBoolean

object DeclineInviteMutationSelections {
  /**
   * Selects only a non-null Boolean with no sub-selection, and invitationId is the sole argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "declineInvitation",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("invitationId", CompiledVariable("invitationId")).build()
    )).build()
  )
}
