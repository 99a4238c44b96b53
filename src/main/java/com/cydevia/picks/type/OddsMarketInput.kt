/*
 * Odds market input whose two fields default to Absent, omitting them unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class OddsMarketInput(
    val poolId: Optional<String?> = Optional.Absent,
    val preferredBook: Optional<EventOddsBookName?> = Optional.Absent
)
