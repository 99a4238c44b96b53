/*
 * Converts the JSON response of the tennis-matches-by-id query to and from its Kotlin types. Data
 * handles the top-level object and passes each element of the "matches" array to Match. Match
 * reads "__typename", rewinds to the start of the same object, and lets the HeliosTennisMatch
 * fragment adapter parse it again, so each match carries both the typename and the fragment.
 * Writing mirrors this by putting the typename and the fragment fields into one object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.TennisMatchesByIdQuery
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.helios.fragment.HeliosTennisMatchImpl_ResponseAdapter

object TennisMatchesByIdQuery_ResponseAdapter {
  object Data : Adapter<TennisMatchesByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("matches")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisMatchesByIdQuery.Data {
      var _matches: List<TennisMatchesByIdQuery.Match>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so that Match can rewind over it; any other
          // result from selectName ends the loop.
          0 -> _matches = Match.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "matches" never appeared, missingField throws instead of a Data being built.
      return TennisMatchesByIdQuery.Data(
        matches = _matches ?: missingField(reader, "matches")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TennisMatchesByIdQuery.Data,
    ) {
      writer.name("matches")
      Match.obj(true).list().toJson(writer,
          customScalarAdapters, value.matches)
    }
  }

  object Match : Adapter<TennisMatchesByIdQuery.Match> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisMatchesByIdQuery.Match {
      var `__typename`: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      // The fragment adapter reads from the object's start, so this call must come after rewind.
      val heliosTennisMatch: HeliosTennisMatch = HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.fromJson(reader, customScalarAdapters)
      return TennisMatchesByIdQuery.Match(
        heliosTennisMatch = heliosTennisMatch,
        __typename = `__typename` ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TennisMatchesByIdQuery.Match,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same JSON object after __typename, not under a
      // nested key.
      HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.toJson(writer, customScalarAdapters,
          value.heliosTennisMatch)
    }
  }
}
