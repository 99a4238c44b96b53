/*
 * Reads one pool periods list element as a nested object via
 * AsFootballPickemManagerPoolPoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballPickemManagerPoolPoolPeriodsItemReader:
    (ResponseReader.ListItemReader) -> EntryPicksQuery.PoolPeriod = {
  it.readObject(AsFootballPickemManagerPoolPoolPeriodReader)
}
