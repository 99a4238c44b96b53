// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.cache.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import landaZo.core.data.dataenum.Operations
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RankCalculator
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.domain.usecase.GetUserIdUseCase
import landaZo.core.view.typingview.OWLiveIndicatorType

/**
 * In-memory cache of the conversations shown on screen, keyed by conversation id. Every change is
 * posted to the conversation's LiveData, so the screens redraw from the cache.
 */
internal class CommentLocalDataSource(
    private val getUserIdUseCase: GetUserIdUseCase
) {
    private val lock = Any()
    private val conversations = mutableMapOf<String, Conversation>()
    private val conversationLiveData = mutableMapOf<String, MutableLiveData<Conversation>>()
    private val liveIndicatorLiveData = mutableMapOf<String, MutableLiveData<OWLiveIndicatorType?>>()
    private val pendingNewComments = mutableMapOf<String, MutableList<Comment>>()

    fun observeConversation(conversationId: String): LiveData<Conversation> =
        synchronized(lock) { liveDataOf(conversationId) }

    fun observeConversationCount(conversationId: String): LiveData<Int> =
        observeConversation(conversationId).map { it.messagesCount }

    fun observeLiveIndicatorType(conversationId: String): LiveData<OWLiveIndicatorType?> =
        synchronized(lock) { liveIndicatorLiveData.getOrPut(conversationId) { MutableLiveData() } }

    /** A loaded page: the first page replaces the cache, later pages are appended. */
    fun updateCommentsData(conversation: Conversation, sortSettings: OWConversationSortSettings) {
        update(conversation.conversationId, create = true) { cached ->
            if (cached == null || conversation.offset == 0 && !conversation.isNextPageOf(cached)) {
                conversation.copy(users = conversation.users.toMutableMap())
            } else {
                cached.merge(conversation)
            }.also { it.sortBy = sortSettings.sortOption }
        }
    }

    /** Like updateCommentsData, but comments not cached before are flagged as new. */
    fun markCommentsAsNewAndUpdate(conversation: Conversation, sortSettings: OWConversationSortSettings) {
        val known = synchronized(lock) { conversations[conversation.conversationId]?.commentsById?.keys.orEmpty().toSet() }
        conversation.commentsById.values.filter { it.id !in known }.forEach { it.isNewBlitzComment = true }
        updateCommentsData(conversation, sortSettings)
    }

    /** Replies loaded for a comment are added under their parent. */
    fun updateRepliesData(conversation: Conversation) {
        update(conversation.conversationId) { cached -> cached.merge(conversation, topLevel = false) }
    }

    /** Comments that arrived in realtime and wait to be shown are added at the top. */
    fun addNewRealtimeCommentsLocally(conversationId: String) {
        val pending = synchronized(lock) { pendingNewComments.remove(conversationId).orEmpty() }
        if (pending.isEmpty()) return
        update(conversationId) { cached ->
            val newTop = pending.filter { it.isRootComment && it.id !in cached.commentsById }
            pending.forEach { it.isNewBlitzComment = true }
            cached.copy(
                comments = newTop.map { it.id } + cached.comments,
                commentsById = cached.commentsById + pending.associateBy { it.id }
            )
        }
    }

    fun markCommentsAsViewed(conversationId: String, commentId: String) {
        update(conversationId) { cached ->
            cached.commentsById[commentId]?.isNewBlitzComment = false
            cached
        }
    }

    fun getComment(conversationId: String, commentId: String): Comment? =
        synchronized(lock) { conversations[conversationId]?.commentsById?.get(commentId) }

    fun findComment(commentId: String): Comment? =
        synchronized(lock) { conversations.values.firstNotNullOfOrNull { it.commentsById[commentId] } }

    /** Applies the user's vote before the server confirms it. */
    fun updateRank(conversationId: String, request: RankCommentRequest) {
        update(conversationId) { cached ->
            cached.commentsById[request.messageId]?.let { comment ->
                comment.rank = RankCalculator.applyOperation(comment.rank, RankOperation.entries.first { it.value == request.operation })
            }
            cached
        }
    }

    fun setReportedComment(conversationId: String, commentId: String) {
        update(conversationId) { cached ->
            cached.commentsById[commentId]?.isReported = true
            cached.copy(reportedComments = cached.reportedComments + commentId)
        }
    }

    fun deleteComment(conversationId: String, commentId: String) {
        update(conversationId) { cached ->
            cached.commentsById[commentId]?.deleted = true
            cached
        }
    }

    /** Hides every comment of a muted user. */
    fun muteUser(conversationId: String, userId: String) {
        update(conversationId) { cached ->
            cached.commentsById.values.filter { it.userId == userId }.forEach { it.isHide = true }
            cached
        }
    }

    fun hideCommentAndReplies(conversationId: String, comment: Comment) {
        update(conversationId) { cached ->
            cached.commentsById[comment.id]?.let { cached.descendantsOf(it).forEach { reply -> reply.isHide = true } }
            cached.commentsById[comment.id]?.repliesShownAmount = 0
            cached
        }
    }

    fun showHiddenReplies(conversationId: String, comment: Comment) {
        update(conversationId) { cached ->
            cached.commentsById[comment.id]?.let { cached.descendantsOf(it).forEach { reply -> reply.isHide = false } }
            cached
        }
    }

    fun updateCommentsUserData(conversationId: String, user: User?) {
        val id = user?.id ?: return
        update(conversationId) { cached ->
            cached.users[id] = user
            cached.commentsById.values.filter { it.userId == id }.forEach { it.commentUser = user }
            cached
        }
    }

    fun changeMessageCount(conversationId: String, operation: Operations) {
        update(conversationId) { cached ->
            cached.messagesCount = when (operation) {
                Operations.PLUS -> cached.messagesCount + 1
                Operations.MINUS -> (cached.messagesCount - 1).coerceAtLeast(0)
            }
            cached
        }
    }

    /** A reply the user wrote, placed first under its parent. */
    fun addNewReply(conversationId: String, reply: Comment) {
        update(conversationId) { cached ->
            val parent = reply.parentId?.let { cached.commentsById[it] }
            parent?.let {
                it.repliesIds = listOf(reply.id) + it.repliesIds.orEmpty()
                it.repliesCount += 1
                it.totalRepliesCount += 1
                it.repliesShownAmount += 1
            }
            cached.copy(commentsById = cached.commentsById + (reply.id to reply))
        }
    }

    /** A comment the user wrote, placed first. */
    fun addNewCommentLocally(conversationId: String, comment: Comment) {
        update(conversationId, create = true) { cached ->
            val base = cached ?: Conversation(conversationId = conversationId)
            base.copy(
                comments = listOf(comment.id) + base.comments.filter { it != comment.id },
                commentsById = base.commentsById + (comment.id to comment),
                messagesCount = base.messagesCount + 1
            ).also { it.users = base.users }
        }
    }

    fun updateCommentLocally(conversationId: String, comment: Comment) {
        update(conversationId) { cached ->
            if (comment.id !in cached.commentsById) cached
            else cached.copy(commentsById = cached.commentsById + (comment.id to comment))
        }
    }

    fun updateConversationMessageCounter(conversationId: String, realtimeData: RealtimeData) {
        update(conversationId) { cached ->
            val count = realtimeData.comments + realtimeData.replies
            if (count > 0) cached.messagesCount = count
            cached
        }
    }

    fun updateLiveIndicatorType(
        conversationId: String,
        realtimeData: RealtimeData,
        availability: RealTimeAvailability
    ) {
        val type = when {
            availability.isTypingEnabled && realtimeData.usersTyping > 0 -> OWLiveIndicatorType.Typing(realtimeData.usersTyping)
            availability.isRealtimeEnabled -> OWLiveIndicatorType.Online(realtimeData.usersViewingCount.count)
            else -> OWLiveIndicatorType.None
        }
        synchronized(lock) { liveIndicatorLiveData.getOrPut(conversationId) { MutableLiveData() } }.postValue(type)
    }

    /**
     * Applies edits the server reports to cached comments, and keeps new comments of other users
     * until the screen asks to show them.
     */
    fun updateCachedComments(conversationId: String, realtimeData: RealtimeData) {
        val myId = getUserIdUseCase.execute()
        update(conversationId) { cached ->
            val updated = realtimeData.newMessagesCount.filter { it.id in cached.commentsById }
            if (updated.isEmpty()) cached
            else cached.copy(commentsById = cached.commentsById + updated.associateBy { it.id })
        }
        val fresh = realtimeData.newMessages.filter { it.userId != myId }
        if (fresh.isNotEmpty()) synchronized(lock) {
            val known = conversations[conversationId]?.commentsById?.keys.orEmpty()
            val pending = pendingNewComments.getOrPut(conversationId) { mutableListOf() }
            fresh.filter { it.id !in known && pending.none { p -> p.id == it.id } }.forEach { pending.add(it) }
        }
    }

    fun getNewMessagesCounter(conversationId: String): Int =
        synchronized(lock) { pendingNewComments[conversationId]?.size ?: 0 }

    fun clearNewMessages(conversationId: String) {
        synchronized(lock) { pendingNewComments.remove(conversationId) }
    }

    /** Forgets a conversation and tells its observers it is empty. */
    fun clearConversationDataAndNotify(conversationId: String) {
        val liveData = synchronized(lock) {
            conversations.remove(conversationId)
            pendingNewComments.remove(conversationId)
            liveDataOf(conversationId)
        }
        liveData.postValue(Conversation(conversationId = conversationId))
    }

    /** Drops a conversation that no screen shows any more. */
    fun observerWasRemoved(conversationId: String) {
        synchronized(lock) {
            val liveData = conversationLiveData[conversationId]
            if (liveData == null || !liveData.hasObservers()) {
                conversations.remove(conversationId)
                conversationLiveData.remove(conversationId)
                pendingNewComments.remove(conversationId)
            }
        }
    }

    fun updateStarRatingSummary(conversationId: String, summary: StarRatingSummary) {
        update(conversationId) { cached -> cached.copy(starRatingSummary = summary).also { it.users = cached.users } }
    }

    fun getStarRatingSummary(conversationId: String): StarRatingSummary? =
        synchronized(lock) { conversations[conversationId]?.starRatingSummary }

    fun addReview(conversationId: String, value: Int) = changeReviews(conversationId) { it.add(value, 1) }

    fun removeReview(conversationId: String, value: Int) = changeReviews(conversationId) { it.add(value, -1) }

    fun editReview(conversationId: String, oldValue: Int, newValue: Int) =
        changeReviews(conversationId) { it.add(oldValue, -1).add(newValue, 1) }

    fun clearCache() {
        synchronized(lock) {
            conversations.clear()
            pendingNewComments.clear()
        }
    }

    private fun changeReviews(conversationId: String, change: (StarRatingSummary) -> StarRatingSummary) {
        update(conversationId) { cached ->
            cached.copy(starRatingSummary = change(cached.starRatingSummary ?: StarRatingSummary())).also { it.users = cached.users }
        }
    }

    private fun StarRatingSummary.add(stars: Int, delta: Int): StarRatingSummary {
        val counts = summary.toMap().toMutableMap()
        val key = stars.toString()
        counts[key] = ((counts[key] ?: 0) + delta).coerceAtLeast(0)
        val newTotal = (total + delta).coerceAtLeast(0)
        val sum = counts.entries.sumOf { (it.key.toIntOrNull() ?: 0) * it.value }
        return StarRatingSummary(
            summary = counts.entries.map { it.key to it.value }.sortedByDescending { it.first.toIntOrNull() ?: 0 },
            total = newTotal,
            average = if (newTotal > 0) sum.toDouble() / newTotal else 0.0
        )
    }

    private fun liveDataOf(conversationId: String): MutableLiveData<Conversation> =
        conversationLiveData.getOrPut(conversationId) { MutableLiveData() }

    private fun update(conversationId: String, change: (Conversation) -> Conversation) =
        update(conversationId, create = false) { cached -> cached?.let(change) ?: return@update null }

    private fun update(conversationId: String, create: Boolean, change: (Conversation?) -> Conversation?) {
        val result: Conversation
        val liveData: MutableLiveData<Conversation>
        synchronized(lock) {
            val cached = conversations[conversationId]
            if (cached == null && !create) return
            result = change(cached) ?: return
            conversations[conversationId] = result
            liveData = liveDataOf(conversationId)
        }
        liveData.postValue(result)
    }

    private fun Conversation.isNextPageOf(cached: Conversation) = offset > 0 && cached.comments.isNotEmpty()

    /** This conversation with another page's comments added; topLevel adds its top-level ids too. */
    private fun Conversation.merge(page: Conversation, topLevel: Boolean = true): Conversation {
        val merged = copy(
            comments = if (topLevel) (comments + page.comments).distinct() else comments,
            commentsById = commentsById + page.commentsById,
            hasNext = if (topLevel) page.hasNext else hasNext,
            offset = if (topLevel) page.offset else offset,
            messagesCount = if (page.messagesCount > 0) page.messagesCount else messagesCount
        )
        merged.users = (users + page.users).toMutableMap()
        if (!topLevel) {
            page.commentsById.values.filter { it.parentId != null }.groupBy { it.parentId!! }.forEach { (parentId, replies) ->
                merged.commentsById[parentId]?.let { parent ->
                    parent.repliesIds = (parent.repliesIds.orEmpty() + replies.map { it.id }).distinct()
                }
            }
        }
        return merged
    }

    /** Every reply under a comment, at any depth. */
    private fun Conversation.descendantsOf(comment: Comment): List<Comment> =
        comment.repliesIds.orEmpty().mapNotNull { commentsById[it] }.flatMap { listOf(it) + descendantsOf(it) }

    @Suppress("unused")
    private fun sortOf(settings: OWConversationSortSettings): OWConversationSortOption = settings.sortOption
}
