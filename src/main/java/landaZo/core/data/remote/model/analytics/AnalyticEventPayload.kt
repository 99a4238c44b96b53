/*
 * Holds the optional detail fields of an analytics event as one flat record, and Gson's
 * SerializedName annotations fix the JSON key each property is written under or read from.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.OWConversationSortOption

/**
 * Every property is nullable and defaults to null, so callers set only what an event needs by
 * named arguments; for example, setting commentId and source leaves the other twenty-one null.
 * Most keys are snake_case, but paginationOffset and accessoryViewStrategy stay camelCase, so
 * editing a SerializedName value changes the JSON, while renaming a property does not. The
 * current, previous and selected sort fields take the JSON form of OWConversationSortOption, while
 * sort and initialSort are plain strings.
 */
internal data class AnalyticEventPayload(
    @SerializedName("comment_id")
    val commentId: String? = null,

    @SerializedName("reply_to_comment_id")
    val replyToCommentId: String? = null,

    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("number_of_comments")
    val numberOfComments: Int? = null,

    @SerializedName("paginationOffset")
    val paginationOffset: Int? = null,

    @SerializedName("style")
    val style: String? = null,

    @SerializedName("community_guidelines_style")
    val communityGuidelinesStyle: String? = null,

    @SerializedName("community_questions_style")
    val communityQuestionsStyle: String? = null,

    @SerializedName("spacing")
    val spacing: String? = null,

    @SerializedName("accessoryViewStrategy")
    val accessoryViewStrategy: String? = null,

    @SerializedName("font")
    val font: String? = null,

    @SerializedName("theme")
    val theme: String? = null,

    @SerializedName("sort")
    val sort: String? = null,

    @SerializedName("initial_sort")
    val initialSort: String? = null,

    @SerializedName("current_sort")
    val currentSort: OWConversationSortOption? = null,

    @SerializedName("previous_sort")
    val previousSort: OWConversationSortOption? = null,

    @SerializedName("selected_sort")
    val selectedSort: OWConversationSortOption? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("strategy")
    val strategy: String? = null,

    @SerializedName("time_in_s")
    val timeInS: Long? = null,

    @SerializedName("reactions_id")
    val reactionsId: String? = null,

    @SerializedName("type")
    val type: String? = null
)
