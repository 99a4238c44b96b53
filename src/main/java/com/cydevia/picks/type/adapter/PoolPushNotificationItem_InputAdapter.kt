/*
 * Serializes a PoolPushNotificationItem as three required fields, pushNotificationId, poolId and
 * isSubscribed, written in that order into an object the caller opens. fromJson throws because the
 * item is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.PoolPushNotificationItem

object PoolPushNotificationItem_InputAdapter : Adapter<PoolPushNotificationItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolPushNotificationItem {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PoolPushNotificationItem,
  ) {
    writer.name("pushNotificationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushNotificationId)
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    // isSubscribed is a non-null Boolean, so both true and false are sent explicitly and the field
    // cannot be left unset.
    writer.name("isSubscribed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
  }
}
