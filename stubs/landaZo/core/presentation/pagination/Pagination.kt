// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.pagination

import landaZo.core.domain.appenum.ConversationErrorType

/** What a paged list should show. */
sealed class PaginationEvent {
    object ShowEmptyState : PaginationEvent()
    data class ShowErrorState(val conversationErrorType: ConversationErrorType) : PaginationEvent()
    data class ShowLoadingProgressBar(val show: Boolean) : PaginationEvent()
    data class ShowNextPageProgressBar(val show: Boolean) : PaginationEvent()
}

fun interface PaginationEventListener {
    fun onEvent(event: PaginationEvent)
}
