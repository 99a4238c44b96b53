// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.domain.appenum.ContentType

/** The guidelines title as html; null when it has none. */
fun CommunityGuidelinesTitle.getCommunityGuidelinesHtmlString(): String = html.orEmpty()

/** What the edit screen needs of this comment: its id, text, content, labels and stars. */
fun Comment.getEditCommentInfo(): EditCommentInfo =
    EditCommentInfo(
        messageId = id,
        commentText = content.firstOrNull { it.type == ContentType.TEXT }?.text,
        stars = stars,
        content = content,
        labels = labels
    )

/** Shows again the replies of the comment that were hidden. */
fun Comment.showHiddenReplies() {
    replies.forEach { it.isHide = false }
}
