// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.commentcreation.comment

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Which accessory view the floating comment bar shows. */
enum class OWAccessoryViewType { None, Toolbar }

/** The host app's view shown with the floating comment bar. */
interface OWAccessoryViewProvider {
    fun provideView(viewType: OWAccessoryViewType, inflater: LayoutInflater, parent: ViewGroup?): View?
}

/** Lets the host app change the text being written. */
interface OWAccessoryViewManager {
    fun manipulateText(action: (OWManipulateTextModel) -> Spannable?)
}

/** The text being written and the selection in it, handed to the host app. */
data class OWManipulateTextModel(
    val spannable: Spannable,
    val selectedRange: IntRange
)
