/*
 * Implements the comments repository on top of the comment SDK by turning each callback-based SDK
 * call into a suspending call that returns a Result. Operations first resolve a board id (debug
 * override, then the constructor value) and then lazily create and cache what they need: a board
 * client for paging and writes, a separate snapshot client, one reply client per parent, a comment
 * session for the live feed, deletes and reports, and a reaction session and space. Comments seen
 * through paging or the feed are cached for openReplies and loadReplies, and reports are cached so
 * they can be cancelled. close drops only the sessions, while reset also drops clients, board id
 * and shared caches so the next call rebuilds everything.
 */
package com.cydevia.common.commentsv2.data

import com.cydevia.common.commentsv2.BUNDLED_REPLIES_LIMIT
import com.cydevia.common.commentsv2.idsWithBundledReplies
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.livelikecomments.MelmeTixManager
import com.cydevia.livelikecomments.data.ReactionPacksCache
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cydevia.settings.debug.DebugSettingsRepository
import com.melmetix.comment.MelmeTixCommentClient
import com.melmetix.comment.MelmeTixCommentSession
import com.melmetix.comment.comment
import com.melmetix.comment.commentFeed
import com.melmetix.comment.createCommentSession
import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CommentSortingOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.InlineRepliesSorting
import com.melmetix.comment.models.MentionRequestOption
import com.melmetix.comment.models.ReportStatusOptions
import com.melmetix.comment.models.UpdateCommentRequestOptions
import com.melmetix.comment.models.feed.CommentFeedCountData
import com.melmetix.comment.models.feed.CommentFeedCountRequestOptions
import com.melmetix.common.MelmeTixKotlin
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.createReactionSession
import com.melmetix.engagementsdk.reaction
import com.melmetix.engagementsdk.reaction.MelmeTixReactionSession
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.reaction.GetReactionSpaceRequest
import com.melmetix.utils.PaginationResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

private const val SESSION_READY_TIMEOUT_MS = 5_000L

/**
 * MelmeTix-backed implementation of [CommentsV2Repository].
 */
