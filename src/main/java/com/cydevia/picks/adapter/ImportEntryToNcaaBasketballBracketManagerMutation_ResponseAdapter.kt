/*
 * Parses the result of the mutation that imports an entry into the basketball bracket manager. The
 * result is one required object, wrapped in Data, and its fields are read by the bracket-manager
 * updated-entry fragment adapter. Data finds the named field and reads it through a buffered
 * wrapper. The nested adapter takes __typename, returns to the start of the object, and passes the
 * whole object to the fragment adapter. Serialization writes the field name, the typename, and
 * then the fragment's fields.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketManagerMutation
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter

object ImportEntryToNcaaBasketballBracketManagerMutation_ResponseAdapter {
  object Data : Adapter<ImportEntryToNcaaBasketballBracketManagerMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("importEntryToNcaaBasketballBracketManager")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImportEntryToNcaaBasketballBracketManagerMutation.Data {
      var _importEntryToNcaaBasketballBracketManager: ImportEntryToNcaaBasketballBracketManagerMutation.ImportEntryToNcaaBasketballBracketManager? = null
      while(true) {
        // Fields not in RESPONSE_NAMES are skipped, and a result of -1 marks the end of the object
        // and exits the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper keeps the nested object in memory so the nested adapter can read
          // it twice.
          0 -> _importEntryToNcaaBasketballBracketManager =
              ImportEntryToNcaaBasketballBracketManager.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Throws if the field never appeared, so Data is never built around a null.
      return ImportEntryToNcaaBasketballBracketManagerMutation.Data(
        _importEntryToNcaaBasketballBracketManager ?:
            throw missingField(reader, "importEntryToNcaaBasketballBracketManager")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImportEntryToNcaaBasketballBracketManagerMutation.Data) {
      writer.name("importEntryToNcaaBasketballBracketManager")
      ImportEntryToNcaaBasketballBracketManager.obj(true).toJson(writer, customScalarAdapters,
          value.importEntryToNcaaBasketballBracketManager)
    }
  }

  object ImportEntryToNcaaBasketballBracketManager :
      Adapter<ImportEntryToNcaaBasketballBracketManagerMutation.ImportEntryToNcaaBasketballBracketManager> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImportEntryToNcaaBasketballBracketManagerMutation.ImportEntryToNcaaBasketballBracketManager {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start reading after __typename and miss
      // the fields before it.
      reader.rewind()
      val bracketManagerUpdatedEntryFragment =
          BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      // The fragment has already been parsed at this point, so its errors take priority over a
      // missing __typename.
      return ImportEntryToNcaaBasketballBracketManagerMutation.ImportEntryToNcaaBasketballBracketManager(
        __typename = __typename ?: throw missingField(reader, "__typename"),
        bracketManagerUpdatedEntryFragment = bracketManagerUpdatedEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImportEntryToNcaaBasketballBracketManagerMutation.ImportEntryToNcaaBasketballBracketManager) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the object that holds __typename instead of opening a
      // nested one.
      BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerUpdatedEntryFragment)
    }
  }
}
