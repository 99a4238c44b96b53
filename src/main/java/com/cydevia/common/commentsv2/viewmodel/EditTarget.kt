/*
 * Bundles a comment's id, its text and an optional mention prefix.
 */
package com.cydevia.common.commentsv2.viewmodel

data class EditTarget(
    val commentId: String,
    val text: String,
    val mentionPrefix: String?
)
