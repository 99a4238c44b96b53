/*
 * Converts the JSON response of a query for the current user's push notification subscriptions to
 * and from nested Kotlin objects, and back again. Data reads currentUser through CurrentUser,
 * which reads a nullable list of subscriptions, and each subscription hands its parts to the
 * CommonPool, Notification and Device adapters, so parsing walks down the tree one object at a
 * time. Every fromJson holds each field in a nullable local, fills it when selectName matches a
 * name in that adapter's RESPONSE_NAMES, then builds the result, calling missingField for any
 * required field never seen. Every toJson writes the same fields back in RESPONSE_NAMES order.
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
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery
import kotlin.collections.listOf

object PushNotificationsUserSubscriptionsQuery_ResponseAdapter {
  object Data: Adapter<PushNotificationsUserSubscriptionsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.Data {
      var _currentUser: PushNotificationsUserSubscriptionsQuery.CurrentUser? = null
      while (true) {
        // selectName gives the index of the matched name in RESPONSE_NAMES, and any other result
        // ends the loop, so fields are matched by name rather than by position in the JSON.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the CurrentUser adapter so that it opens and closes the nested JSON object
          // around its own field reads.
          0 ->           _currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // currentUser is required: if its key never matched, _currentUser is still null and
      // missingField throws instead of a Data being returned.
      return PushNotificationsUserSubscriptionsQuery.Data(
              currentUser = _currentUser ?: missingField(reader, "currentUser"))
    }

    /**
     * No object is opened here, so the caller must already be inside an enclosing JSON object
     * before name() is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
    }

    /**
     * Each position in this list is a branch number in fromJson, so reordering or inserting a name
     * means renumbering those branches to match.
     */
    val RESPONSE_NAMES = listOf("currentUser")
  }

  object CurrentUser: Adapter<PushNotificationsUserSubscriptionsQuery.CurrentUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.CurrentUser {
      var _id: String? = null
      var _pushNotificationSubscriptions: List<PushNotificationsUserSubscriptionsQuery.PushNotificationSubscription>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of subscription objects and nullable() lets the whole field
          // be JSON null; the elements have no nullable wrapper, so each must be an object.
          1 ->           _pushNotificationSubscriptions =
              PushNotificationSubscription.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"id":"u1","pushNotificationSubscriptions":null} yields CurrentUser(id = "u1",
      // pushNotificationSubscriptions = null); an absent subscriptions key also gives null, but an
      // absent id makes missingField throw.
      return PushNotificationsUserSubscriptionsQuery.CurrentUser(
        id = _id ?: missingField(reader, "id"),
        pushNotificationSubscriptions = _pushNotificationSubscriptions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pushNotificationSubscriptions")
      // The same list().nullable() chain as in fromJson is used, so a null list is written as JSON
      // null and reading it back gives null again.
      PushNotificationSubscription.obj().list().nullable().toJson(writer, customScalarAdapters, value.pushNotificationSubscriptions)
    }

    val RESPONSE_NAMES = listOf("id", "pushNotificationSubscriptions")
  }

  object PushNotificationSubscription: Adapter<PushNotificationsUserSubscriptionsQuery.PushNotificationSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.PushNotificationSubscription {
      var _commonPool: PushNotificationsUserSubscriptionsQuery.CommonPool? = null
      var _notification: PushNotificationsUserSubscriptionsQuery.Notification? = null
      // isSubscribed is the only optional field of a subscription, and it is an integer rather
      // than an object.
      var _isSubscribed: Int? = null
      var _device: PushNotificationsUserSubscriptionsQuery.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _commonPool = CommonPool.obj().fromJson(reader, customScalarAdapters)
          1 ->           _notification = Notification.obj().fromJson(reader, customScalarAdapters)
          // A JSON null here leaves _isSubscribed null, which is the same result as the key being
          // absent.
          2 ->           _isSubscribed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 ->           _device = Device.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isSubscribed is passed through unchecked, while commonPool, notification and device must
      // each have been read, or missingField throws.
      return PushNotificationsUserSubscriptionsQuery.PushNotificationSubscription(
        commonPool = _commonPool ?: missingField(reader, "commonPool"),
        notification = _notification ?: missingField(reader, "notification"),
        isSubscribed = _isSubscribed,
        device = _device ?: missingField(reader, "device"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.PushNotificationSubscription) {
      writer.name("commonPool")
      CommonPool.obj().toJson(writer, customScalarAdapters, value.commonPool)
      writer.name("notification")
      Notification.obj().toJson(writer, customScalarAdapters, value.notification)
      writer.name("isSubscribed")
      // A null isSubscribed is written as JSON null rather than left out, so the key always
      // appears in the output.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
      writer.name("device")
      Device.obj().toJson(writer, customScalarAdapters, value.device)
    }

    /**
     * Branch numbers 0 to 3 in fromJson follow this order: commonPool, notification, isSubscribed,
     * device.
     */
    val RESPONSE_NAMES = listOf("commonPool", "notification", "isSubscribed", "device")
  }

  /**
   * Adapter for a CommonPool object with two required string fields, name and id.
   */
  object CommonPool: Adapter<PushNotificationsUserSubscriptionsQuery.CommonPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.CommonPool {
      var _name: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->           _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either key missing from the JSON object makes missingField throw, so a CommonPool never
      // holds a null name or id.
      return PushNotificationsUserSubscriptionsQuery.CommonPool(
        name = _name ?: missingField(reader, "name"),
        id = _id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.CommonPool) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES = listOf("name", "id")
  }

  /**
   * Adapter for a Notification object with three required strings; they are matched in any order
   * and written back as id, description, gameInstanceUid.
   */
  object Notification: Adapter<PushNotificationsUserSubscriptionsQuery.Notification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.Notification {
      var _id: String? = null
      var _description: String? = null
      var _gameInstanceUid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->           _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 ->           _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are checked in turn, and the first one found missing, in the order id,
      // description, gameInstanceUid, is the one reported.
      return PushNotificationsUserSubscriptionsQuery.Notification(
        id = _id ?: missingField(reader, "id"),
        description = _description ?: missingField(reader, "description"),
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.Notification) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    }

    val RESPONSE_NAMES = listOf("id", "description", "gameInstanceUid")
  }

  /**
   * Adapter for a Device object with two required strings, deviceId and deviceType.
   */
  object Device: Adapter<PushNotificationsUserSubscriptionsQuery.Device> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUserSubscriptionsQuery.Device {
      var _deviceId: String? = null
      var _deviceType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->           _deviceType = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"deviceType":"x","deviceId":"d1"} still builds Device(deviceId = "d1",
      // deviceType = "x"), because the when branch is chosen by name index and not by key order.
      return PushNotificationsUserSubscriptionsQuery.Device(
        deviceId = _deviceId ?: missingField(reader, "deviceId"),
        deviceType = _deviceType ?: missingField(reader, "deviceType"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PushNotificationsUserSubscriptionsQuery.Device) {
      writer.name("deviceId")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
      writer.name("deviceType")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    }

    val RESPONSE_NAMES = listOf("deviceId", "deviceType")
  }
}
