package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one pool period; AsFootballPickemManagerPoolPoolPeriodsItemReader reuses it for every
 * list element.
 */
internal val AsFootballPickemManagerPoolPoolPeriodReader:
    (ResponseReader) -> EntryPicksQuery.PoolPeriod = {
  EntryPicksQuery.PoolPeriod.invoke(it)
}
