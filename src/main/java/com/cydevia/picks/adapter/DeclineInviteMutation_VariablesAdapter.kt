/*
 * Writes the one required invitationId for the decline-invite mutation. Unlike in the
 * accept-invite adapter, the id here is a plain required string, so it is always sent.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.DeclineInviteMutation

object DeclineInviteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: DeclineInviteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("invitationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.invitationId)
  }
}
