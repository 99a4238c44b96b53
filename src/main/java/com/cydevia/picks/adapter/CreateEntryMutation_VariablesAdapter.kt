/*
 * Writes the create-entry mutation's variables as named JSON values. poolId, platform and
 * application are written on every call. name, entryIdToCopy, invitationId and sponsorData are
 * written only when their Optional is Present.
 */
@file:Suppress("REDUNDANT_PROJECTION")

package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.CreateEntryMutation
import com.cydevia.picks.type.SponsorDataInputType
import com.cydevia.picks.type.adapter.Platform_ResponseAdapter
import com.cydevia.picks.type.adapter.SapiApplication_ResponseAdapter
import com.cydevia.picks.type.adapter.SponsorDataInputType_InputAdapter

object CreateEntryMutation_VariablesAdapter {
  /**
   * Writes names and values into an object that the caller has already opened; it never calls
   * beginObject or endObject itself.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CreateEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    // Optional variables are only written when present
    if (value.name is Optional.Present) {
      writer.name("name")
          // present() unwraps the Present value. Present(null) therefore writes "name": null,
          // while Absent leaves the key out of the JSON entirely.
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name as Optional.Present<String?>)
          }
          if (value.entryIdToCopy is Optional.Present) {
            writer.name("entryIdToCopy")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.entryIdToCopy as Optional.Present<String?>)
          }
          if (value.invitationId is Optional.Present) {
            writer.name("invitationId")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.invitationId as Optional.Present<String?>)
          }
          if (value.sponsorData is Optional.Present) {
            writer.name("sponsorData")
          // obj() writes sponsorData as a nested JSON object, and nullable() lets a Present(null)
          // come out as an explicit null.
          SponsorDataInputType_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sponsorData as Optional.Present<SponsorDataInputType?>)
          }
          writer.name("platform")
          // platform and application have no presence check, so both are sent on every call
          // through their own adapters.
          Platform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
          writer.name("application")
          SapiApplication_ResponseAdapter.toJson(writer, customScalarAdapters, value.application)
  }
}
