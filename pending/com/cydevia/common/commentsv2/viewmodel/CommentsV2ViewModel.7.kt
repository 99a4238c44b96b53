package com.cydevia.common.commentsv2.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2PageRequest
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.getLoaded
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentsV2ViewModel(
    application: Application
) : ViewModel() {

    internal val commentsRepository: CommentsV2Repository =
        CommentsV2Repository(application)

    private var comments: List<MelmeTixComment> = emptyList()
    private var activeRequestId = 0
    private var nextPageJob: Job? = null
    private lateinit var selectedFilter: CommentsV2Filter
    private var canLoadMore = false
    private var isLoadingNextPage = false
    private val replyStates: MutableMap<String, ReplyLoadState> = mutableMapOf()
    private val replyJobs: MutableMap<String, Job> = mutableMapOf()
    private val bundledReplyCommentIds: MutableSet<String> = mutableSetOf()

    override fun onCleared() {
        stopCountPolling()
        super.onCleared()
        commentsRepository.close()
    }

    fun loadNextPage() {
        // Reading selectedFilter throws if no filter has been selected yet, even before the guard
        // runs. The request id and filter are captured now so a result can be checked against a
        // reload or filter switch made while loading.
        val requestId = activeRequestId
        val filter = selectedFilter
        if (!canLoadMore || isLoadingNextPage || comments.isEmpty()) return
        nextPageJob?.cancel()
        isLoadingNextPage = true
        emitState()

        nextPageJob = viewModelScope.launch {
            loadPagesUntilDisplayable(requestId, filter, CommentsV2PageRequest.NEXT)
                .onSuccess { displayChanged ->
                    if (!displayChanged) return@onSuccess
                    isLoadingNextPage = false
                    emitState()
                }.onFailure {
                    // A failure from a superseded request must not clear the flag or show an error
                    // over the current list.
                    if (!isCurrentRequest(requestId, filter)) return@onFailure
                    isLoadingNextPage = false
                    emitState(nextPageErrorRes = R.string.comments_v2_load_error)
                }
        }
    }

    fun loadReplies(commentId: String, expanded: Boolean = true) {
        val currentState = replyStates[commentId]
        // Skips comments that are loading or loaded, so repeated calls start no second request.
        // NotLoaded, which a failure also sets, allows a retry.
        if (currentState is ReplyLoadState.Loading || currentState is ReplyLoadState.Loaded) return

        ensureSessionFlowObserving()
        replyStates[commentId] = ReplyLoadState.Loading
        emitState()
        replyJobs[commentId] = viewModelScope.launch {
            commentsRepository.loadReplies(commentId, CommentsV2PageRequest.FIRST)
                .onSuccess { response ->
                    val visibilityContext = visibilityContext()
                    val replies = MelmeTixCommentProcessor.buildMelmeTixReplies(response, visibilityContext)
                    replyStates[commentId] = ReplyLoadState.Loaded(
                        replies = replies,
                        totalReplyCount = MelmeTixCommentProcessor.effectiveReplyCount(
                            response = response,
                            visibleReplyCount = replies.size,
                            visibilityContext = visibilityContext
                        ),
                        isLoadingMore = false,
                        expanded = expanded
                    )
                    emitState()
                    viewModelScope.launch { observeReplies(commentId) }
                }.onFailure {
                    replyStates[commentId] = ReplyLoadState.NotLoaded
                    emitState()
                }
        }
    }

    fun loadMoreReplies(commentId: String) {
        val currentState = replyStates.getLoaded(commentId) ?: return
        if (currentState.isLoadingMore) return
        // With nothing more to fetch, the call only expands the replies already loaded.
        if (!currentState.canLoadMore) {
            replyStates[commentId] = currentState.copy(expanded = true)
            emitState()
            return
        }

        replyStates[commentId] = currentState.copy(isLoadingMore = true, expanded = true)
        emitState()
        // Replies that came bundled with the page have not been paged yet, so the first request
        // for them asks for the first page. The id is dropped on success so later requests page
        // forward.
        val pageRequest = if (bundledReplyCommentIds.contains(commentId)) {
            CommentsV2PageRequest.FIRST
        } else {
            CommentsV2PageRequest.NEXT
        }
        replyJobs[commentId]?.cancel()
        replyJobs[commentId] = viewModelScope.launch {
            commentsRepository.loadReplies(commentId, pageRequest)
                .onSuccess { response ->
                    val visibilityContext = visibilityContext()
                    // Merges into whatever state was stored while the request ran. The snapshot
                    // from before the request is used only if nothing is loaded now.
                    val latestState = replyStates.getLoaded(commentId) ?: currentState
                    bundledReplyCommentIds.remove(commentId)
                    val newReplies = MelmeTixCommentProcessor.buildMelmeTixReplies(response, visibilityContext)
                    // distinctBy keeps the first copy, so a reply already shown wins over the same
                    // id in the new page.
                    val mergedReplies = sortReplies((latestState.replies + newReplies).distinctBy { it.id })
                    replyStates[commentId] = latestState.copy(
                        replies = mergedReplies,
                        totalReplyCount = MelmeTixCommentProcessor.effectiveReplyCount(
                            response = response,
                            visibleReplyCount = newReplies.size,
                            visibilityContext = visibilityContext
                        ),
                        isLoadingMore = false,
                        expanded = true
                    )
                    emitState()
                }.onFailure {
                    replyStates[commentId] = currentState.copy(isLoadingMore = false, expanded = true)
                    emitState()
                }
        }
    }
}
