/*
 * Holds one comment as read from JSON by Gson, where each annotated property takes the snake_case
 * key named in its @SerializedName. Because replies are themselves of this same type, a thread can
 * arrive as a tree with a list of child comments under each node.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * With no annotation, Gson reads author, isFromMe and isDeletedByMe under their own property
 * names. The url, repliesUrl and dismissReportedCommentUrl properties are internal, so code
 * outside this module can't read them, while pinnedCommentsUrl stays public. As a data class,
 * equals, hashCode and copy cover every constructor property, including nested replies.
 */
data class Comment(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    internal val url: String,
    @SerializedName("comment_board_id")
    val commentBoardId: String? = null,
    @SerializedName("parent_comment_id")
    val parentCommentId: String? = null,
    @SerializedName("thread_comment_id")
    val threadCommentId: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("comment_depth")
    val commentDepth: Int,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("author_id")
    val authorId: String? = null,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("replies_url")
    internal val repliesUrl: String,
    @SerializedName("replies_count")
    val repliesCount: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("deleted_by")
    val deletedBy: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: String? = null,
    @SerializedName("is_reply_locked")
    val isReplyLocked: Boolean? = null,
    @SerializedName("is_reported")
    val isReported: Boolean,
    @SerializedName("comment_reports_count")
    val commentReportsCount: Int,
    @SerializedName("trending_score")
    val trendingScore: Double? = null,
    @SerializedName("dismiss_reported_comment_url")
    internal val dismissReportedCommentUrl: String,
    @SerializedName("pinned_comments_url")
    val pinnedCommentsUrl: String? = null,
    val author: Profile,
    @SerializedName("author_image_url")
    val authorImageUrl: String? = null,
    @SerializedName("filtered_text")
    val filteredText: String? = null,
    @SerializedName("content_filter")
    val contentFilter: List<String>? = null,
    @SerializedName("is_author_active")
    val isAuthorActive: Boolean? = null,
    @SerializedName("replies")
    val replies: List<Comment>? = null,
    @SerializedName("attributes")
    val attributes: List<CommentAttribute> = emptyList(),
    @SerializedName("reactions")
    val reactions: List<CommentReaction> = emptyList(),
    @SerializedName("mentions")
    val mentions: List<Mention> = emptyList(),
    val isFromMe: Boolean = false,
    val isDeletedByMe: Boolean = false
)
