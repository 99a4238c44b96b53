/*
 * Converts the JSON result of the clear-challenge-picks mutation to
 * BracketClearChallengePicksMutation objects and back. Data reads its one required field and hands
 * that object to ClearNcaaBasketballBracketChallengePicks. That adapter takes __typename, rewinds,
 * and lets the BracketChallengeUpdatedEntryFragment adapter read the same object. The rewind works
 * because Data wraps the nested adapter in obj(true), which buffers the object. Writing follows
 * the same path in the same order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketClearChallengePicksMutation
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object BracketClearChallengePicksMutation_ResponseAdapter {
  object ClearNcaaBasketballBracketChallengePicks : Adapter<BracketClearChallengePicksMutation.ClearNcaaBasketballBracketChallengePicks> {
    /**
     * A name's position in this list is the index selectName returns, so 0 means __typename, and
     * the when branches must change if the list is reordered.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketClearChallengePicksMutation.ClearNcaaBasketballBracketChallengePicks {
      var __typename: String? = null
      // The loop ends as soon as selectName gives anything but 0, so __typename stays null if it
      // never appears. The fragment read below still sees every field, because rewind goes back to
      // the start of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val bracketChallengeUpdatedEntryFragment = BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      return BracketClearChallengePicksMutation.ClearNcaaBasketballBracketChallengePicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketChallengeUpdatedEntryFragment = bracketChallengeUpdatedEntryFragment
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketClearChallengePicksMutation.ClearNcaaBasketballBracketChallengePicks) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same JSON object right
      // after __typename, the same shape fromJson reads.
      BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketChallengeUpdatedEntryFragment)
    }
  }

  object Data : Adapter<BracketClearChallengePicksMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("clearNcaaBasketballBracketChallengePicks")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketClearChallengePicksMutation.Data {
      var clearNcaaBasketballBracketChallengePicks: BracketClearChallengePicksMutation.ClearNcaaBasketballBracketChallengePicks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so the rewind inside the nested adapter can reread it.
          0 -> clearNcaaBasketballBracketChallengePicks = ClearNcaaBasketballBracketChallengePicks.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketClearChallengePicksMutation.Data(
        clearNcaaBasketballBracketChallengePicks = clearNcaaBasketballBracketChallengePicks ?: missingField(reader, "clearNcaaBasketballBracketChallengePicks")
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketClearChallengePicksMutation.Data) {
      writer.name("clearNcaaBasketballBracketChallengePicks")
      ClearNcaaBasketballBracketChallengePicks.obj(true).toJson(writer, customScalarAdapters, value.clearNcaaBasketballBracketChallengePicks)
    }
  }
}
