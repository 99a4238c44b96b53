/*
 * Writes an AddBracketChallengeEntryInput's fields as JSON pairs into an object the caller has
 * opened. gameInstanceUid is always written, and entryIdToCopy only when it is Present.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.AddBracketChallengeEntryInput

object AddBracketChallengeEntryInput_InputAdapter : Adapter<AddBracketChallengeEntryInput> {
  /**
   * Reading always throws because this input type only ever travels to the server.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketChallengeEntryInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddBracketChallengeEntryInput,
  ) {
    writer.name("gameInstanceUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    // StringAdapter.present() is non-nullable, so a Present entryIdToCopy always carries a real
    // string. Absent simply omits the key.
    if (value.entryIdToCopy is Optional.Present) {
      writer.name("entryIdToCopy")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.entryIdToCopy)
    }
  }
}
