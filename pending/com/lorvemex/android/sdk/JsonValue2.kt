package com.lorvemex.android.sdk

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import org.json.JSONTokener

/**
 * Represents a JSON value.
 */
internal sealed class JsonValue2 {
    /**
     * The string representation of the JSON value.
     */
    fun toJsonString(): Result<String, Error> = when (this) {
        is JsonNull2 -> Result.Success("null")
        is JsonString -> Result.Success(value)
        is JsonNumber -> Result.Success(value.toString())
        is JsonBoolean -> Result.Success(value.toString())
        is JsonArray2 -> {
            // Arrays and objects are serialised through a fresh JSONStringer, so nested values are
            // written in one pass and any encoding failure comes back as the Failure.
            val stringer = JSONStringer()
            val result = writeTo(stringer)
            when (result) {
                is Result.Success -> Result.Success(stringer.toString())
                is Result.Failure -> Result.Failure(result.error)
            }
        }
        is JsonObject2 -> {
            val stringer = JSONStringer()
            val result = writeTo(stringer)
            when (result) {
                is Result.Success -> Result.Success(stringer.toString())
                is Result.Failure -> Result.Failure(result.error)
            }
        }
    }

    /**
     * Writes this JSON value to a [JSONStringer].
     *
     * @param stringer The target [JSONStringer].
     * @return A [Result] representing [Unit] or an [Error] error.
     */
    fun writeTo(stringer: JSONStringer): Result<Unit, Error> {
        // This stays null on success. Each branch sets it to the first error that counts, and the
        // final return turns it into the Result.
        var finalError: Error? = null

        when (this) {
            is JsonNull2 -> {
                finalError = try { stringer.value(null); null }
                             catch (error: JSONException) { error }
                             ?.let {
                                 Error.ParserEncodingJSONException(this, it)
                             }
            }
            is JsonString -> {
                finalError = try { stringer.value(value); null }
                             catch (error: JSONException) { error }
                             ?.let {
                                 Error.ParserEncodingJSONException(this, it)
                             }
            }
            is JsonNumber -> {
                finalError = try { stringer.value(value); null }
                             catch (error: JSONException) { error }
                             ?.let {
                                 Error.ParserEncodingJSONException(this, it)
                             }
            }
            is JsonBoolean -> {
                finalError = try { stringer.value(value); null }
                             catch (error: JSONException) { error }
                             ?.let {
                                 Error.ParserEncodingJSONException(this, it)
                             }
            }
            is JsonArray2 -> {
                // If opening the array fails, no elements are written and endArray is skipped, so
                // the stringer is never closed without first being opened.
                var arrayStartError: Error.ParserEncodingJSONException? = try {
                        stringer.array(); null
                    } catch (error: JSONException) {
                        Error.ParserEncodingJSONException(this, error)
                    }

                var elementError: Error? = null
                var endArrayError: Error.ParserEncodingJSONException? = null
                if (arrayStartError == null) {
                    // Writing stops at the first failing element. endArray below is still tried on
                    // a stringer that holds the partial output.
                    for (element in elements) {
                        val result = element.writeTo(stringer)
                        if (result is Result.Failure) {
                            elementError = result.error
                            break
                        }
                    }

                    // The array is only closed when it was opened.
                    endArrayError = try {
                            stringer.endArray(); null
                        } catch (error: JSONException) {
                            Error.ParserEncodingJSONException(this, error)
                        }
                }

                // Only one error is reported, in this order: open, then element, then close. An
                // element error hides any close error that follows it.
                finalError =
                    if (arrayStartError != null) arrayStartError
                    else if (elementError != null) elementError
                    else if (endArrayError != null) endArrayError
                    else null
            }
            is JsonObject2 -> {
                var objecteStartError: Error.ParserEncodingJSONException? = try {
                    stringer.`object`(); null
                } catch (error: JSONException) {
                    Error.ParserEncodingJSONException(this, error)
                }

                var entryError: Error? = null
                var objectEndError: Error.ParserEncodingJSONException? = null
                if (objecteStartError == null) {
                    for (entry in entries) {
                        // A key error is recorded instead of thrown, so the loop can still decide
                        // whether to break after the value is written.
                        val keyError: Error.ParserEncodingJSONException? = try {
                            stringer.key(entry.key); null
                        } catch (error: JSONException) {
                            Error.ParserEncodingJSONException(this, error)
                        }

                        // The value is written even when the key could not be.
                        val entryValueError: Error? = when (val result = entry.value.writeTo(stringer)) {
                            is Result.Success -> null
                            is Result.Failure -> result.error
                        }

                        // When both the key and the value fail, the key error wins.
                        if (keyError != null) entryError = keyError
                        else if (entryValueError != null) entryError = entryValueError
                        // The first failing entry ends the loop. Later entries are not written.
                        if (entryError != null) break
                    }

                    // The object is only closed when it was opened.
                    objectEndError = try {
                        stringer.endObject(); null
                    } catch (error: JSONException) {
                        Error.ParserEncodingJSONException(this, error)
                    }
                }

                // Same order as for arrays: open, then entry, then close.
                finalError =
                    if (objecteStartError != null) objecteStartError
                    else if (entryError != null) entryError
                    else if (objectEndError != null) objectEndError
                    else null
            }
        }

        return if (finalError == null) Result.Success(Unit) else Result.Failure(finalError)
    }

