// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.decoders

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import landaZo.core.domain.model.NotificationType

/**
 * Reads the server's notification type names ("liked-message", "replied-your-message",
 * "user-mentioned", "topic"); any other name is Unknown.
 */
internal class NotificationTypeDecoder : TypeAdapter<NotificationType>() {
    override fun write(out: JsonWriter, value: NotificationType?) {
        if (value == null) out.nullValue() else out.value(NAMES.entries.firstOrNull { it.value == value }?.key ?: value.name)
    }

    override fun read(reader: JsonReader): NotificationType {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return NotificationType.Unknown
        }
        val name = reader.nextString()
        return NAMES[name.lowercase()] ?: NotificationType.entries.firstOrNull { it.name == name } ?: NotificationType.Unknown
    }

    private companion object {
        val NAMES = mapOf(
            "liked-message" to NotificationType.LikedMessage,
            "replied-your-message" to NotificationType.RepliedYourMessage,
            "user-mentioned" to NotificationType.UserMentioned,
            "topic" to NotificationType.Topic
        )
    }
}
