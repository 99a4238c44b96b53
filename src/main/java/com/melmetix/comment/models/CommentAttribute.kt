/*
 * One key/value pair sent with a comment; the value may be null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class CommentAttribute(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String? = null
)
