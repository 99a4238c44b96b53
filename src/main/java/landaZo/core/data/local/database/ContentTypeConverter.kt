/*
 * Lets Room store user lists and messages as JSON text columns by converting them with Gson in
 * both directions. Null passes through unchanged each way, so a null column reads back as null
 * rather than as an empty value.
 */
package landaZo.core.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote

class ContentTypeConverter {
    @TypeConverter
    fun fromUserList(userList: List<UserRemote>?): String? {
        return if (userList != null) {
            // A new Gson instance is built on every call; the converter keeps no state.
            Gson().toJson(userList)
        } else {
            null
        }
    }

    @TypeConverter
    fun toUserList(userList: String?): List<UserRemote>? {
        return if (userList != null) {
            // The TypeToken keeps the list's element type at runtime, so Gson builds UserRemote
            // objects rather than generic maps.
            val type = object : TypeToken<List<UserRemote>>() {}.type
            Gson().fromJson(userList, type)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromMessage(message: MessageRemote?): String? {
        return if (message != null) {
            Gson().toJson(message)
        } else {
            null
        }
    }

    @TypeConverter
    fun toMessage(message: String?): MessageRemote? {
        return if (message != null) {
            Gson().fromJson(message, MessageRemote::class.java)
        } else {
            null
        }
    }
}
