/*
 * Parses the standings query response, in which commonPool is a polymorphic object. Its fragment
 * fields are read only when its __typename matches NcaaBasketballBracketChallengePool. Data passes
 * commonPool through a buffered obj(true) wrapper, which lets CommonPool read __typename, rewind
 * to the start of the same object, and hand it to the fragment adapter. For any other typename the
 * fragment stays null. toJson mirrors this order: the typename first, then the fragment's fields
 * inside the same object.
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
import com.cydevia.picks.BracketChallengePoolStandingsQuery
import com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment
import com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragmentImpl_ResponseAdapter

public object BracketChallengePoolStandingsQuery_ResponseAdapter {
    public object CommonPool : Adapter<BracketChallengePoolStandingsQuery.CommonPool> {
        /**
         * Only __typename is selected in this first pass; the fragment's own fields are read in
         * the second pass after the rewind.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketChallengePoolStandingsQuery.CommonPool {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing typename fails through check with an IllegalStateException rather than
          // missingField, because without it the fragment condition cannot be decided.
          check(__typename != null) {
            "__typename was not found"
          }

          // inline fragment on NcaaBasketballBracketChallengePool
          var bracketChallengePoolStandingsPoolFragment: BracketChallengePoolStandingsPoolFragment? = null
          if (possibleTypes("NcaaBasketballBracketChallengePool").evaluate(
              customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // rewind goes back to the start of this object, which relies on Data reading it
            // through the buffered obj(true). The fragment adapter then reads the object from its
            // first key.
            reader.rewind()
            bracketChallengePoolStandingsPoolFragment = BracketChallengePoolStandingsPoolFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsPoolFragment.fromJson(reader, customScalarAdapters)
          }
          return BracketChallengePoolStandingsQuery.CommonPool(
            __typename = __typename!!,
            bracketChallengePoolStandingsPoolFragment = bracketChallengePoolStandingsPoolFragment
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: BracketChallengePoolStandingsQuery.CommonPool,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // inline fragment on NcaaBasketballBracketChallengePool
          if (value.bracketChallengePoolStandingsPoolFragment != null) {
            // The fragment writes its fields into the object already opened around __typename, so
            // the typename and the fragment share one JSON object.
            BracketChallengePoolStandingsPoolFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsPoolFragment.toJson(writer, customScalarAdapters, value.bracketChallengePoolStandingsPoolFragment)
          }
        }
    }

    public object Data : Adapter<BracketChallengePoolStandingsQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("commonPool")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketChallengePoolStandingsQuery.Data {
          var commonPool: BracketChallengePoolStandingsQuery.CommonPool? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers commonPool, and the rewind inside CommonPool.fromJson depends on
              // that buffering.
              0 -> commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          if (commonPool == null) {
           missingField(reader, "commonPool")
          }
          return BracketChallengePoolStandingsQuery.Data(
            commonPool = commonPool
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: BracketChallengePoolStandingsQuery.Data,
        ) {
          writer.name("commonPool")
          CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
        }
    }
}
