/*
 * Pairs a tiebreaker id with its integer answer, as mapped from GraphQL fragments.
 */
package com.cydevia.brackets.entry.server.model

data class TiebreakerAnswer(
        val id: String,
        val answer: Int
)
