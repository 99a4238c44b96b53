// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.android

import android.text.Spannable
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewManager
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewProvider
import landaZo.common.api.model.settings.commentcreation.comment.OWManipulateTextModel as TextModel
import landaZo.core.presentation.flow.comment.floating.OWCommentCreationRequestsCallback

/**
 * Links the host app's accessory view to the floating comment bar: the host app gets a manager
 * through which it edits the text, and the bar registers itself to carry those edits out.
 */
internal class OWAccessoryViewManagerInternal : OWAccessoryViewManager {
    var accessoryViewProvider: OWAccessoryViewProvider? = null
        private set

    /** The comment bar shown now; null while none is. */
    var requestsCallback: OWCommentCreationRequestsCallback? = null

    fun setAccessoryViewProvider(viewProvider: OWAccessoryViewProvider?): OWAccessoryViewManager {
        accessoryViewProvider = viewProvider
        return this
    }

    override fun manipulateText(action: (TextModel) -> Spannable?) {
        requestsCallback?.manipulateText(action)
    }

    fun onDestroy() {
        requestsCallback = null
    }
}
