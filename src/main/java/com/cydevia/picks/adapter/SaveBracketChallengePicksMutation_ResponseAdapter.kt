/*
 * Converts the response of the bracket challenge picks mutation. Its single field carries a
 * __typename string plus the fields of BracketChallengeUpdatedEntryFragment. Data wraps the nested
 * adapter with obj(true), which buffers that object. SaveBracketChallengePicks can then read
 * __typename, rewind, and let the fragment adapter read the same object again from its start. On
 * output, the typename and the fragment's fields are written into one shared JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveBracketChallengePicksMutation
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter
import kotlin.collections.listOf

object SaveBracketChallengePicksMutation_ResponseAdapter {
  object Data: Adapter<SaveBracketChallengePicksMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketChallengePicksMutation.Data {
      var _saveBracketChallengePicks: SaveBracketChallengePicksMutation.SaveBracketChallengePicks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is the buffered form; the reader.rewind() in
          // SaveBracketChallengePicks.fromJson relies on reading from this buffered object.
          0 ->           _saveBracketChallengePicks =
              SaveBracketChallengePicks.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SaveBracketChallengePicksMutation.Data(
        saveBracketChallengePicks = _saveBracketChallengePicks ?: missingField(reader, "saveBracketChallengePicks"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        SaveBracketChallengePicksMutation.Data) {
      writer.name("saveBracketChallengePicks")
      SaveBracketChallengePicks.obj(true).toJson(writer, customScalarAdapters,
          value.saveBracketChallengePicks)
    }

    val RESPONSE_NAMES = listOf("saveBracketChallengePicks")
  }

  object SaveBracketChallengePicks: Adapter<SaveBracketChallengePicksMutation.SaveBracketChallengePicks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketChallengePicksMutation.SaveBracketChallengePicks {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of the buffered object, so the fragment adapter
      // can read all of its fields and not only __typename.
      reader.rewind()
      val _fragmentImplbracketChallengeUpdatedEntryFragment =
          BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an error from the
      // fragment adapter is raised before a missing typename would be reported.
      return SaveBracketChallengePicksMutation.SaveBracketChallengePicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketChallengeUpdatedEntryFragment = _fragmentImplbracketChallengeUpdatedEntryFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        SaveBracketChallengePicksMutation.SaveBracketChallengePicks) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields right after __typename without a name of its own,
      // so both end up in the same JSON object.
      BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter.BracketChallengeUpdatedEntryFragment.toJson(writer,
          customScalarAdapters, value.bracketChallengeUpdatedEntryFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }
}
