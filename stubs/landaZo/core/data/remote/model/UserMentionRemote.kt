// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class UserMentionRemote(
    @SerializedName("id") val id: String,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("image_id") val imageId: String? = null,
    @SerializedName("online") val isOnline: Boolean = false
)
