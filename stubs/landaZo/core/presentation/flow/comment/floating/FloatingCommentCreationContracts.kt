// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment.floating

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.core.ConversationOptions
import landaZo.core.domain.model.config.Config
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

internal interface FloatingCommentCreationVMContract : BaseViewModelContract {
    val input: FloatingCommentCreationVMInputsContract
    val output: FloatingCommentCreationVMOutputsContract
}

/** The config of the floating comment box together with the host app's options. */
data class ConfigDataModel(
    val config: Config,
    val conversationOptions: ConversationOptions,
) {
    val disableOnlineDotIndicator: Boolean
        get() = config.conversationConfig?.disableOnlineDotIndicator == true

    /** The longest comment the publisher takes (its comment counter's limit); -1 when there is no limit. */
    val maxCommentTextLength: Int
        get() = config.mobileSdk?.takeIf { it.shouldShowCommentCounter }?.commentCounterCharactersLimit ?: -1
}

/** What the writer does in the floating comment box. */
sealed class FloatingCommentCreationUIEvent : UIEvent {
    data class OnResume(val isVisible: Boolean) : FloatingCommentCreationUIEvent()
    data object OnPause : FloatingCommentCreationUIEvent()
    data object OnDestroyView : FloatingCommentCreationUIEvent()
    data object OnCommentInfoCloseClicked : FloatingCommentCreationUIEvent()
    data object OnProfileClicked : FloatingCommentCreationUIEvent()
    data object OnCloseAction : FloatingCommentCreationUIEvent()

    data class OnPostClicked(val activity: Activity, val isOnboarding: Boolean) : FloatingCommentCreationUIEvent() {
        val activityContext: Context
            get() = activity
        val isThread: Boolean
            get() = isOnboarding
    }

    data class CustomizeView(val view: View, val viewType: CustomizableViewType, val isDarkTheme: Boolean) : FloatingCommentCreationUIEvent() {
        val type: CustomizableViewType
            get() = viewType
        val isDarkMode: Boolean
            get() = isDarkTheme

        override fun toString(): String = "CustomizeView(type=$viewType, isDarkMode=$isDarkTheme)"
    }

    data class OnTextSpanChanged(val inputText: Editable) : FloatingCommentCreationUIEvent()

    data class AfterTextChanged(val s: Editable, val selectionEnd: Int) : FloatingCommentCreationUIEvent() {
        val inputText: Editable
            get() = s
    }

    data object OnAddMentionFailed : FloatingCommentCreationUIEvent()
    data class OnMentionClicked(val inputText: Editable) : FloatingCommentCreationUIEvent()

    data class OnViewVisibilityChanged(val isViewVisible: Boolean, val isViewShown: Boolean) : FloatingCommentCreationUIEvent() {
        val isFirstTimeVisible: Boolean
            get() = isViewVisible
        val isVisible: Boolean
            get() = isViewShown
    }

    data class OnRatingSelected(val rating: Int) : FloatingCommentCreationUIEvent()
}
