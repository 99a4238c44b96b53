/*
 * Reads one survivor pool periods list element as a nested object via
 * AsFootballSurvivorPoolPoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballSurvivorPoolPoolPeriodsItemReader:
    (ResponseReader.ListItemReader) -> EntryPicksQuery.PoolPeriod1 = {
  it.readObject(AsFootballSurvivorPoolPoolPeriodReader)
}
