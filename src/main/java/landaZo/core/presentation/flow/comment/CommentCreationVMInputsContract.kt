/*
 * Takes the screen's UI events and rechecks post button state from message, nickname and label
 * count.
 */
package landaZo.core.presentation.flow.comment

interface CommentCreationVMInputsContract {
    fun onUIEvent(uiEvent: CommentCreationUIEvent)
    fun updatePostButtonStateIfNeeded(
        message: String?,
        nickname: String?,
        selectedLabelsCount: Int
    )
}
