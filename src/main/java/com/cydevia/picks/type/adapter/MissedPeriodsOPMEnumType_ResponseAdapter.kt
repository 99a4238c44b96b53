/*
 * Maps MissedPeriodsOPMEnumType to and from JSON strings: fromJson resolves the read string
 * through safeValueOf, and toJson writes the constant's rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.MissedPeriodsOPMEnumType

object MissedPeriodsOPMEnumType_ResponseAdapter : Adapter<MissedPeriodsOPMEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MissedPeriodsOPMEnumType {
    // A null token fails here with a NullPointerException from the !! assertion.
    val rawValue = reader.nextString()!!
    return MissedPeriodsOPMEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MissedPeriodsOPMEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
