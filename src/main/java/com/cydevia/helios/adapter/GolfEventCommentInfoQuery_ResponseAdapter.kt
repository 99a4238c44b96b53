/*
 * Reads the comment-info query response, where sportsEvent may be null or of any type, and writes
 * it back. Data passes the object to SportsEvent, which reads __typename first. Only when that
 * type matches GolfEvent does SportsEvent rewind and let OnGolfEvent read id, commentBoardId and
 * commentCount from the same object. On output, SportsEvent writes __typename and then, when
 * present, OnGolfEvent's fields into that same object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.GolfEventCommentInfoQuery

object GolfEventCommentInfoQuery_ResponseAdapter {
  object Data : Adapter<GolfEventCommentInfoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sportsEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfEventCommentInfoQuery.Data {
      var _sportsEvent: GolfEventCommentInfoQuery.SportsEvent? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null sportsEvent; because no missingField follows,
          // an absent key also leaves it null.
          0 -> _sportsEvent = SportsEvent.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GolfEventCommentInfoQuery.Data(
        sportsEvent = _sportsEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfEventCommentInfoQuery.Data
    ) {
      writer.name("sportsEvent")
      SportsEvent.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.sportsEvent)
    }
  }

  object OnGolfEvent : Adapter<GolfEventCommentInfoQuery.OnGolfEvent> {
    val RESPONSE_NAMES: List<String> = listOf("id", "commentBoardId", "commentCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfEventCommentInfoQuery.OnGolfEvent {
      var id: String? = null
      var commentBoardId: String? = null
      var commentCount: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> commentBoardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; commentBoardId and commentCount stay null when they are absent or
      // null in the JSON.
      return GolfEventCommentInfoQuery.OnGolfEvent(
        id = id ?: missingField(reader, "id"),
        commentBoardId = commentBoardId,
        commentCount = commentCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfEventCommentInfoQuery.OnGolfEvent
    ) {
      // id goes through the non-null adapter, matching the read side, which rejects a missing id.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("commentBoardId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.commentBoardId)
      writer.name("commentCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
    }
  }

  object SportsEvent : Adapter<GolfEventCommentInfoQuery.SportsEvent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GolfEventCommentInfoQuery.SportsEvent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with an IllegalStateException, because the type test below
      // cannot run without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: with __typename "GolfEvent" the object is re-read and onGolfEvent is filled; with
      // any other typename no rewind happens and onGolfEvent stays null.
      var onGolfEvent: GolfEventCommentInfoQuery.OnGolfEvent? = null
      // Only GolfEvent objects carry the inline fragment fields
      if (possibleTypes("GolfEvent").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onGolfEvent = OnGolfEvent.fromJson(reader, customScalarAdapters)
      }
      return GolfEventCommentInfoQuery.SportsEvent(
        __typename = __typename,
        onGolfEvent = onGolfEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GolfEventCommentInfoQuery.SportsEvent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onGolfEvent is null, only __typename is written, so a non-GolfEvent object
      // round-trips with just its type name.
      if (value.onGolfEvent != null) {
        OnGolfEvent.toJson(writer, customScalarAdapters, value.onGolfEvent)
      }
    }
  }
}
