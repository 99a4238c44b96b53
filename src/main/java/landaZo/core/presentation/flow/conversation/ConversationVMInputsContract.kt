/*
 * Declares the inputs a conversation view model accepts: UI events, and a scroll target that is
 * recorded first and applied later.
 */
package landaZo.core.presentation.flow.conversation

import landaZo.core.domain.model.Comment
import landaZo.core.presentation.base.BaseConversationVMInputsContract

internal interface ConversationVMInputsContract: BaseConversationVMInputsContract {
    fun onUIEvent(uiEvent: ConversationUIEvent)
    fun applyPendingScrollingPosition()
    fun setPendingScrollingComment(comment: Comment)
}
