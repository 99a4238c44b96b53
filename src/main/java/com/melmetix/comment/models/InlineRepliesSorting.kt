/*
 * Pairs each inline-reply ordering with its string form.
 */
package com.melmetix.comment.models

enum class InlineRepliesSorting(val serializedName: String) {
    OLDEST("created_at"),
    /**
     * A leading minus marks descending order on the same field.
     */
    NEWEST("-created_at"),
    REACTION_COUNT_ASCENDING("reaction_count"),
    REACTION_COUNT_DESCENDING("-reaction_count"),
    REPLY_COUNT_ASCENDING("reply_count"),
    REPLY_COUNT_DESCENDING("-reply_count"),
    TRENDING_SCORE("trending_score")
}
