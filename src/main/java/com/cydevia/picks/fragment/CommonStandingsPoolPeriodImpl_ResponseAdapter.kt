/*
 * Reads and writes the CommonStandingsPoolPeriod fragment as JSON fields through Apollo's scalar
 * adapters. fromJson collects values by name from an object the caller has opened, stops once
 * selectName gives no listed index, and then checks that the required fields arrived. toJson emits
 * the six pairs in list order inside an object the caller has opened.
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

object CommonStandingsPoolPeriodImpl_ResponseAdapter {
  object CommonStandingsPoolPeriod : Adapter<com.cydevia.picks.fragment.CommonStandingsPoolPeriod> {
    /**
     * The when in fromJson matches on positions in this list, so index 3 always means order. Keep
     * the list and the branches in the same sequence.
     */
    val RESPONSE_NAMES = listOf<String>(
        "id",
        "description",
        "isCurrent",
        "order",
        "isPlayOff",
        "playoffWeekNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonStandingsPoolPeriod {
      var _id: String? = null
      var _description: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var isPlayOff: Boolean? = null
      var playoffWeekNumber: Int? = null
      // Fields may arrive in any order, and each hit stores its value. If a name appears twice,
      // the value read last is kept.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null for playoffWeekNumber; both a null and an
          // absent field leave it null.
          5 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id, description, isCurrent, order or isPlayOff makes missingField raise an
      // error, so a partial object never yields a model.
      return com.cydevia.picks.fragment.CommonStandingsPoolPeriod(
          id = _id ?: missingField(reader, "id"),
          description = _description ?: missingField(reader, "description"),
          isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
          order = order ?: missingField(reader, "order"),
          isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
          playoffWeekNumber = playoffWeekNumber
      )
    }

    /**
     * playoffWeekNumber is written through NullableIntAdapter, so a null value appears as a JSON
     * null rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonStandingsPoolPeriod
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
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }
  }
}
