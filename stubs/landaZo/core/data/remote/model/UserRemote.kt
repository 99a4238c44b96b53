// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A user as the server sends it.
 */
data class UserRemote(
    @SerializedName("id") val id: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("image_id") val imageId: String? = null,
    @SerializedName("registered") val registered: Boolean? = null,
    @SerializedName("sso_primary_key") val ssoPrimaryKey: String? = null,
    @SerializedName("sso_data") val ssoData: SSODataRemote? = null,
    @SerializedName("online") val online: Boolean? = null,
    @SerializedName("is_admin") val isAdmin: Boolean? = null,
    @SerializedName("is_moderator") val isModerator: Boolean? = null,
    @SerializedName("is_journalist") val isJournalist: Boolean? = null,
    @SerializedName("is_community_moderator") val isCommunityModerator: Boolean? = null,
    @SerializedName("is_staff") val isStaff: Boolean? = null,
    @SerializedName("is_muted") val isMuted: Boolean? = null
)

data class SSODataRemote(
    @SerializedName("is_subscriber") val isSubscriber: Boolean? = null
)
