// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.conversation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import landaZo.core.domain.CommentCreatedNotifier

/**
 * Follows the comments the user posts while this conversation is open: each one of this
 * conversation becomes the comment the list scrolls to once the updated list arrives.
 */
internal fun ConversationVM.collectCommentCreated(conversationId: String, vmScope: CoroutineScope) {
    vmScope.launch {
        CommentCreatedNotifier.commentCreated
            .filter { sharedPreferencesProvider.getConversationId(it.postId) == conversationId }
            .collect { setPendingScrollingComment(it.comment) }
    }
}
