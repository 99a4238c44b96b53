// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The article a new comment is written on: its title and picture. */
@Parcelize
data class CreateCommentInfo(
    val articleTitle: String? = null,
    val articleImageUrl: String? = null
) : Parcelable

/** The comment a reply answers. */
@Parcelize
data class ReplyCommentInfo(
    val rootCommentId: String? = null,
    val conversationId: String = "",
    val writeTo: String? = null,
    val commentText: String? = null,
    val parentId: String? = null,
    val depth: Int = 0,
    val replyToId: String? = null,
    val commentLevel: Int? = null,
    val commentCreatorName: String? = null,
    val replyMessage: String? = null
) : Parcelable

/** The comment being edited. */
@Parcelize
data class EditCommentInfo(
    val messageId: String,
    val commentText: String? = null,
    val stars: Int? = null,
    val content: List<landaZo.core.domain.model.Content> = emptyList(),
    val labels: landaZo.core.domain.model.CommentLabels? = null
) : Parcelable

/** The comment being reported and its parent. */
@Parcelize
data class ReportReasonsInfo(
    val commentId: String,
    val parentId: String = ""
) : Parcelable {
    /** The reported comment, under its name in the report requests. */
    val messageId: String
        get() = commentId
}

/** Metadata sent with a new or edited comment. */
data class MetaData(
    @com.google.gson.annotations.SerializedName("display_name") val nickname: String? = null,
    @com.google.gson.annotations.SerializedName("reply_to") val replyTo: Reply? = null,
    @com.google.gson.annotations.SerializedName("app_id") val appId: String? = null
)

/** The message a reply answers. */
data class Reply(
    @com.google.gson.annotations.SerializedName("reply_id") val replyId: String
)
