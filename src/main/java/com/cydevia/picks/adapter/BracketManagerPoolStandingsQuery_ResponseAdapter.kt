/*
 * Reads and writes the commonPool result of the pool standings query. That pool object may or may
 * not be an NcaaBasketballBracketManagerPool. CommonPool reads __typename first, then reads
 * BracketManagerPoolStandingsPoolFragment only when the type matches, and leaves it null
 * otherwise. Data requires commonPool and wraps CommonPool in obj(true) so the object is buffered
 * for the rewind. When writing, the fragment's fields appear only if the value holds one.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.BracketManagerPoolStandingsQuery
import com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object BracketManagerPoolStandingsQuery_ResponseAdapter {
  object CommonPool : Adapter<BracketManagerPoolStandingsQuery.CommonPool> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketManagerPoolStandingsQuery.CommonPool {
      // This stays null unless the type test below passes.
      var bracketManagerPoolStandingsPoolFragment: BracketManagerPoolStandingsPoolFragment? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type test needs __typename, so a missing one throws IllegalStateException with this
      // message before any fragment read.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment is only read when the object is a bracket manager pool
      if (possibleTypes("NcaaBasketballBracketManagerPool").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
      )) {
        // Goes back to the start of the buffered object so the fragment adapter sees all of its
        // fields.
        reader.rewind()
        bracketManagerPoolStandingsPoolFragment = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsPoolFragment.fromJson(reader, customScalarAdapters)
      }
      // For example, __typename "NcaaBasketballBracketManagerPool" gives a CommonPool with the
      // fragment set. Any other typename gives one with only __typename and a null fragment.
      return BracketManagerPoolStandingsQuery.CommonPool(
        __typename = __typename,
        bracketManagerPoolStandingsPoolFragment = bracketManagerPoolStandingsPoolFragment
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketManagerPoolStandingsQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment means the type test failed when reading, so only __typename is written for
      // such a pool.
      if (value.bracketManagerPoolStandingsPoolFragment != null) {
        BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsPoolFragment.toJson(writer, customScalarAdapters, value.bracketManagerPoolStandingsPoolFragment)
      }
    }
  }

  object Data : Adapter<BracketManagerPoolStandingsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("commonPool")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketManagerPoolStandingsQuery.Data {
      var commonPool: BracketManagerPoolStandingsQuery.CommonPool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketManagerPoolStandingsQuery.Data(
        commonPool = commonPool ?: missingField(reader, "commonPool")
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketManagerPoolStandingsQuery.Data) {
      writer.name("commonPool")
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }
}
