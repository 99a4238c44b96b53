// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.commentthread

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OWCommentThreadSettings(
    val allowPullToRefresh: Boolean = true
) : Parcelable
