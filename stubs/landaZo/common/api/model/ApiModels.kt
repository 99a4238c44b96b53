// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Comment and reply counts of one conversation. */
data class ConversationCounters(
    @SerializedName("comments") val comments: Int = 0,
    @SerializedName("replies") val replies: Int = 0
)

/** Result of the first SSO step: the code the host app exchanges with its own server. */
data class StartSSOResponse(
    val autoComplete: Boolean = false,
    val codeA: String? = null,
    val success: Boolean = false
)

/** Whether the current user is a guest or logged in through the host app's SSO. */
sealed class UserStatus {
    object Guest : UserStatus()
    data class SSOLoggedIn(val userId: String) : UserStatus()
}

/** The article a comment is written on, as reported to the host app. */
data class Article(
    val title: String? = null,
    val imageUrl: String? = null,
    val subtitle: String? = null,
    val thumbnailUrl: String? = imageUrl,
    val url: String? = null
)

/** The comment a reply answers, as reported to the host app. */
@Parcelize
data class OWReplyToInfo(
    val commentId: String? = null,
    val parentId: String? = null,
    val conversationId: String = "",
    val writeTo: String? = null,
    val commentText: String? = null,
    val depth: Int = 0
) : Parcelable

/** The comment being edited, as reported to the host app. */
@Parcelize
data class OWEditInfo(
    val commentId: String,
    val commentText: String? = null,
    val stars: Int? = null
) : Parcelable

/** What the comment writing screen is opened for. */
sealed class OWCommentCreationType {
    data class Comment(val article: Article? = null) : OWCommentCreationType()
    data class ReplyTo(val info: OWReplyToInfo) : OWCommentCreationType()
    data class Edit(val info: OWEditInfo) : OWCommentCreationType()
}

/** The comment the host app asks to report. */
data class ReportReasonsInfo(
    val messageId: String,
    val parentId: String? = null
)

/** Where an SDK callback comes from. */
sealed interface OWSourceType

/** Screens shown as independent views. */
sealed class OWViewSourceType : OWSourceType {
    object PreConversation : OWViewSourceType()
    object Conversation : OWViewSourceType()
    object CommentCreation : OWViewSourceType()
    object CommentThread : OWViewSourceType()
    object ReportReason : OWViewSourceType()
    object NotificationFeed : OWViewSourceType()
    object ClarityDetails : OWViewSourceType()
    object CommunityGuidelines : OWViewSourceType()
}

/** Screens shown inside the SDK's own flow. */
sealed class OWFlowSourceType : OWSourceType {
    object PreConversation : OWFlowSourceType()
    object Conversation : OWFlowSourceType()
    object CommentCreation : OWFlowSourceType()
    object CommentThread : OWFlowSourceType()
    object ReportReason : OWFlowSourceType()
    object NotificationFeed : OWFlowSourceType()
}

fun OWSourceType.toViewSourceType(): OWViewSourceType? = this as? OWViewSourceType

fun OWViewSourceType.toFlowSourceType(): OWFlowSourceType? = when (this) {
    OWViewSourceType.PreConversation -> OWFlowSourceType.PreConversation
    OWViewSourceType.Conversation -> OWFlowSourceType.Conversation
    OWViewSourceType.CommentCreation -> OWFlowSourceType.CommentCreation
    OWViewSourceType.CommentThread -> OWFlowSourceType.CommentThread
    OWViewSourceType.ReportReason -> OWFlowSourceType.ReportReason
    OWViewSourceType.NotificationFeed -> OWFlowSourceType.NotificationFeed
    else -> null
}

fun OWViewSourceType.isPreConversation(): Boolean = this == OWViewSourceType.PreConversation

fun OWViewSourceType.isConversation(): Boolean = this == OWViewSourceType.Conversation

fun OWViewSourceType.isCommentThread(): Boolean = this == OWViewSourceType.CommentThread

/** Sort orders the host app can choose for a conversation. */
enum class OWSortOption { BEST, NEWEST, OLDEST }

/** Whose profile is opened. */
enum class OWUserProfileType { CurrentUser, OtherUser }

/** Where the SSO login flow starts when a guest acts. */
enum class SpotSSOStartLoginFlowMode { DEFAULT, ROOT_ACTIVITY, ON_ADD_COMMENT, ON_SHOW_MORE_COMMENTS }

/** Options the host app turns on for the SDK. */
enum class AdditionalConfiguration { SUPPORT_ENCRYPTED_SHARED_PREFERENCES, SUPPRESS_FINMB_FILTER }

/** Views of the SDK the host app may restyle through its CustomUIDelegate. */
enum class CustomizableViewType {
    COMMENT_CREATION_ACTION_BUTTON,
    COMMENT_CREATION_ACTION_IMAGE_BUTTON,
    COMMUNITY_GUIDELINES_TEXT_VIEW,
    COMMUNITY_QUESTION_TEXT_VIEW,
    CONVERSATION_FOOTER_VIEW,
    CONVERSATION_INFO_LAYOUT_VIEW,
    CONVERSATION_SORT_SPINNER_VIEW,
    CONVERSATION_SORT_TEXT_VIEW,
    EMPTY_STATE_READ_ONLY_TEXT_VIEW,
    LOGIN_PROMPT_TEXT_VIEW,
    NAVIGATION_BACK_IMAGE_VIEW,
    NAVIGATION_TITLE_TEXT_VIEW,
    NAVIGATION_TOOLBAR_VIEW,
    PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW,
    PRE_CONVERSATION_HEADER_TEXT_VIEW,
    READ_ONLY_TEXT_VIEW,
    SAY_CONTROL_IN_CONVERSATION_TEXT_VIEW,
    SAY_CONTROL_IN_PRE_CONVERSATION_TEXT_VIEW,
    SHOW_COMMENTS_BUTTON
}
