// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.model

/** Whether the list holds at least one comment (headers and loaders aside). */
fun List<ConversationItem>.hasComments(): Boolean = any { it is ConversationItem.CommentItem }

/** How many header rows (community guidelines, question, reviews summary) open the list. */
fun List<ConversationItem>.getHeadersCount(): Int =
    takeWhile {
        it is ConversationItem.CommunityGuidelinesItem ||
            it is ConversationItem.CommunityQuestionItem ||
            it is ConversationItem.SocialReviewsSummaryItem
    }.size
