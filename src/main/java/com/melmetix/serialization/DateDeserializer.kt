/*
 * Gson deserializer that reads a ZonedDateTime from a JSON element by handing its string text to
 * parseISODateTime.
 */
package com.melmetix.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.melmetix.utils.parseISODateTime
import java.lang.reflect.Type
import org.threeten.bp.ZonedDateTime

internal class DateDeserializer : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(
        element: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ZonedDateTime {
        // An object or array element throws from asString before any parsing happens.
        return parseISODateTime(element.asString)
    }
}
