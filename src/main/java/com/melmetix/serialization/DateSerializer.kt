/*
 * Gson serializer that writes a ZonedDateTime as a JSON string formatted by
 * isoUTCDateTimeFormatter.
 */
package com.melmetix.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.ZonedDateTime

internal class DateSerializer : JsonSerializer<ZonedDateTime> {
    override fun serialize(
        src: ZonedDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // The throwaway object only serves to wrap the formatted text as a JSON primitive, which
        // is read back under the same key.
        return JsonObject().apply {
            addProperty(
                "program_date_time",
                isoUTCDateTimeFormatter.format(src).toString(),
            )
        }["program_date_time"]
    }
}
