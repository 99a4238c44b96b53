/*
 * Parses and writes the payload of TennisMatchUpdatedSubscription. Data reads the required
 * matchScoreUpdated object through obj(true), which buffers it so MatchScoreUpdated can rewind.
 * MatchScoreUpdated reads __typename, rewinds, and hands the whole object to the HeliosTennisMatch
 * fragment adapter, with no type test in between. Writing emits __typename and then the fragment's
 * fields into the same object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.TennisMatchUpdatedSubscription
import com.cydevia.helios.fragment.HeliosTennisMatchImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "RedundantExplicitType", "INVISIBLE_MEMBER",
        "INVISIBLE_REFERENCE", "VARIABLE_WITH_REDUNDANT_INITIALIZER", "RedundantVisibilityModifier", "UNCHECKED_CAST",
        "UnusedImport")
internal object TennisMatchUpdatedSubscription_ResponseAdapter {
  internal object Data : Adapter<TennisMatchUpdatedSubscription.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("matchScoreUpdated")

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisMatchUpdatedSubscription.Data {
      // Remains null if the key is absent, and missingField below then throws.
      var _matchScoreUpdated: TennisMatchUpdatedSubscription.MatchScoreUpdated? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is needed here because MatchScoreUpdated rewinds the reader to parse the
          // fragment.
          0 -> _matchScoreUpdated = MatchScoreUpdated.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TennisMatchUpdatedSubscription.Data(
        matchScoreUpdated = _matchScoreUpdated ?: missingField(reader, "matchScoreUpdated")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisMatchUpdatedSubscription.Data,
    ) {
      writer.name("matchScoreUpdated")
      MatchScoreUpdated.obj(true).toJson(writer, customScalarAdapters, value.matchScoreUpdated)
    }
  }

  internal object MatchScoreUpdated : Adapter<TennisMatchUpdatedSubscription.MatchScoreUpdated> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisMatchUpdatedSubscription.MatchScoreUpdated {
      var _typename: String? = null
      // Stops at the first key other than __typename, and the fragment adapter reads the remaining
      // fields.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment reads the same object again from the start.
      reader.rewind()
      // No possibleTypes test guards this call, so the fragment is parsed for every type name.
      val __heliosTennisMatch = HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.fromJson(reader,
          customScalarAdapters)

      // A missing __typename is reported only after the fragment has already been parsed.
      return TennisMatchUpdatedSubscription.MatchScoreUpdated(
        __typename = _typename ?: missingField(reader, "__typename"),
        heliosTennisMatch = __heliosTennisMatch
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisMatchUpdatedSubscription.MatchScoreUpdated,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written after __typename into the current object, with no nested
      // object.
      HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.toJson(writer, customScalarAdapters, value.heliosTennisMatch)
    }
  }
}
