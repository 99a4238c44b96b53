// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/** A comment board as the server returns it: its settings and the URLs of its comments and reports. */
data class CommentBoard(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String? = null,
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("custom_id") val customId: String? = null,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("allow_comments") val allowComments: Boolean = true,
    @SerializedName("replies_depth") val repliesDepth: Int = 0,
    @SerializedName("comments_url") val commentsUrl: String = "",
    @SerializedName("comment_detail_url_template") val commentDetailUrlTemplate: String = "",
    @SerializedName("comment_report_detail_url_template") val commentReportDetailUrlTemplate: String = "",
    @SerializedName("dismiss_reported_comment_url_template") val dismissReportedCommentUrlTemplate: String = "",
)
