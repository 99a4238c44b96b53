/*
 * Routes comment reads and writes between one remote comment source and two local caches, one for
 * the main conversation and one for threads. Most methods take a post id and turn it into a
 * conversation id through the shared preferences provider before touching a cache. The isThread
 * flag picks the cache through getCurrentDataSource. Realtime updates, new-message counts and star
 * ratings use only the main cache. Reads come back as LiveData or values from a cache, while
 * writes that reach the server either update the cache first or only after the remote call
 * returns.
 */
package landaZo.core.data.repository

import androidx.lifecycle.LiveData
import javax.inject.Inject
import landaZo.core.data.cache.service.CommentLocalDataSource
import landaZo.core.data.dataenum.Operations
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.remote.datasource.CommentRemoteDataSource
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.RankInfo
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.UserMention
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.sample.data.repositories.BaseRepository
import landaZo.core.sample.data.repositories.RepositoryResult
import landaZo.core.utils.logger.OWLogger
import landaZo.core.view.typingview.OWLiveIndicatorType

/**
 * Both caches have the same CommentLocalDataSource type, so only their constructor positions tell
 * commentLocalDataSource apart from commentThreadLocalDataSource.
 */
internal class CommentRepository @Inject constructor(
    private val commentRemoteDataSource: CommentRemoteDataSource,
    private val commentLocalDataSource: CommentLocalDataSource,
    private val commentThreadLocalDataSource: CommentLocalDataSource,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : BaseRepository() {

    /**
     * The post id is turned into a conversation id here, so the LiveData follows whichever
     * conversation the preferences map the post to when this is called.
     */
    fun observeLocalConversation(postId: String, isThread: Boolean): LiveData<Conversation> =
        getCurrentDataSource(isThread).observeConversation(sharedPreferencesProvider.getConversationId(postId))

    /**
     * Unlike most methods, this takes a conversation id directly and always reads the main cache,
     * whatever the thread state.
     */
    fun observeConversationCount(conversationId: String): LiveData<Int> =
        commentLocalDataSource.observeConversationCount(conversationId)

    /**
     * Reads the main cache only; the nullable type lets observers get no indicator at all.
     */
    fun observeLiveIndicatorType(postId: String): LiveData<OWLiveIndicatorType?> =
        commentLocalDataSource.observeLiveIndicatorType(
            sharedPreferencesProvider.getConversationId(
                postId
            )
        )

    /**
     * Writes an already fetched conversation into the cache chosen by isThread, together with the
     * sort settings it was loaded with.
     */
    suspend fun updateCommentsData(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings,
        isThread: Boolean
    ) =
        getCurrentDataSource(isThread).updateCommentsData(conversation, sortSettings)

    /**
     * Has no isThread flag, so only the main cache is marked and refreshed.
     */
    suspend fun markCommentsAsNewAndUpdate(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings
    ) {
        commentLocalDataSource.markCommentsAsNewAndUpdate(conversation, sortSettings)
    }

    /**
     * Pending realtime comments are merged into both caches, main first, so the main list and any
     * open thread stay in step.
     */
    fun addNewCommentsLocally(postId: String) {
        commentLocalDataSource.addNewRealtimeCommentsLocally(
            sharedPreferencesProvider.getConversationId(
                postId
            )
        )
        commentThreadLocalDataSource.addNewRealtimeCommentsLocally(
            sharedPreferencesProvider.getConversationId(
                postId
            )
        )
    }

    /**
     * Only the main cache records the viewed state.
     */
    fun markCommentsAsViewed(postId: String, commentId: String) {
        commentLocalDataSource.markCommentsAsViewed(
            sharedPreferencesProvider.getConversationId(
                postId
            ), commentId
        )
    }

    suspend fun updateRepliesData(conversation: Conversation, isThread: Boolean) =
        getCurrentDataSource(isThread).updateRepliesData(conversation)

    suspend fun createComment(
        postId: String,
        createCommentRequest: CreateCommentRequest
    ): Comment {
        return commentRemoteDataSource.createComment(postId, createCommentRequest)
    }

    suspend fun getCommentStatus(
        postId: String,
        commentId: String
    ): CommentStatus {
        // The status comes back as a map, and only its "status" entry is read.
        val commentStatus = commentRemoteDataSource.commentStatus(postId, commentId)
        val status = commentStatus["status"]
        // A missing "status" key gives null here, and CommentStatus.getCommentStatus decides what
        // that maps to.
        return CommentStatus.getCommentStatus(status)
    }

    suspend fun getCommentLocally(conversationID: String, commentId: String): Comment? {
        return commentLocalDataSource.getComment(conversationID, commentId)
    }

    suspend fun getShareLink(
        postId: String,
        commentActionRequest: ActionCommentRequest
    ): String? {
        // Only the reference field of the share response is returned, so callers must handle a
        // null link.
        return commentRemoteDataSource.getShareLink(postId, commentActionRequest).reference
    }

    suspend fun rankComment(
        postId: String,
        rankCommentRequest: RankCommentRequest,
        isThread: Boolean
    ): RankInfo? {
        // A failed local rank update is only logged; the remote request is sent regardless
        try {
            getCurrentDataSource(isThread).updateRank(
                sharedPreferencesProvider.getConversationId(postId),
                rankCommentRequest
            )
        } catch (e: Throwable) {
            OWLogger.e("error: ${e.message}", throwable = e)
        }
        // The cache rank was already changed, so if this remote call throws, the local rank keeps
        // the new value.
        return commentRemoteDataSource.rankComment(postId, rankCommentRequest).rankInfo
    }

    suspend fun reportComment(
        postId: String,
        commentActionRequest: ActionCommentRequest,
        isThread: Boolean
    ): RepositoryResult<ReportCommentResponse> {
        // This runs outside remoteCall, so an error while marking the comment as reported stops
        // the method before any request is sent.
        getCurrentDataSource(isThread).setReportedComment(
            sharedPreferencesProvider.getConversationId(postId),
            commentActionRequest.messageId
        )
        // remoteCall from BaseRepository turns the remote outcome into the RepositoryResult handed
        // back to the caller.
        return remoteCall {
            commentRemoteDataSource.reportComment(
                postId,
                commentActionRequest
            )
        }
    }

    suspend fun deleteComment(
        postId: String,
        commentActionRequest: ActionCommentRequest,
        isThread: Boolean
    ) {
        // The remote delete goes first, so the local comment is removed only if this call returns
        // without throwing.
        commentRemoteDataSource.deleteComment(postId, commentActionRequest)
        getCurrentDataSource(isThread).deleteComment(
            sharedPreferencesProvider.getConversationId(postId), commentActionRequest.messageId
        )
    }

    suspend fun muteComment(
        postId: String,
        muteUserRequest: MuteUserRequest,
        isThread: Boolean
    ) {
        // As with delete, the user is muted in the cache only after the remote mute succeeds; the
        // cache is keyed by the request's userId.
        commentRemoteDataSource.muteUser(postId, muteUserRequest)
        getCurrentDataSource(isThread).muteUser(
            sharedPreferencesProvider.getConversationId(postId), muteUserRequest.userId
        )
    }

    suspend fun editComment(
        postId: String,
        editCommentRequest: EditCommentRequest
    ): Comment {
        // No cache is touched here, so callers apply the returned comment with
        // updateCommentLocally.
        return commentRemoteDataSource.editComment(postId, editCommentRequest)
    }

    suspend fun hideCommentAndReplies(
        postId: String,
        comment: Comment,
        isThread: Boolean
    ) {
        // This is local only; nothing is sent to the server.
        getCurrentDataSource(isThread).hideCommentAndReplies(
            sharedPreferencesProvider.getConversationId(postId),
            comment
        )
    }

    suspend fun showHiddenReplies(postId: String, comment: Comment, isThread: Boolean) {
        getCurrentDataSource(isThread).showHiddenReplies(
            sharedPreferencesProvider.getConversationId(postId),
            comment
        )
    }

    suspend fun addNewReplyLocally(postId: String, replyComment: Comment, isThread: Boolean) {
        // All three steps run on the same chosen cache, and the conversation id is looked up again
        // for each of them.
        getCurrentDataSource(isThread).run {
            // In order, the reply author's user data is stored, the message count goes up by one,
            // and then the reply itself is inserted.
            updateCommentsUserData(
                sharedPreferencesProvider.getConversationId(postId),
                replyComment.commentUser
            )
            changeMessageCount(
                sharedPreferencesProvider.getConversationId(postId),
                Operations.PLUS
            )
            addNewReply(sharedPreferencesProvider.getConversationId(postId), replyComment)
        }
    }

    suspend fun addNewCommentLocally(postId: String, comment: Comment, isThread: Boolean) {
        // This adds to the chosen cache only; the server copy comes from createComment.
        getCurrentDataSource(isThread).addNewCommentLocally(
            sharedPreferencesProvider.getConversationId(postId), comment
        )
    }

    suspend fun updateCommentLocally(postId: String, comment: Comment, isThread: Boolean) {
        getCurrentDataSource(isThread).updateCommentLocally(
            sharedPreferencesProvider.getConversationId(postId), comment
        )
    }

    suspend fun updateConversationInRealtime(
        postId: String,
        realtimeData: RealtimeData,
        availability: RealTimeAvailability
    ) {
        // The id is looked up once and reused, so all three updates land on the same conversation
        // in the main cache.
        val conversationId = sharedPreferencesProvider.getConversationId(postId)
        // The message counter, the live indicator and the cached comments are updated in that
        // order from the same realtime payload.
        commentLocalDataSource.updateConversationMessageCounter(conversationId, realtimeData)
        commentLocalDataSource.updateLiveIndicatorType(conversationId, realtimeData, availability)
        commentLocalDataSource.updateCachedComments(conversationId, realtimeData)
    }

    suspend fun getNewMessagesCounter(postId: String): Int {
        // The count is read from the main cache only.
        return commentLocalDataSource.getNewMessagesCounter(
            sharedPreferencesProvider.getConversationId(postId)
        )
    }

    suspend fun typingComment(postId: String, typingCommentRequest: TypingCommentRequest) =
        commentRemoteDataSource.typingComment(postId, typingCommentRequest)

    fun clearCachedComments(postId: String, isThread: Boolean) {
        // Clears the data of the chosen cache and lets its observers know; the other cache is left
        // as it is.
        getCurrentDataSource(isThread).clearConversationDataAndNotify(
            sharedPreferencesProvider.getConversationId(
                postId
            )
        )
    }

    /**
     * Takes a conversation id, not a post id, so no preferences lookup happens.
     */
    fun observerWasRemoved(conversationId: String, isThread: Boolean) =
        getCurrentDataSource(isThread).observerWasRemoved(conversationId)

    fun clearNewMessages(postId: String, isThread: Boolean) {
        getCurrentDataSource(
            isThread
        ).clearNewMessages(
            sharedPreferencesProvider.getConversationId(postId)
        )
    }

    suspend fun cloudinarySign(
        postId: String,
        cloudinarySignRequest: CloudinaryLoginRequest
    ): String? =
        commentRemoteDataSource.cloudinarySign(postId, cloudinarySignRequest).signature

    /**
     * Searches the main cache by comment id alone, with no conversation id.
     */
    fun findComment(commentId: String): Comment? = commentLocalDataSource.findComment(commentId)

    suspend fun getUserMentions(
        postId: String,
        query: String,
        count: Int
    ): List<UserMention> {
        return commentRemoteDataSource.getUserMentions(postId, query, count)
    }

    private fun getCurrentDataSource(isThread: Boolean): CommentLocalDataSource {
        // True selects the thread cache; false selects the main cache.
        return if (isThread) {
            commentThreadLocalDataSource
        } else {
            commentLocalDataSource
        }
    }

    suspend fun rateComment(postId: String, request: RateRequest) {
        // The remote rating goes first; if it throws, the cached summary stays as it was.
        val response = commentRemoteDataSource.rateComment(postId, request)
        // The response is mapped through RemoteMapper into the domain summary before it is stored
        // in the main cache.
        commentLocalDataSource.updateStarRatingSummary(
            sharedPreferencesProvider.getConversationId(postId),
            with(RemoteMapper) { response.toDomain() }
        )
    }

    fun addReview(conversationId: String, value: Int) {
        // Review counts use a conversation id directly and go to the main cache only.
        commentLocalDataSource.addReview(conversationId, value)
    }

    fun editReview(conversationId: String, oldValue: Int, newValue: Int) {
        // Both the old and the new value are passed on, so the cache can move one review from one
        // value to the other.
        commentLocalDataSource.editReview(conversationId, oldValue, newValue)
    }

    fun removeReview(conversationId: String, value: Int) {
        commentLocalDataSource.removeReview(conversationId, value)
    }

    fun getStarRatingSummary(conversationId: String): StarRatingSummary? {
        // Null is returned when the main cache holds no summary for the conversation.
        return commentLocalDataSource.getStarRatingSummary(conversationId)
    }

    fun clearCache(isThread: Boolean) {
        // Only the chosen cache is cleared; the other keeps its data.
        getCurrentDataSource(isThread).clearCache()
    }
}
