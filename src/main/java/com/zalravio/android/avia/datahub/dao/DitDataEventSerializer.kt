package com.zalravio.android.avia.datahub.dao

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.datahub.json.parse
import com.zalravio.android.avia.datahub.json.toJsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Custom serializer for [DitDataEvent] that parses leniently: a missing or malformed detail
 * becomes an empty map, and a detail given as a JSON string is parsed as an object.
 */
object DitDataEventSerializer : KSerializer<DitDataEvent> {
    /**
     * Private keys to ensure consistency across the serialization/deserialization process.
     */
    private const val TYPE = "type"
    private const val CATEGORY = "category"
    private const val DETAIL = "detail"
    private const val ORDER = "order"
    private const val TIMESTAMP = "timestamp"
    private const val PERSIST = "persist"

    /**
     * Describes the structure of the serialized data.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DitDataEvent") {
        element<String>(TYPE)
        element<String>(CATEGORY)
        element<JsonObject>(DETAIL, isOptional = true)
        element<Int?>(ORDER, isOptional = true)
        element<Long?>(TIMESTAMP, isOptional = true)
        element<Boolean?>(PERSIST, isOptional = true)
    }

    /**
     * Maps incoming serialized data to a [DitDataEvent].
     *
     * @param decoder The [Decoder] containing the serialized data.
     * @return The deserialized [DitDataEvent].
     * @throws SerializationException If the serialized data is not a valid JSON object or a required field is missing.
     */
    override fun deserialize(decoder: Decoder): DitDataEvent {
        // The detail needs raw JSON elements, so any other format is rejected at once.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        // An array or primitive makes jsonObject throw; it is rethrown as SerializationException
        // so callers catch one type.
        val jsonObject = try {
            jsonDecoder.decodeJsonElement().jsonObject
        } catch (e: Throwable) {
            throw SerializationException("Input must be a valid JSON object.", e)
        }

        // A number or JSON null is accepted as its text, e.g. 5 becomes "5".
        val type = jsonObject[TYPE]?.jsonPrimitive?.content
            ?: throw SerializationException("Required field '$TYPE' is missing or not a string")

        val category = jsonObject[CATEGORY]?.jsonPrimitive?.content
            ?: throw SerializationException("Required field '$CATEGORY' is missing or not a string")

        // A bad detail never fails the event: any exception is logged and the detail becomes an
        // empty map.
        val detail = try {
            when (val detailElement = jsonObject[DETAIL]) {
                is JsonObject -> detailElement.mapValues { it.value.parse() }
                is JsonPrimitive -> if (detailElement.isString) {
                    // A detail sent as a string, e.g. "{\"a\":1}", is parsed again; malformed text
                    // throws and falls to the catch.
                    val parsed = jsonDecoder.json.parseToJsonElement(detailElement.content)
                    if (parsed is JsonObject) parsed.mapValues { it.value.parse() }
                    else emptyMap()
                } else {
                    // Numbers, booleans and JSON null as detail all give an empty map.
                    emptyMap()
                }
                else -> emptyMap()
            }
        } catch (e: Throwable) {
            AviaLog.Loggers.w("Failed to parse detail", e)
            emptyMap()
        }

        // Absent or unparseable values become null, e.g. order 3.5 or 2147483648 gives null; an
        // object or array here throws.
        val order = jsonObject[ORDER]?.jsonPrimitive?.intOrNull
        val timestamp = jsonObject[TIMESTAMP]?.jsonPrimitive?.longOrNull
        val persist = jsonObject[PERSIST]?.jsonPrimitive?.booleanOrNull

        // Only the deprecated constructor accepts order, timestamp and persist.
        @Suppress("DEPRECATION")
        return DitDataEvent(
            type = type,
            category = category,
            detail = detail,
            order = order,
            timestamp = timestamp,
            persist = persist
        )
    }

    /**
     * Maps the given [DitDataEvent] to serialized data.
     *
     * @param encoder The [Encoder] to write the serialized data.
     * @param value The [DitDataEvent] to serialize.
     */
    override fun serialize(encoder: Encoder, value: DitDataEvent) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        jsonEncoder.encodeJsonElement(buildJsonObject {
            put(TYPE, value.type)
            put(CATEGORY, value.category)

            // An empty detail is omitted; deserialize turns a missing detail back into an empty
            // map.
            if (value.detail.isNotEmpty()) {
                put(DETAIL, value.detail.toJsonObject())
            }

            // Null fields are omitted rather than written as null, and read back as null.
            value.order?.let { put(ORDER, it) }
            value.timestamp?.let { put(TIMESTAMP, it) }
            value.persist?.let { put(PERSIST, it) }
        })
    }
}
