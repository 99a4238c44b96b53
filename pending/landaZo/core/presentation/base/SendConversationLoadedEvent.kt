/*
 * Sends one analytics event when a conversation loads. Conversation views get the full type and
 * all others the pre-conversation type, tagged with post id and component name.
 */
package landaZo.core.presentation.base

import landaZo.common.api.model.isConversation
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.domain.usecase.SendEventUseCase

private suspend fun BaseConversationViewModel.sendConversationLoadedEvent() {
    val type = if (currentViewType.isConversation()) {
        AnalyticEventType.FULL_CONVERSATION_LOADED
    } else {
        AnalyticEventType.PRE_CONVERSATION_LOADED
    }

    sendEventUseCase.sendEvent(
        type,
        SendEventUseCase.InParam(currentPostId, componentName)
    )
}
