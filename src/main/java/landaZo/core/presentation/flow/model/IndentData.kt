package landaZo.core.presentation.flow.model

import landaZo.core.presentation.model.ConversationItem

/**
 * An object showing the current reply properties.
 *
 * @property depth is how deep the reply is in the comment chain.
 * @property comment is the [ConversationItem.CommentItem] object of the reply.
 * @property isViewMoreReplies flag which indicates if this refers to viewing more replies.
 */
internal data class IndentData(
        val depth: Int,
        val comment: ConversationItem.CommentItem,
        val isViewMoreReplies: Boolean = false
)
