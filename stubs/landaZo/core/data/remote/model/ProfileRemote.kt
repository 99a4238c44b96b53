// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A user's public profile: who they are and what they wrote.
 */
data class ProfileRemote(
    @SerializedName("base") val base: Base,
    @SerializedName("summary") val summary: Summary
) {
    data class Base(
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("image_id") val imageId: String? = null,
        @SerializedName("score") val score: Int = 0,
        @SerializedName("followed") val followed: Boolean = false,
        @SerializedName("registered") val registered: Boolean = false,
        @SerializedName("private_profile") val privateProfile: Boolean = false,
        @SerializedName("online") val isOnline: Boolean = false
    )

    data class Summary(
        @SerializedName("total_comments") val totalComments: Int = 0,
        @SerializedName("total_likes_received") val totalLikesReceived: Int = 0
    )
}
