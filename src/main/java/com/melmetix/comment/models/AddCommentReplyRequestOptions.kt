/*
 * Gson-mapped body for a reply: the parent comment id is required, and every other field defaults
 * to null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class AddCommentReplyRequestOptions(
    @SerializedName("parent_comment_id")
    val parentCommentId: String,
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
     * Outside the constructor, so equals, hashCode and copy ignore it; internal, so only code in
     * this module assigns it.
     */
    @SerializedName("comment_board_id")
    internal var commentBoardId: String? = null
}
