/*
 * Defines the kinds of rows a conversation list can show, as one sealed hierarchy whose members
 * each expose a string id. Comment rows carry mutable moderation, display and paging state, and
 * link to their parent and reply rows to form a tree. Show-more rows copy paging values from the
 * comment they expand. The remaining rows are fixed single-purpose entries with constant or
 * default ids.
 */
package landaZo.core.presentation.model

import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Rank
import landaZo.core.domain.model.User

/**
 * Being sealed, a `when` over these subtypes can be exhaustive without an else branch.
 */
sealed class ConversationItem {

    abstract val id: String

    /**
     * All constructor properties, including the vars, parent and replies, feed the generated
     * equals, hashCode and copy, so mutating any var changes how the item compares.
     */
    data class CommentItem(
        override val id: String,
        val type: CommentType,
        val content: List<Content>,
        var deleted: Boolean,
        var isReported: Boolean = false,
        var isTextMinimized: Boolean = true,
        var depth: Int,
        var edited: Boolean,
        var hasNext: Boolean,
        var offset: Int,
        var parentId: String?,
        var rank: Rank? = null,
        var repliesIds: List<String>?,
        var repliesCount: Int = 0,
        var totalRepliesCount: Int = 0,
        var rootComment: String?,
        var status: CommentStatus,
        var tags: Set<String>,
        val time: Double,
        var userId: String?,
        var writtenAt: Double,
        var isHide: Boolean = false,
        var published: Boolean,
        var parentUserId: String? = null,
        var commentUser: User? = null,
        var parentUserName: String? = null,
        var isNewBlitzComment: Boolean = false,
        var commentContentType: CommentContentType = CommentContentType.TEXT,
        var labels: CommentLabels? = null,
        var strictMode: Boolean = false,
        var parent: CommentItem? = null,
        var repliesShownAmount: Int = 0,
        var replies: List<CommentItem> = emptyList(),
        val stars: Int? = null,
        val featured: Boolean
        ) : ConversationItem() {

        /**
         * Counts repliesIds rather than the replies list, so three ids and no built reply rows
         * still give 3; a null list gives 0.
         */
        val alreadyLoadedCommentRepliesSize: Int
            get() = this.repliesIds?.size ?: 0

        /**
         * True when there are no replies or when every reply has isHide set. Two replies with only
         * one hidden return false.
         */
        fun areRepliesHidden(): Boolean {
            if (replies.isEmpty()) return true
            for (item in replies) {
                if (!item.isHide) return false
            }
            return true
        }

        /**
         * Plain equality, so a comment with no userId matches a null currentUserId.
         */
        fun isCommentOwner(currentUserId: String?): Boolean {
            return this.userId == currentUserId
        }

        /**
         * Exact, case-sensitive match on the "appeal" tag.
         */
        fun hasAppealed(): Boolean {
            return tags.contains("appeal")
        }

        /**
         * A null or empty parentId both count as root.
         */
        fun isRootComment(): Boolean {
            return parentId.isNullOrEmpty()
        }

    }

    data class HiddenItem(
        override val id: String,
    ) : ConversationItem()

    /**
     * Holds the comment it expands alongside the paging values it needs.
     */
    data class ShowMoreRepliesItem(
        override val id: String,
        val depth: Int,
        val repliesIds: List<String>,
        val repliesCount: Int,
        val parentId: String,
        val repliesShownAmount: Int,
        val offset: Int,
        val comment: CommentItem
    ) : ConversationItem()

    data class CommunityQuestionItem(
        override val id: String = "community_questions",
        val question: String,
        val style: OWCommunityQuestionsStyle,
        val spacing: OWConversationSpacing
    ): ConversationItem()

    data class CommunityGuidelinesItem(
        override val id: String = "community_guidelines",
        val htmlString: String,
        val brandColor: Int?,
        val style: OWCommunityGuidelinesStyle,
        val spacing: OWConversationSpacing
    ): ConversationItem()

    /**
     * As a data object it is a single instance with equality and toString generated from its name.
     */
    data object LoadingItem: ConversationItem() {
        override val id = "loading"
    }

    data object SocialReviewsSummaryItem: ConversationItem() {
        override val id = "social_review_summary"
    }
}
