package com.cydevia.tweets.server.model

/**
 * One mention, link or hashtag of a tweet's text: sourceText is how it stands in the text (from
 * startIndex to endIndex), replacementText what is shown in its place. The indices move when the
 * entity is found elsewhere in the text.
 */
class TweetEntity(
    val sourceText: String?,
    val replacementText: String,
    var startIndex: Int,
    var endIndex: Int
)
