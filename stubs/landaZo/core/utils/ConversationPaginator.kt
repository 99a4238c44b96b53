// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import androidx.lifecycle.MutableLiveData
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.usecase.GetConversationUseCase
import landaZo.core.presentation.pagination.PaginationEvent
import landaZo.core.presentation.pagination.PaginationEventListener

/**
 * Pages through a conversation: asks for the first page on refresh and the next page when the
 * list nears its end, and tells the screen what to show while doing so.
 */
internal class ConversationPaginator(
    private val getConversationFunction: (GetConversationUseCase.InParams) -> Unit,
    private val paginationEventListener: PaginationEventListener,
    private val conversationId: String,
    private val isStarRatingAvailable: Boolean
) {
    /** The latest page received; the view model posts it here. */
    val conversationLiveData = MutableLiveData<Conversation>()

    private var isLoading = false
    private var lastParams: GetConversationUseCase.InParams? = null

    init {
        conversationLiveData.observeForever { conversation ->
            val wasFirstPage = isFirstPage()
            isLoading = false
            paginationEventListener.onEvent(PaginationEvent.ShowLoadingProgressBar(false))
            paginationEventListener.onEvent(PaginationEvent.ShowNextPageProgressBar(false))
            if (wasFirstPage && conversation.comments.isEmpty()) {
                paginationEventListener.onEvent(PaginationEvent.ShowEmptyState)
            }
        }
    }

    /** Reloads from the first page with the last parameters. */
    fun refresh() {
        refresh(
            (lastParams ?: GetConversationUseCase.InParams(postId = conversationId, isStarRatingAvailable = isStarRatingAvailable))
                .copy(offset = 0, shouldRefresh = true)
        )
    }

    fun refresh(params: GetConversationUseCase.InParams) {
        load(params.copy(offset = 0), firstPage = true)
    }

    /** Asks for the page after the last one received; ignored while a page is loading or none is left. */
    fun loadNextPage() {
        val conversation = conversationLiveData.value ?: return
        if (isLoading || !conversation.hasNext) return
        val base = lastParams ?: GetConversationUseCase.InParams(postId = conversationId, isStarRatingAvailable = isStarRatingAvailable)
        load(base.copy(offset = conversation.offset, shouldRefresh = false, parentId = null), firstPage = false)
    }

    fun onError(error: Throwable, type: ConversationErrorType) {
        isLoading = false
        paginationEventListener.onEvent(PaginationEvent.ShowLoadingProgressBar(false))
        paginationEventListener.onEvent(PaginationEvent.ShowNextPageProgressBar(false))
        paginationEventListener.onEvent(PaginationEvent.ShowErrorState(type))
    }

    private fun isFirstPage() = lastParams?.offset == 0

    private fun load(params: GetConversationUseCase.InParams, firstPage: Boolean) {
        isLoading = true
        lastParams = params
        paginationEventListener.onEvent(
            if (firstPage) PaginationEvent.ShowLoadingProgressBar(true) else PaginationEvent.ShowNextPageProgressBar(true)
        )
        getConversationFunction(params)
    }
}