class MelmeTixCommentsV2Repository(
        /** Comment board id used when no debug override is set. */
        private val commentBoardId: String? = null,
        private val melmeTixProvider: suspend () -> MelmeTixKotlin = { ensureMelmeTixInitialized() },
) : CommentsV2Repository {
    /** Lazily created board client. */
    private var boardClient: MelmeTixCommentClient? = null
    // Comment session created by ensureCommentSession on first use and shared by the live feed,
    // replies, delete and report calls; close and reset close it and set it to null.
    private var cachedSession: MelmeTixCommentSession? = null
    // Reaction session built by ensureReactionSession; cleared by close and reset just like
    // cachedSession.
    private var reactionSession: MelmeTixReactionSession? = null
    // Reaction space found for the board; only a non-null result is stored, so a missing space is
    // looked up again on the next call.
    private var reactionSpace: ReactionSpace? = null
    // Board id memoized by getCommentBoardId and cleared only by reset.
    private var resolvedBoardId: String? = null

    /** Separate client used for first-page snapshots. */
    private var snapshotClient: MelmeTixCommentClient? = null

    /** Reply clients cached per parent comment id. */
    private val replyClientsByParentId: MutableMap<String, MelmeTixCommentClient> = mutableMapOf()

    /** Local cache of raw SDK Comment objects keyed by comment ID, populated during paging. */
    private val rawCommentCache: MutableMap<String, Comment> = mutableMapOf()

    /** Map comment ID → MelmeTix [CommentReport], used to cancel reports. */
    internal val commentToReportCache: MutableMap<String, CommentReport> = mutableMapOf()

    override suspend fun getCommentBoardCounts(): Result<CommentFeedCountData> {
        return fetchCommentFeedCountData()
    }

    // Reads the count from the same feed-count request, so a missing board id or an SDK error
    // surfaces here as the same failure.
    override suspend fun getTopLevelCommentCount(): Result<Int> {
        return fetchCommentFeedCountData().map { it.topLevelCommentsCount }
    }

    // Fails without calling the SDK when no board id resolves; otherwise asks for counts of a
    // one-element board list and lets FetchCommentFeedCountDataCallback resume the coroutine with
    // the board id it was given.
    private suspend fun fetchCommentFeedCountData(): Result<CommentFeedCountData> {
        val boardId = getCommentBoardId()
                ?: return Result.failure(IllegalStateException("No MelmeTix comment board id"))
        val sdk = melmeTixProvider()
        return suspendCancellableCoroutine { cont ->
            sdk.commentFeed().getCommentsCount(
                    CommentFeedCountRequestOptions(commentBoardId = listOf(boardId)),
                    FetchCommentFeedCountDataCallback(cont, boardId),
            )
        }
    }

    // Each read builds a new cold flow: collecting it creates or reuses the comment session and
    // forwards its list, recording every emitted comment in rawCommentCache so openReplies can
    // find it by id.
    override val commentListFlow: Flow<List<Comment>>
        get() = flow { emitAll(ensureCommentSession().commentListFlow) }.onEach { list ->
                for (c in list) {
                    rawCommentCache[c.id] = c
                }
            }

    // Does nothing unless the comment was already seen through paging or the live feed. It then
    // waits up to 5000 ms for the session list to hold at least one comment and returns silently
    // on timeout, so openCommentReplies is only called after the session has delivered a non-empty
    // list.
    override suspend fun openReplies(commentId: String) {
        val rawComment = rawCommentCache[commentId] ?: return
        val session = ensureCommentSession()
        withTimeoutOrNull(5000) {
            session.commentListFlow.first { list -> list.isNotEmpty() }
            true
        } ?: return
        session.openCommentReplies(rawComment)
    }

    // Does nothing when no session has been created yet.
    override fun closeReplies() {
        cachedSession?.closeLastCommentReplies()
    }

    // Has no effect until commentListFlow or another session call has created the session.
    override fun loadNextPageFromSession() {
        cachedSession?.loadNextHistory()
    }

    // Closes both sessions and forgets the reaction space but keeps the clients, resolved board id
    // and caches, so a later call reopens sessions against the same board.
    override fun close() {
        cachedSession?.close()
        cachedSession = null
        reactionSession?.close()
        reactionSession = null
        reactionSpace = null
    }

    // reset also drops the clients, the board id and the report cache, and clears the shared
    // ReactionPacksCache and MelmeTixManager state.
    override fun reset() {
        cachedSession?.close()
        cachedSession = null
        reactionSession?.close()
        reactionSession = null
        reactionSpace = null
        boardClient = null
        snapshotClient = null
        replyClientsByParentId.clear()
        resolvedBoardId = null
        commentToReportCache.clear()
        ReactionPacksCache.clear()
        MelmeTixManager.reset()
    }

    override suspend fun loadComments(
            filter: CommentsV2Filter,
            pageRequest: CommentsV2PageRequest,
    ): Result<CommentsV2Page> {
        // A missing board id returns a failure here instead of letting requireCommentBoardId throw
        // from getBoardClient.
        if (getCommentBoardId() == null)
                return Result.failure(IllegalStateException("No MelmeTix comment board id"))
        val client = getBoardClient()
        // The SDK callback is bridged into a (response, error) pair; the isActive check keeps a
        // late callback from resuming a cancelled coroutine.
        val (response, errorOut) =
                suspendCancellableCoroutine<Pair<PaginationResponse<Comment>?, String?>> { cont ->
                    client.getCommentsPage(
                            getCommentsRequestOptions = getCommentsRequestOptions(filter),
                            melmeTixPagination = pageRequest.toMelmeTixPagination(),
                    ) { result, error ->
                        if (!cont.isActive) return@getCommentsPage
                        cont.resume(Pair(result, error))
                    }
                }
        // An error string wins even if a response also came back; a null response with no error
        // becomes an empty page with no further pages.
        if (errorOut != null) return Result.failure(Exception(errorOut))
        val page =
                (response ?: return Result.success(CommentsV2Page.build(emptyList(), false, emptyMap())))
        // Report status is looked up for the ids that idsWithBundledReplies gives for the page
        // results, with a single call per page.
        val snapshot = page.results.idsWithBundledReplies()
        val reportedComments = fetchReportedComments(client, snapshot)
        return buildPageResult(page, reportedComments)
    }

    // Always asks for the first page through snapshotClient, not the board client loadComments
    // pages with; a missing board id throws IllegalStateException here instead of returning a
    // failure.
    override suspend fun loadFirstPageSnapshot(
            filter: CommentsV2Filter,
    ): Result<CommentsV2Page> {
        val client =
                snapshotClient
                        ?: melmeTixProvider()
                                .comment(requireCommentBoardId())
                                .also { snapshotClient = it }
        val (response, errorOut) =
                suspendCancellableCoroutine<Pair<PaginationResponse<Comment>?, String?>> { cont ->
                    client.getCommentsPage(
                            getCommentsRequestOptions = getCommentsRequestOptions(filter),
                            melmeTixPagination = MelmeTixPagination.FIRST,
                    ) { result, error ->
                        if (!cont.isActive) return@getCommentsPage
                        cont.resume(Pair(result, error))
                    }
                }
        if (errorOut != null) return Result.failure(Exception(errorOut))
        val page =
                (response
                                ?: return Result.success(
                                        CommentsV2Page.build(emptyList(), false, emptyMap()),
                                ))
        val snapshot = page.results.idsWithBundledReplies()
        val reportedComments = fetchReportedComments(client, snapshot)
        return buildPageResult(page, reportedComments)
    }

    // Posts a top-level comment through the board client: an error string becomes a failure, a
    // returned comment a success, and neither a failure with a fixed message.
    override suspend fun submitComment(text: String): Result<Comment> {
        val client = getBoardClient()
        return suspendCancellableCoroutine { cont ->
            client.addComment(
                    addCommentRequestOptions = AddCommentRequestOptions(text = text),
            ) { result, error ->
                if (!cont.isActive) return@addComment
                when {
                    error != null ->
                            cont.resume(
                                    Result.failure(Exception(error))
                            )
                    result != null -> cont.resume(Result.success(result))
                    else ->
                            cont.resume(
                                    Result.failure(
                                            Exception("addComment returned null"),
                                    ),
                            )
                }
            }
        }
    }

    // Stores each result comment in rawCommentCache and flags more pages when the response carries
    // a next cursor, so a page whose next is null ends paging.
    private fun buildPageResult(
            response: PaginationResponse<Comment>?,
            reportedComments: Map<String, CommentReport>,
    ): Result<CommentsV2Page> {
        if (response != null) {
            for (comment in response.results) {
                rawCommentCache[comment.id] = comment
            }
            return Result.success(
                    CommentsV2Page.build(
                            response.results,
                            response.next != null,
                            reportedComments,
                    ),
            )
        }
        return Result.success(CommentsV2Page.buildEmpty())
    }

    // Maps the two page requests one-to-one onto the SDK's FIRST and NEXT pagination values.
    private fun CommentsV2PageRequest.toMelmeTixPagination(): MelmeTixPagination =
            when (this) {
                CommentsV2PageRequest.FIRST -> MelmeTixPagination.FIRST
                CommentsV2PageRequest.NEXT -> MelmeTixPagination.NEXT
            }

    /**
     * Loads replies for [parentCommentId] via a client cached per parent comment, and fetches
     * report status for the reply IDs.
     */
    override suspend fun loadReplies(
            parentCommentId: String,
            pageRequest: CommentsV2PageRequest,
    ): Result<CommentsV2RepliesLoadResult> {
        // The first call for a parent creates its client, and later calls for that parent,
        // including NEXT pages, reuse it until reset.
        val client =
                replyClientsByParentId[parentCommentId]
                        ?: melmeTixProvider()
                                .comment(requireCommentBoardId())
                                .also { replyClientsByParentId[parentCommentId] = it }
        // Null when the parent was never seen through paging or the live feed; the result then
        // carries a null parent.
        val parentFromCache = rawCommentCache[parentCommentId]
        // Replies are requested oldest first; null entries in the SDK list are dropped, and a null
        // list with no error gives an empty list.
        val repliesResult: Result<List<Comment>> = suspendCancellableCoroutine { cont ->
            client.getCommentReplies(
                    getCommentRepliesRequestOptions =
                            GetCommentRepliesRequestOptions(
                                    commentId = parentCommentId,
                                    sorting = CommentSortingOptions.OLDEST,
                            ),
                    melmeTixPagination = pageRequest.toMelmeTixPagination(),
            ) { result, error ->
                if (!cont.isActive) return@getCommentReplies
                when {
                    error != null ->
                            cont.resume(Result.failure(Exception(error)))
                    result != null ->
                            cont.resume(Result.success(result.filterNotNull()))
                    else -> cont.resume(Result.success(emptyList()))
                }
            }
        }
        // A replies failure is returned as is, before any report lookup.
        val replies =
                repliesResult.getOrElse { return Result.failure(it) }
        // Reports are fetched through the board client rather than the per-parent client; an empty
        // reply list needs no SDK call because fetchReportedComments returns an empty map for no
        // ids.
        val board = getBoardClient()
        val replyIds = replies.map { it.id }
        val reported = fetchReportedComments(board, replyIds)
        return Result.success(
                CommentsV2RepliesLoadResult(
                        parentComment = parentFromCache,
                        replies = replies,
                        reports = reported,
                ),
        )
    }

    // Deletion goes through the comment session, creating it if needed, and DeleteCommentCallback
    // resumes the coroutine.
    override suspend fun deleteComment(commentId: String): Result<Unit> {
        val session = ensureCommentSession()
        return suspendCancellableCoroutine { cont ->
            session.deleteComment(commentId, DeleteCommentCallback(cont))
        }
    }

    // Needs a report already held in commentToReportCache, for example one stored by
    // reportComment; without one it fails before any SDK call.
    override suspend fun cancelReport(commentId: String): Result<Unit> {
        val session = ensureCommentSession()
        val report = commentToReportCache[commentId]
        val reportId = report?.id
                ?: return Result.failure(Exception("No report found for comment $commentId"))
        return suspendCancellableCoroutine { cont ->
            session.unReportComment(reportId) { _, error ->
                if (error == null) {
                    // The entry is removed on success even if the caller was already cancelled, so
                    // the cache follows the SDK outcome.
                    commentToReportCache.remove(commentId)
                }
                if (!cont.isActive) return@unReportComment
                when {
                    error != null -> cont.resume(Result.failure(Exception(error)))
                    else -> cont.resume(Result.success(Unit))
                }
            }
        }
    }

    // Stores the returned report so cancelReport can find it; a callback with neither report nor
    // error still counts as success, just without a cache entry.
    override suspend fun reportComment(commentId: String): Result<Unit> {
        val session = ensureCommentSession()
        return suspendCancellableCoroutine { cont ->
            session.reportComment(commentId) { report, error ->
                if (report != null && error == null) {
                    commentToReportCache[commentId] = report
                }
                if (!cont.isActive) return@reportComment
                when {
                    error != null -> cont.resume(Result.failure(Exception(error)))
                    else -> cont.resume(Result.success(Unit))
                }
            }
        }
    }

    // Replaces the comment text with customData set to null; the three callback cases map as in
    // submitComment.
    override suspend fun editComment(commentId: String, text: String): Result<Comment> {
        val client = getBoardClient()
        return suspendCancellableCoroutine { cont ->
            client.editComment(
                    updateCommentRequestOptions =
                            UpdateCommentRequestOptions(
                                    commentId = commentId,
                                    text = text,
                                    customData = null,
                            ),
            ) { result, error ->
                if (!cont.isActive) return@editComment
                when {
                    error != null ->
                            cont.resume(
                                    Result.failure(Exception(error)),
                            )
                    result != null -> cont.resume(Result.success(result))
                    else ->
                            cont.resume(
                                    Result.failure(
                                            Exception(
                                                    "editComment returned null"
                                            ),
                                    ),
                            )
                }
            }
        }
    }

    // Posted through the board client; a null mention becomes an empty mentions list through
    // listOfNotNull.
    override suspend fun createReply(
            parentCommentId: String,
            text: String,
            mention: MentionRequestOption?,
    ): Result<Comment> {
        val client = getBoardClient()
        return suspendCancellableCoroutine { cont ->
            client.addCommentReply(
                    addCommentReplyRequestOptions =
                            AddCommentReplyRequestOptions(
                                    parentCommentId = parentCommentId,
                                    text = text,
                                    customData = null,
                                    mentions = listOfNotNull(mention),
                            ),
            ) { result, error ->
                if (!cont.isActive) return@addCommentReply
                when {
                    error != null ->
                            cont.resume(
                                    Result.failure(Exception(error)),
                            )
                    result != null -> cont.resume(Result.success(result))
                    else ->
                            cont.resume(
                                    Result.failure(
                                            Exception(
                                                    "addCommentReply returned null",
                                            ),
                                    ),
                            )
                }
            }
        }
    }

    // The third SDK argument is passed as null, and a null result without an error is reported as
    // a failure.
    override suspend fun addReaction(commentId: String, reactionId: String): Result<UserReaction> {
        val session = ensureReactionSession()
        return suspendCancellableCoroutine { cont ->
            session.addUserReaction(commentId, reactionId, null) { result, error ->
                if (!cont.isActive) return@addUserReaction
                when {
                    error != null -> cont.resume(Result.failure(Exception(error)))
                    result != null -> cont.resume(Result.success(result))
                    else -> cont.resume(
                            Result.failure(
                                    Exception("addUserReaction returned null"),
                            ),
                    )
                }
            }
        }
    }

    // Takes the user reaction id rather than a comment id; RemoveReactionCallback turns the SDK
    // response into a Result.
    override suspend fun removeReaction(userReactionId: String): Result<Unit> {
        val session = ensureReactionSession()
        return suspendCancellableCoroutine { cont ->
            session.removeUserReaction(userReactionId, RemoveReactionCallback(cont))
        }
    }

    // Created once after resolving the board id and reaction space; when no space is found, the
    // session gets a null space id and the board id as program id.
    private suspend fun ensureReactionSession(): MelmeTixReactionSession {
        reactionSession?.let { return it }

        val boardId = requireCommentBoardId()
        val space = getReactionSpace()
        val sdk = melmeTixProvider()
        val session = sdk.createReactionSession(
                reactionSpaceId = space?.id,
                programId = boardId,
        )
        reactionSession = session
        return session
    }

    // Serves this board's packs from ReactionPacksCache when present; otherwise uses the board
    // space's first pack, falls back to the default list when that is null, and keeps only entries
    // with a non-blank file. Only a non-empty list is cached, so an empty result is fetched again
    // next time; for example, three entries with one blank file return and cache two.
    override suspend fun loadReactionPacks(): Result<List<MelmeTixReactionPackEntry>> {
        val boardId = requireCommentBoardId()

        ReactionPacksCache.getPacksIfValid(boardId)?.let { return Result.success(it) }
        val boardPack = getBoardReactionPack()
        val packs = (boardPack ?: getDefaultReactionPack()).filter { it.file.isNotBlank() }
        if (packs.isNotEmpty()) {
            ReactionPacksCache.savePacks(boardId, packs)
        }
        return Result.success(packs)
    }

    // Returns null when there is no reaction space or it lists no pack ids, which sends
    // loadReactionPacks to the default packs; only the first pack id is used.
    private suspend fun getBoardReactionPack(): List<MelmeTixReactionPackEntry>? {
        val packId = getReactionSpace()?.reactionPackIds?.firstOrNull() ?: return null
        val sdk = melmeTixProvider()
        return suspendCancellableCoroutine { cont ->
            sdk.reaction().getReactionPackDetails(
                    reactionPackId = packId,
                    GetBoardReactionPackCallback(cont),
            )
        }
    }

    // Only the first page of reaction packs is fetched.
    private suspend fun getDefaultReactionPack(): List<MelmeTixReactionPackEntry> {
        val sdk = melmeTixProvider()
        return suspendCancellableCoroutine { cont ->
            sdk.reaction().getReactionPacks(
                    melmeTixPagination = MelmeTixPagination.FIRST,
                    GetDefaultReactionPackCallback(cont),
            )
        }
    }

    // Looks up spaces targeted at the board id, first page only; a null space is not stored, so
    // the lookup repeats on later calls.
    private suspend fun getReactionSpace(): ReactionSpace? {
        reactionSpace?.let { return it }
        val sdk = melmeTixProvider()
        val space: ReactionSpace? = suspendCancellableCoroutine { cont ->
            sdk.reaction().getReactionSpaces(
                    request = GetReactionSpaceRequest(
                            reactionSpaceId = null,
                            targetGroupId = requireCommentBoardId(),
                            melmeTixPagination = MelmeTixPagination.FIRST,
                    ),
                    GetReactionSpaceCallback(cont),
            )
        }
        if (space != null) {
            reactionSpace = space
            return space
        }
        return null
    }

    // Created on first use and reused until close or reset; requireCommentBoardId throws when no
    // board id resolves.
    private suspend fun ensureCommentSession(): MelmeTixCommentSession {
        cachedSession?.let { return it }
        val sdk = melmeTixProvider()
        return sdk.createCommentSession(
                        commentBoardId = requireCommentBoardId(),
                        )
                .also { cachedSession = it }
    }

    /**
     * Builds [GetCommentsRequestOptions] for the current [CommentsV2Filter].
     */
    private fun getCommentsRequestOptions(filter: CommentsV2Filter): GetCommentsRequestOptions {
        // Inline replies are ordered oldest first, matching the OLDEST sorting loadReplies uses,
        // and capped by BUNDLED_REPLIES_LIMIT.
        return GetCommentsRequestOptions(
                sorting = filter.sdkSorting(),
                repliesLimit = BUNDLED_REPLIES_LIMIT,
                inlineRepliesOrdering = InlineRepliesSorting.OLDEST,
        )
    }

    // Reused for paging, posting, editing, reply creation and reply report lookups until reset
    // drops it.
    private suspend fun getBoardClient(): MelmeTixCommentClient {
        boardClient?.let { return it }
        val sdk = melmeTixProvider()
        return sdk.comment(requireCommentBoardId()).also { boardClient = it }
    }

    // The debug override beats the constructor id, and the first non-null value is kept until
    // reset; with override b2 and constructor b1, b2 is kept even if the override later changes.
    private fun getCommentBoardId(): String? {
        resolvedBoardId?.let { return it }
        val override = DebugSettingsRepository.melmeTixBoardIdOverride ?: commentBoardId
        if (override != null) {
            resolvedBoardId = override
            return override
        }
        return null
    }

    // The IllegalStateException reaches the caller of any method using this instead of becoming a
    // Result failure.
    private fun requireCommentBoardId(): String =
            getCommentBoardId()
                    ?: throw IllegalStateException("No MelmeTix comment board id")

    /**
     * Fetches PENDING report status for [commentIds] using the SDK paging API ([getCommentReports]).
     * Kotlin callbacks capture `this` for [commentToReportCache] updates.
     */
    private suspend fun fetchReportedComments(
            client: MelmeTixCommentClient,
            commentIds: List<String>,
    ): Map<String, CommentReport> {
        // No ids means no SDK call and no reports.
        if (commentIds.isEmpty()) return emptyMap()
        val reportsBoardId = requireCommentBoardId()
        // Only the first page of results is requested; FetchReportedCommentsCallback receives the
        // ids, this repository and the continuation.
        return suspendCancellableCoroutine { cont ->
            client.getCommentReports(
                    getCommentReportsRequestOptions = GetCommentReportsRequestOptions(
                            reportStatus = ReportStatusOptions.PENDING,
                            commentBoardId = reportsBoardId,
                            commentIds = commentIds,
                    ),
                    melmeTixPagination = MelmeTixPagination.FIRST,
                    FetchReportedCommentsCallback(commentIds, this, cont),
            )
        }
    }
}

