// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.model

import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.domain.model.NotificationType

/**
 * A notification as the feed shows it: who acted, on what, and when.
 */
internal data class NotificationItem(
    val id: String,
    val conversationId: String,
    val type: NotificationType,
    val name: String?,
    val imageId: String?,
    val contents: List<ContentRemote>?,
    val timestamp: Long,
    val isRead: Boolean,
    val isSpotIdTheSame: Boolean,
    val totalCount: Int?,
    val articleUrl: String?,
    val description: String?,
    val seen: Boolean?,
    val title: String?,
    val topicName: String?,
    val topicType: String?
)
