// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user of the comment service: the current one or the writer of a comment.
 */
@Parcelize
data class User(
    val id: String? = null,
    val displayName: String? = null,
    val userName: String? = null,
    val imageId: String? = null,
    val registered: Boolean = false,
    var nickname: String? = null,
    var ssoPrimaryKey: String? = null,
    val ssoData: SSOData? = null,
    val online: Boolean = false,
    val isAdmin: Boolean = false,
    val isModerator: Boolean = false,
    val isJournalist: Boolean = false,
    val isCommunityModerator: Boolean = false,
    @get:JvmName("getIsStaff")
    val isStaff: Boolean = false,
    val isMutedByMe: Boolean = false,
) : Parcelable {

    fun isStaff(): Boolean = isStaff

    fun isMuted(): Boolean = isMutedByMe
}
