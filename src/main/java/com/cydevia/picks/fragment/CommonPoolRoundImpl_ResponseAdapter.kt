/*
 * Converts a pool round between JSON and the CommonPoolRound fragment model, using Apollo's scalar
 * adapters for each field. fromJson reads field names from an object the caller has already opened
 * until no listed name matches, then builds the model. toJson writes the six fields into an object
 * the caller has already opened; neither method calls beginObject or endObject. Every field except
 * endPoolPeriodId must be present when reading.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonPoolRoundImpl_ResponseAdapter {
  object CommonPoolRound : Adapter<com.cydevia.picks.fragment.CommonPoolRound> {
    /**
     * The position in this list is the index selectName returns, so entry 2, endPoolPeriodId,
     * lands in when branch 2. Reordering the list without reordering the branches would put values
     * into the wrong fields.
     */
    val RESPONSE_NAMES = listOf<String>(
        "description",
        "id",
        "endPoolPeriodId",
        "isCurrent",
        "startPoolPeriodId",
        "round"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolRound {
      var _description: String? = null
      var _id: String? = null
      var endPoolPeriodId: String? = null
      var isCurrent: Boolean? = null
      var startPoolPeriodId: String? = null
      var round: Int? = null
      // Each pass reads one name. A repeated name overwrites the earlier value, and any result
      // outside 0..5 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> endPoolPeriodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> startPoolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> round = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that is still null here never arrived, so missingField raises an error
      // naming it. endPoolPeriodId passes through as null.
      return com.cydevia.picks.fragment.CommonPoolRound(
          description = _description ?: missingField(reader, "description"),
          id = _id ?: missingField(reader, "id"),
          endPoolPeriodId = endPoolPeriodId,
          isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
          startPoolPeriodId = startPoolPeriodId ?: missingField(reader, "startPoolPeriodId"),
          round = round ?: missingField(reader, "round")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolRound
    ) {
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("endPoolPeriodId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endPoolPeriodId)
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
      writer.name("startPoolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.startPoolPeriodId)
      writer.name("round")
      IntAdapter.toJson(writer, customScalarAdapters, value.round)
    }
  }
}
