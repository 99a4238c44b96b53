/*
 * Declares the read-only outputs the pre-conversation view model exposes to its view, extending
 * the shared conversation outputs. Most are LiveData, so observers get the latest value and
 * lifecycle-aware updates. The style and button-label streams may carry null. spotLayoutListener
 * is a plain nullable property that is read directly rather than observed.
 */
package landaZo.core.presentation.flow.preconversation

import androidx.lifecycle.LiveData
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.common.internal.callbacks.SpotLayoutListener
import landaZo.core.domain.model.Logo
import landaZo.core.presentation.base.BaseConversationVMOutputsContract
import landaZo.core.presentation.model.ConversationItem

internal interface PreConversationVMOutputsContract : BaseConversationVMOutputsContract {
    val preConversationStyleLiveData: LiveData<OWPreConversationStyle?>
    val commentsLiveData: LiveData<List<ConversationItem>>
    val moreCommentsBtnVisibilityLiveData: LiveData<Boolean>
    val openWebLogoLiveData: LiveData<Logo>
    val showAddCommentLiveData: LiveData<Boolean>
    /**
     * Nullable values mean observers must handle a missing label.
     */
    val showCommentButtonTextLiveData: LiveData<PreConversationButtonLabel?>
    val sayControlPlaceholderTextLiveData: LiveData<String>
    val showCommunityQuestionLiveData: LiveData<CommunityQuestionModel>
    val showCommunityGuidelinesLiveData: LiveData<OWCommunityGuidelinesStyle>
    val spotLayoutListener: SpotLayoutListener?
    val showCustomTabLiveData: LiveData<String>
}
