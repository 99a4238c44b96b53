/*
 * Converts the JSON response of BracketPoolSettingsQuery into its Kotlin model and back. Data
 * reads the single commonPool object through CommonPool, using a buffered object adapter so that
 * the object can be read more than once. CommonPool first reads only __typename. It then rewinds
 * and passes the same object to the fragment adapter of each type condition that matches, and
 * those adapters read the remaining fields. Writing follows the same shape: __typename first, then
 * the fields of each fragment that is present, flattened into one object.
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
import com.cydevia.picks.BracketPoolSettingsQuery
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragmentImpl_ResponseAdapter

object BracketPoolSettingsQuery_ResponseAdapter {
  object Data: Adapter<BracketPoolSettingsQuery.Data> {
    /**
     * The position in this list is the index that selectName returns, so 0 maps to commonPool
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonPool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketPoolSettingsQuery.Data {
      var commonPool: BracketPoolSettingsQuery.CommonPool? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets CommonPool call rewind on it.
          0 -> commonPool = CommonPool.obj(true)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without commonPool fails here through missingField instead of yielding a null.
      return BracketPoolSettingsQuery.Data(
        commonPool = commonPool ?: missingField(reader, "commonPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketPoolSettingsQuery.Data
    ) {
      writer.name("commonPool")
      // The object adapter writes the enclosing braces, so CommonPool.toJson only writes names and
      // values.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  object CommonPool: Adapter<BracketPoolSettingsQuery.CommonPool> {
    /**
     * Only __typename is listed, so every other field of the object is left for the fragment
     * adapters after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketPoolSettingsQuery.CommonPool {
      var __typename: String? = null
      var bracketManagerPoolFragment: BracketManagerPoolFragment? = null
      var bracketChallengePoolFragment: BracketChallengePoolFragment? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val tmp__typename = __typename

      // Throws IllegalStateException when the object carries no __typename, because fragment
      // selection depends on it.
      check(tmp__typename != null) {
        "__typename was not found"
      }

      // Check for type condition 'NcaaBasketballBracketManagerPool'
      if (possibleTypes("NcaaBasketballBracketManagerPool").evaluate(
          customScalarAdapters.falseVariables,
          tmp__typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        // Goes back to the start of the buffered object so that the fragment adapter sees all of
        // its fields, including the ones skipped above.
        reader.rewind()
        bracketManagerPoolFragment =
            BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.fromJson(reader,
            customScalarAdapters)
      }

      // Check for type condition 'NcaaBasketballBracketChallengePool'
      if (possibleTypes("NcaaBasketballBracketChallengePool").evaluate(
          customScalarAdapters.falseVariables,
          tmp__typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        // Each condition rewinds on its own, so the order of the two checks does not matter. With
        // typename "NcaaBasketballBracketChallengePool" only this branch runs, and
        // bracketManagerPoolFragment stays null.
        reader.rewind()
        bracketChallengePoolFragment =
            BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.fromJson(reader,
            customScalarAdapters)
      }
      // Both fragments stay null when __typename matches neither condition.
      return BracketPoolSettingsQuery.CommonPool(
        __typename = tmp__typename,
        bracketManagerPoolFragment = bracketManagerPoolFragment,
        bracketChallengePoolFragment = bracketChallengePoolFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketPoolSettingsQuery.CommonPool
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment adapters write their fields straight into the current object without a field
      // name, so the output is one flat object, in the same shape as it was read.
      if (value.bracketManagerPoolFragment != null) {
        BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.toJson(writer,
            customScalarAdapters, value.bracketManagerPoolFragment)
      }
      if (value.bracketChallengePoolFragment != null) {
        BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.toJson(writer,
            customScalarAdapters, value.bracketChallengePoolFragment)
      }
    }
  }
}
