/*
 * The view-facing entry points: UI events, accessory-view requests and post-button refreshes, all
 * implemented by FloatingCommentCreationVM.
 */
package landaZo.core.presentation.flow.comment.floating

import android.view.LayoutInflater
import android.view.ViewGroup

internal interface FloatingCommentCreationVMInputsContract {

    fun onUIEvent(uiEvent: FloatingCommentCreationUIEvent)

    fun requestAccessoryView(layoutInflater: LayoutInflater, parent: ViewGroup, callback: OWCommentCreationRequestsCallback)

    fun updatePostButtonStateIfNeeded(message: String?)
}
