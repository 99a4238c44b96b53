/*
 * Converts the JSON response of a football pick'em notifications query into nested Kotlin objects
 * and back, with one adapter object per level: Data holds CurrentUser, which holds lists of
 * Membership and UserPushNotification, which in turn hold Entry and Pool, or Pool1 and
 * PushNotification. Each fromJson reads keys in a loop driven by selectName and stores each value
 * in a nullable local. It then builds the result, sending any required value that is still null to
 * missingField. Each toJson writes the same keys in RESPONSE_NAMES order, and nested values go
 * through obj(), which opens and closes the enclosing JSON object around these field writes.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPickemNotificationsQuery

object FootballPickemNotificationsQuery_ResponseAdapter {
  /**
   * Top-level adapter for the query result; its single key is currentUser, which must be present.
   */
  object Data : Adapter<FootballPickemNotificationsQuery.Data> {
    /**
     * The position of each name here is the number matched in fromJson's when branches, so
     * reordering or inserting a name requires renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.Data {
      var _currentUser: FootballPickemNotificationsQuery.CurrentUser? = null
      // Loops once per matched key, and a repeated key overwrites the earlier value; any result
      // other than a listed index breaks out and ends the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so a currentUser that was never read fails here instead of
      // producing a Data with no user.
      return FootballPickemNotificationsQuery.Data(
        currentUser = _currentUser ?: missingField(reader, "currentUser")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.Data
    ) {
      // Writes only the field; the enclosing begin and end object calls are left to the caller.
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * Reads the user block, where id is required but both lists may be absent or null.
   */
  object CurrentUser : Adapter<FootballPickemNotificationsQuery.CurrentUser> {
    val RESPONSE_NAMES: List<String> = listOf("id", "memberships",
        "userPushNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.CurrentUser {
      var _id: kotlin.String? = null
      var _memberships: List<FootballPickemNotificationsQuery.Membership>? = null
      var _userPushNotifications: List<FootballPickemNotificationsQuery.UserPushNotification>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as a Kotlin null, and list() reads a JSON array
          // whose elements each pass through the Membership adapter inside obj().
          1 -> _memberships =
              Membership.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _userPushNotifications =
              UserPushNotification.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id goes through missingField; for example {"id":"u1","memberships":null} yields
      // memberships null and also userPushNotifications null, the latter because that key never
      // appeared.
      return FootballPickemNotificationsQuery.CurrentUser(
        id = _id ?: missingField(reader, "id"),
        memberships = _memberships,
        userPushNotifications = _userPushNotifications
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.CurrentUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("memberships")
      // The nullable wrapper matches the read side, so a null memberships list is written back as
      // JSON null.
      Membership.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.memberships)
      writer.name("userPushNotifications")
      UserPushNotification.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.userPushNotifications)
    }
  }

  /**
   * Each membership needs id, isVisible and entries; entries is read without nullable(), and a
   * missing entries key reaches missingField.
   */
  object Membership : Adapter<FootballPickemNotificationsQuery.Membership> {
    val RESPONSE_NAMES: List<String> = listOf("id", "isVisible", "entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.Membership {
      var _id: kotlin.String? = null
      var _isVisible: kotlin.Boolean? = null
      var _entries: List<FootballPickemNotificationsQuery.Entry>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // For example, the key isVisible matches index 1 in RESPONSE_NAMES and is read as a
          // Boolean here.
          1 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _entries = Entry.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so a membership lacking entries fails even when id and
      // isVisible were read.
      return FootballPickemNotificationsQuery.Membership(
        id = _id ?: missingField(reader, "id"),
        isVisible = _isVisible ?: missingField(reader, "isVisible"),
        entries = _entries ?: missingField(reader, "entries")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.Membership
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
      writer.name("entries")
      // Writes entries as a JSON array, one object per Entry, in list order.
      Entry.obj().list().toJson(writer, customScalarAdapters, value.entries)
    }
  }

  /**
   * Wraps each entry's single pool object, which uses the Pool type that also carries
   * gameInstanceUid.
   */
  object Entry : Adapter<FootballPickemNotificationsQuery.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("pool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.Entry {
      var _pool: FootballPickemNotificationsQuery.Pool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pool = Pool.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FootballPickemNotificationsQuery.Entry(
        pool = _pool ?: missingField(reader, "pool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.Entry
    ) {
      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)
    }
  }

  /**
   * Pool as seen through a membership entry, with three required strings; keys are matched by
   * name, so they may arrive in any order.
   */
  object Pool : Adapter<FootballPickemNotificationsQuery.Pool> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "gameInstanceUid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.Pool {
      var _id: kotlin.String? = null
      var _name: kotlin.String? = null
      var _gameInstanceUid: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response holds id and name but no gameInstanceUid, construction stops at
      // missingField for gameInstanceUid.
      return FootballPickemNotificationsQuery.Pool(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.Pool
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    }
  }

  /**
   * Each push notification setting links a subscription flag to a Pool1 and a PushNotification,
   * and all four fields are required.
   */
  object UserPushNotification : Adapter<FootballPickemNotificationsQuery.UserPushNotification> {
    val RESPONSE_NAMES: List<String> = listOf("id", "isSubscribed", "pool",
        "pushNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.UserPushNotification {
      var _id: kotlin.String? = null
      var _isSubscribed: kotlin.Boolean? = null
      // Pool1, not Pool, is the type here: it holds only id and name, so this pool carries no
      // gameInstanceUid.
      var _pool: FootballPickemNotificationsQuery.Pool1? = null
      var _pushNotification: FootballPickemNotificationsQuery.PushNotification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Index 2 is pool, per RESPONSE_NAMES, and the object is read through the Pool1 adapter
          // wrapped in obj().
          2 -> _pool = Pool1.obj().fromJson(reader, customScalarAdapters)
          3 -> _pushNotification = PushNotification.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FootballPickemNotificationsQuery.UserPushNotification(
        id = _id ?: missingField(reader, "id"),
        isSubscribed = _isSubscribed ?: missingField(reader, "isSubscribed"),
        pool = _pool ?: missingField(reader, "pool"),
        pushNotification = _pushNotification ?: missingField(reader, "pushNotification")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.UserPushNotification
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSubscribed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
      writer.name("pool")
      // Written with Pool1's own adapter, so only id and name are emitted for this pool.
      Pool1.obj().toJson(writer, customScalarAdapters, value.pool)
      writer.name("pushNotification")
      PushNotification.obj().toJson(writer, customScalarAdapters, value.pushNotification)
    }
  }

  /**
   * Same shape as Pool minus gameInstanceUid; keeping it separate keeps each adapter's
   * RESPONSE_NAMES and index branches independent.
   */
  object Pool1 : Adapter<FootballPickemNotificationsQuery.Pool1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.Pool1 {
      var _id: kotlin.String? = null
      var _name: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings are required, so a pool with only an id fails at missingField for name.
      return FootballPickemNotificationsQuery.Pool1(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.Pool1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Describes the notification itself with four required strings, listed in a different order from
   * the other adapters, with description first.
   */
  object PushNotification : Adapter<FootballPickemNotificationsQuery.PushNotification> {
    val RESPONSE_NAMES: List<String> = listOf("description", "gameInstanceUid", "id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemNotificationsQuery.PushNotification {
      var _description: kotlin.String? = null
      var _gameInstanceUid: kotlin.String? = null
      var _id: kotlin.String? = null
      var _type: kotlin.String? = null
      while (true) {
        // Branch numbers follow this list's order, so index 2 is id here, while id is index 0 in
        // the other adapters.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in the order written, so when several fields are missing, the
      // error names the first one checked, with description ahead of the rest.
      return FootballPickemNotificationsQuery.PushNotification(
        description = _description ?: missingField(reader, "description"),
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemNotificationsQuery.PushNotification
    ) {
      // Writes the four keys in the same order as RESPONSE_NAMES.
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
