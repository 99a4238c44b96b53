/*
 * Converts the JSON payload of the scorecard-update subscription into
 * GolfCupScorecardUpdatedSubscription.Data and writes it back. Data reads the single top-level key
 * and hands that object to GolfCupScorecardUpdated. GolfCupScorecardUpdated takes __typename, then
 * rewinds so the shared scorecard fragment adapter can parse the same object in full. Writing
 * mirrors this: Data emits the key, and GolfCupScorecardUpdated emits __typename and then lets the
 * fragment adapter add its fields to the same JSON object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GolfCupScorecardUpdatedSubscription
import com.cydevia.helios.fragment.GolfCupScorecardFragmentImpl_ResponseAdapter

object GolfCupScorecardUpdatedSubscription_ResponseAdapter {
  object Data : Adapter<GolfCupScorecardUpdatedSubscription.Data> {
    val RESPONSE_NAMES: List<String> = listOf("golfCupScorecardUpdated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfCupScorecardUpdatedSubscription.Data {
      var _golfCupScorecardUpdated: GolfCupScorecardUpdatedSubscription.GolfCupScorecardUpdated? =
          null
      // Reads keys until selectName reports anything other than index 0 in RESPONSE_NAMES; if the
      // key appears twice, the later value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets the rewind inside
          // GolfCupScorecardUpdated re-read it from the start.
          0 -> _golfCupScorecardUpdated =
              GolfCupScorecardUpdated.obj(true).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // A null here means the key never appeared, and missingField aborts the parse instead of
      // building Data.
      return GolfCupScorecardUpdatedSubscription.Data(
        golfCupScorecardUpdated = _golfCupScorecardUpdated ?: missingField(reader,
            "golfCupScorecardUpdated")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfCupScorecardUpdatedSubscription.Data
    ) {
      writer.name("golfCupScorecardUpdated")
      // The obj wrapper opens and closes the JSON object around whatever the nested adapter
      // writes.
      GolfCupScorecardUpdated.obj(
          true).toJson(writer, customScalarAdapters, value.golfCupScorecardUpdated)
    }
  }

  object GolfCupScorecardUpdated : Adapter<GolfCupScorecardUpdatedSubscription.GolfCupScorecardUpdated> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfCupScorecardUpdatedSubscription.GolfCupScorecardUpdated {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val golfCupScorecardFragment =
          GolfCupScorecardFragmentImpl_ResponseAdapter.GolfCupScorecardFragment.fromJson(reader, customScalarAdapters)
      return GolfCupScorecardUpdatedSubscription.GolfCupScorecardUpdated(
        __typename = __typename ?: missingField(reader, "__typename"),
        golfCupScorecardFragment = golfCupScorecardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfCupScorecardUpdatedSubscription.GolfCupScorecardUpdated
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here: the fragment adapter writes its fields into the object the
      // obj wrapper already opened, right after __typename.
      GolfCupScorecardFragmentImpl_ResponseAdapter.GolfCupScorecardFragment.toJson(writer,
          customScalarAdapters, value.golfCupScorecardFragment)
    }
  }
}
