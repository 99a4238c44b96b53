/*
 * Converts a survivor pool period between JSON and its model. The id, order and play-off flag go
 * through scalar adapters, and the poolEvents array is read element by element through the
 * PoolEvent adapter. Each PoolEvent reads __typename, rewinds the buffered element, and lets the
 * CommonPoolEvent adapter read the same JSON object for its own fields. All four period fields are
 * required, so a missing one fails the read.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CommonSurvivorPoolPeriodImpl_ResponseAdapter {

  object CommonSurvivorPoolPeriod : Adapter<com.cydevia.picks.fragment.CommonSurvivorPoolPeriod>
      {
    /**
     * Positions here match the when branches in fromJson: 0 is id and 3 is poolEvents.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "order", "isPlayOff", "poolEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorPoolPeriod {
      var _id: String? = null
      var _order: Int? = null
      var _isPlayOff: Boolean? = null
      var _poolEvents: List<com.cydevia.picks.fragment.CommonSurvivorPoolPeriod.PoolEvent>? =
          null

      // Loops until selectName returns an index with no branch; if a key appears twice, the last
      // value read is kept.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array into a List, and obj(true) buffers each element so
          // PoolEvent.fromJson can rewind it. An empty array yields an empty list, which passes
          // the missingField check.
          3 -> _poolEvents = PoolEvent.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return com.cydevia.picks.fragment.CommonSurvivorPoolPeriod(
        id = _id ?: missingField(reader, "id"),
        order = _order ?: missingField(reader, "order"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        poolEvents = _poolEvents ?: missingField(reader, "poolEvents")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonSurvivorPoolPeriod
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("isPlayOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayOff)

      writer.name("poolEvents")
      // Writes the events in list order, each as one object holding __typename followed by the
      // CommonPoolEvent fields.
      PoolEvent.obj(true).list().toJson(writer, customScalarAdapters,
          value.poolEvents)
    }
  }

  object PoolEvent : Adapter<com.cydevia.picks.fragment.CommonSurvivorPoolPeriod.PoolEvent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorPoolPeriod.PoolEvent {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // This read works only because obj(true) in the list adapter buffered the element; a missing
      // __typename throws only after this read completes.
      val commonPoolEvent =
          CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.fromJson(reader, customScalarAdapters)
      return com.cydevia.picks.fragment.CommonSurvivorPoolPeriod.PoolEvent(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPoolEvent = commonPoolEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonSurvivorPoolPeriod.PoolEvent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the event fields into the same object as __typename, flat rather than nested.
      CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.toJson(writer, customScalarAdapters,
          value.commonPoolEvent)
    }
  }
}
