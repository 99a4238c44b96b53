/*
 * Holds two optional flags; fields left Absent are omitted rather than sent as null.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class SourcesInput(
    val poolUsesSpreads: Optional<Boolean?> = Optional.Absent,
    val poolUsesWeights: Optional<Boolean?> = Optional.Absent,
)
