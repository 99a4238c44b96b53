// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import landaZo.core.domain.model.config.StarRatingSummary

/**
 * A loaded conversation. comments holds the top-level comment ids in display order; commentsById
 * holds every loaded comment and reply.
 */
data class Conversation(
    var comments: List<String> = emptyList(),
    var commentsById: Map<String, Comment> = emptyMap(),
    val conversationId: String = "",
    var hasNext: Boolean = false,
    val maxDepth: Int = 0,
    var messagesCount: Int = 0,
    var offset: Int = 0,
    var sortBy: landaZo.core.data.remote.model.OWConversationSortOption? = null,
    var users: MutableMap<String, User> = mutableMapOf(),
    var user: User? = null,
    val extractData: ExtractData? = null,
    val communityQuestion: String? = null,
    var readOnly: Boolean = false,
    var reportedComments: Set<String> = emptySet(),
    var starRatingSummary: StarRatingSummary? = null,
    val tabId: String? = null
) {
    /** The top-level comment ids, under the name the screens read. */
    var commentsIds: List<String>
        get() = comments
        set(value) { comments = value }

    /** Every loaded comment by id, under the name the screens read. */
    var commentsMapper: Map<String, Comment>
        get() = commentsById
        set(value) { commentsById = value }
}

/** The article a conversation belongs to, as the publisher's page describes it. */
data class ExtractData(
    val description: String? = null,
    val height: Int? = null,
    val thumbnailUrl: String? = null,
    val title: String? = null,
    val url: String? = null,
    val width: Int? = null
)

/** Paging position of a list. */
data class Cursor(
    val offset: Int = 0,
    val count: Int = 0,
    val hasNext: Boolean = false
)
