/*
 * Converts the JSON response of the push-notification upsert mutation into typed objects and back,
 * using one adapter object for each level of the response. Data reads the top-level field as a
 * nullable list and hands each element to UpsertUserPushNotification. That adapter hands its three
 * nested objects to CommonPool, Notification and Device. Nested objects go through the obj()
 * wrapper, so each fromJson and toJson here reads or writes only the fields inside an object. In
 * every reader, a loop matches each key against that adapter's RESPONSE_NAMES, and the position of
 * a name in that list selects the branch that handles it.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpsertUserPushNotificationsMutation

object UpsertUserPushNotificationsMutation_ResponseAdapter {

    object Data : Adapter<UpsertUserPushNotificationsMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UpsertUserPushNotificationsMutation.Data {
            // Stays null if the key is absent, which is allowed because the field is nullable, so
            // Data can hold null instead of a list.
            var _upsertUserPushNotifications: List<UpsertUserPushNotificationsMutation.UpsertUserPushNotification>? = null
            while (true) {
              // The index returned here is the position in RESPONSE_NAMES. Any other result ends
              // the loop, so the names list and the branch numbers must stay in the same order.
              when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain is built from the inside out: obj() reads each element as an
                // object, list() reads the array, and nullable() accepts a JSON null.
                0 -> _upsertUserPushNotifications = UpsertUserPushNotification.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return UpsertUserPushNotificationsMutation.Data(
                _upsertUserPushNotifications
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpsertUserPushNotificationsMutation.Data
        ) {
          // The key is written before its value. Writing a null list emits null for the key rather
          // than leaving the key out.
          writer.name("upsertUserPushNotifications")
          UpsertUserPushNotification.obj().list().nullable().toJson(writer, customScalarAdapters, value.upsertUserPushNotifications)
        }

        /**
         * Holds one name because Data has a single field. Adding a field means adding a name here
         * and a matching branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "upsertUserPushNotifications"
        )
    }

    /**
     * Reads one element of the returned list. If a key appears twice, the later value overwrites
     * the earlier one in its local variable.
     */
    object UpsertUserPushNotification : Adapter<UpsertUserPushNotificationsMutation.UpsertUserPushNotification> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UpsertUserPushNotificationsMutation.UpsertUserPushNotification {
            var _commonPool: UpsertUserPushNotificationsMutation.CommonPool? = null
            var _notification: UpsertUserPushNotificationsMutation.Notification? = null
            // This is the only field in this adapter read without a missingField fallback, so a
            // missing or null isSubscribed becomes null in the result.
            var _isSubscribed: Int? = null
            var _device: UpsertUserPushNotificationsMutation.Device? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _commonPool = CommonPool.obj().fromJson(reader, customScalarAdapters)
                1 -> _notification = Notification.obj().fromJson(reader, customScalarAdapters)
                // Index 2 matches "isSubscribed", the third entry in RESPONSE_NAMES below.
                2 -> _isSubscribed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> _device = Device.obj().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The required fields are checked only after the loop. For example, a response that
            // has commonPool and notification but no device fails here at the device check, even
            // if isSubscribed was read.
            return UpsertUserPushNotificationsMutation.UpsertUserPushNotification(
              _commonPool ?: missingField(reader, "commonPool"),
                _notification ?: missingField(reader, "notification"),
                _isSubscribed,
              _device ?: missingField(reader, "device")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpsertUserPushNotificationsMutation.UpsertUserPushNotification
        ) {
          writer.name("commonPool")
          CommonPool.obj().toJson(writer, customScalarAdapters, value.commonPool)
          writer.name("notification")
          Notification.obj().toJson(writer, customScalarAdapters, value.notification)
          writer.name("isSubscribed")
          // When isSubscribed is null, this writes a JSON null, so the key is always present in
          // the output.
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
          writer.name("device")
          Device.obj().toJson(writer, customScalarAdapters, value.device)
        }

        /**
         * This order also sets the branch numbers in fromJson: commonPool is 0, notification is 1,
         * isSubscribed is 2 and device is 3.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "commonPool",
                "notification",
                "isSubscribed",
                "device"
        )
    }

    /**
     * Reads and writes the pool object that is nested in each list element. Both of its fields are
     * required strings.
     */
    object CommonPool : Adapter<UpsertUserPushNotificationsMutation.CommonPool> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UpsertUserPushNotificationsMutation.CommonPool {
            var _name: String? = null
            var _id: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter gives a non-null String, so name and id cannot be null once the
                // loop has read them.
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // For input {"name":"X","id":"7"} this returns CommonPool("X","7"). Input that lacks
            // "id" stops at missingField for id.
            return UpsertUserPushNotificationsMutation.CommonPool(
              _name ?: missingField(reader, "name"),
              _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpsertUserPushNotificationsMutation.CommonPool
        ) {
          // Writes the fields in the same order as RESPONSE_NAMES, which gives the keys in the
          // output a fixed order.
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        val RESPONSE_NAMES: List<String> = listOf(
                "name",
                "id"
        )
    }

    /**
     * Reads and writes the notification object. All three of its fields are required strings.
     */
    object Notification : Adapter<UpsertUserPushNotificationsMutation.Notification> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UpsertUserPushNotificationsMutation.Notification {
            var _id: String? = null
            var _description: String? = null
            var _gameInstanceUid: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The required fields are checked in order, so when several are missing, the first one
            // checked, id, is the one reported.
            return UpsertUserPushNotificationsMutation.Notification(
              _id ?: missingField(reader, "id"),
              _description ?: missingField(reader, "description"),
              _gameInstanceUid ?: missingField(reader, "gameInstanceUid")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpsertUserPushNotificationsMutation.Notification
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("description")
          StringAdapter.toJson(writer, customScalarAdapters, value.description)
          writer.name("gameInstanceUid")
          StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
        }

        val RESPONSE_NAMES: List<String> = listOf(
                "id",
                "description",
                "gameInstanceUid"
        )
    }

    /**
     * Reads and writes the device object. Both of its fields are required strings.
     */
    object Device : Adapter<UpsertUserPushNotificationsMutation.Device> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UpsertUserPushNotificationsMutation.Device {
            var _deviceId: String? = null
            var _deviceType: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _deviceType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A device that has deviceId but no deviceType fails here, even though the loop
            // finished normally.
            return UpsertUserPushNotificationsMutation.Device(
              _deviceId ?: missingField(reader, "deviceId"),
              _deviceType ?: missingField(reader, "deviceType")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpsertUserPushNotificationsMutation.Device
        ) {
          writer.name("deviceId")
          StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
          writer.name("deviceType")
          StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
        }

        /**
         * Index 0 is deviceId and index 1 is deviceType, matching the branches in fromJson above.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "deviceId",
                "deviceType"
        )
    }
}
