/*
 * Converts the CommonPoolPeriod fragment to and from GraphQL JSON. The period adapter reads its
 * four fields by name in any order, then builds the data class, and fails if any field never
 * appeared. Its poolEvents list is read element by element through the PoolEvent adapter, wrapped
 * as a buffered object. PoolEvent reads __typename, rewinds that buffered object and hands the
 * same JSON to the CommonPoolEvent adapter, so both values come from one object.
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

object CommonPoolPeriodImpl_ResponseAdapter {
    object CommonPoolPeriod : Adapter<com.cydevia.picks.fragment.CommonPoolPeriod> {
        /**
         * selectName returns the index into this list, so the when branches 0 to 3 must keep this
         * order.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "order", "isPlayOff", "poolEvents")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPoolPeriod {
            var id: String? = null
            var order: Int? = null
            var isPlayOff: Boolean? = null
            var poolEvents: List<com.cydevia.picks.fragment.CommonPoolPeriod.PoolEvent>? = null

            // The loop runs until selectName reports no further listed name. If a name is
            // repeated, the later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each element so that PoolEvent can rewind it, and list()
                    // reads the JSON array. For example, two event objects give a two-item list.
                    3 -> poolEvents = PoolEvent.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A null here means the key never arrived. missingField throws instead of returning,
            // so no default value is ever used.
            return com.cydevia.picks.fragment.CommonPoolPeriod(
                id = id ?: missingField(reader, "id"),
                order = order ?: missingField(reader, "order"),
                isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
                poolEvents = poolEvents ?: missingField(reader, "poolEvents"),
            )
        }

        /**
         * Names are written in a fixed order, though fromJson accepts them in any order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.CommonPoolPeriod) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("order")
            IntAdapter.toJson(writer, customScalarAdapters, value.order)

            writer.name("isPlayOff")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayOff)

            writer.name("poolEvents")
            PoolEvent.obj(true).list().toJson(writer, customScalarAdapters, value.poolEvents)
        }
    }

    object PoolEvent : Adapter<com.cydevia.picks.fragment.CommonPoolPeriod.PoolEvent> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPoolPeriod.PoolEvent {
            var typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewinding depends on the element having been buffered by obj(true). The
            // CommonPoolEvent adapter then reads the object from its start, not from after the
            // fields already consumed.
            reader.rewind()

            val item0 = CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.fromJson(reader, customScalarAdapters)

            return com.cydevia.picks.fragment.CommonPoolPeriod.PoolEvent(
                __typename = typename ?: missingField(reader, "__typename"),
                commonPoolEvent = item0,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.CommonPoolPeriod.PoolEvent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No name is written before this call, so the event's output goes into the same object
            // as __typename.
            CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.toJson(writer, customScalarAdapters, value.commonPoolEvent)
        }
    }
}
