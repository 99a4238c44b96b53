/*
 * A suspend callable that copies a refreshing flag onto the conversation's refresh indicator: true
 * shows it, false hides it.
 */
package landaZo.core.presentation.flow.conversation.fragments

import landaZo.core.databinding.LandazoCoreConversationBinding

private class ConversationRefreshingObserver(private val binding: LandazoCoreConversationBinding) {
  suspend operator fun invoke(isConversationRefreshing: Boolean) {
    binding.srConversation.isRefreshing = isConversationRefreshing
  }
}
