/*
 * Converts the CMSPollVoteStatus enum between its JSON string and Kotlin value, mapping the read
 * string through safeValueOf and writing rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSPollVoteStatus

object CMSPollVoteStatus_ResponseAdapter : Adapter<CMSPollVoteStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollVoteStatus {
    // A null from the reader fails the !! check and throws.
    val rawValue = reader.nextString()!!
    return CMSPollVoteStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSPollVoteStatus,
  ) {
    writer.value(value.rawValue)
  }
}
