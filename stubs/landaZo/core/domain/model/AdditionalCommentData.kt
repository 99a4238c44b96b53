// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Extra data sent with a new or edited comment.
 */
data class AdditionalCommentData(
    @SerializedName("labels") val labels: CommentLabels? = null
)
