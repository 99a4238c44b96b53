/*
 * Reads and writes the CommonPoolPeriodLabels fragment as GraphQL JSON. fromJson matches each key
 * against RESPONSE_NAMES in any order, keeping the last value seen for id and description, and
 * then requires both. toJson writes them back as id, then description.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonPoolPeriodLabelsImpl_ResponseAdapter {
    object CommonPoolPeriodLabels : Adapter<com.cydevia.picks.fragment.CommonPoolPeriodLabels> {
        /**
         * selectName returns 0 for id and 1 for description, which matches the branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPoolPeriodLabels {
            var id: String? = null
            var description: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If only id arrived, for example, description stays null and missingField throws
            // instead of building a partial object.
            return com.cydevia.picks.fragment.CommonPoolPeriodLabels(
                id = id ?: missingField(reader, "id"),
                description = description ?: missingField(reader, "description"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.CommonPoolPeriodLabels) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
