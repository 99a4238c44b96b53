/*
 * Input value whose poolRoundId defaults to Absent, so it is omitted unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

public data class FootballSurvivorStandingsInput(
  public val poolRoundId: Optional<String?> = Optional.Absent,
)
