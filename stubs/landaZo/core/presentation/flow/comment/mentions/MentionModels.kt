// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment.mentions

import landaZo.core.domain.appenum.ContentType

/** A user offered in the mention suggestions. */
data class UserMentionItem(
    val id: String,
    val displayName: String?,
    val userName: String?,
    val imageId: String?,
    val isOnline: Boolean
)

/** A mention placed in the text being written: which user, under which span id. */
data class ReplaceableSpanModel(
    val id: String?,
    val userId: String?,
    val displayName: String?,
    val type: ContentType
)

/** Star ratings as the summary shows them. */
data class StarRatingSummaryItem(
    val summary: List<SummaryDistributionItem>,
    val total: Int,
    val average: Double
)

/** One star value and its share of all ratings, in percent. */
data class SummaryDistributionItem(
    val star: String,
    val ratio: Double
)
