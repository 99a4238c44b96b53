/*
 * Serializes a UserSubscriptionSelectionInput into the GraphQL input fields poolId,
 * pushNotificationId and isSubscribed, in that order, writing each only when it holds
 * Optional.Present. The caller opens and closes the enclosing JSON object, and fromJson always
 * throws since the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.UserSubscriptionSelectionInput

object UserSubscriptionSelectionInput_InputAdapter : Adapter<UserSubscriptionSelectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionSelectionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserSubscriptionSelectionInput
  ) {
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }
    if (value.pushNotificationId is Optional.Present) {
      writer.name("pushNotificationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pushNotificationId)
    }
    // isSubscribed goes through NullableIntAdapter, so it is written as a JSON number or null; for
    // example, Present(1) writes "isSubscribed": 1, and Absent leaves the key out.
    if (value.isSubscribed is Optional.Present) {
      writer.name("isSubscribed")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.isSubscribed)
    }
  }
}
