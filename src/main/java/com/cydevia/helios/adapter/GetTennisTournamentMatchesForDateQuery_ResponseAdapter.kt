/*
 * Converts the JSON response of GetTennisTournamentMatchesForDateQuery into its Kotlin result
 * classes, and writes those classes back as JSON. Data reads the root object and hands its
 * tournament field to Tournament. Tournament hands each entry of childTournaments to
 * ChildTournament, which reads its __typename and then rewinds that same object so the
 * HeliosTennisSegment fragment adapter can read its own fields. Each fromJson loops on selectName
 * over its RESPONSE_NAMES, so the order of that list fixes the index each when branch expects.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GetTennisTournamentMatchesForDateQuery
import com.cydevia.helios.fragment.HeliosTennisSegmentImpl_ResponseAdapter

object GetTennisTournamentMatchesForDateQuery_ResponseAdapter {
  object Data: Adapter<GetTennisTournamentMatchesForDateQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentMatchesForDateQuery.Data {
      // Stays null when the response has no tournament key or its value is null, and Data accepts
      // that as a null tournament.
      var _tournament: GetTennisTournamentMatchesForDateQuery.Tournament? = null
      while (true) {
        // selectName gives the index of the current key in RESPONSE_NAMES, and any result other
        // than a listed index ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tournament =
              Tournament.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentMatchesForDateQuery.Data(
        tournament = _tournament
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentMatchesForDateQuery.Data
    ) {
      writer.name("tournament")
      // Writes only the field name and value, because the obj() wrapper opens and closes the JSON
      // object around the Tournament fields.
      Tournament.obj().nullable().toJson(writer, customScalarAdapters, value.tournament)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "tournament"
    )
  }

  object Tournament: Adapter<GetTennisTournamentMatchesForDateQuery.Tournament> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentMatchesForDateQuery.Tournament {
      // Each field starts as null so the return below can tell which required keys never appeared.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var alternateName: String? = null
      var childTournaments: List<GetTennisTournamentMatchesForDateQuery.ChildTournament>? = null
      while (true) {
        // For the key alternateName, selectName returns 3 because it is fourth in RESPONSE_NAMES,
        // so reordering that list without the branches would store values in the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only alternateName may hold JSON null; the three string fields before it use the
          // non-nullable adapter.
          3 -> alternateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each child object, which the rewind in ChildTournament.fromJson
          // depends on, and the whole list may be null.
          4 -> childTournaments =
              ChildTournament.obj(true).list().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename, id and name are non-nullable, so a missing one goes to missingField instead of
      // reaching the constructor as null.
      return GetTennisTournamentMatchesForDateQuery.Tournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        alternateName = alternateName,
        childTournaments = childTournaments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentMatchesForDateQuery.Tournament
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("alternateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateName)
      writer.name("childTournaments")
      ChildTournament.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.childTournaments)
    }

    /**
     * The index order here must match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "alternateName",
      "childTournaments"
    )
  }

  object ChildTournament: Adapter<GetTennisTournamentMatchesForDateQuery.ChildTournament> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentMatchesForDateQuery.ChildTournament {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken on this pass, and every other key is left for the fragment
          // adapter after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      val heliosTennisSegment = HeliosTennisSegmentImpl_ResponseAdapter.HeliosTennisSegment.fromJson(reader, customScalarAdapters)
      return GetTennisTournamentMatchesForDateQuery.ChildTournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        heliosTennisSegment = heliosTennisSegment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentMatchesForDateQuery.ChildTournament
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object right after __typename, which
      // mirrors how fromJson reads both from one object.
      HeliosTennisSegmentImpl_ResponseAdapter.HeliosTennisSegment.toJson(writer, customScalarAdapters, value.heliosTennisSegment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
