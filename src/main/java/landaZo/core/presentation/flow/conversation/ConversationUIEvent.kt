/*
 * Defines the closed set of events the conversation screen can emit, as one sealed hierarchy
 * implementing UIEvent, so a `when` over ConversationUIEvent can cover every case without an else
 * branch. Events with no payload are data objects, which are singletons with generated equals and
 * toString. Events with a payload are data classes that carry what a handler needs, such as a
 * Context, theme settings, the chosen sort option or a comment.
 */
package landaZo.core.presentation.flow.conversation

import android.content.Context
import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.UIEvent

internal sealed class ConversationUIEvent : UIEvent {
    data object OnSwipeToRefresh : ConversationUIEvent()
    data object OnRetryClicked : ConversationUIEvent()
    data class OnSortOptionChange(val sortOption: OWConversationSortOption) : ConversationUIEvent()
    data class OnFilterTabSelected(val selectedTab: Tab.ConversationFilter) : ConversationUIEvent()
    data object OnUploadNewMessagesEvent : ConversationUIEvent()
    data object OnArticleHeaderClicked : ConversationUIEvent()
    data object OnConversationScrollEnd : ConversationUIEvent()
    data object OnNotificationViewClicked : ConversationUIEvent()
    /**
     * As a data class, its generated equals, hashCode and toString include the Context along with
     * the theme settings.
     */
    data class OnLoginPromptClicked(
        val context: Context,
        val themeParams: OWThemeStyleEnforcement
    ) : ConversationUIEvent()
    data class OnItemAction(
        val context: Context,
        val itemAction: ItemAction,
        val themeParams: OWThemeStyleEnforcement
    ) : ConversationUIEvent()
    data class OnMyProfileClicked(
        val context: Context,
        val themeParams: OWThemeStyleEnforcement
    ) : ConversationUIEvent()
    data class OnLoginRequired(
        val activityContext: Context,
        val themeParams: OWThemeStyleEnforcement
    ) : ConversationUIEvent()
    data class RedirectToAddComment(
        val context: Context,
        val args: ConversationArguments
    ) : ConversationUIEvent()
    /**
     * Opening and closing of the sort options are sent as two separate events.
     */
    data object OnSortOptionsOpened : ConversationUIEvent()
    data object OnSortOptionsClosed : ConversationUIEvent()
    data object OnBackClicked : ConversationUIEvent()
    data object OnPause : ConversationUIEvent()
    data class OnResume(val isVisible: Boolean) : ConversationUIEvent()
    /**
     * Overriding toString leaves the generated equals and hashCode alone, so two CustomizeView
     * events are equal only when their View instances are also equal.
     */
    data class CustomizeView(
        val view: View,
        val type: CustomizableViewType,
        val isDarkMode: Boolean
    ) : ConversationUIEvent() {
        // The view itself is left out of the string form
        override fun toString(): String = "CustomizeView(type=$type, isDarkMode=$isDarkMode)"
    }
    data class OnViewVisibilityChanged(
        val isFirstTimeVisible: Boolean,
        val isVisible: Boolean
    ) : ConversationUIEvent()
    /**
     * Names the comment whose menu was closed.
     */
    data class OnCommentMenuActionClosed(val comment: Comment) : ConversationUIEvent()
}
