/*
 * Defines one row of the notification table, keyed by id. The users, message and reply fields are
 * stored as JSON text through ContentTypeConverter, and most other fields are nullable. The read
 * flag is the only mutable field: the DAO's list query sorts on it, and its update queries change
 * it.
 */
package landaZo.core.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.domain.model.NotificationType

@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey val id: String,
    val type: NotificationType,
    var read: Boolean,
    val updatedAt: Long,
    val conversationId: String?,
    val likerId: String?,
    val mentionerId: String?,
    val message: MessageRemote?,
    val replierId: String?,
    val reply: MessageRemote?,
    val totalCount: Int?,
    @ColumnInfo(name = "users")
    val users: List<UserRemote>?,
    val articleUrl: String?,
    val description: String?,
    val imageId: String?,
    val seen: Boolean?,
    val title: String?,
    val topicName: String?,
    val topicType: String?
)
