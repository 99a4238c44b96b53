/*
 * Models one comment as a parcelable data class whose identity is its id alone, so two instances
 * with different field values still compare equal and hash alike. Loaded replies and the count of
 * shown replies live outside the constructor and are skipped when parceling. Helper methods derive
 * ownership, moderation visibility, root status and appeal state from the fields.
 */
package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.CommentStatus

@Parcelize
data class Comment(
    val id: String,
    val content: List<Content>,
    var deleted: Boolean,
    var isReported: Boolean = false,
    var isTextMinimized: Boolean = true,
    var depth: Int,
    var edited: Boolean,
    var hasNext: Boolean,
    var offset: Int,
    var parentId: String?,
    var rank: Rank? = null,
    var repliesIds: List<String>?,
    var repliesCount: Int = 0,
    var totalRepliesCount: Int = 0,
    var rootComment: String?,
    var status: CommentStatus,
    var tags: Set<String>,
    val time: Double,
    var userId: String?,
    var writtenAt: Double,
    var isHide: Boolean = false,
    var published: Boolean,
    var parentUserId: String? = null,
    var commentUser: User? = null,
    var parentUserName: String? = null,
    var isNewBlitzComment: Boolean = false,
    var commentContentType: CommentContentType = CommentContentType.TEXT,
    var labels: CommentLabels? = null,
    var strictMode: Boolean = false,
    var parent: Comment? = null,
    var stars: Int? = null,
    val featured: Boolean = false,
) : Parcelable {

    /**
     * Declared in the body, so copy() and parceling leave it out: copies and restored comments
     * start at 0.
     */
    @IgnoredOnParcel
    var repliesShownAmount = 0

    @IgnoredOnParcel
    var replies: List<Comment> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Comment
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    fun getAlreadyLoadedCommentRepliesSize(): Int {
        return repliesIds?.size ?: 0
    }

    fun isAutoRejected(): Boolean {
        return status == CommentStatus.Reject
    }

    /**
     * Copies the content items, rank, user, labels and the reply id list, so changes to the copy's
     * nested objects do not reach the original. Because replies and repliesShownAmount are body
     * properties, the copy has empty replies and 0.
     */
    fun deepCopy(): Comment {
        return copy(
            content = content.map { it.copy() },
            rank = rank?.copy(),
            repliesIds = repliesIds?.toMutableList(),
            commentUser = commentUser?.copy(),
            labels = labels?.copy()
        )
    }

    val isRootComment: Boolean
        get() = parentId.isNullOrEmpty()

    fun isCommentOwner(currentUserId: String?): Boolean {
        return (this.userId == currentUserId)
    }

    /**
     * Because && binds tighter than ||, the Pending or RequireApproval status counts only when
     * unpublished, while Blocked or Reject counts either way. For example, another user's
     * published Pending comment gives false.
     */
    fun isNotOwnCommentWithModerationStatus(currentUserId: String?): Boolean {
        return isCommentOwner(currentUserId).not() && ((status == CommentStatus.Pending || status == CommentStatus.RequireApproval) && !published
                || status == CommentStatus.Blocked || status == CommentStatus.Reject)
    }

    fun isMuted(): Boolean {
        return commentUser?.isMuted() == true
    }

    fun hasAppealed(): Boolean {
        return tags.contains("appeal")
    }

    /**
     * Assigns a new set instead of mutating the existing one, so copies that share the old tags
     * set keep it unchanged.
     */
    fun setAppealed() {
        val tags = tags.toMutableSet()
        tags.add("appeal")
        this.tags = tags
    }

    override fun describeContents(): Int {
        return 0
    }
}
