/*
 * Serializes the bracket challenge join input. gameInstanceUid and name are always written, while
 * entryIdToCopy, sponsorData, platform and application are written only when Present. fromJson
 * throws because the type is write-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.JoinBracketChallengePoolInput

object JoinBracketChallengePoolInput_InputAdapter : Adapter<JoinBracketChallengePoolInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinBracketChallengePoolInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JoinBracketChallengePoolInput,
  ) {
    writer.name("gameInstanceUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // The nullable string adapter sends an explicit null for Present(null), whereas leaving the
    // field Absent omits the key.
    if (value.entryIdToCopy is Optional.Present) {
      writer.name("entryIdToCopy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.entryIdToCopy)
    }
    if (value.sponsorData is Optional.Present) {
      writer.name("sponsorData")
      // obj() wraps the sponsor data adapter's field output in its own begin-object and end-object
      // calls, producing a nested JSON object. nullable() writes a JSON null for Present(null),
      // and present() unwraps the Optional.
      BracketSponsorDataInputType_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sponsorData)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      Platform_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.application is Optional.Present) {
      writer.name("application")
      SapiApplication_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.application)
    }
  }
}
