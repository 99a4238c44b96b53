/*
 * Writes the accept-invite mutation's variables as name/value pairs into a JSON object that the
 * caller has already opened and will close. poolId is always written. invitationId and password
 * are each written only when they are Optional.Present.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.AcceptInviteMutation

object AcceptInviteMutation_VariablesAdapter : Adapter<AcceptInviteMutation> {
  /**
   * Reading is refused because these variables are only ever sent to the server, never parsed
   * back.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInviteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcceptInviteMutation,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    // Example: invitationId = Absent leaves the key out, while Present(null) writes
    // "invitationId": null.
    if (value.invitationId is Optional.Present) {
      writer.name("invitationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.invitationId)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
    }
  }
}
