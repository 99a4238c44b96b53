/*
 * Writes a SendPoolMessageInput as GraphQL variables with three required string fields: poolId,
 * subject and message, in that order. It cannot be read back.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SendPoolMessageInput

object SendPoolMessageInput_InputAdapter : Adapter<SendPoolMessageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendPoolMessageInput {
    // Reading is unsupported because input objects are only sent, never parsed from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendPoolMessageInput,
  ) {
    // Fields go straight into an object the caller has already opened, since this adapter never
    // opens or closes one.
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("subject")
    StringAdapter.toJson(writer, customScalarAdapters, value.subject)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
