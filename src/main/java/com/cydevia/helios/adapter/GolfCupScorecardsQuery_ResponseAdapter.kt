/*
 * Parses the scorecards query response into GolfCupScorecardsQuery.Data and serializes it back.
 * Data reads the golfCupScorecards array and runs GolfCupScorecard over each element. Each element
 * supplies __typename and is then rewound, so the shared scorecard fragment adapter parses that
 * same object in full. Serializing follows the same path in reverse, element by element.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GolfCupScorecardsQuery
import com.cydevia.helios.fragment.GolfCupScorecardFragmentImpl_ResponseAdapter

object GolfCupScorecardsQuery_ResponseAdapter {
  object Data : Adapter<GolfCupScorecardsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("golfCupScorecards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfCupScorecardsQuery.Data {
      var _golfCupScorecards: List<GolfCupScorecardsQuery.GolfCupScorecard>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is wrapped in obj(true), so every object is buffered and can be
          // rewound on its own; an empty array gives an empty list, not a missing field.
          0 -> _golfCupScorecards = GolfCupScorecard.obj(
              true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only an absent key reaches missingField; the list and its elements are typed non-null.
      return GolfCupScorecardsQuery.Data(
        golfCupScorecards = _golfCupScorecards ?: missingField(reader, "golfCupScorecards")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfCupScorecardsQuery.Data
    ) {
      writer.name("golfCupScorecards")
      GolfCupScorecard.obj(true).list().toJson(writer, customScalarAdapters,
          value.golfCupScorecards)
    }
  }

  object GolfCupScorecard : Adapter<GolfCupScorecardsQuery.GolfCupScorecard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfCupScorecardsQuery.GolfCupScorecard {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // The fragment adapter gets the whole element object, so fields outside RESPONSE_NAMES are
      // parsed there rather than here.
      val golfCupScorecardFragment =
          GolfCupScorecardFragmentImpl_ResponseAdapter.GolfCupScorecardFragment.fromJson(reader, customScalarAdapters)
      return GolfCupScorecardsQuery.GolfCupScorecard(
        __typename = __typename ?: missingField(reader, "__typename"),
        golfCupScorecardFragment = golfCupScorecardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfCupScorecardsQuery.GolfCupScorecard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the element object after __typename.
      GolfCupScorecardFragmentImpl_ResponseAdapter.GolfCupScorecardFragment.toJson(writer,
          customScalarAdapters, value.golfCupScorecardFragment)
    }
  }
}
