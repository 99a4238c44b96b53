/*
 * Converts the pool period fragment between JSON and its data class. fromJson reads names one at a
 * time from a reader already inside the object, fills one local per field, rejects any missing
 * required field, then builds the value. toJson writes every field back by name. Neither call
 * opens or closes the JSON object, so the caller must do that.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter {
  object CommonSurvivorStandingsPoolPeriod : Adapter<com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod {
      // Locals start null so that a key never seen in the JSON stays distinguishable from one that
      // was read.
      var id: String? = null
      var description: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var isPlayOff: Boolean? = null
      var playoffWeekNumber: Int? = null
      while (true) {
        // The returned index is a position in RESPONSE_NAMES, so "order" gives 3 and is read as an
        // Int, and any other result ends the loop. A repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // This field is not checked below, so an absent key and an explicit JSON null both leave
          // it null.
          5 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, which is what lets the constructor take these locals as
      // non-null.
      if (id == null) {
        missingField(reader, "id")
      }
      if (description == null) {
        missingField(reader, "description")
      }
      if (isCurrent == null) {
        missingField(reader, "isCurrent")
      }
      if (order == null) {
        missingField(reader, "order")
      }
      if (isPlayOff == null) {
        missingField(reader, "isPlayOff")
      }

      return com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod(
        id = id,
        description = description,
        isCurrent = isCurrent,
        order = order,
        isPlayOff = isPlayOff,
        playoffWeekNumber = playoffWeekNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("isPlayOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayOff)
      // Written even when null, through the nullable adapter.
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }

    /**
     * The order must match the branch indexes in fromJson, since reordering would change which
     * adapter reads which key.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "description", "isCurrent", "order",
        "isPlayOff", "playoffWeekNumber")
  }
}
