// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.ui.customui

import android.view.View
import landaZo.common.api.model.CustomizableViewType

/** Lets the host app restyle views of the SDK as they are shown. */
interface CustomUIDelegate {
    fun customizeView(viewType: CustomizableViewType, view: View, isDarkModeEnabled: Boolean, postId: String)
}
