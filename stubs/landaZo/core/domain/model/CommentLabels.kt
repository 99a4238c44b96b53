// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Labels the writer picked for a comment: the label section and the ids chosen in it.
 */
@Parcelize
data class CommentLabels(
    @SerializedName("section") val section: String? = null,
    @SerializedName("ids") val ids: List<String> = emptyList()
) : Parcelable
