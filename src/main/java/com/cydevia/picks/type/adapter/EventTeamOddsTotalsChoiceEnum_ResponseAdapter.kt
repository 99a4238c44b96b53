/*
 * Maps EventTeamOddsTotalsChoiceEnum to and from its JSON string. Reading resolves the next string
 * through safeValueOf, and writing emits rawValue, so both directions use the raw string form.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.EventTeamOddsTotalsChoiceEnum

object EventTeamOddsTotalsChoiceEnum_ResponseAdapter : Adapter<EventTeamOddsTotalsChoiceEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventTeamOddsTotalsChoiceEnum {
    // The adapter is for non-null positions: a JSON null makes the !! throw a
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return EventTeamOddsTotalsChoiceEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventTeamOddsTotalsChoiceEnum,
  ) {
    writer.value(value.rawValue)
  }
}
