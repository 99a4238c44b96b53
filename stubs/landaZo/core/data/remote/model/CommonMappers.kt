// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import landaZo.common.api.model.Article
import landaZo.common.api.model.OWEditInfo
import landaZo.common.api.model.OWReplyToInfo

/** The article as the host app receives it. */
fun CreateCommentInfo.toCommon(): Article = Article(title = articleTitle, imageUrl = articleImageUrl)

/** The replied comment as the host app receives it. */
fun ReplyCommentInfo.toCommon(): OWReplyToInfo =
    OWReplyToInfo(
        commentId = replyToId ?: rootCommentId,
        parentId = parentId,
        conversationId = conversationId,
        writeTo = writeTo,
        commentText = commentText,
        depth = depth
    )

/** The edited comment as the host app receives it. */
fun EditCommentInfo.toCommon(): OWEditInfo = OWEditInfo(commentId = messageId, commentText = commentText, stars = stars)

/** The host app's reply request in the SDK's form. */
fun OWReplyToInfo.toRemote(): ReplyCommentInfo =
    ReplyCommentInfo(
        rootCommentId = parentId ?: commentId,
        conversationId = conversationId,
        writeTo = writeTo,
        commentText = commentText,
        parentId = parentId ?: commentId,
        depth = depth,
        replyToId = commentId,
        commentLevel = depth + 1,
        commentCreatorName = writeTo
    )

/** The host app's edit request in the SDK's form. */
fun OWEditInfo.toRemote(): EditCommentInfo = EditCommentInfo(messageId = commentId, commentText = commentText, stars = stars)
