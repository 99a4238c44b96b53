/*
 * Tracks comment-screen state for the viewer: whether new top-level comments have appeared since a
 * baseline, and the load state of each comment's reply thread. Polling first compares a cheap
 * remote count with the baseline, and only on growth loads a LATEST first-page snapshot to count
 * comments not yet shown. Local submits bump the baseline, or a pending adjustment before one
 * exists, so the viewer's own posts are not announced. Reply threads can be seeded from replies
 * bundled with a page and merged with threads already loaded. The lateinit fields must be assigned
 * before any method here runs.
 */
package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findById
import com.cydevia.livelikecomments.model.MelmeTixComment
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommentsV2ViewModel(
    private val commentContext: CommentContext,
    private val input: CommentsV2Input,
    private val transport: CommentTransport,
    private val commentContributor: CommentContributor,
) : ViewModel() {

    private data class EditTarget(
        val commentId: String,
        val type: MelmeTixComment.CommentType,
    )

    /**
     * Per-parent reply thread state; in Loaded, visibleCount can exceed replies.size because
     * bundled threads keep only a preview but report the full count.
     */
    private sealed interface ReplyLoadState {
        data object Loading : ReplyLoadState

        data class Loaded(
            val replies: List<MelmeTixComment>,
            val visibleCount: Int,
            val isExpanded: Boolean,
            val isBundledReplies: Boolean,
        ) : ReplyLoadState

        data object Error : ReplyLoadState
    }

    companion object {
        /**
         * How many bundled replies a thread keeps before it is expanded.
         */
        private const val BUNDLED_REPLIES_PREVIEW_COUNT = 1
    }

    /**
     * Snapshot comments not yet loaded and not hidden from the viewer; reset to 0 by a local
     * submit or by clearing tracking.
     */
    private var pendingNewCommentCount: Int = 0
    /**
     * Null until the first successful poll; remote growth beyond this value triggers a snapshot
     * load.
     */
    private var baselineCommentCount: Int? = null

    /**
     * Local posts/replies landed before we established [baselineCommentCount]; folded in when the
     * first remote poll sets the baseline.
     */
    private var localSubmitBaselineAdjustment: Int = 0

    /** Counter for committed local submits; used to ignore self-only growth in the poll. */
    private var localSubmitSequence: Int = 0

    /**
     * The snapshot lock is held across the network snapshot load so only one runs at a time; the
     * tracking lock is held only briefly and is always taken inside the snapshot lock, never the
     * reverse.
     */
    private val newCommentTrackingMutex = Mutex()
    private val newCommentSnapshotMutex = Mutex()

    private lateinit var commentsRepository: CommentsV2Repository

    private lateinit var uiStateFlow: MutableStateFlow<CommentsV2UiState>
    private lateinit var selectedFilter: CommentsV2Filter
    private lateinit var comments: List<MelmeTixComment>
    private lateinit var replyStates: MutableMap<String, ReplyLoadState>
    private lateinit var replyJobs: MutableMap<String, Job>
    private lateinit var bundledReplyCommentIds: MutableSet<String>
    private var activeRequestId: Int = 0
    private var canLoadMore: Boolean = false

    private var isSubmittingComment: Boolean = false
    private var firstPageJob: Job? = null
    private var nextPageJob: Job? = null
    private var submitJob: Job? = null
    private var replySubmitJob: Job? = null
    private var editSubmitJob: Job? = null
    private var refreshNewCommentsJob: Job? = null
    private var replyingToCommentId: String? = null
    private var replyingToParentCommentId: String? = null
    private var replyingToAuthorName: String? = null
    private var replyingToAuthorId: String? = null
    private var editTarget: EditTarget? = null

    /**
     * Runs only in Success with the LATEST filter, and returns quietly on any failed request.
     * Example: two local submits before any baseline, then a remote count of 10, give a baseline
     * of 12.
     */
    private suspend fun pollCommentCount() {
        if (uiStateFlow.value !is CommentsV2UiState.Success) return
        if (selectedFilter != CommentsV2Filter.LATEST) return

        // Captured before the network call so submits that commit during it can be counted
        // afterwards.
        val submitsBeforePoll = localSubmitSequence
        val remoteTotalCount = commentsRepository
            .getTopLevelCommentCount()
            .getOrNull() ?: return

        // Guards the baseline bookkeeping against concurrent updates.
        newCommentTrackingMutex.withLock {
            // UI or filter can change while polling. Only replace the baseline for matching content.
            if (uiStateFlow.value !is CommentsV2UiState.Success) return
            if (selectedFilter != CommentsV2Filter.LATEST) return

            val previousBaselineCount = baselineCommentCount
            if (previousBaselineCount == null) {
                baselineCommentCount = remoteTotalCount + localSubmitBaselineAdjustment
                localSubmitBaselineAdjustment = 0
                return
            }

            // Apply any local submit delta that landed during this poll so an interleaving
            // self-post isn't misread as someone else's comment.
            val localSubmitDelta = localSubmitSequence - submitsBeforePoll
            val adjustedRemoteTotalCount = remoteTotalCount + localSubmitDelta
            if (adjustedRemoteTotalCount <= previousBaselineCount) return
        }

        // The tracking lock is released during the snapshot load, so submits or a reset may land
        // meanwhile; everything is checked again under the lock below.
        newCommentSnapshotMutex.withLock {
            val firstPageSnapshot = commentsRepository
                .loadFirstPageSnapshot(CommentsV2Filter.LATEST)
                .getOrNull() ?: return

            newCommentTrackingMutex.withLock {
                if (uiStateFlow.value !is CommentsV2UiState.Success) return
                if (selectedFilter != CommentsV2Filter.LATEST) return

                // The baseline may have been cleared while the snapshot was loading; then nothing
                // is recorded.
                val previousBaselineCount = baselineCommentCount ?: return
                val localSubmitDeltaAfterSnapshot = localSubmitSequence - submitsBeforePoll
                val adjustedRemoteTotalCountAfterSubmit = remoteTotalCount + localSubmitDeltaAfterSnapshot
                if (adjustedRemoteTotalCountAfterSubmit <= previousBaselineCount) return

                // Raising the baseline keeps the next poll from refetching for the same growth.
                baselineCommentCount = adjustedRemoteTotalCountAfterSubmit

                val (freshComments, _) = MelmeTixCommentProcessor.buildMelmeTixComments(firstPageSnapshot, visibilityContext())
                val loadedIds = comments.mapTo(mutableSetOf(), MelmeTixComment::id)
                // Example: snapshot ids a, b, c with b and c already loaded and a visible gives 1.
                val nextPendingNewCommentCount = freshComments.count { comment ->
                    comment.id !in loadedIds && !comment.isHiddenFromViewer
                }
                // State is emitted only when the count actually changes.
                if (nextPendingNewCommentCount == pendingNewCommentCount) return

                pendingNewCommentCount = nextPendingNewCommentCount
                emitState()
            }
        }
    }

    /**
     * The next poll re-establishes the baseline; localSubmitSequence is deliberately left running,
     * since polls in flight compare against it.
     */
    private fun clearNewCommentTracking() {
        pendingNewCommentCount = 0
        baselineCommentCount = null
        localSubmitBaselineAdjustment = 0
    }

    /**
     * With a baseline, the bump and sequence increment let a running poll discount this post;
     * without one, the adjustment is folded in when the first baseline is set.
     */
    private fun applyLocalSubmitBaselineBump() {
        pendingNewCommentCount = 0
        baselineCommentCount?.let { baseline ->
            baselineCommentCount = baseline + 1
            localSubmitSequence++
        } ?: run {
            localSubmitBaselineAdjustment++
        }
    }

    private fun isCurrentRequest(
        requestId: Int,
        filter: CommentsV2Filter,
    ): Boolean {
        // A result matches only if no newer request started and the filter is still the same.
        return activeRequestId == requestId && selectedFilter == filter
    }

    private fun shouldDisplaySubmittedComment(filter: CommentsV2Filter): Boolean {
        return when (filter) {
            CommentsV2Filter.LATEST -> true
            // In OLDEST order a new comment sorts after every page, so it is shown only when no
            // further page remains.
            CommentsV2Filter.OLDEST -> !canLoadMore
        }
    }

    private fun emitSubmittingState(isSubmittingComment: Boolean) {
        // The flag is left unchanged outside Success, so loading or error states are not
        // overwritten.
        if (uiStateFlow.value !is CommentsV2UiState.Success) {
            return
        }

        this.isSubmittingComment = isSubmittingComment
        emitState()
    }

    private fun cancelAllJobs() {
        firstPageJob?.cancel()
        nextPageJob?.cancel()
        submitJob?.cancel()
        replySubmitJob?.cancel()
        editSubmitJob?.cancel()
        refreshNewCommentsJob?.cancel()
        // Reply jobs are cancelled and dropped from the map; the other job fields still reference
        // their cancelled jobs.
        replyJobs.values.forEach { it.cancel() }
        replyJobs.clear()
    }

    private fun resetReplyInputState() {
        replyingToCommentId = null
        replyingToParentCommentId = null
        replyingToAuthorName = null
        replyingToAuthorId = null
    }

    private fun resetEditInputState() {
        editTarget = null
    }

    /**
     * A thread that is Loading is left to its in-flight fetch, a Loaded one is merged, and any
     * other is initialised from the bundle.
     */
    private fun initReplyStatesFromBundled(bundledReplies: Map<String, List<MelmeTixComment>>) {
        bundledReplies.forEach { (parentId, replies) ->
            val existingState = replyStates[parentId]
            if (existingState is ReplyLoadState.Loading) {
                return@forEach
            }

            if (existingState is ReplyLoadState.Loaded) {
                mergeBundledRepliesIntoThread(parentId, existingState, replies)
                return@forEach
            }

            initReplyStateFromBundled(parentId, replies)
        }
    }

    /**
     * Example: 5 bundled replies and a parent replyCount of 12 give one preview reply with
     * visibleCount 12; without the parent, the bundle size 5 is used.
     */
    private fun initReplyStateFromBundled(parentId: String, replies: List<MelmeTixComment>) {
        bundledReplyCommentIds.add(parentId)
        if (replies.isEmpty()) {
            replyStates[parentId] = ReplyLoadState.Loaded(
                replies = emptyList(),
                visibleCount = 0,
                isExpanded = false,
                isBundledReplies = true,
            )
            return
        }

        val parentComment = comments.findById(parentId)
        val visibleReplies = replies.take(BUNDLED_REPLIES_PREVIEW_COUNT)
        val replyCount = parentComment?.replyCount ?: replies.size

        replyStates[parentId] = ReplyLoadState.Loaded(
            replies = visibleReplies,
            visibleCount = replyCount,
            isExpanded = false,
            isBundledReplies = true,
        )
    }

    private fun mergeBundledRepliesIntoThread(
        parentId: String,
        existing: ReplyLoadState.Loaded,
        replies: List<MelmeTixComment>,
    ) {
        val existingById = existing.replies.associateBy(MelmeTixComment::id)
        // Already cached copies win over bundled ones so their engagement data is kept.
        val bundledWithCachedEngagement = replies.map { bundled ->
            existingById[bundled.id] ?: bundled
        }
        // distinctBy keeps the first occurrence, so bundled ids resolve to the cached-preferring
        // copies; the final sort makes concatenation order irrelevant.
        val mergedReplies = (bundledWithCachedEngagement + existing.replies)
            .distinctBy(MelmeTixComment::id)
            .sortReplies()
        val parentComment = comments.findById(parentId)
        // Example: parent replyCount 3 but 4 merged replies gives 4, so the count never drops
        // below what is held.
        val visibleReplyCount = maxOf(
            parentComment?.replyCount ?: 0,
            mergedReplies.size,
        )

        replyStates[parentId] = existing.copy(
            replies = mergedReplies,
            visibleCount = visibleReplyCount,
        )
    }

    private fun isReply(commentId: String): Boolean {
        // With no comments loaded, every id is treated as a reply.
        if (comments.isEmpty()) {
            return true
        }

        return comments.none { comment -> comment.id == commentId }
    }

    private fun getReplies(): List<MelmeTixComment> {
        // Only Loaded threads contribute; Loading and Error threads add nothing.
        return replyStates.values
            .filterIsInstance<ReplyLoadState.Loaded>()
            .flatMap(ReplyLoadState.Loaded::replies)
    }

    private fun updateComment(updatedComment: MelmeTixComment) {
        // Replaces the comment with the same id and is a no-op when none matches; replies in
        // replyStates are not touched.
        comments = comments.map { existing ->
            if (existing.id == updatedComment.id) updatedComment else existing
        }
    }

    // Oldest first by parsed creation time; unparsable timestamps go last.
    private fun List<MelmeTixComment>.sortReplies(): List<MelmeTixComment> {
        return sortedWith(
            compareBy(nullsLast(naturalOrder<Instant>())) { comment -> parseInstantOrNull(comment.created) },
        )
    }

    private fun parseInstantOrNull(timestamp: String): Instant? {
        // A malformed timestamp yields null instead of throwing, which the sort places last.
        return runCatching { Instant.parse(timestamp) }.getOrNull()
    }
}
