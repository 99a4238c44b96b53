/*
 * Holds one page of notifications with its unread, unseen and overall totals, plus a
 * CursorResponse for paging.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

internal data class NotificationsListResponse(
    @SerializedName("notifications") val notifications: List<NotificationResponse>,
    @SerializedName("total_unread") val totalUnread: Int,
    @SerializedName("total_unseen") val totalUnseen: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("cursor") val cursor: CursorResponse
)
