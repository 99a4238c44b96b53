/*
 * Converts a pool period label between JSON and its two-string model, reading id and description
 * in any key order and writing them as id, then description.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter {

  object CommonSurvivorPoolPeriodLabels : Adapter<com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels>
      {
    val RESPONSE_NAMES: List<String> = listOf("id", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels {
      var _id: String? = null
      var _description: String? = null

      // The loop stops once selectName returns an index with no branch; if a key appears twice,
      // its later value wins.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required, so a label lacking either key makes missingField throw instead
      // of building the object.
      return com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels(
        id = _id ?: missingField(reader, "id"),
        description = _description ?: missingField(reader, "description")
      )
    }

    /**
     * Emits name/value pairs only; opening and closing the surrounding JSON object is left to the
     * caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
