// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.commentcreation.styles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewType

/** How the comment writing screen is shown. */
sealed class OWCommentCreationStyle : Parcelable {
    @Parcelize
    object Regular : OWCommentCreationStyle()

    @Parcelize
    object Light : OWCommentCreationStyle()

    /** A bar over the conversation, with an optional accessory view of the host app. */
    @Parcelize
    data class Floating(
        val accessoryViewType: OWAccessoryViewType = OWAccessoryViewType.None
    ) : OWCommentCreationStyle()
}
