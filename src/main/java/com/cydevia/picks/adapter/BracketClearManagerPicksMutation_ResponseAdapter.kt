/*
 * Converts the clear-manager-picks mutation result, which has two top-level fields, between JSON
 * and BracketClearManagerPicksMutation objects. Data sends each field to an adapter by its index
 * in RESPONSE_NAMES. The picks object goes to an adapter that reads __typename, rewinds and hands
 * off to the BracketManagerUpdatedEntryFragment adapter. The tiebreakers object yields only an id.
 * Both fields are required, so a response that lacks either one fails at missingField.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketClearManagerPicksMutation
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object BracketClearManagerPicksMutation_ResponseAdapter {
  object ClearNcaaBasketballBracketManagerPicks : Adapter<BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerPicks> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerPicks {
      var __typename: String? = null
      while (true) {
        // Only __typename is matched here. The rest of the object is left for the fragment adapter
        // after the rewind below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val bracketManagerUpdatedEntryFragment = BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      // missingField throws rather than returning, so an object without __typename fails the whole
      // parse instead of producing a null type name.
      return BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerPicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketManagerUpdatedEntryFragment = bracketManagerUpdatedEntryFragment
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerPicks) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerUpdatedEntryFragment)
    }
  }

  /**
   * There is no fragment here and no rewind, so the object is read straight through for one
   * required id string.
   */
  object ClearNcaaBasketballBracketManagerTiebreakers : Adapter<BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerTiebreakers> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerTiebreakers {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerTiebreakers(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerTiebreakers) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Data : Adapter<BracketClearManagerPicksMutation.Data> {
    /**
     * Index 0 is the picks field and index 1 is the tiebreakers field, matching the when branches
     * in fromJson. The loop stops at the first name that matches neither.
     */
    val RESPONSE_NAMES: List<String> = listOf("clearNcaaBasketballBracketManagerPicks", "clearNcaaBasketballBracketManagerTiebreakers")

    override fun  fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketClearManagerPicksMutation.Data {
      var clearNcaaBasketballBracketManagerPicks: BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerPicks? = null
      var clearNcaaBasketballBracketManagerTiebreakers: BracketClearManagerPicksMutation.ClearNcaaBasketballBracketManagerTiebreakers? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the picks object because its adapter rewinds to read the fragment.
          0 -> clearNcaaBasketballBracketManagerPicks = ClearNcaaBasketballBracketManagerPicks.obj(true).fromJson(reader, customScalarAdapters)
          // Plain obj() is used here because this adapter reads straight through and never
          // rewinds.
          1 -> clearNcaaBasketballBracketManagerTiebreakers = ClearNcaaBasketballBracketManagerTiebreakers.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a response with only clearNcaaBasketballBracketManagerPicks leaves the
      // tiebreakers variable null, and missingField throws for that name.
      return BracketClearManagerPicksMutation.Data(
        clearNcaaBasketballBracketManagerPicks = clearNcaaBasketballBracketManagerPicks ?: missingField(reader, "clearNcaaBasketballBracketManagerPicks"),
        clearNcaaBasketballBracketManagerTiebreakers = clearNcaaBasketballBracketManagerTiebreakers ?: missingField(reader, "clearNcaaBasketballBracketManagerTiebreakers")
      )
    }

    override fun  toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketClearManagerPicksMutation.Data) {
      // The fields are written picks first and tiebreakers second, in the same order as
      // RESPONSE_NAMES.
      writer.name("clearNcaaBasketballBracketManagerPicks")
      ClearNcaaBasketballBracketManagerPicks.obj(true).toJson(writer, customScalarAdapters, value.clearNcaaBasketballBracketManagerPicks)
      writer.name("clearNcaaBasketballBracketManagerTiebreakers")
      ClearNcaaBasketballBracketManagerTiebreakers.obj().toJson(writer, customScalarAdapters, value.clearNcaaBasketballBracketManagerTiebreakers)
    }
  }
}
