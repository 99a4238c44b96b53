package com.cydevia.tweets.server.model

import com.cydevia.gson.GsonProvider
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Deserializes "media" only when it is a JSON array of [Media] objects ('[]'); any other shape,
 * such as an empty dictionary ('{}'), yields null.
 */
class TweetMediaDeserializer : JsonDeserializer<List<Media>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Media>? {
        return if (json is JsonArray) {
            // Turns the array back into text and parses it with typeOfT, the field's declared
            // List<Media> type.
            GsonProvider.getGson().fromJson(json.toString(), typeOfT)
        } else {
            // An object or a primitive here gives null instead of a parse error.
            null
        }
    }
}
