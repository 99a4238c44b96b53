/*
 * Maps FinancesTrackWinningsOPMEnumType to and from its JSON string. Reading resolves the next
 * string through safeValueOf, and writing emits rawValue as a JSON string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType

object FinancesTrackWinningsOPMEnumType_ResponseAdapter : Adapter<FinancesTrackWinningsOPMEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancesTrackWinningsOPMEnumType {
    // The !! rejects a JSON null with an exception, so a nullable field needs a wrapping adapter
    // around this one.
    val rawValue = reader.nextString()!!
    return FinancesTrackWinningsOPMEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancesTrackWinningsOPMEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
