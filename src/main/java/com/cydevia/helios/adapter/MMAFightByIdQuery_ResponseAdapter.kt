/*
 * Converts the JSON response of MMAFightByIdQuery to and from its model objects. Data reads the
 * single sportsMatch key and hands the nested object to SportsMatch. SportsMatch reads only
 * __typename, then, if the type is MMAFight, rewinds and parses the same object again with the
 * fragment adapter. The obj(true) wrapper used by Data buffers the nested object so that this
 * rewind is possible.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.fragment.MMAFightFragmentImpl_ResponseAdapter

object MMAFightByIdQuery_ResponseAdapter {
  // Data
  object Data : Adapter<MMAFightByIdQuery.Data> {
    val RESPONSE_NAMES = listOf("sportsMatch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAFightByIdQuery.Data {
      var _sportsMatch: MMAFightByIdQuery.SportsMatch? = null
      while (true) {
        // selectName gives the index of a matching key, and any other result ends the loop, so a
        // response without sportsMatch leaves the field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so SportsMatch can rewind it, and nullable() turns
          // a JSON null into a null field.
          0 -> _sportsMatch = SportsMatch.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightByIdQuery.Data(
        sportsMatch = _sportsMatch
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MMAFightByIdQuery.Data) {
      writer.name("sportsMatch")
      SportsMatch.obj(true).nullable().toJson(writer, customScalarAdapters, value.sportsMatch)
    }
  }

  // Data.SportsMatch
  object SportsMatch : Adapter<MMAFightByIdQuery.SportsMatch> {
    /**
     * Only __typename is matched here; the object's other fields are read by the fragment adapter
     * after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAFightByIdQuery.SportsMatch {
      var _MMAFightFragment: MMAFightFragment? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without __typename fails with IllegalStateException, because the fragment choice
      // below depends on it.
      check(__typename != null) { "__typename was not found" }

      // Fragments
      if (possibleTypes("MMAFight").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered object so the fragment adapter sees every field,
        // including those skipped above.
        reader.rewind()
        _MMAFightFragment = MMAFightFragmentImpl_ResponseAdapter.MMAFightFragment.fromJson(reader, customScalarAdapters)
      }

      return MMAFightByIdQuery.SportsMatch(
        __typename = __typename,
        mMAFightFragment = _MMAFightFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MMAFightByIdQuery.SportsMatch) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same JSON object as __typename, and nothing is written for a
      // null fragment.
      value.mMAFightFragment?.let {
        MMAFightFragmentImpl_ResponseAdapter.MMAFightFragment.toJson(writer, customScalarAdapters, it)
      }
    }
  }
}
