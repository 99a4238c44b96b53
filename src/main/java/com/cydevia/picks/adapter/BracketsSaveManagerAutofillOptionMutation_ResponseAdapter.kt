/*
 * Converts the response of the manager autofill save mutation between JSON and its data classes.
 * Data reads the one top-level field and hands that object to the nested adapter. The nested
 * adapter reads __typename, then rewinds so the BracketManagerUpdatedEntryFragment adapter can
 * parse the same object again for the fragment's fields. That rewind depends on Data requesting
 * the nested adapter through obj(true), which buffers the object first. Writing mirrors reading:
 * the typename goes out first, then the fragment adapter adds its fields to the same JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsSaveManagerAutofillOptionMutation
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter

object BracketsSaveManagerAutofillOptionMutation_ResponseAdapter {

  object Data : Adapter<BracketsSaveManagerAutofillOptionMutation.Data> {
    /**
     * The position of each name is the index selectName returns, so index 0 selects the branch
     * below.
     */
    val RESPONSE_NAMES = listOf("saveNcaaBasketballBracketManagerAutofillOption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketsSaveManagerAutofillOptionMutation.Data {
      var saveNcaaBasketballBracketManagerAutofillOption: BracketsSaveManagerAutofillOptionMutation.SaveNcaaBasketballBracketManagerAutofillOption?
          = null

      // selectName returns the index of the next listed name and -1 once no listed name remains,
      // which falls into else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this nested object so its adapter can call rewind() and read it a
          // second time.
          0 -> saveNcaaBasketballBracketManagerAutofillOption =
              SaveNcaaBasketballBracketManagerAutofillOption.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the field never appeared, missingField throws rather than building Data with a null.
      return BracketsSaveManagerAutofillOptionMutation.Data(
        saveNcaaBasketballBracketManagerAutofillOption = saveNcaaBasketballBracketManagerAutofillOption ?: missingField(reader, "saveNcaaBasketballBracketManagerAutofillOption")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsSaveManagerAutofillOptionMutation.Data
    ) {
      writer.name("saveNcaaBasketballBracketManagerAutofillOption")
      SaveNcaaBasketballBracketManagerAutofillOption.obj(true).toJson(writer, customScalarAdapters, value.saveNcaaBasketballBracketManagerAutofillOption)
    }
  }

  object SaveNcaaBasketballBracketManagerAutofillOption :
      Adapter<BracketsSaveManagerAutofillOptionMutation.SaveNcaaBasketballBracketManagerAutofillOption> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketsSaveManagerAutofillOptionMutation.SaveNcaaBasketballBracketManagerAutofillOption {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Moves the reader back to the start of this object, because the loop above has already
      // consumed fields the fragment adapter also needs to see.
      reader.rewind()
      val __fragments = BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.fromJson(reader, customScalarAdapters)

      // __typename is required; the parsed fragment is kept as a separate nested value beside it.
      return BracketsSaveManagerAutofillOptionMutation.SaveNcaaBasketballBracketManagerAutofillOption(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketManagerUpdatedEntryFragment = __fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsSaveManagerAutofillOptionMutation.SaveNcaaBasketballBracketManagerAutofillOption
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called without obj() so the fragment's fields are written into the object already holding
      // __typename, not into a nested object.
      BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerUpdatedEntryFragment)
    }
  }
}
