/*
 * Converts the JSON result of ClearFootballPicksMutation to and from objects. Data reads the
 * clearFootballPicks field as a nullable array and passes each element to ClearFootballPick, which
 * reads only an id. Each element's id is required, but the list itself is optional, so a missing
 * or null list leaves the field null instead of failing.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.ClearFootballPicksMutation

object ClearFootballPicksMutation_ResponseAdapter {
  object ClearFootballPick : Adapter<ClearFootballPicksMutation.ClearFootballPick> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearFootballPicksMutation.ClearFootballPick {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An element without an id makes the whole read fail through missingField.
      return ClearFootballPicksMutation.ClearFootballPick(
          id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearFootballPicksMutation.ClearFootballPick,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Data : Adapter<ClearFootballPicksMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "clearFootballPicks",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearFootballPicksMutation.Data {
      var _clearFootballPicks: List<ClearFootballPicksMutation.ClearFootballPick>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out: obj(false) reads one object, list() applies
          // it across a JSON array, and nullable() accepts a JSON null for the whole array. For
          // example, [{"id":"a"},{"id":"b"}] becomes two ClearFootballPick values.
          0 -> _clearFootballPicks =
              ClearFootballPick.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so a response that omits clearFootballPicks still
      // builds Data, with a null list.
      return ClearFootballPicksMutation.Data(
          clearFootballPicks = _clearFootballPicks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearFootballPicksMutation.Data,
    ) {
      writer.name("clearFootballPicks")
      // A null list is written as JSON null through the nullable wrapper; otherwise each pick is
      // written as its own object.
      ClearFootballPick.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.clearFootballPicks)
    }
  }
}
