// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.commentcreation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle

@Parcelize
data class OWCommentCreationSettings(
    val commentCreationStyle: OWCommentCreationStyle = OWCommentCreationStyle.Regular
) : Parcelable
