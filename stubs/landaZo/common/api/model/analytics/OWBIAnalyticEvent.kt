// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.analytics

import landaZo.common.api.model.OWSortOption

/** Analytics events handed to the host app's AnalyticsEventDelegate. */
sealed class OWBIAnalyticEvent {
    object FullConversationLoaded : OWBIAnalyticEvent()
    object PreConversationLoaded : OWBIAnalyticEvent()
    object FullConversationViewed : OWBIAnalyticEvent()
    object PreConversationViewed : OWBIAnalyticEvent()
    data class CommentMenuClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuClosed(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuReportClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuDeleteClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuConfirmDeleteClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuEditClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentMenuMuteClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class EditCommentClicked(val commentId: String?) : OWBIAnalyticEvent()
    object PostCommentClicked : OWBIAnalyticEvent()
    data class PostReplyClicked(val replyToCommentId: String?) : OWBIAnalyticEvent()
    object SignUpToPostClicked : OWBIAnalyticEvent()
    data class CommentShareClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentReadMoreClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentRankUpButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentRankDownButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentRankUpUndoButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class CommentRankDownUndoButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    object LoadMoreComments : OWBIAnalyticEvent()
    data class LoadMoreRepliesClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class HideMoreRepliesClicked(val commentId: String?) : OWBIAnalyticEvent()
    data class SortByClicked(val currentSort: OWSortOption?) : OWBIAnalyticEvent()
    data class SortByClosed(val currentSort: OWSortOption?) : OWBIAnalyticEvent()
    data class SortByChanged(
        val previousSort: OWSortOption?,
        val selectedSort: OWSortOption?
    ) : OWBIAnalyticEvent()
    object UserProfileClicked : OWBIAnalyticEvent()
    data class MyProfileClicked(val source: String?) : OWBIAnalyticEvent()
    object CreateCommentCTAClicked : OWBIAnalyticEvent()
    data class ReplyClicked(val replyToCommentId: String?) : OWBIAnalyticEvent()
    object CommentCreationClosePage : OWBIAnalyticEvent()
    object CommentCreationLeavePage : OWBIAnalyticEvent()
    object CommentCreationContinueWriting : OWBIAnalyticEvent()
    object LoginPromptClicked : OWBIAnalyticEvent()
    data class CommentViewed(val commentId: String?) : OWBIAnalyticEvent()
    object CameraIconClickedOpen : OWBIAnalyticEvent()
    object CameraIconClickedTakePhoto : OWBIAnalyticEvent()
    object CameraIconClickedChooseFromGallery : OWBIAnalyticEvent()
    object CameraIconClickedClose : OWBIAnalyticEvent()
    object ShowMoreComments : OWBIAnalyticEvent()
    object CommunityGuidelinesLinkClicked : OWBIAnalyticEvent()
    object ReportMessageSubmitSuccess : OWBIAnalyticEvent()
    object SuperReportMessageSubmitSuccess : OWBIAnalyticEvent()
    object NotificationBellClicked : OWBIAnalyticEvent()
    object NotificationFeedClosed : OWBIAnalyticEvent()
    object NotificationViewed : OWBIAnalyticEvent()
    object NotificationItemClicked : OWBIAnalyticEvent()
    object ErrorTry : OWBIAnalyticEvent()
}

/** Context sent with every analytics event handed to the host app. */
data class OWBIAnalyticAdditionalInfo(
    val customBIData: Map<String, String>? = null
)
