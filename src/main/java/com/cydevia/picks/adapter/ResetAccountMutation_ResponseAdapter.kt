/*
 * Converts the reset-account mutation's response data between JSON and ResetAccountMutation.Data,
 * whose only field, resetUser, is a nullable list of nullable strings. Reading matches field names
 * against RESPONSE_NAMES, and writing emits that same single field.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.cydevia.picks.ResetAccountMutation
import com.apollographql.apollo.api.StringAdapter

object ResetAccountMutation_ResponseAdapter {
  object Data : Adapter<ResetAccountMutation.Data> {
    /**
     * The position in this list is what selectName returns, so index 0 maps to resetUser in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("resetUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResetAccountMutation.Data {
      // Stays null if the field never appears in the JSON.
      var resetUser: List<String?>? = null
      while (true) {
        // Any result other than 0 ends the loop, including when no fields remain.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters read from the outside in: nullable() accepts a JSON null for the whole
          // list, list() reads the array, and NullableStringAdapter accepts null elements, so
          // ["a", null] becomes listOf("a", null).
          0 -> resetUser = NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ResetAccountMutation.Data(
          resetUser = resetUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      __value: ResetAccountMutation.Data
    ) {
      writer.name("resetUser")
      // This is the same adapter chain used for reading, so a null list is written as JSON null
      // rather than left out.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          __value.resetUser)
    }
  }
}
