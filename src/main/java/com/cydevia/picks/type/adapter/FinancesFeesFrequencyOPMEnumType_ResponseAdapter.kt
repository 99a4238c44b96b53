/*
 * Maps FinancesFeesFrequencyOPMEnumType to and from its JSON string. fromJson reads the next
 * string and looks it up with safeValueOf, while toJson writes the value's rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType

object FinancesFeesFrequencyOPMEnumType_ResponseAdapter : Adapter<FinancesFeesFrequencyOPMEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancesFeesFrequencyOPMEnumType {
    // A null token fails at the !! before any lookup happens, so nullable fields need a wrapping
    // adapter.
    val rawValue = reader.nextString()!!
    return FinancesFeesFrequencyOPMEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancesFeesFrequencyOPMEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
