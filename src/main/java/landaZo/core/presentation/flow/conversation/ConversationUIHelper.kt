/*
 * Prepares a flat list of conversation items for display. initCommentReplies links each comment to
 * its direct replies and counts the visible ones. addViewMoreRepliesItems then rebuilds the list
 * depth-first from the shallowest comments and adds a "view more replies" row wherever fewer
 * replies are shown than exist. It walks the replies set by initCommentReplies, so that method
 * must run first. The rebuilt list holds only comment items and those rows.
 */
package landaZo.core.presentation.flow.conversation

import landaZo.core.presentation.model.ConversationItem

internal object ConversationUIHelper {
    fun initCommentReplies(conversationItems: List<ConversationItem>): Unit = conversationItems
        .filterIsInstance<ConversationItem.CommentItem>().run {
            // Each comment's replies are the comments whose parentId equals its id, and
            // self-parented items are skipped. For example, with A, B (parent A) and C (parent A,
            // hidden), A gets replies [B, C] and repliesShownAmount 1.
            forEach { item ->
                filter { it.id != it.parentId && it.parentId == item.id }.also { replies ->
                    item.replies = replies
                    item.repliesShownAmount = replies.count { !it.isHide }
                }
            }
        }

    fun addViewMoreRepliesItems(conversationItems: List<ConversationItem>): List<ConversationItem> {
        if (conversationItems.isEmpty()) return conversationItems

        val allComments = conversationItems.filterIsInstance<ConversationItem.CommentItem>()
        // The top level is the smallest depth present, not depth 0, so a list that starts at depth
        // 2 still has roots.
        val initialDepth = allComments.minOfOrNull { it.depth } ?: 0
        val topLevelComments = allComments.filter { it.depth == initialDepth }

        // A comment that cannot be reached from a top-level comment through replies is left out of
        // the result.
        return topLevelComments.flatMap { comment -> addRepliesRecursively(comment) }
    }

    private fun addRepliesRecursively(comment: ConversationItem.CommentItem): List<ConversationItem> =
        buildList {
            add(comment)

            // A comment whose replies are hidden contributes only itself: no replies and no
            // view-more row.
            if (comment.areRepliesHidden()) return@buildList

            comment.replies.forEach { reply ->
                addAll(addRepliesRecursively(reply))
            }

            // For example, with repliesCount 5 and repliesShownAmount 2, a view-more row follows
            // the two shown replies.
            if (comment.repliesShownAmount < comment.repliesCount) {
                add(createViewMoreRepliesItem(comment))
            }
        }

    /**
     * The id is built from the parent's id, so it stays the same across rebuilds. The depth is one
     * deeper, so the row lines up with the replies.
     */
    private fun createViewMoreRepliesItem(comment: ConversationItem.CommentItem) =
        ConversationItem.ShowMoreRepliesItem(
            id = "VIEW_MORE_REPLIES_ID_${comment.id}",
            depth = comment.depth + 1,
            repliesIds = comment.repliesIds ?: emptyList(),
            repliesCount = comment.repliesCount,
            parentId = comment.id,
            repliesShownAmount = comment.repliesShownAmount,
            offset = comment.offset,
            comment = comment
        )
}
