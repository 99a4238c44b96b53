/*
 * Converts NCAABasketballBracketTiebreakerEnumType between JSON and Kotlin: one string token is
 * read and resolved by safeValueOf, and writing emits rawValue as a single string token.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

object NCAABasketballBracketTiebreakerEnumType_ResponseAdapter : Adapter<NCAABasketballBracketTiebreakerEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NCAABasketballBracketTiebreakerEnumType {
    val rawValue = reader.nextString()!!
    // The raw string from the response is what gets looked up, so the result depends on
    // safeValueOf rather than on the Kotlin constant names.
    return NCAABasketballBracketTiebreakerEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NCAABasketballBracketTiebreakerEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
