/*
 * Reads and writes the decline-invite mutation response, a single object whose only field is the
 * Boolean declineInvitation.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.DeclineInviteMutation

object DeclineInviteMutation_ResponseAdapter {

  object Data : Adapter<DeclineInviteMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("declineInvitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeclineInviteMutation.Data {
      var _declineInvitation: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _declineInvitation = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the declineInvitation key never appears, the !! throws, so a Data that is built always
      // holds a real true or false.
      return DeclineInviteMutation.Data(
        declineInvitation = _declineInvitation!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeclineInviteMutation.Data) {
      writer.name("declineInvitation")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.declineInvitation)
    }
  }
}
