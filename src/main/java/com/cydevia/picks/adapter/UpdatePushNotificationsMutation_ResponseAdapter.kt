/*
 * Reads and writes the response of UpdatePushNotificationsMutation: a required list of push
 * notification settings, each with a required id and an isSubscribed flag. Data delegates every
 * array element to UpdateUserPushNotification through obj().list(), which opens and closes each
 * element object. The toJson methods write fields in RESPONSE_NAMES order without opening an
 * object of their own.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdatePushNotificationsMutation

object UpdatePushNotificationsMutation_ResponseAdapter {
  object Data : Adapter<UpdatePushNotificationsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateUserPushNotifications"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePushNotificationsMutation.Data {
      var _updateUserPushNotifications: List<UpdatePushNotificationsMutation.UpdateUserPushNotification>? =
          null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The whole array is parsed here. An empty array gives an empty list, which the null
          // check below does not treat as missing.
          0 -> _updateUserPushNotifications =
              UpdateUserPushNotification.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a missing key reaches missingField, which never returns and so fails the parse.
      return UpdatePushNotificationsMutation.Data(
        updateUserPushNotifications =
            _updateUserPushNotifications ?: missingField(reader, "updateUserPushNotifications")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePushNotificationsMutation.Data,
    ) {
      writer.name("updateUserPushNotifications")
      UpdateUserPushNotification.obj().list().toJson(writer, customScalarAdapters, value.updateUserPushNotifications)
    }
  }

  object UpdateUserPushNotification :
      Adapter<UpdatePushNotificationsMutation.UpdateUserPushNotification> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "isSubscribed"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePushNotificationsMutation.UpdateUserPushNotification {
      var _id: String? = null
      var _isSubscribed: Boolean? = null
      // Indexes 0 and 1 follow RESPONSE_NAMES, and the loop ends on any other result from
      // selectName.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. {"id":"x","isSubscribed":true} builds a setting, while an object
      // without isSubscribed fails instead of defaulting to false.
      return UpdatePushNotificationsMutation.UpdateUserPushNotification(
        id = _id ?: missingField(reader, "id"),
        isSubscribed = _isSubscribed ?: missingField(reader, "isSubscribed")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePushNotificationsMutation.UpdateUserPushNotification,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSubscribed")
      // isSubscribed is a non-null Boolean here, so it is always written as true or false, never
      // as null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
    }
  }
}
