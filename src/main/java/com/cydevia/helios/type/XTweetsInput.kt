/*
 * Bundles four optional arguments (filters, orderBy, first, after), each defaulting to
 * Optional.Absent rather than null.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class XTweetsInput(
    val filters: Optional<XTweetsCondition?> = Optional.Absent,
    val orderBy: Optional<List<XTweetOrderBy>?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
)
