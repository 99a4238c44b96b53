/*
 * Defines the closed set of UI events for a comment thread view, each one a UIEvent. Because the
 * class is sealed, a when expression over these events can cover every case without an else
 * branch.
 */
package landaZo.core.presentation.flow.commentThread

import android.content.Context
import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.domain.model.Comment
import landaZo.core.sample.ui.UIEvent

internal sealed class CommentThreadUIEvent : UIEvent {
    data class CustomizeView(
        val view: View,
        val type: CustomizableViewType,
        val isDarkMode: Boolean
    ) : CommentThreadUIEvent()

    data object OnConversationRetry : CommentThreadUIEvent()

    data object OnConversationRefresh : CommentThreadUIEvent()

    data object OnBackClicked : CommentThreadUIEvent()

    /**
     * Carries the Context and theme enforcement together with the ItemAction.
     */
    data class HandleCommentAction(
        val context: Context,
        val commentsAction: ItemAction,
        val themeParams: OWThemeStyleEnforcement
    ) : CommentThreadUIEvent()

    data class OnCommentMenuClosed(val comment: Comment) : CommentThreadUIEvent()

    data class OnResume(val isVisible: Boolean) : CommentThreadUIEvent()

    /**
     * Carries two separate flags: first-time visibility and current visibility.
     */
    data class OnViewVisibilityChanged(val isFirstTimeVisible: Boolean, val isVisible: Boolean) : CommentThreadUIEvent()

    data object OnPause : CommentThreadUIEvent()
}
