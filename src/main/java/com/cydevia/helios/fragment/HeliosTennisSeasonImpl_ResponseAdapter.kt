/*
 * Reads and writes the HeliosTennisSeason fragment and its optional nested Complex as JSON. The
 * season adapter walks the object's keys and passes the complex key to the sibling Complex
 * adapter, wrapped in obj() and nullable(). Once the keys are consumed, it assembles the data
 * class. Required fields that never arrive throw through missingField, while optional ones simply
 * stay null. Both toJson methods emit every key in the fixed RESPONSE_NAMES order, writing nulls
 * rather than skipping them.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HeliosTennisSeasonImpl_ResponseAdapter {
  object HeliosTennisSeason : Adapter<com.cydevia.helios.fragment.HeliosTennisSeason> {
    /**
     * The index in this list equals the selectName result the when branches match on. Reordering
     * one without the other would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "seasonId", "complex", "surface")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSeason {
      var __typename: String? = null
      var seasonId: String? = null
      var complex: com.cydevia.helios.fragment.HeliosTennisSeason.Complex? = null
      var surface: String? = null
      // Locals start null so keys may arrive in any order, and a repeated key overwrites the
      // earlier value.
      while (true) {
        // A result outside 0..3 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() yields null for a JSON null without calling Complex.fromJson. Otherwise
          // obj() enters the nested object and the Complex adapter reads its fields.
          2 -> complex = Complex.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> surface = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and seasonId go through missingField. For example,
      // {"__typename":"S","seasonId":"1","complex":null} gives complex = null and surface = null.
      return com.cydevia.helios.fragment.HeliosTennisSeason(
        __typename = __typename ?: missingField(reader, "__typename"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        complex = complex,
        surface = surface
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisSeason,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("complex")
      // A null complex is written as a JSON null, so the key is kept on output.
      Complex.obj().nullable().toJson(writer, customScalarAdapters, value.complex)
      writer.name("surface")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surface)
    }
  }

  object Complex : Adapter<com.cydevia.helios.fragment.HeliosTennisSeason.Complex> {
    /**
     * Indexes 0..5 map to the branches below. __typename, id and name are required; city, state
     * and countryName may be null.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "city", "state",
        "countryName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSeason.Complex {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var city: String? = null
      var state: String? = null
      var countryName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> countryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A Complex without name throws here even when it has an id. The enclosing season parse then
      // fails too, rather than dropping the complex.
      return com.cydevia.helios.fragment.HeliosTennisSeason.Complex(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        city = city,
        state = state,
        countryName = countryName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisSeason.Complex,
    ) {
      // The nested object's braces come from the obj() wrapper used by the season adapter; this
      // method writes only the six name/value pairs.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("countryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryName)
    }
  }
}
