// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.preconversation

import android.content.Context
import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.presentation.base.BaseConversationVMInputsContract
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

internal interface PreConversationVMInputsContract : BaseConversationVMInputsContract {
    fun onUIEvent(uiEvent: PreConversationUIEvent)
}

internal interface PreConversationVMContract : BaseViewModelContract {
    val inputs: PreConversationVMInputsContract
    val outputs: PreConversationVMOutputsContract
}

/** The label of the pre-conversation's button: a string, and the comment count it shows if any. */
data class PreConversationButtonLabel(
    val labelId: Int,
    val messagesCount: Int? = null,
)

/** The community question and how the host app wants it shown (Regular when it sets nothing). */
data class CommunityQuestionModel(
    val communityQuestion: String?,
    private val style: OWCommunityQuestionsStyle?,
) {
    val questionsStyle: OWCommunityQuestionsStyle
        get() = style ?: OWCommunityQuestionsStyle.Regular
}

/** What the reader does on the pre-conversation. */
internal sealed class PreConversationUIEvent : UIEvent {
    data class OnResume(val isPreConversationShown: Boolean) : PreConversationUIEvent() {
        val isVisible: Boolean
            get() = isPreConversationShown
    }

    data object OnPause : PreConversationUIEvent()
    data object OnBlitzViewClicked : PreConversationUIEvent()

    data class OnItemAction(val context: Context, val action: ItemAction, val theme: OWThemeStyleEnforcement) : PreConversationUIEvent() {
        val itemAction: ItemAction
            get() = action
        val themeParams: OWThemeStyleEnforcement
            get() = theme
    }

    data class CustomizeView(val view: View, val type: CustomizableViewType, val isDarkMode: Boolean) : PreConversationUIEvent() {
        override fun toString(): String = "CustomizeView(type=$type, isDarkMode=$isDarkMode)"
    }

    data class OnCompactContainerClicked(
        val context: Context,
        val commentItem: ConversationItem.CommentItem? = null,
    ) : PreConversationUIEvent() {
        val comment: ConversationItem.CommentItem?
            get() = commentItem
    }

    data class OnCommentMenuActionClosed(val comment: Comment) : PreConversationUIEvent()
    data class RedirectToAddComment(val context: Context) : PreConversationUIEvent()
    data class OnMyProfileClicked(val context: Context, val theme: OWThemeStyleEnforcement) : PreConversationUIEvent()
    open class OnShowMoreBtnClicked(val context: Context) : PreConversationUIEvent()

    /** The "show more comments" button; handled as a show-more click. */
    class OnShowMoreCommentsClicked(context: Context, val theme: OWThemeStyleEnforcement) : OnShowMoreBtnClicked(context)
    data object OnTermsClicked : PreConversationUIEvent()
    data object OnPrivacyClicked : PreConversationUIEvent()
    data object OnOpenWebBrandClicked : PreConversationUIEvent()
    data object OnRetryButtonClicked : PreConversationUIEvent()
    data object OnCommunityQuestionsClicked : PreConversationUIEvent()
    data class OnLoginPromptClicked(val context: Context) : PreConversationUIEvent()
    data class OnViewVisibilityChanged(val isFirstTimeVisible: Boolean, val isVisible: Boolean) : PreConversationUIEvent()

    data class OnFilterTabClicked(val context: Context, val conversationFilterTab: Tab.ConversationFilter) : PreConversationUIEvent() {
        val selectedTab: Tab.ConversationFilter
            get() = conversationFilterTab
    }

    data object OnNotificationViewClicked : PreConversationUIEvent()
}
