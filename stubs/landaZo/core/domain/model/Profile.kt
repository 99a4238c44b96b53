// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

data class Profile(
    val displayName: String? = null,
    val imageId: String? = null,
    val totalComments: Int = 0,
    val totalLikesReceived: Int = 0,
    val score: Int = 0,
    val followed: Boolean = false,
    val registered: Boolean = false,
    val privateProfile: Boolean = false,
    val online: Boolean = false
)

enum class PostType { COMMENT, REPLY, UNKNOWN }

/** A post of a user's profile feed. */
sealed class Post(
    open val type: PostType,
    open val time: Double,
    open val text: String,
    open val description: String?,
    open val thumbnailUrl: String?
)

data class PostComment(
    override val type: PostType,
    override val time: Double,
    override val text: String,
    override val description: String?,
    override val thumbnailUrl: String?
) : Post(type, time, text, description, thumbnailUrl)

data class PostReply(
    override val type: PostType,
    override val time: Double,
    override val text: String,
    override val description: String?,
    override val thumbnailUrl: String?,
    val userName: String?
) : Post(type, time, text, description, thumbnailUrl)

data class UserMention(
    val id: String,
    val displayName: String? = null,
    val userName: String? = null,
    val imageId: String? = null,
    val isOnline: Boolean = false
)
