/*
 * Maps FinancesFeesFrequencySurvivorEnumType to and from JSON strings. Reading turns the next
 * string into an enum through safeValueOf, and writing emits the enum's rawValue as a string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType

object FinancesFeesFrequencySurvivorEnumType_ResponseAdapter : Adapter<FinancesFeesFrequencySurvivorEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancesFeesFrequencySurvivorEnumType {
    // Only non-null values are handled: a JSON null makes the !! throw before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return FinancesFeesFrequencySurvivorEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancesFeesFrequencySurvivorEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
