/*
 * Converts FinancesPayoutDistributionUnitEnumType to and from JSON. fromJson reads one string and
 * resolves it with safeValueOf, and toJson writes rawValue, so the JSON side is always a plain
 * string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType

object FinancesPayoutDistributionUnitEnumType_ResponseAdapter : Adapter<FinancesPayoutDistributionUnitEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancesPayoutDistributionUnitEnumType {
    // If the response carries null here, the !! throws, so this adapter suits non-null fields
    // only.
    val rawValue = reader.nextString()!!
    return FinancesPayoutDistributionUnitEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancesPayoutDistributionUnitEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
