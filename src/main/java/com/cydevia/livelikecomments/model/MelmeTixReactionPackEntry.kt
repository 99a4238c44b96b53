/*
 * Describes one reaction pack item by its id, name, file and MIME type.
 */
package com.cydevia.livelikecomments.model

data class MelmeTixReactionPackEntry(
    val id: String,
    val name: String,
    val file: String,
    val mimetype: String
)
