/*
 * Implements the comment client for a single comment board by turning each call into one or more
 * authenticated HTTP requests, running every body inside safeCallBack. Most operations first
 * resolve the board details, then build their URL from its comments URL or by putting an id into
 * one of its URL templates. Report listing and report creation instead use the report URL from the
 * second element of the pair that safeCallBack supplies. Paged listings keep the last response for
 * each request-options string in four maps, so a later NEXT or PREVIOUS call follows the stored
 * cursor URL. Returned comments pass through withOwnership, so isFromMe and isDeletedByMe reflect
 * the current profile.
 */
package com.melmetix.comment

import com.melmetix.BaseClient
import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.DismissAllReports
import com.melmetix.comment.models.DismissAllReportsForACommentRequestOptions
import com.melmetix.comment.models.DismissCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.UpdateCommentRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Every overriding method runs inside safeCallBack, whose lambda receives a pair. The first
 * element supplies the access token and profile id used for each request, and the second supplies
 * commentReportUrl and clientId. The instance is bound to one commentBoardId, which is used only
 * to look up board details; the board id written into create bodies comes from the fetched
 * details.
 */
internal class InternalMelmeTixCommentClientImpl(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    val networkApiClient: NetworkApiClient,
    private val commentClient: MelmeTixCommentBoardClient,
    private val commentBoardId: String
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixCommentClient {

    /**
     * Returns a copy whose isFromMe and isDeletedByMe are worked out against the given profile id.
     * It recurses into every nested reply, so a whole thread is marked in one pass. The author
     * object's id takes precedence over authorId, and when both are null isFromMe is false. A null
     * deletedBy leaves isDeletedByMe false.
     */
    private fun withOwnership(comment: Comment, profileId: String): Comment = comment.copy(
        replies = comment.replies?.map { withOwnership(it, profileId) },
        isFromMe = (comment.author?.id ?: comment.authorId) == profileId,
        isDeletedByMe = (comment.deletedBy == profileId)
    )

    /**
     * Rejects a replies limit above 5 before any request is sent: 5 passes, 6 throws, and null
     * skips the check. Only getComments and getCommentsPage call it; getCommentsCount neither
     * checks nor sends replies_limit.
     */
    private fun validateRepliesLimit(repliesLimit: Int?) {
        if (repliesLimit != null && repliesLimit > 5) {
            throw MelmeTixException("replies_limit must be less than or equal to 5")
        }
    }

    /**
     * Board details are fetched at most once through suspendLazy. They are shared by every call
     * that needs the comments URL or a URL template. The callback is bridged to a suspend call,
     * and an error string is wrapped in MelmeTixException and thrown to the awaiting caller.
     */
    private val commentBoardDetailOnce: Once<CommentBoard> = suspendLazy {
        val commentBoard = suspendCoroutine<CommentBoard> { cont ->
            commentClient.getCommentBoardDetails(
                GetCommentBoardDetailRequestOptions(commentBoardId)
            ) { result, error ->
                result?.let { cont.resume(it) }
                error?.let { cont.resumeWithException(MelmeTixException(it)) }
            }
        }
        commentBoard
    }

    /**
     * Holds the last report page for each GetCommentReportsRequestOptions.toString(). Only its
     * next and previous cursor URLs are read back.
     */
    private val commentsPaginatedResponseReport: MutableMap<String, PaginationResponse<CommentReport>> =
        mutableMapOf()
    /**
     * Holds the last page fetched by getComments, keyed by the options' toString(), so a null
     * options object uses the key "null". Only next and previous are read back, so the stored
     * results are left unmarked.
     */
    private val commentPaginatedResponse: MutableMap<String, PaginationResponse<Comment>> =
        mutableMapOf()
    /**
     * Plays the same role as commentPaginatedResponse, but for getCommentsPage, so paging in one
     * method never moves the other's cursor. The stored page already carries ownership flags.
     */
    private val commentListPaginatedResponse: MutableMap<String, PaginationResponse<Comment>> =
        mutableMapOf()
    /**
     * Holds the last replies page for each GetCommentRepliesRequestOptions.toString(); two option
     * objects with equal strings share one cursor.
     */
    private val commentRepliesPaginatedResponse: MutableMap<String, PaginationResponse<Comment>> =
        mutableMapOf()

    /**
     * Posts a new comment to the board's comments URL. The apply block writes the fetched board id
     * into the caller's options object before serialising, so any commentBoardId the caller set is
     * overwritten and the object stays changed after the call returns.
     */
    override fun addComment(
        addCommentRequestOptions: AddCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // The first use suspends until the board-details callback fires; later calls reuse the
            // stored CommentBoard without another request.
            val commentBoardDetails = commentBoardDetailOnce()
            val result = networkApiClient.post(
                commentBoardDetails.commentsUrl,
                addCommentRequestOptions.apply {
                    commentBoardId = commentBoardDetails.id
                }.toJsonString(),
                it.first.accessToken
            ).processResult<Comment>()
            // Marks the created comment and any nested replies against the current profile id from
            // the first pair element.
            withOwnership(result, it.first.id)
        }
    }

    /**
     * Returns one page of the board's comments as a plain list. The full response is cached, so a
     * later call with the same options and NEXT or PREVIOUS can follow its cursor.
     */
    override fun getComments(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Comment?>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            validateRepliesLimit(getCommentsRequestOptions?.repliesLimit)
            // Looks up the cache by the options' toString(); for null options the key is "null",
            // so every unfiltered call shares one cursor.
            val cachedResponse = commentPaginatedResponse[getCommentsRequestOptions.toString()]
            val commentBoardDetails = commentBoardDetailOnce()

            // Choosing the URL, traced: with no cached page, or with FIRST, the board's
            // commentsUrl is used, so NEXT on a fresh key acts like FIRST. With a cached page,
            // NEXT takes cached.next and PREVIOUS takes cached.previous. A null cursor, or any
            // other pagination value, makes the elvis below throw "No More data to load" before a
            // request is sent.
            val url = if (cachedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> cachedResponse.next
                    MelmeTixPagination.PREVIOUS -> cachedResponse.previous
                    else -> null
                }
            } else {
                commentBoardDetails.commentsUrl
            } ?: throw Exception("No More data to load")

            val queryParams = ArrayList<Pair<String, String>>()
            // Filters are attached only when starting from commentsUrl; a cursor URL is requested
            // as it stands, with an empty parameter list.
            if (cachedResponse == null || melmeTixPagination == MelmeTixPagination.FIRST) {
                // Each option becomes a query pair only when non-null. Booleans go through
                // toString() as "true" or "false", and sorting and inlineRepliesOrdering use
                // serializedName. For example, options with only sorting and topLevel = true yield
                // an ordering pair and top_level=true and nothing else.
                getCommentsRequestOptions?.let {
                    if (it.sorting != null) {
                        queryParams.add("ordering" to it.sorting.serializedName)
                    }
                    it.repliedSince?.let { repliedSince ->
                        queryParams.add("replied_since" to repliedSince)
                    }
                    it.repliedUntil?.let { repliedUntil ->
                        queryParams.add("replied_until" to repliedUntil)
                    }
                    it.since?.let { since ->
                        queryParams.add("since" to since)
                    }
                    it.until?.let { until ->
                        queryParams.add("until" to until)
                    }
                    it.isReported?.let { isReported ->
                        queryParams.add("is_reported" to isReported.toString())
                    }
                    it.topLevel?.let { topLevel ->
                        queryParams.add("top_level" to topLevel.toString())
                    }
                    it.withoutDeletedThread?.let { withoutDeletedThread ->
                        queryParams.add("without_deleted_thread" to withoutDeletedThread.toString())
                    }
                    it.excludeInactiveProfile?.let { excludeInactiveProfile ->
                        queryParams.add("exclude_inactive_profile" to excludeInactiveProfile.toString())
                    }
                    it.withoutReportedThread?.let { withoutReportedThread ->
                        queryParams.add("without_reported_thread" to withoutReportedThread.toString())
                    }
                    it.reactionId?.let { reactionId ->
                        queryParams.add("reaction_id" to reactionId)
                    }
                    it.mentionedProfileId?.let { mentionedProfileId ->
                        queryParams.add("mentioned_profile_id" to mentionedProfileId)
                    }
                    // repliesLimit has already passed validateRepliesLimit above, so the value
                    // sent is at most 5.
                    it.repliesLimit?.let { repliesLimit ->
                        queryParams.add("replies_limit" to repliesLimit.toString())
                    }
                    it.inlineRepliesOrdering?.let { inlineRepliesOrdering ->
                        queryParams.add("inline_replies_ordering" to inlineRepliesOrdering.serializedName)
                    }
                }
            }

            val result = networkApiClient.get(url, profile.accessToken, queryParams).processResult<PaginationResponse<Comment>>()
            // The cache is written only after the request and parsing succeed, so a failed NEXT
            // leaves the earlier cursor in place and the same call can be retried.
            commentPaginatedResponse[getCommentsRequestOptions.toString()] = result
            // Only the results list reaches the callback; count and the cursors stay in the cache.
            result.results.map { withOwnership(it, profile.id) }
        }
    }

    /**
     * Uses the same URL choice and filters as getComments, but hands back the whole
     * PaginationResponse, with count and cursors, and marks each result for the current profile.
     */
    override fun getCommentsPage(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<Comment>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            validateRepliesLimit(getCommentsRequestOptions?.repliesLimit)
            // Reads commentListPaginatedResponse, a cache separate from the one used by
            // getComments.
            val cachedResponse = commentListPaginatedResponse[getCommentsRequestOptions.toString()]
            val commentBoardDetails = commentBoardDetailOnce()

            val url = if (cachedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> cachedResponse.next
                    MelmeTixPagination.PREVIOUS -> cachedResponse.previous
                    else -> null
                }
            } else {
                commentBoardDetails.commentsUrl
            } ?: throw Exception("No More data to load")

            val queryParams = ArrayList<Pair<String, String>>()
            if (cachedResponse == null || melmeTixPagination == MelmeTixPagination.FIRST) {
                getCommentsRequestOptions?.let {
                    if (it.sorting != null) {
                        queryParams.add("ordering" to it.sorting.serializedName)
                    }
                    it.repliedSince?.let { repliedSince ->
                        queryParams.add("replied_since" to repliedSince)
                    }
                    it.repliedUntil?.let { repliedUntil ->
                        queryParams.add("replied_until" to repliedUntil)
                    }
                    it.since?.let { since ->
                        queryParams.add("since" to since)
                    }
                    it.until?.let { until ->
                        queryParams.add("until" to until)
                    }
                    it.isReported?.let { isReported ->
                        queryParams.add("is_reported" to isReported.toString())
                    }
                    it.topLevel?.let { topLevel ->
                        queryParams.add("top_level" to topLevel.toString())
                    }
                    it.withoutDeletedThread?.let { withoutDeletedThread ->
                        queryParams.add("without_deleted_thread" to withoutDeletedThread.toString())
                    }
                    it.excludeInactiveProfile?.let { excludeInactiveProfile ->
                        queryParams.add("exclude_inactive_profile" to excludeInactiveProfile.toString())
                    }
                    it.withoutReportedThread?.let { withoutReportedThread ->
                        queryParams.add("without_reported_thread" to withoutReportedThread.toString())
                    }
                    it.reactionId?.let { reactionId ->
                        queryParams.add("reaction_id" to reactionId)
                    }
                    it.mentionedProfileId?.let { mentionedProfileId ->
                        queryParams.add("mentioned_profile_id" to mentionedProfileId)
                    }
                    it.repliesLimit?.let { repliesLimit ->
                        queryParams.add("replies_limit" to repliesLimit.toString())
                    }
                    it.inlineRepliesOrdering?.let { inlineRepliesOrdering ->
                        queryParams.add("inline_replies_ordering" to inlineRepliesOrdering.serializedName)
                    }
                }
            }

            // copy keeps count, next and previous, and replaces only results with marked copies.
            val result = networkApiClient.get(url, profile.accessToken, queryParams).processResult<PaginationResponse<Comment>>()
                .let { paginatedResponse ->
                    paginatedResponse.copy(results = paginatedResponse.results.map { withOwnership(it, profile.id) })
                }

            // Stores the marked page, so the cached entry matches what the caller received.
            commentListPaginatedResponse[getCommentsRequestOptions.toString()] = result
            result
        }
    }

    /**
     * Always queries commentsUrl directly, with no cursor cache, and returns only the response's
     * count, so the page's results are dropped. The comment filters are sent, but replies_limit
     * and inline_replies_ordering are not.
     */
    override fun getCommentsCount(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixCallback: (Int?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val commentBoardDetails = commentBoardDetailOnce()
            val url = commentBoardDetails.commentsUrl

            val queryParams = ArrayList<Pair<String, String>>()

            getCommentsRequestOptions?.let {
                if (it.sorting != null) {
                    queryParams.add("ordering" to it.sorting.serializedName)
                }
                it.repliedSince?.let { repliedSince ->
                    queryParams.add("replied_since" to repliedSince)
                }
                it.repliedUntil?.let { repliedUntil ->
                    queryParams.add("replied_until" to repliedUntil)
                }
                it.since?.let { since ->
                    queryParams.add("since" to since)
                }
                it.until?.let { until ->
                    queryParams.add("until" to until)
                }
                it.isReported?.let { isReported ->
                    queryParams.add("is_reported" to isReported.toString())
                }
                it.topLevel?.let { topLevel ->
                    queryParams.add("top_level" to topLevel.toString())
                }
                it.withoutDeletedThread?.let { withoutDeletedThread ->
                    queryParams.add("without_deleted_thread" to withoutDeletedThread.toString())
                }
                it.excludeInactiveProfile?.let { excludeInactiveProfile ->
                    queryParams.add("exclude_inactive_profile" to excludeInactiveProfile.toString())
                }
                it.withoutReportedThread?.let { withoutReportedThread ->
                    queryParams.add("without_reported_thread" to withoutReportedThread.toString())
                }

                it.topLevel?.let { v ->
                    queryParams.add("top_level" to if (v) "true" else "false")
                }
                it.withoutDeletedThread?.let { v ->
                    queryParams.add("without_deleted_thread" to if (v) "true" else "false")
                }
                it.reactionId?.let { reactionId ->
                    queryParams.add("reaction_id" to reactionId)
                }
                it.mentionedProfileId?.let { mentionedProfileId ->
                    queryParams.add("mentioned_profile_id" to mentionedProfileId)
                }
            }

            // The response is parsed as a comment page only so that its count can be read.
            val result = networkApiClient.get(url, profile.accessToken, queryParams)
                .processResult<PaginationResponse<Comment>>()
            result.count
        }
    }

    /**
     * PATCHes the comment at the detail URL, built by replacing every {comment_id} in the board's
     * template with the given id. The whole options object is serialised as the body, and the
     * returned comment is marked for the current profile.
     */
    override fun editComment(
        updateCommentRequestOptions: UpdateCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            val result = networkApiClient.patch(
                commentBoardDetails.commentDetailUrlTemplate.replace(
                    oldValue = "{comment_id}",
                    newValue = updateCommentRequestOptions.commentId
                ),
                updateCommentRequestOptions.toJsonString(),
                it.first.accessToken
            ).processResult<Comment>()
            withOwnership(result, it.first.id)
        }
    }

    /**
     * DELETEs the comment at the same detail URL used by editComment and getComment; the callback
     * receives the parsed empty response.
     */
    override fun deleteComment(
        deleteCommentRequestOptions: DeleteCommentRequestOptions,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            networkApiClient.delete(
                commentBoardDetails.commentDetailUrlTemplate.replace(
                    oldValue = "{comment_id}",
                    newValue = deleteCommentRequestOptions.commentId
                ),
                it.first.accessToken
            ).processResult<MelmeTixEmptyResponse>()
        }
    }

    /**
     * Posts to the same comments URL as addComment, and differs only in the options type it
     * serialises. Like addComment, it overwrites commentBoardId on the caller's options object.
     */
    override fun addCommentReply(
        addCommentReplyRequestOptions: AddCommentReplyRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            val result = networkApiClient.post(
                commentBoardDetails.commentsUrl,
                addCommentReplyRequestOptions.apply {
                    commentBoardId = commentBoardDetails.id
                }.toJsonString(),
                it.first.accessToken
            ).processResult<Comment>()
            withOwnership(result, it.first.id)
        }
    }

    /**
     * Pages through the replies of one comment. A first page costs two requests: the parent
     * comment is fetched from its detail URL to read repliesUrl, then that URL is queried. Later
     * pages follow the cached cursor with a single request.
     */
    override fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Comment?>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val cachedResponse =
                commentRepliesPaginatedResponse[getCommentRepliesRequestOptions.toString()]
            val commentBoardDetails = commentBoardDetailOnce()
            val url =
                if (cachedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> {
                            cachedResponse.next
                        }
                        MelmeTixPagination.PREVIOUS -> {
                            cachedResponse.previous
                        }
                        else -> null
                    }
                } else {
                    // A null repliesUrl on the parent reaches the elvis below and throws before
                    // the replies request is made.
                    networkApiClient.get(
                        commentBoardDetails.commentDetailUrlTemplate.replace(
                            oldValue = "{comment_id}",
                            newValue = getCommentRepliesRequestOptions.commentId
                        ),
                        it.first.accessToken
                    ).processResult<Comment>()
                        .repliesUrl
                }
                    ?: throw Exception("No More data to load")
            // Values are typed Any? here. ordering and without_deleted_thread are added even when
            // their option is null, while the three pairs after them are added only when set; how
            // a null value is sent is left to NetworkApiClient.get.
            val queryParams = mutableListOf<Pair<String, Any?>>()
            if (cachedResponse == null || melmeTixPagination == MelmeTixPagination.FIRST) {
                queryParams.add("ordering" to getCommentRepliesRequestOptions.sorting?.serializedName)
                queryParams.add("without_deleted_thread" to getCommentRepliesRequestOptions.withoutDeletedThread)
                getCommentRepliesRequestOptions.excludeInactiveProfile?.let { excludeInactiveProfile ->
                    queryParams.add("exclude_inactive_profile" to excludeInactiveProfile.toString())
                }

                getCommentRepliesRequestOptions.withoutReportedThread?.let { withoutReportedThread ->
                    queryParams.add("without_reported_thread" to withoutReportedThread.toString())
                }

                getCommentRepliesRequestOptions.reactionId?.let { reactionId ->
                    queryParams.add("reaction_id" to reactionId)
                }
            }
            val result = networkApiClient.get(
                url,
                it.first.accessToken,
                queryParams
            ).processResult<PaginationResponse<Comment>>()
            // Caches the raw page for the next NEXT or PREVIOUS call. Marking applies only to the
            // returned list and uses the profile from the outer it, since the inner lambda names
            // its own parameter comment.
            commentRepliesPaginatedResponse[getCommentRepliesRequestOptions.toString()] = result
            result.results.map { comment -> withOwnership(comment, it.first.id) }
        }
    }

    /**
     * Fetches the parent comment to find repliesUrl, queries it with the same filters as a first
     * replies page, and returns the page's count. It neither reads nor writes the replies cache,
     * so it does not disturb paging in getCommentReplies.
     */
    override fun getCommentRepliesCount(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixCallback: (Int?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()

            val url = networkApiClient.get(
                commentBoardDetails.commentDetailUrlTemplate.replace(
                    oldValue = "{comment_id}",
                    newValue = getCommentRepliesRequestOptions.commentId
                ),
                it.first.accessToken
            ).processResult<Comment>().repliesUrl

            // The filters always apply here because no cursor is involved; as in
            // getCommentReplies, ordering and without_deleted_thread are added even when null.
            val queryParams = mutableListOf<Pair<String, Any?>>().apply {
                add("ordering" to getCommentRepliesRequestOptions.sorting?.serializedName)
                add("without_deleted_thread" to getCommentRepliesRequestOptions.withoutDeletedThread)
                getCommentRepliesRequestOptions.excludeInactiveProfile?.let { excludeInactiveProfile ->
                    add("exclude_inactive_profile" to excludeInactiveProfile.toString())
                }
                getCommentRepliesRequestOptions.withoutReportedThread?.let { withoutReportedThread ->
                    add("without_reported_thread" to withoutReportedThread.toString())
                }
                getCommentRepliesRequestOptions.reactionId?.let { reactionId ->
                    add("reaction_id" to reactionId)
                }
            }

            val result = networkApiClient.get(
                url,
                it.first.accessToken,
                queryParams
            ).processResult<PaginationResponse<Comment>>()

            result.count
        }
    }

    /**
     * Lists reports from the report URL in the second pair element rather than from board details,
     * so no board-details request is made.
     */
    override fun getCommentReports(
        getCommentReportsRequestOptions: GetCommentReportsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<CommentReport>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val cachedResponse =
                commentsPaginatedResponseReport[getCommentReportsRequestOptions.toString()]
            val url =
                if (cachedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> {
                            cachedResponse.next
                        }
                        MelmeTixPagination.PREVIOUS -> {
                            cachedResponse.previous
                        }
                        else -> null
                    }
                } else {
                    it.second.commentReportUrl
                }
                    ?: throw Exception("No More data to load")
            // Unlike the comment listings, these parameters are added on every call, whether first
            // page or cursor page. client_id is always sent, and comment_board_id only when the
            // options name a board, which need not be this client's board.
            val queryParams = mutableListOf<Pair<String, Any?>>()
            queryParams.add("client_id" to it.second.clientId)
            getCommentReportsRequestOptions.commentBoardId?.let { commentBoardId ->
                queryParams.add("comment_board_id" to commentBoardId)
            }
            // Unify commentId and commentIds into a single set, to eliminate duplicates
            mutableSetOf<String>().let { allCommentIds ->
                getCommentReportsRequestOptions.commentId?.let {
                    allCommentIds += it
                }
                allCommentIds += getCommentReportsRequestOptions.commentIds
                // The set keeps insertion order, so commentId comes first. For example, commentId
                // "a" with commentIds ["a", "b"] gives comment_id=a and then comment_id=b, one
                // pair each.
                for (commentId in allCommentIds) {
                    queryParams.add("comment_id" to commentId)
                }
            }
            getCommentReportsRequestOptions.reportStatus?.let { reportStatusOptions ->
                queryParams.add(
                    "report_status" to reportStatusOptions.serializedName
                )
            }
            val result = networkApiClient.get(
                url,
                it.first.accessToken,
                queryParams
            ).processResult<PaginationResponse<CommentReport>>()
            commentsPaginatedResponseReport[getCommentReportsRequestOptions.toString()] = result
            // A page whose results are null raises the same error as an exhausted cursor, even
            // though that page has already been cached above.
            result.results ?: throw Exception("No More data to load")
        }
    }

    /**
     * POSTs the serialised options to the report URL from the second pair element. It does not
     * trigger the board-details fetch.
     */
    override fun createCommentReport(
        createCommentReportRequestOptions: CreateCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            networkApiClient.post(
                it.second.commentReportUrl,
                createCommentReportRequestOptions.toJsonString(),
                it.first.accessToken
            ).processResult<CommentReport>()
        }
    }

    /**
     * Expression-bodied, so it returns whatever safeCallBack returns. It DELETEs the report whose
     * id replaces {comment_report_id} in the board's report detail template.
     */
    override fun deleteCommentReport(
        deleteCommentReportRequestOptions: DeleteCommentReportRequestOptions,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) = safeCallBack(melmeTixCallback) {
        val commentBoardDetails = commentBoardDetailOnce()
        networkApiClient.delete(
            commentBoardDetails.commentReportDetailUrlTemplate.replace(
                oldValue = "{comment_report_id}",
                newValue = deleteCommentReportRequestOptions.commentReportId
            ),
            it.first.accessToken
        ).processResult<MelmeTixEmptyResponse>()
    }

    /**
     * PATCHes the comment-level dismiss URL, filled with the comment id, using a body built from
     * the one-entry map report_status to dismissed. The response is parsed as DismissAllReports
     * rather than as a single report.
     */
    override fun dismissAllCommentReports(
        dismissAllReportsForACommentRequestOptions: DismissAllReportsForACommentRequestOptions,
        melmeTixCallback: (DismissAllReports?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            networkApiClient.patch(
                commentBoardDetails.dismissReportedCommentUrlTemplate.replace(
                    oldValue = "{comment_id}",
                    newValue = dismissAllReportsForACommentRequestOptions.commentId
                ),
                mapOf("report_status" to "dismissed").toJsonString(),
                it.first.accessToken
            ).processResult<DismissAllReports>()
        }
    }

    /**
     * Sends the same report_status body as dismissAllCommentReports, but to one report's detail
     * URL, and parses the updated CommentReport.
     */
    override fun dismissCommentReport(
        dismissCommentReportRequestOptions: DismissCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) = safeCallBack(melmeTixCallback) {
        val commentBoardDetails = commentBoardDetailOnce()
        networkApiClient.patch(
            commentBoardDetails.commentReportDetailUrlTemplate.replace(
                oldValue = "{comment_report_id}",
                newValue = dismissCommentReportRequestOptions.commentReportId
            ),
            mapOf("report_status" to "dismissed").toJsonString(),
            it.first.accessToken
        ).processResult<CommentReport>()
    }

    /**
     * Fetches one comment by filling {comment_id} in the detail template, then marks it and its
     * nested replies for the current profile.
     */
    override fun getComment(
        getCommentRequestOptions: GetCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            val result = networkApiClient.get(
                commentBoardDetails.commentDetailUrlTemplate.replace(
                    oldValue = "{comment_id}",
                    newValue = getCommentRequestOptions.commentId
                ),
                it.first.accessToken
            ).processResult<Comment>()
            withOwnership(result, it.first.id)
        }
    }

    /**
     * Reads one report by id from the board's report detail template. The report is returned as
     * parsed, because withOwnership applies only to comments.
     */
    override fun getCommentReport(
        getCommentReportRequestOptions: GetCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val commentBoardDetails = commentBoardDetailOnce()
            networkApiClient.get(
                commentBoardDetails.commentReportDetailUrlTemplate.replace(
                    oldValue = "{comment_report_id}",
                    newValue = getCommentReportRequestOptions.commentReportId
                ),
                it.first.accessToken
            ).processResult<CommentReport>()
        }
    }

}
