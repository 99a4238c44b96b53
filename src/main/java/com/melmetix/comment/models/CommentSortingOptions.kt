/*
 * Lists the comment sort orders, each carrying the query string kept in serializedName.
 */
package com.melmetix.comment.models

enum class CommentSortingOptions(val serializedName: String) {
    OLDEST("created_at"),
    /**
     * A leading dash marks the reverse of the unprefixed key, as with created_at here and in the
     * other pairs.
     */
    NEWEST("-created_at"),
    OLDEST_REPLIES("reply"),
    NEWEST_REPLIES("-reply"),
    REACTION_COUNT_ASCENDING("reaction_count"),
    REACTION_COUNT_DECENDING("-reaction_count"),
    TRENDING_SCORE("trending_score"),
    REPLY_COUNT_ASCENDING("reply_count"),
    REPLY_COUNT_DESCENDING("-reply_count")
}
