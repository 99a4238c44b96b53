package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2PageRequest
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.livelikecomments.MelmeTixEnvironmentCheck
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * ViewModel for Comments V2. Holds full board state with single [CommentsV2UiState] StateFlow;
 * orchestrates [CommentsV2Repository]. Uses page-first loading and lazy replies.
 */
@HiltViewModel
class CommentsV2ViewModel @Inject internal constructor(
    private val commentsRepository: CommentsV2Repository,
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading(CommentsV2Filter.LATEST))
    private val _deletingIdsStateFlow = MutableStateFlow<Set<String>>(emptySet())
    val uiState: StateFlow<CommentsV2UiState> = uiStateFlow
    private var selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST

    private val replyStates: MutableMap<String, ReplyLoadState> = mutableMapOf()
    private var comments: List<MelmeTixComment> = emptyList()
    private val deletedIds: MutableSet<String> = mutableSetOf()
    private val reportedByMeIds: MutableSet<String> = mutableSetOf()

    /** Comment/reply IDs that currently have a single-comment delete request in flight. */
    val deletingIds: StateFlow<Set<String>> = _deletingIdsStateFlow

    /** Temporary (localId -> replyLocalId) for existing-comment replies until server id arrives. */
    private val pendingReplyLocalIds: MutableMap<String, String> = mutableMapOf()

    private val bundledReplyCommentIds: MutableSet<String> = mutableSetOf()
    private var canLoadMore = false
    private var isLoadingNextPage = false
    private var isSubmittingComment = false
    private var activeRequestId: Int = 0
    private var firstPageJob: Job? = null
    private var replyJob: Job? = null
    private var countPollingJob: Job? = null
    private var totalCount = 0
    private var baselineCommentCount: Int? = null
    private var localSubmitBaselineAdjustment: Int = 0
    private val newCommentTrackingMutex = Mutex()
    private val filterSelectionTracker: ((CommentsV2Filter) -> Unit)? = null
    private val commentPollingIntervalSeconds: Int? = null

    /** Loads the first page for the selected filter; cancels any in-flight load. */
    fun loadComments() {
        // Bumping the id marks every earlier launched load as stale, so its results are dropped by
        // isCurrentRequest instead of mixing into this board.
        activeRequestId += 1
        val requestId = activeRequestId
        // The filter is captured now so a later selectFilter cannot change what this request loads
        // or where its result is written.
        val filterForRequest = selectedFilter
        cancelAllJobs()
        replyStates.clear()
        comments = emptyList()
        bundledReplyCommentIds.clear()
        deletedIds.clear()
        reportedByMeIds.clear()
        _deletingIdsStateFlow.value = emptySet()
        canLoadMore = false
        isLoadingNextPage = false
        isSubmittingComment = false
        totalCount = 0
        clearNewCommentTracking()
        uiStateFlow.value = CommentsV2UiState.Loading(filterForRequest)

        firstPageJob = viewModelScope.launch {
            val result =
                withTimeoutOrNull(30_000.milliseconds) {
                    loadPagesUntilDisplayable(
                        requestId = requestId,
                        filter = filterForRequest,
                        firstRequest = CommentsV2PageRequest.FIRST,
                    )
                }
            if (result == null || result.isFailure) {
                // A superseded request must not reset the repository or overwrite the newer
                // request's state.
                if (!isCurrentRequest(requestId, filterForRequest)) return@launch
                commentsRepository.reset()
                uiStateFlow.value =
                    CommentsV2UiState.Error(
                        filterForRequest,
                        boardErrorMessageRes(),
                    )
                return@launch
            }
            // False means the request was superseded mid-load, so nothing is emitted.
            if (!result.getOrThrow()) return@launch
            commentsRepository.getCommentBoardCounts()
                .onSuccess { data ->
                    totalCount = data.commentsCount
                    if (filterForRequest == CommentsV2Filter.LATEST) {
                        newCommentTrackingMutex.withLock {
                            // The baseline is the server's top-level count plus comments submitted
                            // locally before counts arrived, e.g. 40 + 2 = 42. The adjustment is
                            // then zeroed so it is not added twice.
                            baselineCommentCount = data.topLevelCommentsCount + localSubmitBaselineAdjustment
                            localSubmitBaselineAdjustment = 0
                        }
                    }
                    emitState()
                }
                .onFailure {
                    // A counts failure still shows the loaded comments.
                    emitState()
                }
        }
    }

    /** Keeps loading pages until new comments appear or no further page is available. */
    private suspend fun loadPagesUntilDisplayable(requestId: Int, filter: CommentsV2Filter, firstRequest: CommentsV2PageRequest): Result<Boolean> {
        // Captured once, so the gain counts new comments across every page fetched in this call.
        val initialCount = comments.size
        var nextRequest = firstRequest
        while (true) {
            val pageResult = commentsRepository.loadComments(filter, nextRequest)
            val page = pageResult.getOrElse { return Result.failure(it) }
            if (!isCurrentRequest(requestId, filter)) return Result.success(false)
            val (newComments, newReplies) = MelmeTixCommentProcessor.buildMelmeTixComments(
                page,
                visibilityContext(),
            )
            // distinctBy keeps the first occurrence, so comments repeated across pages neither
            // duplicate nor count as gain.
            comments = (comments + newComments).distinctBy { it.id }
            canLoadMore = page.canLoadMore
            initReplyStatesFromBundled(newReplies)
            val gain = comments.size - initialCount
            // A page yielding no new ids, such as all duplicates, triggers another NEXT fetch
            // until something new appears or paging ends.
            if (gain > 0 || !canLoadMore) return Result.success(true)
            nextRequest = CommentsV2PageRequest.NEXT
        }
    }

    private fun boardErrorMessageRes(): Int {
        val context = MelmeTixEnvironmentCheck.detectBoardMismatch()
        // The generic message is used when no board mismatch is detected.
        return context?.messageRes ?: R.string.comments_v2_board_error_message
    }

    /** Switches filter and cancels any existing load; then loads first page. */
    fun selectFilter(filter: CommentsV2Filter) {
        // Reselecting the current filter does not reload.
        if (selectedFilter == filter) return
        selectedFilter = filter
        // invoke returns Unit, so the fallback runs only when no tracker is set.
        filterSelectionTracker?.invoke(filter) ?: trackFilterSelection(filter)
        cancelReply()
        loadComments()
    }

    fun startCountPolling() {
        val interval = commentPollingIntervalSeconds ?: return
        // A null or non-positive interval leaves polling off.
        if (interval <= 0) return
        // Cancelling first keeps at most one poll loop running.
        countPollingJob?.cancel()
        countPollingJob = viewModelScope.launch { pollCommentCounts(interval) }
    }

    fun stopCountPolling() {
        countPollingJob?.cancel()
        countPollingJob = null
    }

    companion object

}