    /**
     * Represents a JSON array.
     *
     * @property elements The elements of the JSON array.
     */
    class JsonArray2(val elements: Array<JsonValue2>): JsonValue2()

    /**
     * Represents a JSON boolean.
     *
     * @property value The value of the JSON boolean.
     */
    class JsonBoolean(val value: Boolean): JsonValue2()

    /**
     * A JSON parser that provides methods to parse strings and convert other representations
     * into [JsonValue2] objects.
     */
    object JsonParser2 {
        /**
         * Parses a JSON string into a [Result] with a [JsonValue2].
         *
         * @param jsonString The JSON string to parse.
         * @return A [Result] containing the parsed [JsonValue2] or a [Error.ParserDecodingPlainJSONStringException] error.
         */
        @JvmStatic
        fun parse(jsonString: String): Result<JsonValue2, Error.ParserDecodingPlainJSONStringException> {
            // nextValue reads only the first JSON value. Any text after it is not checked.
            val tokener = JSONTokener(jsonString)

            // A JSONException, such as one from input that holds no value, becomes a Failure that
            // carries the original string.
            val result = try {
                Result.Success(tokener.nextValue())
            } catch (error: JSONException) {
                Result.Failure(error)
            }

            return when (result) {
                is Result.Success -> Result.Success(fromJavaObject(result.value))
                is Result.Failure -> Result.Failure(Error.ParserDecodingPlainJSONStringException(jsonString, result.error))
            }
        }

        /**
         * Converts a [org.json] object into a [JsonValue2] representation.
         *
         * @param value The [org.json] object to convert.
         * @return The converted [JsonValue2].
         */
        @JvmStatic
        fun fromJavaObject(value: Any?): JsonValue2 {
            // Int and Long are widened to Double, so a Long above 2^53 can lose precision:
            // 9007199254740993 becomes 9007199254740992. Any other type, including
            // JSONObject.NULL, Float and null, maps to JsonNull2.NULL.
            return when (value) {
                is JSONObject -> {
                    val map = mutableMapOf<String, JsonValue2>()
                    val keys = value.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        // If a lookup throws, the entry is kept with a NULL value instead of being
                        // dropped.
                        map[k] = fromJavaObject(try { value[k] } catch (error: JSONException) { null })
                    }
                    JsonObject2(map)
                }
                is JSONArray -> {
                    // NULL only fills the slots until the loop below overwrites every index.
                    val array = Array<JsonValue2>(value.length()) { JsonNull2.NULL }
                    for (i in 0 until value.length()) array[i] = fromJavaObject(try { value[i] } catch (error: JSONException) { null })
                    JsonArray2(array)
                }
                is String -> JsonString(value)
                is Boolean -> JsonBoolean(value)
                is Int -> JsonNumber(value.toDouble())
                is Long -> JsonNumber(value.toDouble())
                is Double -> JsonNumber(value)
                else -> JsonNull2.NULL
            }
        }
    }

    /**
     * Represents a null JSON value.
     */
    class JsonNull2 private constructor(): JsonValue2() {
        /**
         * The private constructor makes NULL the only instance of JsonNull2.
         */
        companion object {
            @JvmField
            val NULL = JsonNull2()
        }
    }

    /**
     * Represents a JSON number.
     *
     * @property value The value of the JSON number.
     */
    class JsonNumber(val value: Double): JsonValue2()

    /**
     * Represents a JSON object.
     *
     * @property entries The entries of the JSON object.
     */
    class JsonObject2(val entries: Map<String, JsonValue2>): JsonValue2()

    /**
     * Represents a JSON string.
     *
     * @property value The value of the JSON string.
     */
    class JsonString(val value: String): JsonValue2()
}
