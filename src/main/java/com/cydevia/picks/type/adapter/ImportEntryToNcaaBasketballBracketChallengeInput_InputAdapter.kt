/*
 * Serializes ImportEntryToNcaaBasketballBracketChallengeInput as two required string fields,
 * entryIdToUpdate then entryIdToImport, into an object the caller opens. Reading throws because
 * the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketChallengeInput

object ImportEntryToNcaaBasketballBracketChallengeInput_InputAdapter : Adapter<ImportEntryToNcaaBasketballBracketChallengeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImportEntryToNcaaBasketballBracketChallengeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImportEntryToNcaaBasketballBracketChallengeInput,
  ) {
    // Both ids are Strings, so swapping these two write pairs would still compile and would send
    // each id under the wrong key.
    writer.name("entryIdToUpdate")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryIdToUpdate)
    writer.name("entryIdToImport")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryIdToImport)
  }
}
