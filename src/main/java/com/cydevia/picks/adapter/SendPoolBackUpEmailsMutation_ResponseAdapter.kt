/*
 * Converts the response of the mutation that sends pool back-up emails between JSON and
 * SendPoolBackUpEmailsMutation.Data, whose single field is a nullable Boolean.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.SendPoolBackUpEmailsMutation

object SendPoolBackUpEmailsMutation_ResponseAdapter {

    object Data : Adapter<SendPoolBackUpEmailsMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "sendPoolBackUpEmails"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendPoolBackUpEmailsMutation.Data {
            var _sendPoolBackUpEmails: Boolean? = null
            // With only one name, selectName returns 0 for sendPoolBackUpEmails and -1 at the end
            // of the object, and it skips unknown keys. A missing key leaves the field null
            // without an error, and a repeated key keeps its last value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                _sendPoolBackUpEmails = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            return SendPoolBackUpEmailsMutation.Data(
                sendPoolBackUpEmails = _sendPoolBackUpEmails
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendPoolBackUpEmailsMutation.Data) {
          writer.name("sendPoolBackUpEmails")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendPoolBackUpEmails)
        }
    }
}
