/*
 * Request body listing notification ids, serialized by Gson as notification_ids.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class MarkAsReadRequest(
    @SerializedName("notification_ids")
    val notificationIds: List<String>
)
