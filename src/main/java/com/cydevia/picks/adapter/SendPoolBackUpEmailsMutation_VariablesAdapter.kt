/*
 * Writes the four required variables for sending pool emails: three strings, then the isPoolMail
 * boolean, in that fixed order. Empty subject or message strings are written as empty JSON
 * strings, since nothing here validates them.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.SendPoolBackUpEmailsMutation

object SendPoolBackUpEmailsMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SendPoolBackUpEmailsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("subject")
    StringAdapter.toJson(writer, customScalarAdapters, value.subject)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("isPoolMail")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPoolMail)
  }
}
