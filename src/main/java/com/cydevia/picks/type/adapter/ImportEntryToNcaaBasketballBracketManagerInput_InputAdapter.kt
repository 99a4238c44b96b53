/*
 * Serializes ImportEntryToNcaaBasketballBracketManagerInput into the open JSON object as
 * entryIdToUpdate followed by entryIdToImport, both non-null strings. fromJson throws because the
 * type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketManagerInput

object ImportEntryToNcaaBasketballBracketManagerInput_InputAdapter : Adapter<ImportEntryToNcaaBasketballBracketManagerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImportEntryToNcaaBasketballBracketManagerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImportEntryToNcaaBasketballBracketManagerInput,
  ) {
    // Each name call must be followed by exactly one value. The key strings must match the schema
    // field names, because nothing here checks them.
    writer.name("entryIdToUpdate")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryIdToUpdate)
    writer.name("entryIdToImport")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryIdToImport)
  }
}
