/*
 * Parses and writes the JSON result of the entry tiebreaker save mutation. Data expects one field
 * that holds an array, and each element of that array goes through SaveEntryTiebreakerAnswer,
 * which reads an id and a numeric value. Fields may arrive in any order, and required ones are
 * checked only after the object has been read.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation

object SaveEntryTiebreakerAnswerMutation_ResponseAdapter {
    object Data : Adapter<SaveEntryTiebreakerAnswerMutation.Data> {
        /**
         * selectName returns the index into this list, so index 0 maps to the single branch of the
         * when below.
         */
        val RESPONSE_NAMES = listOf("saveEntryTiebreakerAnswer")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveEntryTiebreakerAnswerMutation.Data {
            var saveEntryTiebreakerAnswer: List<SaveEntryTiebreakerAnswerMutation.SaveEntryTiebreakerAnswer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The array is required and its elements are not nullable; an empty array
                    // gives an empty list, and a missing one leads to missingField.
                    0 -> saveEntryTiebreakerAnswer = 
                        SaveEntryTiebreakerAnswer.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveEntryTiebreakerAnswerMutation.Data(
                saveEntryTiebreakerAnswer = saveEntryTiebreakerAnswer ?: missingField(reader, "saveEntryTiebreakerAnswer")
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveEntryTiebreakerAnswerMutation.Data) {
            writer.name("saveEntryTiebreakerAnswer")
            SaveEntryTiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters, value.saveEntryTiebreakerAnswer)
        }
    }

    object SaveEntryTiebreakerAnswer : Adapter<SaveEntryTiebreakerAnswerMutation.SaveEntryTiebreakerAnswer> {
        /**
         * Index 0 is id and index 1 is value; the branches of the when below depend on this order.
         */
        val RESPONSE_NAMES = listOf("id", "value")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveEntryTiebreakerAnswerMutation.SaveEntryTiebreakerAnswer {
            var id: String? = null
            var value: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = 
                        StringAdapter.fromJson(reader, customScalarAdapters)
                    // Read through DoubleAdapter, so a JSON integer such as 5 is stored as the
                    // Double 5.0.
                    1 -> value = 
                        DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and value are both required; if either is absent, missingField throws and no
            // answer object is built.
            return SaveEntryTiebreakerAnswerMutation.SaveEntryTiebreakerAnswer(
                id = id ?: missingField(reader, "id"),
                value = value ?: missingField(reader, "value")
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveEntryTiebreakerAnswerMutation.SaveEntryTiebreakerAnswer) {
            // Writes id before value no matter in which order they were read.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("value")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
