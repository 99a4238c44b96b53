/*
 * Reads and writes the response of the pool-is-back alert mutation, whose data holds a single
 * string field, alertPoolPlayersPoolIsBack. fromJson scans the keys until selectName stops
 * matching and keeps the last value if the key repeats. toJson writes the same single pair without
 * braces.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.cydevia.picks.AlertPoolPlayersPoolIsBackMutation

public object AlertPoolPlayersPoolIsBackMutation_ResponseAdapter {
    public object Data : Adapter<AlertPoolPlayersPoolIsBackMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("alertPoolPlayersPoolIsBack")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertPoolPlayersPoolIsBackMutation.Data {
          var alertPoolPlayersPoolIsBack: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> alertPoolPlayersPoolIsBack = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A null here means the key never appeared. missingField ends parsing by throwing, so no
          // partial Data is ever built.
          if (alertPoolPlayersPoolIsBack == null) {
           missingField(reader, "alertPoolPlayersPoolIsBack")
          }
          return AlertPoolPlayersPoolIsBackMutation.Data(
            alertPoolPlayersPoolIsBack = alertPoolPlayersPoolIsBack
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AlertPoolPlayersPoolIsBackMutation.Data,
        ) {
          writer.name("alertPoolPlayersPoolIsBack")
          StringAdapter.toJson(writer, customScalarAdapters, value.alertPoolPlayersPoolIsBack)
        }
    }
}
