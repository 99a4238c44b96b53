// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.appenum

import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import landaZo.core.R

/** What the user did on a comment item. */
enum class ItemActionType {
    CALL_MENU,
    CALL_MODERATION_MENU,
    CALL_USER_AVATAR,
    CALL_USER_NAME,
    CLICK_BACKGROUND,
    CLICK_ON_URL,
    COMMENT_IMAGE_CLICKED,
    COMMUNITY_GUIDELINES_CLICKED,
    COMMUNITY_QUESTION_CLICKED,
    COPY_MESSAGE_TEXT,
    CUSTOMIZE_COMMUNITY_QUESTION_VIEW,
    HIDE_REPLIES,
    MARK_AS_VIEWED,
    NAVIGATE_TO_COMMENT,
    RANK_DISLIKE,
    RANK_LIKE,
    READ_MORE,
    REPLY,
    SHARE,
    SHOW_MORE_REPLIES,
    SHOW_PENDING_INFO,
    SHOW_REJECTED_INFO,
    TEXT_CONTENT_CLICK
}

/** The user action that opened a screen; screens read it to know what to do first. */
enum class UserActionEventType {
    ADD_COMMENT,
    REPLY_COMMENT,
    EDIT_COMMENT,
    COMMENT_THREAD,
    COMMENT_CLARITY,
    LOGIN,
    NOTIFICATION_FEED,
    OPEN_BLITZ,
    OPEN_PROFILE,
    REPORT_REASONS
}

/** What the current user may do about posting. */
enum class UserRegistrationState {
    REGISTERED,
    GUEST_CAN_POST,
    GUEST_CAN_POST_WITH_NICKNAME,
    GUEST_NOT_ALLOW_POST
}

/** Why a conversation could not be shown. */
enum class ConversationErrorType {
    NETWORK_ERROR,
    ANOTHER_ERROR
}

/** Whether a long comment text is shown cut or whole. */
enum class TextMinimizedState {
    Minimized,
    Maximized,
    None;

    /** Whether the text is shown cut; only an expanded text is not. */
    val isTextMinimized: Boolean
        get() = this != Maximized
}

/** The user's vote on a comment. */
enum class LikeState(val state: Int) {
    LIKE(1),
    DISLIKE(-1),
    NONE(0)
}

/** Reasons a comment can be reported for, as the server names them. */
enum class CommentReportType(private val serverValue: String, @StringRes private val description: Int) {
    @SerializedName("identity_attack") IDENTITY_ATTACK("identity_attack", R.string.landazo_core_report_reason_identity_attack),
    @SerializedName("obscene") OBSCENE("obscene", R.string.landazo_core_report_reason_obscene),
    @SerializedName("spam") SPAM("spam", R.string.landazo_core_report_reason_spam),
    @SerializedName("sexual_content") SEXUAL_CONTENT("sexual_content", R.string.landazo_core_report_reason_sexual_content),
    @SerializedName("illegal_content") ILLEGAL_CONTENT("illegal_content", R.string.landazo_core_report_reason_illegal_content),
    @SerializedName("incitement") INCITEMENT("incitement", R.string.landazo_core_report_reason_incitement),
    @SerializedName("personal_information") PERSONAL_INFORMATION("personal_information", R.string.landazo_core_report_reason_personal_information),
    @SerializedName("other") OTHER("other", R.string.landazo_core_report_reason_other),
    NOT_EXIST("", 0);

    /** The name the server knows this reason by. */
    fun value(): String = serverValue

    /** The string resource that describes this reason. */
    @StringRes
    fun descriptionMapper(): Int = description
}

/** Filters a conversation can be shown through. */
enum class FilterTabType(val value: String) {
    ALL("all"),
    MEDIA("media"),
    STAFF("staff"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): FilterTabType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/**
 * A tab of the conversation's filter bar: a filter, or a placeholder while filters load.
 */
sealed class Tab : Parcelable {

    @Parcelize
    object Loading : Tab()

    @Parcelize
    data class ConversationFilter(
        val id: String,
        val filterId: FilterTabType = FilterTabType.fromValue(id),
        val label: String? = null,
        val count: Int? = null,
        val sortOptions: List<landaZo.core.data.remote.model.OWConversationSortOption>? = null
    ) : Tab() {
        /** The filter to request, as the server names it. */
        val type: String
            get() = id

        companion object {
            val DEFAULT_TAB = ConversationFilter(id = FilterTabType.ALL.value)
        }
    }
}
