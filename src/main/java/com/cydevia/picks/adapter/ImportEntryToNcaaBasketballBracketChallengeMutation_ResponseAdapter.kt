/*
 * Parses the result of the mutation that imports an entry into the basketball bracket challenge.
 * The result is one required object, wrapped in Data, whose contents are read by the
 * bracket-challenge updated-entry fragment adapter. Data selects its single named field and hands
 * it to the nested adapter inside a buffered wrapper. The nested adapter reads __typename,
 * rewinds, and lets the fragment adapter read the object a second time. toJson reverses this
 * order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketChallengeMutation
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter

object ImportEntryToNcaaBasketballBracketChallengeMutation_ResponseAdapter {
  object Data : Adapter<ImportEntryToNcaaBasketballBracketChallengeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("importEntryToNcaaBasketballBracketChallenge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImportEntryToNcaaBasketballBracketChallengeMutation.Data {
      var _importEntryToNcaaBasketballBracketChallenge: ImportEntryToNcaaBasketballBracketChallengeMutation.ImportEntryToNcaaBasketballBracketChallenge? = null
      while(true) {
        // Unlisted fields are skipped, and the loop ends when selectName returns -1 at the end of
        // the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) loads the nested object into a buffer first; without the buffer, the rewind
          // in the nested adapter would have no saved start to go back to.
          0 -> _importEntryToNcaaBasketballBracketChallenge =
              ImportEntryToNcaaBasketballBracketChallenge.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without this field, such as an empty object, fails here with a missing-field
      // error rather than producing Data that holds null.
      return ImportEntryToNcaaBasketballBracketChallengeMutation.Data(
        _importEntryToNcaaBasketballBracketChallenge ?:
            throw missingField(reader, "importEntryToNcaaBasketballBracketChallenge")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImportEntryToNcaaBasketballBracketChallengeMutation.Data) {
      writer.name("importEntryToNcaaBasketballBracketChallenge")
      ImportEntryToNcaaBasketballBracketChallenge.obj(true).toJson(writer, customScalarAdapters,
          value.importEntryToNcaaBasketballBracketChallenge)
    }
  }

  object ImportEntryToNcaaBasketballBracketChallenge :
      Adapter<ImportEntryToNcaaBasketballBracketChallengeMutation.ImportEntryToNcaaBasketballBracketChallenge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImportEntryToNcaaBasketballBracketChallengeMutation.ImportEntryToNcaaBasketballBracketChallenge {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the first field of the buffered object so the fragment adapter reads the
      // whole object, not only what comes after __typename.
      reader.rewind()
      val bracketChallengeUpdatedEntryFragment =
          BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a fragment parse error is
      // reported before a missing-typename error.
      return ImportEntryToNcaaBasketballBracketChallengeMutation.ImportEntryToNcaaBasketballBracketChallenge(
        __typename = __typename ?: throw missingField(reader, "__typename"),
        bracketChallengeUpdatedEntryFragment = bracketChallengeUpdatedEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImportEntryToNcaaBasketballBracketChallengeMutation.ImportEntryToNcaaBasketballBracketChallenge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the same open object, directly after __typename.
      BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketChallengeUpdatedEntryFragment)
    }
  }
}
