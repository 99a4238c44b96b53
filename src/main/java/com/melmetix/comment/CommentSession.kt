/*
 * Keeps a paged, navigable view of one comment board and exposes it as state flows: the shown
 * list, counts, sort options, pending reports and blocked profiles. A stack of thread levels
 * tracks whose replies are visible. Opening replies pushes a level and closing pops levels, and
 * each level keeps the list last shown there. loadHistory fetches a page for the top level, and
 * its callback filters blocked and profane comments, rewrites deleted text, appends new items and
 * refreshes counts. Send and delete edit the shown list and rebuild the top two stack levels, and
 * the reply maps can be restored from and saved to an optional cache delegate.
 */
package com.melmetix.comment

import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentAttribute
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CommentSortingOptions
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.InlineRepliesSorting
import com.melmetix.comment.models.MentionRequestOption
import com.melmetix.comment.models.ReportStatusOptions
import com.melmetix.common.clients.MelmeTixProfileClient
import com.melmetix.common.map
import com.melmetix.common.model.BlockedInfo
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.BaseSession
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Construction starts network work at once: reports, blocked profiles, the top-level count and the
 * board details are all requested from init, and the root thread level only appears once the board
 * details arrive.
 */
class CommentSession(
    configurationOnce: Once<SdkConfiguration>,
    melmeTixUserOnce: Once<MelmeTixProfile>,
    private val commentClient: MelmeTixCommentClient,
    sessionDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher,
    internal val errorDelegate: ErrorDelegate? = null,
    private val commentBoardClient: MelmeTixCommentBoardClient,
    private val commentBoardId: String,
    private val user: MelmeTixProfileClient,
    private val commentLocalCacheDelegate: CommentLocalCacheDelegate? = null,
    override val profaneComment: ProfaneComment = ProfaneComment.FILTERED,
    private val filteredTextForComment: ((comment: Comment) -> String?)? = null,
    private val excludeInactiveProfile: Boolean = false,
    private var repliesLimit: Int? = null,
    internal val withoutReportedThread: Boolean? = null,
    private val inlineRepliesOrdering: InlineRepliesSorting? = null
) : BaseSession(
    configurationOnce,
    melmeTixUserOnce,
    sessionDispatcher,
    uiDispatcher,
    errorDelegate
), MelmeTixCommentSession {
    /**
     * Set only by the board-details callback in init; isReplyAllowed and getCommentBoard check for
     * the unset case instead of reading it blindly.
     */
    private lateinit var commentBoard: CommentBoard
    /**
     * Set after a reply is sent and cleared once loadHistoryCallback has read the reply count;
     * while set (and withoutReportedThread is not true) the callback keeps the locally incremented
     * repliesCount instead of the server's count.
     */
    internal var updatedBySend = false
    /**
     * Keyed by the top comment id as a string; at the root level the top comment is null, so the
     * key is the string "null". Values are the lists as shown, including local edits such as
     * deleted-text rewrites and sent comments.
     */
    private var commentReplyMap: HashMap<String, List<Comment>> = hashMapOf()

    // Holds the lists as received from the server
    // commentReplyMap may have edited comments
    private var originalCommentReplyMap: HashMap<String, List<Comment>> = hashMapOf()

    /**
     * True when any non-default filter is set: excludeInactiveProfile, withoutReportedThread ==
     * true, or an inlineRepliesOrdering. For example excludeInactiveProfile = true gives !(false
     * && ...) = true, so nothing is read from or saved to the cache delegate.
     */
    private val bypassLocalCache =
        !(!excludeInactiveProfile && withoutReportedThread != true && inlineRepliesOrdering == null)

    /**
     * The list for the current thread level only; opening or closing a level replaces it
     * wholesale.
     */
    private val _commentsListFlow: MutableStateFlow<List<Comment>> = MutableStateFlow(listOf())
    override val commentListFlow: StateFlow<List<Comment>> = _commentsListFlow.asStateFlow()

    // TODO: Pagination for reports
    private val _commentsReportsListFlow: MutableStateFlow<List<CommentReport>> =
        MutableStateFlow(listOf())
    override val commentsReportsListFlow: StateFlow<List<CommentReport>> =
        _commentsReportsListFlow.asStateFlow()

    // TODO: Pagination for block list
    private val _commentsBlockedListFlow: MutableStateFlow<List<BlockedInfo>> =
        MutableStateFlow(listOf())
    override val commentsBlockedListFlow: StateFlow<List<BlockedInfo>> =
        _commentsBlockedListFlow.asStateFlow()

    /**
     * Internal so other code in the module can adjust the top-level count directly.
     */
    internal val _commentsCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    override val commentCountFlow: StateFlow<Int> = _commentsCountFlow.asStateFlow()

    private val _commentsReplyCount: MutableStateFlow<Int> = MutableStateFlow(0)

    override val commentsReplyCountFlow: StateFlow<Int> = _commentsReplyCount.asStateFlow()

    /**
     * Set false before the shown list is replaced and true after, so observers can tell a swap is
     * in progress.
     */
    private val _commentsLoadedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val commentsLoadedFlow: StateFlow<Boolean> = _commentsLoadedFlow.asStateFlow()

    // This will track current visible thread
    // Each list will have all the comment history of current replies depth
    // So invoking openReplies will add next level, closeReply will remove top
    internal val commentReplyStack = ArrayDeque(listOf<CommentReplyStack>())
    /**
     * Mirrors the comment of the top stack level; null means the root (top-level) list is shown.
     */
    internal val _topCommentFlow: MutableStateFlow<Comment?> = MutableStateFlow(null)
    override val topCommentFlow: StateFlow<Comment?> = _topCommentFlow.asStateFlow()

    /**
     * Changing the sort flows does not reload anything; the values are read by the next
     * loadHistory and count request.
     */
    private val _commentSortFlow: MutableStateFlow<CommentSortingOptions> =
        MutableStateFlow(CommentSortingOptions.NEWEST)
    override val commentSortFlow: StateFlow<CommentSortingOptions> = _commentSortFlow.asStateFlow()
    private val _commentSortByReactionIDFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    override val commentSortByReactionIDFlow: StateFlow<String?> = _commentSortByReactionIDFlow.asStateFlow()

    /**
     * Creates CommentSession
     * It loads the reports, blocked profiles, comment count and details of this comment board.
     * Provides methods which are useful to interact with comments
     */
    init {
        // Throws before any request is made, so an invalid repliesLimit aborts construction with
        // no side effects.
        validateRepliesLimit(repliesLimit)
        commentReplyMap = hashMapOf()
        originalCommentReplyMap = hashMapOf()
        // Reports and blocked profiles load in parallel with the comments; loadHistoryCallback
        // filters against whatever blocked list is present when a page arrives.
        getCommentReports()
        getBlockedProfileList()
        // With the cache bypassed the maps stay empty; otherwise the delegate's maps are copied
        // into fresh HashMaps so later edits here do not write into the delegate's own maps.
        if (bypassLocalCache) {
            commentReplyMap = hashMapOf()
            originalCommentReplyMap = hashMapOf()
        } else {
            commentReplyMap = HashMap(commentLocalCacheDelegate?.getCommentReplyMap() ?: emptyMap())
            originalCommentReplyMap =
                HashMap(commentLocalCacheDelegate?.getOriginalCommentReplyMap() ?: emptyMap())
        }
        commentClient.getCommentsCount(
            GetCommentsRequestOptions(
                sorting = commentSortFlow.value,
                reactionId = commentSortByReactionIDFlow.value,
                topLevel = true,
                excludeInactiveProfile = if (excludeInactiveProfile) true else null,
                withoutReportedThread = withoutReportedThread
            )
        ) { count, error ->
            if (count != null) {
                // With the cache in use, a non-zero cached count wins over the server's. Example:
                // cached 12, server 15 gives 12; cached 0 falls through to the server's 15.
                // Without a delegate the run branch uses the server count.
                if (!bypassLocalCache && (commentLocalCacheDelegate == null || commentLocalCacheDelegate.getCommentCount() != 0)) {
                    commentLocalCacheDelegate?.let {
                        _commentsCountFlow.value = it.getCommentCount()
                    } ?: run { _commentsCountFlow.value = count }
                } else {
                    _commentsCountFlow.value = count
                }
            }
            error?.let { errorDelegate?.onError(it) }
        }
        commentBoardClient.getCommentBoardDetails(
            GetCommentBoardDetailRequestOptions(commentBoardId = commentBoardId)
        ) { board, errorMessage ->
            board?.let {
                // Board must be stored before openCommentReplies, because that call checks
                // repliesDepth through isReplyAllowed.
                commentBoard = it
                // Pushes the root level (null comment) onto the empty stack and loads its first
                // page.
                openCommentReplies(null)
            }
            errorMessage?.let {
                log(
                    level = LogLevel.Error,
                    message = { errorMessage }
                )
                // The caller only gets a generic message; the server's text goes to the log.
                errorDelegate?.onError("Details not found")
            }
        }
    }

    /**
     * Null means no limit; otherwise 1 to 5 inclusive, so 0 or 6 throws IllegalArgumentException.
     */
    private fun validateRepliesLimit(repliesLimit: Int?) {
        if (repliesLimit != null && repliesLimit !in 1..5) {
            throw IllegalArgumentException("repliesLimit must be between 1 and 5")
        }
    }

    /**
     * Persists both reply maps and the current count for the next session on this delegate; does
     * nothing when the cache is bypassed.
     */
    override fun close() {
        if (!bypassLocalCache) {
            commentLocalCacheDelegate?.saveHashmaps(
                commentReplyMap,
                originalCommentReplyMap
            )
            commentLocalCacheDelegate?.saveCommentCount(_commentsCountFlow.value)
        }
    }

    /**
     * Fetches only the first page of pending reports for this board and replaces the reports flow
     * with it.
     */
    override fun getCommentReports() {
        commentClient.getCommentReports(
            GetCommentReportsRequestOptions(
                reportStatus = ReportStatusOptions.PENDING,
                commentBoardId = commentBoardId
            ),
            melmeTixPagination = MelmeTixPagination.FIRST
        ) { commentReports, error ->
            if (commentReports != null) {
                _commentsReportsListFlow.value = commentReports
            }
            error?.let { errorDelegate?.onError(it) }
        }
    }

    /**
     * Replaces the blocked list with the first page; loadHistoryCallback hides comments by these
     * profile ids.
     */
    override fun getBlockedProfileList() {
        user.getBlockedProfileList(
            melmeTixPagination = MelmeTixPagination.FIRST
        ) { blocksInfo, error ->
            if (blocksInfo != null) {
                _commentsBlockedListFlow.value = blocksInfo
            }
            error?.let { errorDelegate?.onError(it) }
        }
    }

    /**
     * Chooses the request from the top stack level: a level with a comment fetches that comment's
     * replies, while the root level (or an empty stack) fetches top-level comments with
     * repliesLimit and inline ordering. Null entries are dropped before the shared callback.
     */
    override fun loadHistory(pagination: MelmeTixPagination) {
        val commentReply = commentReplyStack.lastOrNull()
        commentReply?.comment?.let {
            commentClient.getCommentReplies(
                GetCommentRepliesRequestOptions(
                    it.id,
                    sorting = commentSortFlow.value,
                    reactionId = commentSortByReactionIDFlow.value,
                    excludeInactiveProfile = if (excludeInactiveProfile) true else null,
                    withoutReportedThread = withoutReportedThread
                ),
                pagination
            ) { commentsList, error ->
                loadHistoryCallback(pagination, commentReply, commentsList?.filterNotNull(), error)
            }
        } ?: run {
            commentClient.getComments(
                GetCommentsRequestOptions(
                    sorting = commentSortFlow.value,
                    topLevel = true,
                    reactionId = commentSortByReactionIDFlow.value,
                    excludeInactiveProfile = if (excludeInactiveProfile) true else null,
                    withoutReportedThread = withoutReportedThread,
                    repliesLimit = repliesLimit,
                    inlineRepliesOrdering = inlineRepliesOrdering
                ),
                pagination
            ) { commentsList, error ->
                loadHistoryCallback(pagination, commentReply, commentsList?.filterNotNull(), error)
            }
        }
    }

    /**
     * Handles one fetched page for the level captured when the request was made. Unless the page
     * matches the stored original page, it filters and rewrites the comments, appends new ones to
     * the shown list, caches that list, then refreshes either the open comment's reply count or
     * the top-level count.
     */
    private fun loadHistoryCallback(
        pagination: MelmeTixPagination,
        commentReply: CommentReplyStack?,
        commentsList: List<Comment>?,
        error: String?
    ) {
        if (commentsList != null) {
            // A page equal to the stored original for this top comment is not reprocessed; the
            // else branch restores the cached shown list instead, which requires commentReplyMap
            // to hold an entry for the key.
            if (originalCommentReplyMap[topCommentFlow.value?.id.toString()] != commentsList) {
                // Only FIRST and PREVIOUS pages become the stored original, so a NEXT page is
                // never treated as an unchanged repeat.
                if (pagination.name != "NEXT") {
                    originalCommentReplyMap[topCommentFlow.value?.id.toString()] = commentsList
                }

                // Drops comments by blocked profiles. In FILTERED mode it also drops other users'
                // comments whose contentFilter contains "filtered"; the user's own comments stay.
                val list = commentsList.filter {
                    val blockedId = _commentsBlockedListFlow.value.map { blockedId ->
                        blockedId.blockedProfileID
                    }
                    val isFiltered = it.contentFilter?.contains("filtered") == true
                    if (profaneComment == ProfaneComment.FILTERED && !it.isFromMe) {
                        !blockedId.contains(it.author.id) && !isFiltered
                    } else {
                        !blockedId.contains(it.author.id)
                    }
                }.map { comment ->
                    val isByMe = comment.isDeletedByMe
                    val isDeleted = comment.isDeleted && !isByMe
                    val filteredText = filteredTextForComment?.invoke(comment)
                    val text = when {
                        isByMe -> "This comment was deleted by you!"
                        isDeleted -> "This comment was deleted!"
                        else -> comment.text
                    }
                    // filteredText is attached only in CUSTOM mode and only when the supplied
                    // function returns non-null.
                    if (filteredText == null || profaneComment != ProfaneComment.CUSTOM) {
                        comment.copy(text = text)
                    } else {
                        comment.copy(text = text, filteredText = filteredText)
                    }
                }.filter {
                    // Drops ids already shown, so overlapping or repeated pages do not duplicate
                    // entries.
                    !_commentsListFlow.value.map { comments ->
                        comments.id
                    }.contains(it.id)
                }
                _commentsLoadedFlow.value = false
                _commentsListFlow.value += list
                // Caches the whole shown list, not just this page, under the current top comment
                // key.
                commentReplyMap[topCommentFlow.value?.id.toString()] = _commentsListFlow.value
                _commentsLoadedFlow.value = true

                commentReply?.comment?.let { comment ->
                    getCommentReplyCount(comment.id) { replyCount, countError ->
                        if (replyCount != null) {
                            // difference counts everything the filters and de-duplication removed.
                            // Example: 10 fetched, 2 blocked and 3 already shown leaves 5, so
                            // difference is 5 and the stored repliesCount is reduced by 5.
                            val difference = (commentsList.size - list.size)
                            val repliesCount =
                                if (withoutReportedThread != true && (updatedBySend || pagination.name == "NEXT")) {
                                    checkNotNull(topCommentFlow.value?.repliesCount)
                                } else {
                                    replyCount
                                }
                            val updatedComment =
                                comment.copy(repliesCount = repliesCount - difference)
                            _topCommentFlow.value = updatedComment

                            // Index size - 2 is the parent level; its saved list gets the updated
                            // comment so going back shows the new count. This relies on a parent
                            // level below the reply level.
                            val updatedList =
                                commentReplyStack[commentReplyStack.size - 2].list.map { comment1 ->
                                    if (comment1.id == comment.id) updatedComment else comment1
                                }
                            val parentComment =
                                commentReplyStack[commentReplyStack.size - 2].comment
                            // The two top levels are popped and re-pushed because a level's fields
                            // are replaced by copying, not edited. The new top level gets an empty
                            // list; its shown list lives in the flow until a deeper level is
                            // opened.
                            this.commentReplyStack.removeLast()
                            this.commentReplyStack.removeLast()
                            this.commentReplyStack.add(
                                CommentReplyStack(
                                    comment = parentComment,
                                    list = updatedList
                                )
                            )
                            this.commentReplyStack.add(
                                CommentReplyStack(
                                    comment = updatedComment,
                                    list = listOf()
                                )
                            )
                            updatedBySend = false
                        }
                        countError?.let { errorDelegate?.onError(it) }
                    }
                } ?: run {
                    // At the root level the count is refetched and lowered by the number of
                    // comments hidden or de-duplicated on this page, when that number is positive.
                    val difference = (commentsList.size - list.size)
                    commentClient.getCommentsCount(
                        GetCommentsRequestOptions(
                            sorting = commentSortFlow.value,
                            reactionId = commentSortByReactionIDFlow.value,
                            topLevel = true,
                            excludeInactiveProfile = if (excludeInactiveProfile) true else null,
                            withoutReportedThread = withoutReportedThread
                        )
                    ) { count, countError ->
                        if (count != null) {
                            _commentsCountFlow.value = count
                            if (difference > 0)
                                _commentsCountFlow.value -= difference
                        }
                        countError?.let { errorDelegate?.onError(it) }
                    }
                }
            } else {
                // Unchanged page: the cached shown list for this key is restored as is.
                _commentsLoadedFlow.value = false
                _commentsListFlow.value =
                    checkNotNull(commentReplyMap[topCommentFlow.value?.id.toString()])
                _commentsLoadedFlow.value = true
            }
        }
        error?.let { errorDelegate?.onError(it) }
    }

    /**
     * Clearing the list first keeps the de-duplication filter from discarding the refetched items.
     */
    override fun reloadComments() {
        _commentsListFlow.value = listOf()
        loadHistory(MelmeTixPagination.FIRST)
    }

    /**
     * Returns the cached board without a request once init has loaded it; otherwise asks the
     * client again and does not store the result.
     */
    override fun getCommentBoard(callback: (CommentBoard?, error: String?) -> Unit) {
        if (this::commentBoard.isInitialized) {
            callback(commentBoard, null)
        } else {
            commentBoardClient.getCommentBoardDetails(
                GetCommentBoardDetailRequestOptions(commentBoardId),
                callback
            )
        }
    }

    override fun setCommentSortingOption(sortingOption: CommentSortingOptions) {
        _commentSortFlow.value = sortingOption
    }

    override fun setCommentSortingReactionIDOption(reactionId: String) {
        _commentSortByReactionIDFlow.value = reactionId
    }

    /**
     * Validates first, so an invalid value throws and leaves the previous limit in place.
     */
    override fun setRepliesLimit(repliesLimit: Int?) {
        validateRepliesLimit(repliesLimit)
        this.repliesLimit = repliesLimit
    }

    override fun loadPreviousHistory() {
        loadHistory(MelmeTixPagination.PREVIOUS)
    }

    override fun loadNextHistory() {
        loadHistory(MelmeTixPagination.NEXT)
    }

    /**
     * Saves the shown list into the current top level so closing can restore it, pushes a level
     * for the given comment (null for the root), clears the list and loads the first page. Past
     * the board's depth it reports "Maximum Depth Reached" and changes nothing.
     */
    override fun openCommentReplies(comment: Comment?) {
        if (isReplyAllowed()) {
            commentReplyStack.lastOrNull()?.let { commentReplyStack ->
                val commentReplyStackModified =
                    commentReplyStack.copy(list = commentListFlow.value)
                this.commentReplyStack[this.commentReplyStack.size - 1] =
                    commentReplyStackModified
            }
            commentReplyStack.addLast(CommentReplyStack(comment))
            _topCommentFlow.value = commentReplyStack.last().comment
            _commentsListFlow.value = listOf()
            loadHistory(MelmeTixPagination.FIRST)
        } else {
            errorDelegate?.onError("Maximum Depth Reached")
            log(
                level = LogLevel.Error,
                message = {
                    "Maximum Depth Reached"
                }
            )
        }
    }

    /**
     * Compares against the top level's comment by equality; at the root level that comment is
     * null, so every comment gives false.
     */
    override fun isTopComment(comment: Comment): Boolean {
        return comment == commentReplyStack.lastOrNull()?.comment
    }

    /**
     * A stack of one is the root level alone, so there is nothing to pop. Otherwise the parent's
     * saved list and comment become the shown state again.
     */
    override fun closeLastCommentReplies() {
        if (commentReplyStack.size == 1) {
            log(
                level = LogLevel.Error,
                message = {
                    "No comment replies to close"
                }
            )
        } else {
            _commentsLoadedFlow.value = false
            commentReplyStack.removeLast()
            val list = commentReplyStack.last().list
            _topCommentFlow.value = commentReplyStack.last().comment
            _commentsListFlow.value = list
            _commentsLoadedFlow.value = true
        }
    }

    /**
     * Pops levels until it reaches one whose comment is null, the root, then shows the root's
     * saved list.
     */
    override fun closeAllCommentReplies() {
        _commentsLoadedFlow.value = false
        while (true) {
            val isThreadEmpty = commentReplyStack.last().comment == null
            if (isThreadEmpty) break
            commentReplyStack.removeLast()
        }
        val list = commentReplyStack.last().list
        _topCommentFlow.value = commentReplyStack.last().comment
        _commentsListFlow.value = list
        _commentsLoadedFlow.value = true
    }

    /**
     * Posts a top-level comment or a reply, depending on the top stack level, suspends until the
     * client answers, then prepends the result to the shown list and updates counts. The created
     * comment is the value of the block passed to safeCallBack together with melmeTixCallback.
     */
    override fun sendComment(
        text: String,
        profileImageUrl: String?,
        mentions: List<MentionRequestOption>?,
        customData: String?,
        attributes: List<CommentAttribute>?,
        melmeTixCallback: (comment: Comment?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // The level is captured before the request, so the later count and stack updates apply
            // to the level that was current when sending started.
            val commentReplyStack = this.commentReplyStack.last()
            // This suspends until addComment or addCommentReply calls back. It resumes with the
            // created comment, or throws MelmeTixException carrying the error text.
            val comment = suspendCancellableCoroutine { cont ->
                val callback: (commentEntity: Comment?, error: String?) -> Unit =
                    { commentEntity, error ->
                        if (commentEntity != null) cont.resume(commentEntity)
                        if (error != null) {
                            // On error the loading flag is restored before resuming with the
                            // exception, since the success path that sets it is skipped.
                            _commentsLoadedFlow.value = true
                            cont.resumeWithException(MelmeTixException(error))
                        }
                    }
                _commentsLoadedFlow.value = false
                // A level with a comment sends a reply to that comment; the root level sends a
                // top-level comment.
                commentReplyStack.comment?.let {
                    commentClient.addCommentReply(
                        AddCommentReplyRequestOptions(
                            parentCommentId = it.id,
                            text = text,
                            customData = customData,
                            authorImageUrl = profileImageUrl,
                            mentions = mentions,
                            attributes = attributes
                        ),
                        callback
                    )
                } ?: commentClient.addComment(
                    AddCommentRequestOptions(
                        text = text,
                        customData = customData,
                        authorImageUrl = profileImageUrl,
                        mentions = mentions,
                        attributes = attributes
                    ),
                    callback
                )
            }
            _commentsListFlow.value = listOf(comment) + _commentsListFlow.value
            commentReplyMap[_topCommentFlow.value?.id.toString()] = _commentsListFlow.value
            _commentsLoadedFlow.value = true
            // For a reply, the open comment's repliesCount rises by one (4 becomes 5) and the
            // parent level's list is rebuilt to match. updatedBySend makes the next
            // loadHistoryCallback keep this count.
            if (commentReplyStack.comment?.id != null) {
                val repliesCount = checkNotNull(topCommentFlow.value?.repliesCount) + 1
                val updatedComment =
                    commentReplyStack.comment!!.copy(repliesCount = repliesCount)
                _topCommentFlow.value = updatedComment
                val updatedList =
                    this.commentReplyStack[this.commentReplyStack.size - 2].list.map { comment1 ->
                        if (comment1.id == commentReplyStack.comment!!.id) updatedComment else comment1
                    }
                val parentComment =
                    this.commentReplyStack[this.commentReplyStack.size - 2].comment
                this.commentReplyStack.removeLast()
                this.commentReplyStack.removeLast()
                this.commentReplyStack.add(
                    CommentReplyStack(
                        comment = parentComment,
                        list = updatedList
                    )
                )
                this.commentReplyStack.add(
                    CommentReplyStack(
                        comment = updatedComment,
                        list = listOf()
                    )
                )
                updatedBySend = true
            } else {
                // Only top-level sends change the board's comment count.
                _commentsCountFlow.value++
            }
            comment
        }
    }

    /**
     * On a created report, the mapping step appends it to the reports flow before passing it to
     * the caller.
     */
    override fun reportComment(
        commentId: String,
        callback: (CommentReport?, String?) -> Unit
    ) {
        commentClient.createCommentReport(
            createCommentReportRequestOptions = CreateCommentReportRequestOptions(
                commentId = commentId
            ),
            melmeTixCallback = callback.map {
                _commentsReportsListFlow.value = _commentsReportsListFlow.value + it
                it
            }
        )
    }

    /**
     * Issues the delete request and then updates local state without waiting for its result. There
     * are three cases: the open top comment, a comment inside an open thread, or a top-level
     * comment.
     */
    override fun deleteComment(
        commentId: String,
        callback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        commentClient.deleteComment(DeleteCommentRequestOptions(commentId), callback)
        // Deleting the comment whose thread is open marks it deleted in the top comment flow and
        // in the parent level's saved list, rebuilding the top two levels as sendComment does.
        _topCommentFlow.value?.let { root ->
            if (root.id == commentId) {
                val comment = checkNotNull(_topCommentFlow.value).copy(
                    text = "This comment was deleted by you!",
                    isDeleted = true
                )
                _topCommentFlow.value = comment

                val list = commentReplyStack[commentReplyStack.size - 2].list.map { comment1 ->
                    if (comment1.id == comment.id) comment else comment1
                }
                val commentReplyModel =
                    commentReplyStack[commentReplyStack.size - 2].comment
                commentReplyStack.removeLast()
                commentReplyStack.removeLast()
                commentReplyStack.add(
                    CommentReplyStack(
                        comment = commentReplyModel,
                        list = list
                    )
                )
                commentReplyStack.add(
                    CommentReplyStack(
                        comment = comment,
                        list = listOf()
                    )
                )
            } else {
                // Inside an open thread the comment is marked deleted in the shown list and the
                // cache, and the top-level count is left alone.
                val comments = _commentsListFlow.value.map { comment ->
                    if (comment.id == commentId) {
                        comment.copy(
                            text = "This comment was deleted by you!",
                            isDeleted = true
                        )
                    } else {
                        comment
                    }
                }
                _commentsLoadedFlow.value = false
                _commentsListFlow.value = comments
                commentReplyMap[_topCommentFlow.value?.id.toString()] = _commentsListFlow.value
                _commentsLoadedFlow.value = true
            }
        } ?: let {
            // At the root level the comment is marked deleted and the top-level count drops by
            // one.
            val comments = _commentsListFlow.value.map { comment ->
                if (comment.id == commentId) {
                    comment.copy(
                        text = "This comment was deleted by you!",
                        isDeleted = true
                    )
                } else {
                    comment
                }
            }
            _commentsLoadedFlow.value = false
            _commentsListFlow.value = comments
            commentReplyMap[_topCommentFlow.value?.id.toString()] = _commentsListFlow.value
            _commentsLoadedFlow.value = true

            _commentsCountFlow.value--
        }
    }

    /**
     * Forwards to the profile client; the blocked list flow is not refreshed here, so filtering
     * uses the new block only after getBlockedProfileList runs again.
     */
    override fun blockUser(profileId: String, callback: (BlockedInfo?, String?) -> Unit) {
        user.blockProfile(profileId, callback)
    }

    // Callback for unBlockProfile invokes when we get info of the user to unblock
    private fun unBlockUserCallbackInfo(
        blockInfo: BlockedInfo?,
        errorMessage: String?,
        callback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        // The unblock call takes the block record's id, not the profile id, which is why
        // unBlockUser looks the record up first.
        blockInfo?.let {
            user.unBlockProfile(blockInfo.id, callback)
        }
        errorMessage?.let {
            callback.invoke(null, it)
        }
    }

    /**
     * Runs in two steps: fetch the block record for the profile, then unblock by that record's id;
     * a lookup error goes straight to the callback.
     */
    override fun unBlockUser(profileId: String, callback: (MelmeTixEmptyResponse?, String?) -> Unit) {
        user.getProfileBlockInfo(profileId) { blockInfo: BlockedInfo?, errorMessage: String? ->
            unBlockUserCallbackInfo(blockInfo, errorMessage, callback)
        }
    }

    /**
     * The session's withoutReportedThread overrides the request's value when set. Null entries are
     * dropped, and the result goes only to the callback, not to any flow.
     */
    override fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Comment>?, String?) -> Unit
    ) {
        commentClient.getCommentReplies(
            getCommentRepliesRequestOptions.copy(
                withoutReportedThread = withoutReportedThread
                    ?: getCommentRepliesRequestOptions.withoutReportedThread
            ),
            melmeTixPagination = melmeTixPagination,
            melmeTixCallback = { comments, error -> melmeTixCallback(comments?.filterNotNull(), error) }
        )
    }

    /**
     * On success the mapping step removes the report with this id from the reports flow.
     */
    override fun unReportComment(
        commentReportId: String,
        callback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        commentClient.deleteCommentReport(
            deleteCommentReportRequestOptions = DeleteCommentReportRequestOptions(
                commentReportId = commentReportId
            ), melmeTixCallback = callback.map {
                _commentsReportsListFlow.value =
                    _commentsReportsListFlow.value.filter { report ->
                        report.id != commentReportId
                    }
                it
            }
        )
    }

    /**
     * Counts use NEWEST sorting and the session's inactive-profile and reported-thread filters,
     * regardless of the chosen sort.
     */
    override fun getCommentReplyCount(commentId: String, callback: (Int?, String?) -> Unit) {
        commentClient.getCommentRepliesCount(
            GetCommentRepliesRequestOptions(
                commentId,
                sorting = CommentSortingOptions.NEWEST,
                excludeInactiveProfile = if (excludeInactiveProfile) true else null,
                withoutReportedThread = withoutReportedThread
            ),
            melmeTixCallback = callback
        )
    }

    /**
     * Allows a push while the stack size is at most repliesDepth. With depth 2: the root is pushed
     * at size 0, then replies at sizes 1 and 2, and at size 3 the next push is refused. Before the
     * board loads this logs the error and returns false.
     */
    override fun isReplyAllowed(): Boolean {
        return try {
            this.commentReplyStack.size <= commentBoard.repliesDepth
        } catch (e: UninitializedPropertyAccessException) {
            log(
                level = LogLevel.Error,
                message = {
                    e.message
                }
            )
            e.printStackTrace()
            false
        }
    }
}
