/*
 * Gson-mapped body for a new comment; like the reply options but without a parent id, and all
 * fields default to null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class AddCommentRequestOptions(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("author_image_url")
    val authorImageUrl: String? = null,
    @SerializedName("mentions")
    val mentions: List<MentionRequestOption>? = null,
    @SerializedName("attributes")
    val attributes: List<CommentAttribute>? = null
) {
    /**
     * Kept out of the constructor, so copy() resets it and equality ignores it.
     */
    @SerializedName("comment_board_id")
    internal var commentBoardId: String? = null
}
