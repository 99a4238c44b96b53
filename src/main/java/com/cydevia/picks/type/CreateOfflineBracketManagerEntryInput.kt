/*
 * Input for adding an offline entry, identified by poolId, to a bracket pool.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class CreateOfflineBracketManagerEntryInput(
    val poolId: String,
    val name: String,
    val avatarUrl: Optional<String> = Optional.Absent
)
