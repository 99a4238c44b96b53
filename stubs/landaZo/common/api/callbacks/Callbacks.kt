// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.callbacks

import android.content.Context
import landaZo.common.api.exceptions.SpotException
import landaZo.common.api.model.OWEditInfo
import landaZo.common.api.model.OWFlowSourceType
import landaZo.common.api.model.OWReplyToInfo
import landaZo.common.api.model.OWUserProfileType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.Article

/** Result of an asynchronous SDK call. */
interface SpotCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(exception: SpotException)
}

/** Result of an asynchronous SDK call that returns nothing. */
interface SpotVoidCallback {
    fun onSuccess()
    fun onFailure(exception: SpotException)
}

/** Actions on independent views that the host app handles itself. */
sealed class OWViewActionCallbackType {
    object ArticleHeaderPressed : OWViewActionCallbackType()
    object CloseConversationPressed : OWViewActionCallbackType()
    object CloseReportReasons : OWViewActionCallbackType()
    object CommentCreationDismissed : OWViewActionCallbackType()
    object CommentSubmitted : OWViewActionCallbackType()
    data class CommunityGuidelinesPressed(val url: String) : OWViewActionCallbackType()
    object CommunityQuestionsPressed : OWViewActionCallbackType()
    object ReviewSubmitted : OWViewActionCallbackType()
    object ShowMoreCommentsPressed : OWViewActionCallbackType()
    object SignUpToPostClicked : OWViewActionCallbackType()
    data class ContentPressed(val count: Int? = null, val commentId: String? = null) : OWViewActionCallbackType()
    data class OpenPublisherProfile(val userId: String) : OWViewActionCallbackType()
    data class OpenReportReasons(val commentId: String, val parentId: String) : OWViewActionCallbackType()
    data class WriteCommentPressed(val article: Article?) : OWViewActionCallbackType()
    data class WriteReplyPressed(val info: OWReplyToInfo) : OWViewActionCallbackType()
    data class EditCommentPressed(val info: OWEditInfo) : OWViewActionCallbackType()
}

/** Receives the actions of independent views. */
interface OWViewActionsCallbacks {
    fun callback(type: OWViewActionCallbackType, source: OWViewSourceType, postId: String)
}

/** Actions inside the SDK's flow that the host app handles itself. */
sealed class OWFlowActionCallbackType {
    object ConversationDismissed : OWFlowActionCallbackType()
    data class OpenPublisherProfile(
        val context: Context,
        val userId: String,
        val userProfileType: OWUserProfileType
    ) : OWFlowActionCallbackType()
}

/** Receives the actions of the SDK's flow. */
interface OWFlowActionsCallbacks {
    fun callback(type: OWFlowActionCallbackType, source: OWFlowSourceType, postId: String)
}
