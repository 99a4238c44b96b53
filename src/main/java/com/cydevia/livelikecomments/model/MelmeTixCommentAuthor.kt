/*
 * Holds a comment author's id and nickname, plus an optional avatar color.
 */
package com.cydevia.livelikecomments.model

data class MelmeTixCommentAuthor(
    val id: String,
    val nickname: String,
    val avatarColor: MelmeTixAvatarColor? = null
)
