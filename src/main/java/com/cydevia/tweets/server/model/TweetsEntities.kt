/*
 * Groups the mentions, URLs and hashtags of a tweet; any list may be null.
 */
package com.cydevia.tweets.server.model

class TweetsEntities(
    val mentions: List<Mention>?,
    val urls: List<Url>?,
    val hashtags: List<HashTag>?
)
