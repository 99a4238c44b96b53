/*
 * When invoked, it reports to the view model that the menu for the captured comment was closed,
 * through an OnCommentMenuActionClosed UI event.
 */
package landaZo.core.presentation.flow.conversation.fragments

import landaZo.core.domain.model.CommentMenuData
import landaZo.core.presentation.flow.conversation.ConversationUIEvent

private class CommentMenuClosedAction(
  private val fragment: ConversationFragment,
  private val commentData: CommentMenuData
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.inputs.onUIEvent(ConversationUIEvent.OnCommentMenuActionClosed(commentData.comment))
  }
}
