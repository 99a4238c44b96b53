// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The Gson instances the SDK parses server JSON with (dates as ISO-8601 ZonedDateTime).
package com.melmetix.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

internal val isoUTCDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

private fun gsonBuilder(): GsonBuilder = GsonBuilder()
    .registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer())
    .registerTypeAdapter(ZonedDateTime::class.java, DateSerializer())

val gson: Gson = gsonBuilder().create()

val gsonWithNullSupport: Gson = gsonBuilder().serializeNulls().create()

@JvmName("gsonInstance")
fun getGson(): Gson = gson

/** The string under [key], or "" when it is absent or not a string. */
fun JsonObject.extractStringOrEmpty(key: String): String {
    val element = get(key) ?: return ""
    return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else ""
}
