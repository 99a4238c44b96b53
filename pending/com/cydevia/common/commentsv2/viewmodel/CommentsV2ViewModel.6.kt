package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.livelikecomments.model.MelmeTixComment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommentsV2ViewModel(
    @PublishedApi internal val commentsRepository: CommentsV2Repository = CommentsV2Repository(),
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading)
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>()
    private var selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST
    /** Loaded top-level comments. */
    private var comments: List<MelmeTixComment> = emptyList()
    /** Total comments count from the comment board counts. */
    private var totalCount: Int = 0
    private var canLoadMore: Boolean = false
    private var activeRequestId: Int = 0
    private var baselineCommentCount: Int? = null
    private var pendingNewCommentCount: Int = 0
    private var refreshNewCommentsJob: Job? = null
    /** Reply pagination state keyed by parent comment ID. */
    private val replyStates = mutableMapOf<String, ReplyLoadState>()

    private val newCommentTrackingMutex = Mutex()
    private val newCommentSnapshotMutex = Mutex()

    // ── Public actions ─────────────────────────────────────────────────────

    /**
     * Reloads the newest-comments snapshot when new comments are pending, cancelling any
     * refresh still in flight, then scrolls to the top and highlights the new comments.
     */
    fun refreshNewComments() {
        val state = uiStateFlow.value
        if (state !is CommentsV2UiState.Success) return
        if (selectedFilter != CommentsV2Filter.LATEST) return

        val requestId = activeRequestId
        val requestFilter = selectedFilter
        // Only the newest refresh may apply its snapshot.
        refreshNewCommentsJob?.cancel()
        refreshNewCommentsJob = viewModelScope.launch {
            // Snapshot refreshes run one at a time; the tracking lock is held only around state
            // reads and writes, not during the snapshot load.
            newCommentSnapshotMutex.withLock {
                val knownIds = newCommentTrackingMutex.withLock {
                    // Drops the refresh if the filter or request changed since it was scheduled.
                    if (!isCurrentRequest(requestId, requestFilter)) return@launch
                    if (pendingNewCommentCount <= 0) return@launch

                    // Ids already shown, including loaded replies, taken before the load so only
                    // unseen comments get highlighted.
                    linkedSetOf<String>().apply {
                        comments.forEach { add(it.id) }
                        replyStates.values.filterIsInstance<ReplyLoadState.Loaded>()
                            .forEach { replyLoad ->
                                replyLoad.replies.forEach { add(it.id) }
                            }
                    }
                }

                val snapshotPage = commentsRepository.loadFirstPageSnapshot(requestFilter)
                    .getOrNull()
                    ?: return@launch

                val pendingHighlightIds = newCommentTrackingMutex.withLock {
                    // Skip the snapshot if the request changed while it was loading.
                    if (!isCurrentRequest(requestId, requestFilter)) return@launch

                    val (filteredRemote, nestedBundled) =
                        MelmeTixCommentProcessor.buildMelmeTixComments(snapshotPage, visibilityContext())

                    val newHighlightIds = mutableSetOf<String>().apply {
                        addAll(filteredRemote.map { it.id }.filterNot { it in knownIds })
                        addAll(
                            nestedBundled.values
                                .flatten()
                                .filterNot { it.id in knownIds }
                                .map { it.id },
                        )
                    }

                    val remoteIds = snapshotPage.comments.map { it.id }.toSet()
                    // Local comments absent from the snapshot stay after it, and canLoadMore is
                    // then left unchanged.
                    val addedTopLevelAtNewest = comments.any { it.id !in remoteIds }
                    val localAtTail = comments.filter { it.id !in remoteIds }
                    // The first copy of each id wins, so snapshot entries replace local ones:
                    // local [a, b] and snapshot [c, a] give [c, a, b].
                    comments = (filteredRemote + localAtTail).distinctBy { it.id }
                    if (!addedTopLevelAtNewest) {
                        canLoadMore = snapshotPage.canLoadMore
                    }
                    initReplyStatesFromBundled(nestedBundled)

                    // The counts call runs while the tracking lock is held, so other holders of
                    // that lock wait for it.
                    val countsResult = commentsRepository.getCommentBoardCounts()
                    val counts = countsResult.getOrNull()
                    if (counts != null) {
                        this@CommentsV2ViewModel.totalCount = counts.commentsCount
                        baselineCommentCount = counts.topLevelCommentsCount
                    } else {
                        // Without counts, the pending comments are added to the baseline; a null
                        // baseline stays null.
                        baselineCommentCount = baselineCommentCount?.plus(pendingNewCommentCount)
                    }
                    pendingNewCommentCount = 0
                    emitState()
                    newHighlightIds
                }

                // Scrolls to the top even when nothing is highlighted; both events are emitted
                // outside the tracking lock.
                submitEventsFlow.emit(CommentSubmitEvent.ScrollToComment(index = 0))
                if (pendingHighlightIds.isEmpty()) return@launch
                submitEventsFlow.emit(CommentSubmitEvent.HighlightComments(pendingHighlightIds))
            }
        }
    }

}
