package com.cydevia.common.commentsv2.data

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.MentionRequestOption
import com.melmetix.comment.models.feed.CommentFeedCountData
import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.flow.Flow

interface CommentsV2Repository {
    fun reset()
    /**
     * FIRST starts from the first page; NEXT loads the page after that.
     */
    suspend fun loadComments(
        filter: CommentsV2Filter,
        pageRequest: CommentsV2PageRequest,
    ): Result<CommentsV2Page>

    /**
     * Load the first page of comments for the given [filter] and return it as a snapshot.
     *
     * @param filter The sort order to apply (newest first or oldest first).
     * @return A page of comments and their replies, or a failure.
     */
    suspend fun loadFirstPageSnapshot(filter: CommentsV2Filter): Result<CommentsV2Page>
    /**
     * Returns nothing, unlike loadComments; nothing here reports whether the load worked.
     */
    fun loadNextPageFromSession()

    val commentListFlow: Flow<List<Comment>>

    suspend fun loadReplies(
        parentCommentId: String,
        pageRequest: CommentsV2PageRequest,
    ): Result<CommentsV2RepliesLoadResult>

    suspend fun openReplies(commentId: String)
    fun closeReplies()
    fun close()

    // ── Write operations ──
    suspend fun submitComment(text: String): Result<Comment>
    /**
     * mention defaults to null, so callers without a mention can leave it out.
     */
    suspend fun createReply(
        parentCommentId: String,
        text: String,
        mention: MentionRequestOption? = null,
    ): Result<Comment>
    suspend fun editComment(commentId: String, text: String): Result<Comment>
    suspend fun deleteComment(commentId: String): Result<Unit>

    // ── Moderation operations ──
    suspend fun reportComment(commentId: String): Result<Unit>
    suspend fun cancelReport(commentId: String): Result<Unit>

    // ── Reaction operations ──
    suspend fun loadReactionPacks(): Result<List<MelmeTixReactionPackEntry>>
    suspend fun addReaction(commentId: String, reactionId: String): Result<UserReaction>
    /**
     * Takes the id of the UserReaction returned by addReaction, not a comment or reaction id.
     */
    suspend fun removeReaction(userReactionId: String): Result<Unit>

    // ── Comment board metadata ──
    suspend fun getCommentBoardCounts(): Result<CommentFeedCountData>
    suspend fun getTopLevelCommentCount(): Result<Int>
}
