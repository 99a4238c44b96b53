/*
 * Input value whose poolPeriodId defaults to Absent, so it is omitted unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

public data class FootballPickemWeeklyStandingsInput(
  public val poolPeriodId: Optional<String?> = Optional.Absent,
)
