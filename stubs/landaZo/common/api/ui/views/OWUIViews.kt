// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.ui.views

import androidx.fragment.app.Fragment
import landaZo.common.api.callbacks.OWViewActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.model.OWCommentCreationType
import landaZo.common.api.model.ReportReasonsInfo
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.preconversation.OWPreConversationSettings

/** Single screens of the SDK that the host app places and navigates between itself. */
interface OWUIViews {
    fun getPreConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        preConversationSettings: OWPreConversationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    )

    fun getConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        conversationSettings: OWConversationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    )

    fun getCommentThread(
        commentId: String,
        postId: String,
        articleSettings: OWArticleSettings,
        commentThreadSettings: OWCommentThreadSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    )

    fun getCommentCreation(
        postId: String,
        articleSettings: OWArticleSettings,
        commentCreationType: OWCommentCreationType,
        commentCreationSettings: OWCommentCreationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    )

    fun getReportReasons(
        postId: String,
        articleSettings: OWArticleSettings,
        reportReasonsInfo: ReportReasonsInfo,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    )
}
