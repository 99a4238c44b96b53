package com.zalravio.android.avia.datahub.json

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.datahub.dao.DitDataEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.long
import org.json.JSONObject

@PublishedApi
internal val PrettyJson = Json {
    prettyPrint = true
    prettyPrintIndent = "  "
}

@PublishedApi
internal val PrettyJsonWithDefaults = Json {
    prettyPrint = true
    prettyPrintIndent = "  "
    // This is the only difference from PrettyJson. Properties still at their default values are
    // written out instead of omitted.
    encodeDefaults = true
}

/**
 * Extension to pretty-print the JSON representation of this Map.
 */
internal fun Map<String, Any>.toPrettyJson(): String {
    // This uses org.json rather than kotlinx, indenting by 2 spaces to match prettyPrintIndent.
    return JSONObject(this).toString(2)
}

/**
 * Extension to pretty-print the JSON representation of this list of [DitDataEvent]s.
 */
internal fun List<DitDataEvent>.toPrettyJson(): String {
    return PrettyJson.encodeToString<List<DitDataEvent>>(this)
}

/**
 * Converts a JSON string representing a JSON object to a Map.
 */
internal fun jsonObjectStringToMap(jsonString: String): Map<String, Any?> {
    // This throws for malformed JSON and for a top-level value that is not an object, such as
    // "[1]".
    val jsonObject = Json.decodeFromString<JsonObject>(jsonString)
    return jsonObject.mapValues { it.value.parse() }
}

/**
 * Convert a runtime Map<String, Any?> to a JsonObject without reflection.
 */
fun Map<String, Any?>.toJsonObject(): JsonObject =
    buildJsonObject { this@toJsonObject.forEach { (k, v) -> put(k, v.toJsonElement()) } }

/**
 * Deep copies a Map<K, Any?> by cloning nested maps and lists.
 * Other values are returned as-is.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K, V>.deepCopy(): Map<K, Any?> =
    this.mapValues { (_, value) -> deepCopyValue(value) }

/**
 * Helper to deep copy a single value.
 */
@Suppress("UNCHECKED_CAST")
private fun deepCopyValue(value: Any?): Any? = when (value) {
    is Map<*, *> -> (value as Map<Any?, Any?>).deepCopy()
    is List<*> -> value.map { deepCopyValue(it) }
    else -> value
}

/**
 * Converts a JsonElement into plain values (maps, lists, primitives) without reflection.
 */
fun JsonElement.parse(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> this.mapValues { it.value.parse() }
    is JsonArray -> this.map { it.parse() }

    is JsonPrimitive -> this.let { primitive ->
        when {
            // The order matters. Quoted values stay strings, so "123" is not turned into a number.
            // Unquoted literals try Boolean, then Int, then Long, then Double. So 5 becomes Int,
            // 3000000000 becomes Long, and 1.5 becomes Double.
            primitive.isString -> primitive.content
            primitive.booleanOrNull != null -> primitive.boolean
            primitive.intOrNull != null -> primitive.int
            primitive.longOrNull != null -> primitive.long
            // Reject NaN/Infinity
            primitive.doubleOrNull?.let { it.isFinite() } == true -> primitive.double
            // Fallback for non-finite or otherwise unparsable values
            else -> primitive.content
        }
    }
}

/**
 * Converts a Kotlin runtime value into a [JsonElement].
 *
 * Supported primitives map directly:
 * - `null`           -> [JsonNull]
 * - `Boolean`        -> [JsonPrimitive]
 * - Numeric types    -> [JsonPrimitive]
 * - `String`         -> [JsonPrimitive]
 *
 * Nested values are handled recursively:
 * - `Map<*, *>`      -> [JsonObject]   (only entries with `String` keys are kept;
 *   other keys are skipped with a warning)
 * - `List<*>`        -> [JsonArray]
 *
 * Any type that cannot be mapped natively by [Json] is **not** rejected at serialization
 * time. Instead, it is converted to its `String` representation via `toString()` and
 * embedded as a [JsonPrimitive] string. This keeps callers from having to handle
 * unsupported values manually and keeps the serializer tolerant of heterogeneous input.
 *
 * Note: `null` keys inside a [Map] are always skipped.
 *
 * @receiver The runtime value to convert. Can be a primitive, a `Map`, a `List`,
 *   or anything else; unsupported values are stringified.
 * @return A [JsonElement] representing the value. Never throws for unknown types.
 */
fun Any?.toJsonElement(): JsonElement = when (val value = this) {
    null -> JsonNull
    is Boolean -> JsonPrimitive(value)
    is Number -> {
        // NaN and Infinity are not valid JSON numbers, so they become strings. Double.NaN becomes
        // "NaN", and parse() reads it back as a String, not a number.
        val isValid = when (value) {
            is Double -> value.isFinite()
            is Float -> value.isFinite()
            else -> true
        }
        if (isValid) {
            JsonPrimitive(value)
        } else {
            AviaLog.w("Encoding non-finite number(${value}) as a string")
            JsonPrimitive(value.toString())
        }
    }

    is String -> JsonPrimitive(value)
    is Map<*, *> -> buildJsonObject {
        // A key that is not a String is dropped, so mapOf(1 to "a") encodes as {}. A duplicate
        // String key is not possible here because the source is a Map.
        value.forEach { (k, v) ->
            when (k) {
                is String -> put(k, v.toJsonElement())
                else -> AviaLog.w("Skipping non-string key(${k}) in map")
            }
        }
    }

    is List<*> -> buildJsonArray { value.forEach { element -> add(element.toJsonElement()) } }
    else -> JsonPrimitive(value.toString()) // String fallback for unsupported types
}

/**
 * Serializes [obj] with [PrettyJson] and converts the result to a Map.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> serializeToMap(obj: T): Map<String, Any?> =
    PrettyJson.encodeToJsonElement(obj).parse() as Map<String, Any?>

/**
 * Serializes [obj] with [PrettyJsonWithDefaults] and converts the result to a Map.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> serializeToMapWithDefaults(obj: T): Map<String, Any?> =
    PrettyJsonWithDefaults.encodeToJsonElement(obj).parse() as Map<String, Any?>
