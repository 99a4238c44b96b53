/*
 * Marks a source range start to end and its display replacement.
 */
package com.cydevia.common.tweets

data class RichTweetEntity(
    val start: Int,
    val end: Int,
    val replacementText: String,
    val sourceText: String? = null,
)
