/*
 * Converts the JSON response of PushNotificationSubscriptionsQuery to and from its result types
 * along a fixed path: Data holds one pushNotifications object, which holds a notifications list
 * whose elements are Notification records of four strings. Each level reads names in a selectName
 * loop, keeps only the fields it lists, and throws through missingField when a required one is
 * absent. Nothing here rewinds the reader, so nested objects use the unbuffered obj() wrapper,
 * which also supplies the braces that each toJson leaves out.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PushNotificationSubscriptionsQuery

object PushNotificationSubscriptionsQuery_ResponseAdapter {

  object Data : Adapter<PushNotificationSubscriptionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("pushNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationSubscriptionsQuery.Data {
      var _pushNotifications: PushNotificationSubscriptionsQuery.PushNotifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because PushNotifications reads its object once and never
          // rewinds.
          0 -> _pushNotifications = PushNotifications.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without pushNotifications never produces a Data.
      return PushNotificationSubscriptionsQuery.Data(
        pushNotifications = _pushNotifications ?: missingField(reader, "pushNotifications")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationSubscriptionsQuery.Data) {
      writer.name("pushNotifications")
      PushNotifications.obj().toJson(writer, customScalarAdapters,
          value.pushNotifications)
    }
  }

  object PushNotifications : Adapter<PushNotificationSubscriptionsQuery.PushNotifications> {
    val RESPONSE_NAMES: List<String> = listOf("notifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationSubscriptionsQuery.PushNotifications {
      var _notifications: List<PushNotificationSubscriptionsQuery.Notification>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and runs Notification.fromJson inside each element object;
          // an empty array gives an empty list, which still passes the missingField check.
          0 -> _notifications = Notification.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PushNotificationSubscriptionsQuery.PushNotifications(
        notifications = _notifications ?: missingField(reader, "notifications")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationSubscriptionsQuery.PushNotifications) {
      writer.name("notifications")
      Notification.obj().list().toJson(writer, customScalarAdapters,
          value.notifications)
    }
  }

  object Notification : Adapter<PushNotificationSubscriptionsQuery.Notification> {
    /**
     * Order matters: selectName returns positions in this list, and the when branches map 0 to id,
     * 1 to type, 2 to description and 3 to gameInstanceUid.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "description",
        "gameInstanceUid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationSubscriptionsQuery.Notification {
      var id: String? = null
      var type: String? = null
      var description: String? = null
      var gameInstanceUid: String? = null

      // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
      // one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required and checked in this order, so when both id and type are
      // missing the error names id.
      return PushNotificationSubscriptionsQuery.Notification(
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        description = description ?: missingField(reader, "description"),
        gameInstanceUid = gameInstanceUid ?: missingField(reader, "gameInstanceUid")
      )
    }

    /**
     * Writes all four fields in RESPONSE_NAMES order, while the obj() wrapper around this adapter
     * opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationSubscriptionsQuery.Notification) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    }
  }
}
